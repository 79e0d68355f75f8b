/*
 * Holds a group ID, account number and page number and size for a paged settle-unit query.
 */
package com.pelvatix.provider.account

data class QueryFsmSettleUnitReq(
    val groupID: String?,
    val accountNo: String?,
    val pageNo: Int,
    val pageSize: Int
)
