/*
 * Names a shop by group and shop identifiers, both nullable.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopReq (
    val groupID     : String?,
    val shopID      : String?
)
