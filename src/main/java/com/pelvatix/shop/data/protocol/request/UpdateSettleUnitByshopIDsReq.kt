/*
 * Pairs a settle ID and name with a single shopIDs string.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateSettleUnitByshopIDsReq(
    val groupID: String?,
    val settleID: String?,
    val settleName: String?,
    val shopIDs: String?
)
