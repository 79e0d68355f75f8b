/*
 * Immutable request value pairing two required Int fields, settleID and type.
 */
package com.pelvatix.user.data.protocol.request

data class GetShopInfoListReq(
    val settleID: Int,
    val type: Int
)
