/*
 * Immutable request value holding three nullable strings: mobile, code and deviceID.
 */
package com.pelvatix.user.data.protocol.request

data class LoginReq(
    val mobile: String?,
    val code: String?,
    val deviceID: String?
)
