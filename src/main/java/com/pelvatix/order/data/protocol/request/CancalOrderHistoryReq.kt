/*
 * Pairs shop and device context with a saasOrderKey; every field may be null.
 */
package com.pelvatix.order.data.protocol.request

data class CancalOrderHistoryReq(
        val groupId: String?,
        val shopId: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val saasOrderKey: String?
)
