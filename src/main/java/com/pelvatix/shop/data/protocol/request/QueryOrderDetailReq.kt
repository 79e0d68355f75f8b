/*
 * Identifies one order by group, shop and order key, each nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryOrderDetailReq(val groupID: String?,
                               val shopID: String?,
                               val saasOrderKey: String?
)
