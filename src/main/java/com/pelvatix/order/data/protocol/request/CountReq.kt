/*
 * Serializable request of courier and proxy IDs plus statistic start and end times as strings.
 */
package com.pelvatix.order.data.protocol.request

import java.io.Serializable

data class CountReq(
        val courierID: String?,
        val proxyID: String?,
        val statStartTime: String?,//	统计开始时间
        val statEndTime: String?/*	统计结束时间*/) : Serializable
