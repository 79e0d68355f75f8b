package com.pelvatix.order.data.protocol.request

/**
 *
 * @property groupID String?
 * @property shopID String?
 * @constructor
 */
data class QueryChargePlatformListReq(
    val groupID: String?,
    val shopID: String?,
)
