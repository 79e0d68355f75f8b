package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.mvp.view.BaseView

/**
 * Order view
 *
 */
interface OrderView : BaseView {

    /**
     * Called when order loaded
     */
    fun showOrder(response: OrderResponse)

}
