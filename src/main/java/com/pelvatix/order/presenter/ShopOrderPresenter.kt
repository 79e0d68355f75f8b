/*
 * Declares a WithdrawView presenter holding a lateinit order service; it sends no requests.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.WithdrawView

class ShopOrderPresenter : BasePresenter<WithdrawView>() {
    lateinit var orderService: OrderApiService

}
