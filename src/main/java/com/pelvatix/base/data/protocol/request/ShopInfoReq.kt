/*
 * Holds four nullable group and shop fields, and equality compares all four by value.
 */
package com.pelvatix.base.data.protocol.request

data class ShopInfoReq(
        val groupID: String?,
        val groupName: String?,
        val shopID: String?,
        val shopName: String?
)
