/*
 * Declares one callback that receives a loaded order response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.mvp.view.BaseView

interface OrderSummaryView : BaseView {
    fun onOrderLoaded(response: OrderResponse)
}
