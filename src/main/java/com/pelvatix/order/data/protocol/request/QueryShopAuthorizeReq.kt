/*
 * Identifies a group, shop and platformCode; every field may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopAuthorizeReq (
    val groupID     : String?,
    val shopID      : String?,
    val platformCode: String?
)
