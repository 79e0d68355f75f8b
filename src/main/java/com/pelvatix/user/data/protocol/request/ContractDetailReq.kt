/*
 * Immutable request value pairing a nullable contract ID with a nullable myContract.
 */
package com.pelvatix.user.data.protocol.request

data class ContractDetailReq(
    val contractID: String?,
    val myContract: Int?
)
