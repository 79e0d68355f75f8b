package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * 请求数据类：订单统计
 *
 */
data class OrderStatsByCustomTimeReq(
        val groupID: String?,
        val shopID: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val shopIDs: ArrayList<String>?,
        val beginTime: String?,
        val endTime: String?
)
