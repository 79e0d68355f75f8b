/*
 * Login request with a nullable login name, password and device ID.
 */
package com.pelvatix.user.data.protocol.request

data class PasswordLoginReq(
    val loginName: String?,
    val password: String?,
    val deviceID: String?
)
