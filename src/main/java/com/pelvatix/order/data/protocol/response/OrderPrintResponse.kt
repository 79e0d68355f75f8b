package com.pelvatix.order.data.protocol.response

/**
 * 描述： 打印小票几联
 */
data class OrderPrintResponse(
    var printCount: Int = 0
)
