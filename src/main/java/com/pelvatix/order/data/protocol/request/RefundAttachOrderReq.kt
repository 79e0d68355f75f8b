/*
 * Carries an order key and refund cause plus group, shop, device, employee and shop-info strings,
 * all nullable.
 */
package com.pelvatix.order.data.protocol.request

data class RefundAttachOrderReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val orderKey: String?,
    val refundCause: String?
)
