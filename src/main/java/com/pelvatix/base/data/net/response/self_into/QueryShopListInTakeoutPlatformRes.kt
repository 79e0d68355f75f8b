/*
 * Response wrapping a nullable, mutable list of authorized shop records.
 */
package com.pelvatix.base.data.net.response.self_into

class QueryShopListInTakeoutPlatformRes(val authorizedShops: ArrayList<AuthorizedShop>?) {
    /**
     * Every field is a nullable String, including isMultiBind.
     */
    data class AuthorizedShop(val shopID: String?, val platformShopID: String?, val platformShopName: String?, val isMultiBind: String?,
                              val businessCode: String?, val virtualShopID: String?)
}
