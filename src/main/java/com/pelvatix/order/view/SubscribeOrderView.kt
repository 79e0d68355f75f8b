/*
 * Callbacks of an order subscription screen: the loaded order, plus two Boolean switches for the
 * submitting and editable states.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.mvp.view.BaseView

interface SubscribeOrderView : BaseView {
    fun onOrderLoaded(response: OrderResponse)

    /**
     * The submitting and editable states are toggled independently of onOrderLoaded.
     */
    fun setSubmitting(submitting: Boolean)

    fun setEditable(editable: Boolean)
}
