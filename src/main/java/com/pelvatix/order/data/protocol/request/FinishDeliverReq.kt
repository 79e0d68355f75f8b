package com.pelvatix.order.data.protocol.request

/**
 * Describe : 完成配送
 */
data class FinishDeliverReq(
    val shopOrderKey: String?,//单据号
    val changeStatus: String?//操作状态
)
