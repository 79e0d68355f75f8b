/*
 * Holds the push platform code, push token, platform and branch for one registration.
 */
package com.pelvatix.user.data.protocol.request

data class RegisterPushTokenReq(
    val pushPlatform: Int,
    val pushToken: String,
    val platform: String,
    val branch: String
)
