package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.mvp.view.BaseView

/**
 * Same onOrderLoaded signature as SubscribeOrderView, without its submitting and editable toggles.
 */
interface SimpleOrderView : BaseView {
    fun onOrderLoaded(response: OrderResponse)
}
