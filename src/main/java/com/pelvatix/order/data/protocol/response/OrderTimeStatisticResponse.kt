/*
 * Carries order statistics in two breakdowns, by distance region and by time region; each row
 * holds an amount, a count and a ratio, and all classes are Serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 订单时间、距离统计
 */
data class OrderTimeStatisticResponse(
    // 距离订单分布
    val distanceStatisticInfos: List<DistanceStatisticInfos>?,
    // 时间订单
    val timeStatisticInfos: List<TimeStatisticInfos>?
) : Serializable {
    /**
     * Amount and count arrive as nullable Strings, while countRatio is a nullable Double.
     */
    data class DistanceStatisticInfos(
        val totalAmount: String?,
        val orderCount: String?,
        val distanceRegion: String?,
        val countRatio: Double?
    ) : Serializable
    /**
     * Same shape as DistanceStatisticInfos, keyed by timeRegion instead of distanceRegion.
     */
    data class TimeStatisticInfos(
        val totalAmount: String?,
        val orderCount: String?,
        val timeRegion: String?,
        val countRatio: Double?
    ) : Serializable
}
