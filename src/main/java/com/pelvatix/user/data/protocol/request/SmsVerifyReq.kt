/*
 * Wraps a single nullable mobile number as one request value.
 */
package com.pelvatix.user.data.protocol.request

data class SmsVerifyReq(val mobile: String?)
