/*
 * Single-callback view that takes a customer info query response, with the same signature as
 * ShopCustomerListView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse

interface ShopCustomerView : BaseView {
    fun showCustomers(response: QueryCustomerInfosResponse)
}
