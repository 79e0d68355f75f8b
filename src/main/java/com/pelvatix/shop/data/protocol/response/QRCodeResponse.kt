/*
 * Carries one nullable payment status, kept as a string, not a number.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QRCodeResponse(
        val transOrderPayStatus: String? //支付状态 1-等消费者支付 5-支付成功
) : Serializable
