package com.pelvatix.shop.data.protocol.request

/**
 * description: 商品排序请求
 */
data class ShopFoodSortIndexReq(
    val groupID: String?,
    val shopID: String?,
    val printSort: Int,
    val foodID: String?,
    val sortIndex: Int,
    val foodCategoryID: String?,
)
