/*
 * Declares two callbacks with distinct response types, one for the last thirty days of order stats
 * and one for today's stats.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.LastThirtyDayOrderStatsResponse
import com.pelvatix.order.data.protocol.response.TodayOrderStatsResponse

interface OrderStatsSummaryView : BaseView {
    fun onThirtyDayStatsLoaded(response: LastThirtyDayOrderStatsResponse)

    fun onTodayStatsLoaded(response: TodayOrderStatsResponse)
}
