/*
 * Query request identifying one shop by group and shop ID.
 */
package com.pelvatix.order.data.protocol.request

data class ShopSubjectQueryReq(
        val groupID: String?,
        val shopID: String?
)
