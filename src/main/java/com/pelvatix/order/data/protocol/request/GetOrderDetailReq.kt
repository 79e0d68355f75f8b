package com.pelvatix.order.data.protocol.request

/**
 * Describe : 获取订单详情
 */
data class GetOrderDetailReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val shopOrderKey: String?,//单据号
    val historyFlag: String?//历史单据标识
)
