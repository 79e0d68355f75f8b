/*
 * Pairs a group and shop with a single food category ID.
 */
package com.pelvatix.shop.data.protocol.request

data class DelShopFoodCategoryReq(
    val groupID: String?,
    val shopID: String?,
    val foodCategoryID: String?
)
