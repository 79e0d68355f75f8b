/*
 * Request identifying the group and shop whose delivery platforms are queried.
 */
package com.pelvatix.base.data.net.request.self_into

class QueryDeliveryPlatformReq(
    val groupId: String?,
    val shopId: String?
)
