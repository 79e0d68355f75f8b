/*
 * Immutable request value holding a single required, non-null Long shop ID.
 */
package com.pelvatix.user.data.protocol.request

data class CasherListReq(
    val shopID: Long
)
