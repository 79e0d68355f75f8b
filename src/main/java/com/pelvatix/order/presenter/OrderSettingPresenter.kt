/*
 * Holds an injected OrderApiService for a MeOrderView presenter and defines no request methods.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.MeOrderView
import javax.inject.Inject

class OrderSettingPresenter : BasePresenter<MeOrderView>() {
    @Inject
    lateinit var orderService: OrderApiService
}
