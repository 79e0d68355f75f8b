/*
 * Paged request value: status, page size and number are required; myContract may be null.
 */
package com.pelvatix.user.data.protocol.request

data class ContractListReq(
    val status: Int,
    val myContract: Int?,
    val pageSize: Int,
    val pageNo: Int
)
