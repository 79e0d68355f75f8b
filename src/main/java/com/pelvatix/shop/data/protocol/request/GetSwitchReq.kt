package com.pelvatix.shop.data.protocol.request

/**
 * All four fields are nullable strings, and data class equality compares every one.
 */
data class GetSwitchReq(

    val groupID: String?,//  集团编码
    val shopID: String?,//  门店编码
    val shopName: String?,//  门店名称
    val scope: String?//  信息范围
)
