/*
 * Request body pairing a group id and shop id with an optional list of per-table entries; every
 * field may be null.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * @Description : 查询/生成桌位二维码
 */
data class QueryTableCodeUrlReq (
        val groupID: String?,                    //集团id
        val shopID: String?,                     //门店id
        val tableCodeList: ArrayList<TableCodeList>?    //桌台二维码信息（id、名称等）
        ) {
        /**
         * Each list entry describes one table, and any of its four strings may be null on its own.
         */
        data class TableCodeList(
                val tableID: String?,    //桌台id
                val tableName: String?,  //桌台名称
                val qrCodeID: String?,   //二维码id
                val checkCode: String?   //校验码
        )
}
