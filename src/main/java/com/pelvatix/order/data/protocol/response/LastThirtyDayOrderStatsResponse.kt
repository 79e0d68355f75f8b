/*
 * Holds an optional list of per-day order statistics whose counts and income arrive as nullable
 * strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class LastThirtyDayOrderStatsResponse(
        val dailyOrderStatsList: ArrayList<DailyOrderStats>?
) : Serializable {
    /**
     * Also Serializable, because the serializable outer class holds these in its list.
     */
    data class DailyOrderStats(
            val date: String?,
            val totalCount: String?,
            val totalIncome: String?,
            val validOrderCount: String?,
            val inValidOrderCount: String?
    ) : Serializable
}
