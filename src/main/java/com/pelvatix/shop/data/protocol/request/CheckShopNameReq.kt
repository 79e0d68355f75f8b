/*
 * Holds just two nullable identifiers, a group ID and a shop ID.
 */
package com.pelvatix.shop.data.protocol.request

data class CheckShopNameReq(
    val groupID: String?,
    val shopID: String?
)
