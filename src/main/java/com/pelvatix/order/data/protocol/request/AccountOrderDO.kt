/*
 * Pairs an account number with an order number and group ID, each nullable.
 */
package com.pelvatix.order.data.protocol.request

data class AccountOrderDO(
    val accountNo: String?,
    val orderNo: String?,
    val groupID:String?
)
