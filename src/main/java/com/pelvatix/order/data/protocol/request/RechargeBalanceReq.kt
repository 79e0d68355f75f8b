/*
 * Holds group, shop, platform code and recharge amount, with the amount kept as a nullable string.
 */
package com.pelvatix.order.data.protocol.request

data class RechargeBalanceReq(
    val groupID: String?,
    val shopID: String?,
    val platformCode: String?,
    val rechargeAmount:String?
)
