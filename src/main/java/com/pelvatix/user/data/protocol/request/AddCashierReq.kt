/*
 * Immutable request value for a cashier; only refundLimit, groupID and shopID must be non-null.
 */
package com.pelvatix.user.data.protocol.request

data class AddCashierReq(
    val casherName: String?,
    val casherMobile: String?,
    val refundLimit: Int,
    val groupID: Long,
    val groupName: String?,
    val shopID: Long,
    val shopName: String?,
    val shopLogoUrl: String?,
    val tradeLimit: Int?
)
