/*
 * Carries group and shop IDs, plus foodIDs as one nullable string.
 */
package com.pelvatix.shop.data.protocol.request

data class DelMultiShopFoodReq(
    val groupID: String?,
    val shopID: String?,
    val foodIDs: String?
)
