/*
 * Request naming a group, shop and platform code to list takeout-platform shops.
 */
package com.pelvatix.base.data.net.request.self_into

class QueryShopListInTakeoutPlatformReq(
    val groupID: String?,
    val shopID: String?,
    val platformCode: String?
)
