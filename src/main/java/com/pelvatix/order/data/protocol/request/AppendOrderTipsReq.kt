package com.pelvatix.order.data.protocol.request

/**
 * 追加骑手小费请求对象
 */
data class AppendOrderTipsReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val orderKey: String?,
    val tipsAmount: String?,
    val remark: String?,
    val appendNo: String?,
    val dcKey: String?
)
