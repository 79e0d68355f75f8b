/*
 * Pairs a mobile number with a code, and either one may be null.
 */
package com.pelvatix.user.data.protocol.request

data class VerifyResetPasswordSMSCodeReq(val mobile: String?, val code :String?)
