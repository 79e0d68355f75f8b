package com.pelvatix.order.data.protocol.request

/**
 * Describe : 获取配送列表
 */
data class GetShopOrderSendWmRateListReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val sendType: String? //配送类型
)
