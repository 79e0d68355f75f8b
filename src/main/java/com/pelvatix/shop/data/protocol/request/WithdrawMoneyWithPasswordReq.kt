/*
 * Carries password-verified withdrawal fields: amount, fee, transaction and verify types, remark
 * and settle unit, all nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class WithdrawMoneyWithPasswordReq(
    val volume: String?,
    val fee: String?,
    val transType: Int?,
    val password: String?,
    val remark: String?,
    val verifyType: Int?,
    val settleUnitID: String?

)
