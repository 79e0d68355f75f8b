package com.pelvatix.order.data.protocol.request

/**
 * Describe : 制作状态改为制作结束
 */
data class EndMakeStatusReq(
    val saasOrderKey: String?
)
