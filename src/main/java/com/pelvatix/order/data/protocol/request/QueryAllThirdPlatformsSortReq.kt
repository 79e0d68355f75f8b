package com.pelvatix.order.data.protocol.request

/**
 *
 * @property orgId String?
 * @property orgType String?
 * @property groupID String?
 * @property shopID String?
 * @constructor
 */
data class QueryAllThirdPlatformsSortReq(
    val orgType: String?,
    val groupID: String?,
    val shopID: String?,
    val orgId: String?,
)
