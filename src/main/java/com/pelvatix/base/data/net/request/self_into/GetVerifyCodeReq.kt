/*
 * Request pairing a verify code with a mobile number and shop name.
 */
package com.pelvatix.base.data.net.request.self_into

data class GetVerifyCodeReq(
        val verifyCode: String?,
        val mobile: String?,
        val shopName: String?
)
