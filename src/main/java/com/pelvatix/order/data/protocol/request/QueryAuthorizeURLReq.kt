package com.pelvatix.order.data.protocol.request

/**
 *
 * @property platformCode String?
 * @property businessCode String?
 * @property opt String?
 * @property isMultiBind String?
 * @property platformShopID String?
 * @property groupID String?
 * @property shopID String?
 * @constructor
 */
data class QueryAuthorizeURLReq(
    val groupID: String?,
    val shopID: String?,
    val platformCode: String?,
    val businessCode: String?,
    val opt: String?,
    val isMultiBind: String?,
    val platformShopID: String?,
)
