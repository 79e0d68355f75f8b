/*
 * View contract with one method receiving a GetShopCheckoutByEmployeesResponse, a type several
 * sibling contracts also deliver.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse

interface CheckoutByEmployeesCallback : BaseView {
    fun onCheckoutByEmployeesLoaded(response: GetShopCheckoutByEmployeesResponse)
}
