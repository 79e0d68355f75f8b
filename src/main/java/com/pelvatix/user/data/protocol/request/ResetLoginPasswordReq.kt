/*
 * Carries the mobile number, new password and an optional code for a password reset.
 */
package com.pelvatix.user.data.protocol.request

data class ResetLoginPasswordReq(
    val mobile: String,
    val password: String,
    val code: String?
)
