/*
 * Wraps one equity account's details, and the account itself may be null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/*
 * 功能描述：权益账户信息。
 */
data class GetEquityAccountResponse(
    val accountInfo: AccountInfoDto?
) : Serializable {
    /**
     * The balance is a nullable Long, with its unit given separately in balanceUnit.
     */
    data class AccountInfoDto(
        val balanceUnit: String?,
        val accountName: String?,
        val accountNo: String?,
        val businessCode: String?,
        val subBusinessCode: String?,
        val balance: Long?
    ) : Serializable
}
