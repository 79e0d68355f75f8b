/*
 * Pairs perSettleID and peeSettleID with a businessNo to confirm a signature.
 */
package com.pelvatix.user.data.protocol.request

data class SignatureConfirmReq(
    val perSettleID: Long,
    val peeSettleID: Long,
    val businessNo: String
)
