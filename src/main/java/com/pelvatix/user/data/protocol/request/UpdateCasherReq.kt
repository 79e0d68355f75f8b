/*
 * Groups casher and shop fields, where only refundLimit, id and shopID cannot be null.
 */
package com.pelvatix.user.data.protocol.request

data class UpdateCasherReq(
    val casherName: String?,
    val casherMobile: String?,
    val refundLimit: Int,
    val id: Long,
    val shopID: Long,
    val shopName: String?,
    val shopLogoUrl: String?,
    val tradeLimit: Int?
)
