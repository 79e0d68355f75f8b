/*
 * Paged request value: a nullable contract ID plus required page size and number.
 */
package com.pelvatix.user.data.protocol.request

data class ContractBillListReq(
    val contractID: String?,
    val pageSize: Int,
    val pageNo: Int
)
