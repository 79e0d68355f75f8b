/*
 * Carries one nullable source QR code address in a request.
 */
package com.pelvatix.order.data.protocol.request

data class QrCodeToUrlReq (
    //第三方二维码地址
    val originalQrCodeUrl:String?

)
