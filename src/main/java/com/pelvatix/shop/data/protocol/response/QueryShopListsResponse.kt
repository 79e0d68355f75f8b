/*
 * Serializable response model pairing a nullable shop list with a nullable paging header.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 *Describe: 店铺列表
 */

data class QueryShopListsResponse(val shopInfoDetails:List<ShopInfoDetail>?, val page: PageHeader?) : Serializable{

    /**
     * One shop with its brand; any field may be null.
     */
    data class ShopInfoDetail(
        val id: String?,
        val brandID: String?,
        val brandName: String?,
        val shopID: String?,
        val shopName: String?
    ) : Serializable

    /**
     * Paging counts are Strings and need parsing before arithmetic.
     */
    data class PageHeader(
        val pageCount:String?,
        val totalSize: String?,
        val pageNo: String?,
        val pageSize: String?
    ) : Serializable
}
