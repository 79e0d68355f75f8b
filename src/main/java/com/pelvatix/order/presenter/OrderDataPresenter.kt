/*
 * Presenter bound to ShopOpenView; it holds an OrderApiService but sends no requests.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.ShopOpenView

class OrderDataPresenter : BasePresenter<ShopOpenView>() {

    lateinit var orderService: OrderApiService

}
