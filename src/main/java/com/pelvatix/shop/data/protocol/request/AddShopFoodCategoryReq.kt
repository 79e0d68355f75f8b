/*
 * Immutable data class holding the fields for adding a food category; every field except the Int
 * type may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class AddShopFoodCategoryReq(
    val groupID: String?,
    val shopID: String?,
    val departmentKey: String?,
    val foodSubjectKey: String?,
    val foodCategoryName: String?,
    val taxRate: String?,
    val type: Int,
    val addSameNameOnlineFoodCategory: String?
)
