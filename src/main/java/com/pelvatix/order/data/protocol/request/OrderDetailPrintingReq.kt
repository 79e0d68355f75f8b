package com.pelvatix.order.data.protocol.request

/**
 * 请求数据类：订单详情打印
 *
 */
data class OrderDetailPrintingReq(
    val orderKey: String?
)
