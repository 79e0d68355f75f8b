/*
 * Models a response with two nullable lists: groups, each of which may hold its own nested shop
 * list, and a top-level shop list. Shops use the same ShopAuthDto type in both places.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryShopListResponse(
        val groupList: List<GroupAuthDto>?,
        val shopList: List<ShopAuthDto>?
) : Serializable {
    /**
     * Flag-like fields such as isTestGroup are Strings, while hasGroupRight is a nullable Boolean,
     * so a missing value stays distinct from false.
     */
    data class GroupAuthDto(
            val groupID: String?,
            val groupName: String?,
            val groupLoginName: String?,
            val accountID: String?,
            val roleType: String?,
            val isTestGroup: String?,
            val businessModel: String?,
            val shopList: List<ShopAuthDto>?,
            val hasGroupRight: Boolean?
    ) : Serializable

    /**
     * Carries groupID and groupName, so a shop taken from the top-level list can still be related
     * to its group.
     */
    data class ShopAuthDto(
            val groupID: String?,
            val shopID: String?,
            val shopName: String?,
            val logoUrl: String?,
            val empID: String?,
            val groupName: String?,
            val isTestShop: String?,
    ) : Serializable
}
