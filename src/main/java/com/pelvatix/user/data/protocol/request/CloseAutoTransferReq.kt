/*
 * Immutable request value holding a single required, non-null Long id.
 */
package com.pelvatix.user.data.protocol.request

data class CloseAutoTransferReq(
    val id: Long
)
