/*
 * View contract with one method that receives the QueryOrderResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse

interface OrderCallback : BaseView {
    fun onOrderLoaded(response: QueryOrderResponse)
}
