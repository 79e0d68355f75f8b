package com.pelvatix.shop.data.protocol.request

/**
 * 查询授权url
 */
data class QueryAuthorizeURLReq(
    val groupID:String?,
    val shopID:String?,
    val platformCode:String?,
    val businessCode:String?,
    val isBind:String?
)
