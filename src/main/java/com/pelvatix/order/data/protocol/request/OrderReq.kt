package com.pelvatix.order.data.protocol.request

/**
 * 请求数据类：订单列表搜索条件
 *
 */
data class OrderReq(
    val groupID: String?,
    val shopID: String?,
    val startOrderDate: String?,
    val endOrderDate: String?,
    val orderAndDeliverStatus: String?,

    val orderSubType: String?,
    val payStatus: String?,
    val orderStatus: String?,
    val deliverStatus: String?,

    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val orderBy: String?,
    val channelKey: String?,
    val reminder: String?,
    val advanceOrder: String?,

    val lastID: String?,
    val pageNo: Long,
    val pageSize: Long,
    val historyFlag: String?
)
