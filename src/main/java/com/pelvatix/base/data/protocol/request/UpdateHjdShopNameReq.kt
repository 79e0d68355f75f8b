/*
 * Wraps a single shop name, which may be null.
 */
package com.pelvatix.base.data.protocol.request

data class UpdateHjdShopNameReq(
        val shopName: String?
)
