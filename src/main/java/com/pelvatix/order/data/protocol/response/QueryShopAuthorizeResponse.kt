/*
 * Holds an optional list of authorized shops; both classes implement Serializable, so a whole
 * response can be Java-serialized.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryShopAuthorizeResponse (
    val authorizedShops : ArrayList<AuthorizedShop>?
): Serializable {
    data class AuthorizedShop(
        val shopID : String?,
        val platformShopID : String?,
        val platformShopName : String?,
        val isMultiBind : String?,
        val businessCode : String?,
        val virtualShopID : String?
    ): Serializable
}
