/*
 * Groups a group ID, account name and two business codes; every field is nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class OpenAccountReq(
    val groupID: String?,
    val accountName: String?,
    val businessCode: String?,
    val subBusinessCode: String?
)
