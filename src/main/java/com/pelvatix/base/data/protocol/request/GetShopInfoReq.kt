/*
 * Wraps one nullable keyword string in a read-only value type.
 */
package com.pelvatix.base.data.protocol.request

data class GetShopInfoReq(
    val keyword: String?
)
