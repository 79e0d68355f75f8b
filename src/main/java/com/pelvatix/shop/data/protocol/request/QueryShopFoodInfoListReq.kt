/*
 * Holds shop food filters; pageNo and pageSize must be given as Ints, while keyword, category and
 * food ID may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryShopFoodInfoListReq(
    val groupID: String?,
    val shopID: String?,
    val keyword: String?,
    val foodCategoryID: String?,
    val pageNo: Int,
    val pageSize: Int,
    val foodID: String?
)
