/*
 * Holds the page number and page size for a message list query, both as nullable strings.
 */
package com.pelvatix.order.data.protocol.request

data class QueryImShopMsgListReq(
    val pageNo : String?,
    val pageSize : String?
)
