package com.pelvatix.shop.data.protocol.request

/**
 *验证sms
 */

data class RegisterValidateCodeReq(
        val license: String?,
        val mobile: String?,
        val smsCode: String?

)
