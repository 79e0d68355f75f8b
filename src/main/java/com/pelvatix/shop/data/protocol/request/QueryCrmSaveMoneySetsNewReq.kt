package com.pelvatix.shop.data.protocol.request

/**
 * 请求参数
 */
data class QueryCrmSaveMoneySetsNewReq(
        val groupID:String?,
        val shopIDs:String?,
        val sourceType:String?,
        val cardTypeIDs:String?,
        val pageNo:Long,
        val pageSize:Long
)
