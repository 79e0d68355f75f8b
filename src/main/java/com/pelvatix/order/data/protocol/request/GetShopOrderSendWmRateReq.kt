package com.pelvatix.order.data.protocol.request

/**
 * Describe : 获取配送状态
 */
data class GetShopOrderSendWmRateReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?

)
