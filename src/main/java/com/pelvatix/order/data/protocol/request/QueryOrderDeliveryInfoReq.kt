/*
 * Bundles seven nullable strings covering group, shop, device, employee, shop info, order key and
 * service provider.
 */
package com.pelvatix.order.data.protocol.request

data class QueryOrderDeliveryInfoReq(
    val groupId: String?,
    val shopId: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val orderKey: String?,
    val serviceProvider: String?
)
