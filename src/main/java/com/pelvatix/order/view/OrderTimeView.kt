/*
 * Declares one callback that receives the loaded order time statistic response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.OrderTimeStatisticResponse

interface OrderTimeView : BaseView {
    fun onOrderTimeLoaded(response: OrderTimeStatisticResponse)
}
