/*
 * Groups the group, shop and platform codes; each may be null.
 */
package com.pelvatix.order.data.protocol.request

data class NewQueryBalanceReq(
    val groupID: String?,
    val shopID: String?,
    val platformCode: String?//平台code
)
