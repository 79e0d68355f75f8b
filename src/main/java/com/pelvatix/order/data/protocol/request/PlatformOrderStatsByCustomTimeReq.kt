package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * 自定义日期聚合数据请求参数
 */
data class PlatformOrderStatsByCustomTimeReq (
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val shopIDs: ArrayList<String>?,
    val beginTime: String?,
    val endTime: String?

)
