/*
 * Turns a QR code BaseRespone into a Triple of code, message and data for an RxJava chain, and
 * since the object is stateless, calls need no ordering.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.QRCodeResponse
import io.reactivex.functions.Function

/**
 *FileName: QrCodeMapper
 *Profile: 获取二维码Mapper
 */
object  QrCodeMapper :Function<BaseRespone<QRCodeResponse>, Triple<String?, String?, QRCodeResponse?>> {
    override fun apply(response: BaseRespone<QRCodeResponse>): Triple<String?, String?, QRCodeResponse?> {
        return Triple(response.code, response.message,response.data)
    }

}
