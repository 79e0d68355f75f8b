/*
 * Request body holding only the bank name, which may be null.
 */
package com.pelvatix.user.data.protocol.request

data class BankParamsReq(
    val bankName: String?
)
