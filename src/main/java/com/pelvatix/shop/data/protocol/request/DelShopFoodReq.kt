/*
 * Identifies a food by both name and ID within a group and shop.
 */
package com.pelvatix.shop.data.protocol.request

data class DelShopFoodReq(
    val groupID: String?,
    val shopID: String?,
    val foodName: String?,
    val foodID: String?
)
