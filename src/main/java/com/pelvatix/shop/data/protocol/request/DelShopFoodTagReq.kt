/*
 * Combines group, shop and item IDs with a tagType string, each nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class DelShopFoodTagReq(
    val groupID: String?,
    val shopID: String?,
    val itemID: String?,
    val tagType: String?
)
