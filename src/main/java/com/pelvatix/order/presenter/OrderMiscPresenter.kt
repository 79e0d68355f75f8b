/*
 * Presenter bound to BlankView; it holds only an OrderApiService field and has no methods.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.BlankView

class OrderMiscPresenter : BasePresenter<BlankView>() {

    lateinit var orderService: OrderApiService
}
