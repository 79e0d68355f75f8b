/*
 * Asks for one page of signatures for a settleID; both paging fields may be null.
 */
package com.pelvatix.user.data.protocol.request

data class SignatureListReq(
    val settleID: Long,
    val pageSize: Int?,
    val pageNo: Int?
)
