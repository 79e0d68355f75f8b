/*
 * Holds a QR-code payment order's contract, channel, title and pay status, each a nullable string.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QRCodeResponse(
    val contractCode: String?,
    val payChannelName: String?,
    val transOrderTitle: String?,
    val transOrderPayStatus: String?
) : Serializable
