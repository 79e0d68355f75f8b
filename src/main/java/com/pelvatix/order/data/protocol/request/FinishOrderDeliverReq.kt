package com.pelvatix.order.data.protocol.request

/**
 * Describe : 订单完成配送
 */
data class FinishOrderDeliverReq(
    val orderKey: String?,
    val changeStatus: String?,
    val takeoutRemark: String?//订单备注

)
