/*
 * Asks for one page of settlement contracts by groupID and settleID; both paging fields may be
 * null.
 */
package com.pelvatix.user.data.protocol.request

data class SettlementContractListReq(
    val groupID: Long,
    val settleID: Long,
    val pageSize: Int?,
    val pageNo: Int?
)
