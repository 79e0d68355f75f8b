/*
 * Carries nullable withdrawal fee request fields: amount, type, bank account details and settle
 * unit.
 */
package com.pelvatix.shop.data.protocol.request

data class WithDrawFeeReq(
    val volume: String?,
    val type: String?,
    val accountNo: String?,
    val bankName: String?,
    val bankId: String?,
    val accountType: String?,
    val settleUnitID: String?
)
