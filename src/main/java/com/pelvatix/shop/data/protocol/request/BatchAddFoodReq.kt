/*
 * Pairs one department key with a list of AddShopFoodReq.Food entries to add together.
 */
package com.pelvatix.shop.data.protocol.request

data class BatchAddFoodReq(
    val departmentKey: String?,
    val foodList: ArrayList<AddShopFoodReq.Food>?
)
