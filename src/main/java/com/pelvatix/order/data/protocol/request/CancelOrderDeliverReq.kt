/*
 * Bundles shop context with the order key, append number, ship platform code and cancel reason for
 * a cancel-delivery request.
 */
package com.pelvatix.order.data.protocol.request

/**
 * All nine fields are nullable Strings and are not checked here.
 */
data class CancelOrderDeliverReq(
        val groupID: String?,
        val shopID: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val orderKey: String?,
        val appendNo: String?,
        val shipPlatformCode: String?,
        val cancelReason: String?
)
