/*
 * Immutable request value carrying a single nullable mobile string.
 */
package com.pelvatix.user.data.protocol.request

data class GetCasherInfoReq(
    val mobile: String?
)
