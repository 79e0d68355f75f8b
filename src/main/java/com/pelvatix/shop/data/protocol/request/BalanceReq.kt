/*
 * Immutable data class holding a settleType and settleUnitID, both nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class BalanceReq(
    val settleType: String?,
    val settleUnitID: String?
)
