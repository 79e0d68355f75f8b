/*
 * Nullable string fields for a unit, its price and VIP price, row key, action type and item ID.
 */
package com.pelvatix.shop.data.protocol.request

data class UnitReq(
    val unit: String?,
    val price: String?,
    val vipPrice: String?,
    val rowKey: String?,
    val actionType: String?,
    val itemID: String?
)
