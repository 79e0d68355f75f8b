/*
 * Identifies a shop by groupID and shopID, both passed as strings.
 */
package com.pelvatix.user.data.protocol.request

data class ShopInfoReq(
    val groupID: String,
    val shopID: String
)
