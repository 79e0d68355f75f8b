/*
 * Builds a paged transfer list query in which transType and pageNo are required and every other
 * field may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class WithdrawTransferListReq(
    val transType: Int,
    val pageNo: Int,
    val pageSize: Int?,
    val relationSettleUnitID: Long?,
    val settleUnitID: String?
)
