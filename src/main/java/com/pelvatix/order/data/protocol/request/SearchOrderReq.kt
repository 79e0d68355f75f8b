/*
 * Bundles an order search's filters and paging values into one immutable value.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Only pageNo is non-nullable, so every instance must set it; every other field may be left null.
 */
data class SearchOrderReq(
    val groupID: String?,
    val shopID: String?,
    val startOrderDate: String?,
    val endOrderDate: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val keyword: String?,
    val searchType: String?,
    val reminder: String?,   //	催单搜索
    val lastID: String?,   //	下翻取上一次最后一个ID
    val pageNo: Long,
    val pageSize: Long?,
    val historyFlag: String?,
)
