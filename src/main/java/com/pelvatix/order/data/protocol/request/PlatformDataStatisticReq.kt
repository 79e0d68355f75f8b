package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * 请求数据类：平台统计数据
 *
 */
data class PlatformDataStatisticReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val shopIds: ArrayList<String>?,
    val startTime: String?,
    val endTime: String?
)
