/*
 * Wraps one nullable decoded QR-code URL; it is not Serializable.
 */
package com.pelvatix.order.data.protocol.response

data class QrCodeToUrlResponse(
    val decodeQrCodeUrl: String?
)
