/*
 * Carries the group and shop IDs, tranNo, tranType and historyFlag, all as nullable strings.
 */
package com.pelvatix.order.data.protocol.request

data class QueryOrderDetailByEquityReq(
    val groupID: String?,
    val shopID: String?,
    val tranNo: String?,
    val tranType: String?,
    val historyFlag: String?
)
