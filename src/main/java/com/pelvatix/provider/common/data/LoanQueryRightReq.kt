/*
 * Pairs non-null Long group and settle IDs, unlike the nullable Int pair in GetSettleInfoReq.
 */
package com.pelvatix.provider.common.data

data class LoanQueryRightReq(
    val groupID: Long,
    val settleID: Long
)
