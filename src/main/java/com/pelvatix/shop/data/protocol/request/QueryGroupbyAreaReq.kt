/*
 * Pairs nullable group and shop IDs; callers must pass both, even as null.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryGroupbyAreaReq(
    val groupID: String?,
    val shopID: String?
)
