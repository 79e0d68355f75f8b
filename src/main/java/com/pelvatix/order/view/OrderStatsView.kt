/*
 * Declares one callback that delivers order stats loaded for a custom time range.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.OrderStatsByCustomTimeResponse

interface OrderStatsView : BaseView {
    fun onOrderStatsLoaded(response: OrderStatsByCustomTimeResponse)
}
