/*
 * Immutable data class pairing a mobile value with a code; both may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class AuthLoginReq(
    val mobile: String?,
    val code: String?
)
