/*
 * Holds group and shop IDs plus a type string, each of them nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryShopFoodClassReq(
    val groupID: String?,
    val shopID: String?,
    val type: String?
)
