/*
 * Request pairing a non-null Long id with a nullable password.
 */
package com.pelvatix.user.data.protocol.request

data class OpenAutoTransferReq(
    val id: Long,
    val password: String?
)
