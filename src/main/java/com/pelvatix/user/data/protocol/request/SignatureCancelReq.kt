package com.pelvatix.user.data.protocol.request

/**
 * 签约管理-作废签约
 */
data class SignatureCancelReq(
    val peeSettleID: Long,
    val perSettleID: Long,
    val agreementNo: String
)
