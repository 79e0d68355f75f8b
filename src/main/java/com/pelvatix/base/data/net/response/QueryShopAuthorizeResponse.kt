/*
 * Models a response carrying a nullable list of authorized shops; both classes implement
 * java.io.Serializable, so a whole response can be serialized as one object graph.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryShopAuthorizeResponse(
        val authorizedShops: ArrayList<AuthorizedShop>?
) : Serializable {
    /**
     * Every field here is a nullable String, isMultiBind included, so callers must null-check each
     * value before use.
     */
    data class AuthorizedShop(
            val shopID: String?,
            val platformShopID: String?,
            val platformShopName: String?,
            val platformName: String?,
            val isMultiBind: String?,
            val businessCode: String?,
            val virtualShopID: String?,
            val thirdMerchantID: String?,
    ): Serializable
}
