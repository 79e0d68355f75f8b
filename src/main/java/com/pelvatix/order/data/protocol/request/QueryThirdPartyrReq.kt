/*
 * Bundles group, shop, device, employee and shop-info strings, each nullable and with no default.
 */
package com.pelvatix.order.data.protocol.request

data class QueryThirdPartyrReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?
)
