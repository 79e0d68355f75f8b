/*
 * View contract receiving a GetAccountInfoByShopIDRes and a GetShopCheckoutByEmployeesResponse
 * through separate methods; the interface itself sets no order between the two.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetAccountInfoByShopIDRes
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse

interface AccountShopCheckoutCallback : BaseView {
    fun onAccountInfoLoaded(response: GetAccountInfoByShopIDRes)
    fun onShopCheckoutLoaded(response: GetShopCheckoutByEmployeesResponse)
}
