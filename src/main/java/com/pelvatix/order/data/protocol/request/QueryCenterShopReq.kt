package com.pelvatix.order.data.protocol.request

/**
 *
 * @property platformCode String?
 * @constructor
 */
data class QueryCenterShopReq(
    val platformCode : String?
)
