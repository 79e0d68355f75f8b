/*
 * Immutable, serializable response with order statistics: a per-platform list, overall totals
 * split into direct and indirect figures, and a separate hjd summary. Every field is nullable, so
 * any part may be absent. Counts and amounts are strings, except countRatio, which is a Double,
 * and HjdStatistic.totalCount, which is a Long.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class PlatformDataStatisticResponse(
    val platformStatisticInfos: List<PlatformStatisticInfos>?,
    val totalStatisticInfos: TotalStatisticInfos?,
    val hjdStatistic: HjdStatistic?
    ) : Serializable {

        /**
         * The nested types also implement Serializable, because Java serialization of the outer
         * object fails on any field value that is not serializable.
         */
        data class PlatformStatisticInfos(
            val platformCode: String?,
            val platformName: String?,
            val totalAmount: String?,
            val orderCount: String?,
            val avgFee: String?,
            val countRatio: Double?
            ) : Serializable
    data class TotalStatisticInfos(
        val indirectSuccessCount: String?,
        val indirectConsumeAmount: String?,
        val directConsumeAmount: String?,
        val directSuccessCount: String?,
        val directPlatformAmount: String?,
        val successCount: String?,
        val indirectAvgFee: String?,
        val totalCount: String?,
        val hllTotalAmount: String?
    ) : Serializable //统计
    data class HjdStatistic(
        val allDeliverFee: String?,
        val allServiceFee: String?,
        val avgDeliverFee: String?,
        val totalCount: Long?
    ) : Serializable //hjd统计数据
}
