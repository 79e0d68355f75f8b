/*
 * View with a single callback that receives a customer info query response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse

interface ShopCustomerListView : BaseView {
    fun showCustomers(response: QueryCustomerInfosResponse)
}
