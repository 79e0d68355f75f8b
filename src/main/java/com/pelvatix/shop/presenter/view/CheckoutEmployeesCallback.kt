/*
 * View contract with one method that receives a GetShopCheckoutByEmployeesResponse, same type as
 * its sibling checkout contracts.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse

interface CheckoutEmployeesCallback : BaseView {
    fun onCheckoutEmployeesLoaded(response: GetShopCheckoutByEmployeesResponse)
}
