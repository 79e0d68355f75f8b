/*
 * Declares what a delivery screen implements: a Boolean loading toggle and three result callbacks
 * for the delivered, price and list responses, each taking the full response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.DeliveredResponse
import com.pelvatix.base.data.net.response.PriceResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.mvp.view.BaseView

interface DeliveryView : BaseView {
    fun setDeliveryLoading(loading: Boolean)

    fun onDeliveredLoaded(response: DeliveredResponse)

    fun onPriceLoaded(response: PriceResponse)

    fun onListLoaded(response: QueryListResponse)
}
