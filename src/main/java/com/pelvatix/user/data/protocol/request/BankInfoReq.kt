/*
 * Immutable request value carrying a single nullable bank account string.
 */
package com.pelvatix.user.data.protocol.request

data class BankInfoReq(
    val bankAccount: String?
)
