/*
 * View contract with one method that receives a queried QueryOrderResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse

interface OrderQueryCallback : BaseView {
    fun onOrderQueried(response: QueryOrderResponse)
}
