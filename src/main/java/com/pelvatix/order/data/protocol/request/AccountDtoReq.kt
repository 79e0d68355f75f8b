/*
 * Holds one account's nullable details, including password, salt and equity account fields;
 * AddAccountReq carries one as its account.
 */
package com.pelvatix.order.data.protocol.request

data class AccountDtoReq(
    val accountID: String?,
    val accountFrom : String?,
    val loginName: String?,
    val accountName: String?,
    val mobile: String?,
    val password: String?,
    val salt: String?,
    val equityAccountNo: String?,
    val equityAccountName: String?,
    val createUser: String?,
    val hasPassword: String?
)
