package com.pelvatix.shop.data.protocol.request

/**
 * @Description : 查询桌台（分页）
 */
data class QueryTableReq (
    val shopID: String?,          //门店id
    val areaID: String?,         //区域id
    val isActive: String?,        // 是否启用
    val tableName: String?,        //名称
    val pageNo: Long,             //第几页
    val pageSize: Long            //每页容纳条数
)
