/*
 * Wraps a nullable list of Serializable shop entries, each holding a string id, a name and a cover
 * image path, all nullable.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class QueryShopRes(
    val list: List<ShopInfoEntity>?
) : Serializable {
    data class ShopInfoEntity(
        /**
         * 店铺id
         */
        val shopID: String?,
        /**
         * 店铺名
         */
        val shopName: String?,
        /**
         * 店铺封面
         */
        val imagePath: String?
    ) : Serializable
}
