/*
 * View contract with one method that receives the loaded QueryOrderListResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryOrderListResponse

interface OrderListCallback : BaseView {
    fun onOrderListLoaded(response: QueryOrderListResponse)
}
