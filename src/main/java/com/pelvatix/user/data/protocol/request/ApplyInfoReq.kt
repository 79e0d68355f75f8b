/*
 * Immutable request value carrying a single nullable image URL string.
 */
package com.pelvatix.user.data.protocol.request

data class ApplyInfoReq(
    val imageURL: String?
)
