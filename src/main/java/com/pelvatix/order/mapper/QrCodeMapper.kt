/*
 * Flattens a QR code response wrapper into a (code, message, data) triple; a null code or message
 * throws, and data may be null.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.QRCodeResponse
import io.reactivex.functions.Function

object QrCodeMapper : Function<BaseRespone<QRCodeResponse>, Triple<String, String, QRCodeResponse?>> {
    override fun apply(t: BaseRespone<QRCodeResponse>): Triple<String, String, QRCodeResponse?> {
        return Triple(t.code!!, t.message!!, t.data)
    }
}
