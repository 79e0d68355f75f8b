/*
 * Groups shops under brands; isSelectAll is the only non-null field and can be changed after
 * creation.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryShopListsNewResponse(
    val list: kotlin.collections.List<List>?
) : Serializable {
    /**
     * Naming this class List shadows kotlin.collections.List inside the outer class, so collection
     * types here are written fully qualified.
     */
    data class List(
        val brandID: String?,
        val brandName: String?,
        val shopList: kotlin.collections.List<Shop>?,
        var isSelectAll: Boolean
    ) : Serializable

    data class Shop(
        val shopID: String?,
        val shopName: String?,
        val brandID: String?
    ) : Serializable
}
