/*
 * Holds group and shop IDs plus platform and business codes, all nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryShopAuthorizeReq(
    val groupID: String?,
    val shopID: String?,
    val platformCode: String?,
    val businessCode: String?
)
