package com.pelvatix.shop.data.protocol.request

/**
 * @Description : 查询门店信息
 */
data class QueryShopReq(
        val groupID: String?,        //集团id
        val shopID: String?          //门店id
)
