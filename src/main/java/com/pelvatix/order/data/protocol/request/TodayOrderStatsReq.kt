package com.pelvatix.order.data.protocol.request

/**
 *<pre>
 *      desc    今日订单统计
 *</pre
 */

data class TodayOrderStatsReq(val groupID: String?,val shopID: String?,val deviceInfo: String?,val employee: String?,
                              val shopInfo: String?,val shopIDs: String?)
