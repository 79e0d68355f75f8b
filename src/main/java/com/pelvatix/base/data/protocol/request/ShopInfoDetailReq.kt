/*
 * Carries group and shop IDs and names; every field may be null.
 */
package com.pelvatix.base.data.protocol.request

data class ShopInfoDetailReq(
        val groupID: String?,
        val groupName: String?,
        val shopID: String?,
        val shopName: String?
)
