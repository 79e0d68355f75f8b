/*
 * Bundles a nullable mobile number and a nullable accountFrom integer into one value.
 */
package com.pelvatix.user.data.protocol.request

data class SmsCodeReq(val mobile: String?, val accountFrom: Int?)
