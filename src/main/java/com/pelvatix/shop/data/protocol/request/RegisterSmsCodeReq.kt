/*
 * Registration request with license, mobile number and verify code, all nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class RegisterSmsCodeReq(
        val license: String?,
        val mobile: String?,
        val verifyCode: String?)
