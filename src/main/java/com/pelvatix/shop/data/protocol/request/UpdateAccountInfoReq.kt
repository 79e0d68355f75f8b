/*
 * Groups six nullable strings into one immutable data-class request value, with no defaults.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateAccountInfoReq(
    val groupID: String?,
    val accountNo: String?,
    val accountName: String?,
    val type: String?,
    val businessCode: String?,
    val subBusinessCode: String?
)
