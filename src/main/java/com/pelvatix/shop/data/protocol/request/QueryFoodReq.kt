/*
 * Nullable group, shop and tag strings plus required non-null integer paging values.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryFoodReq(
    val groupID: String?,
    val shopID: String?,
    val tagType: String?,
    val pageNo: Int ,
    val pageSize: Int
)
