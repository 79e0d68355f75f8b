/*
 * Bundles contract identifiers, account fields and a status, where only status cannot be null.
 */
package com.pelvatix.user.data.protocol.request

data class UpdateContractStatusReq(
    val contractID: String?,
    val contractCode: String?,
    val status: Int,
    val debitAccountID: String?,
    val creditAccountID: String?,
    val creditAccountName: String?
)
