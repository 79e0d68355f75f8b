/*
 * Carries the mobile number, password and verification code for account registration.
 */
package com.pelvatix.user.data.protocol.request

data class RegisterReq(
    val mobile: String,
    val pwd: String,
    val verifyCode: String
)
