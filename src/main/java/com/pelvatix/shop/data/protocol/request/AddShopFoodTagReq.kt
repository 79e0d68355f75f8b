/*
 * Immutable data class for adding a food tag; only userVisable is non-nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class AddShopFoodTagReq(
    val groupID: String?,
    val shopID: String?,
    val tagName: String?,
    val tagType: String?,
    val userVisable: Int,
    val foodIDs: String?
)
