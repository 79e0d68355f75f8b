/*
 * Carries a shop ID with page number and page size, all as nullable strings.
 */
package com.pelvatix.order.data.protocol.request

data class QuerySimpleNoticeListReq(
    val shopID: String?,
    val pageNo: String?,
    val pageSize: String?
)
