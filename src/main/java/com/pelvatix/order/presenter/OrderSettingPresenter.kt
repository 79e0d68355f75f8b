package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.MarkerView2
import javax.inject.Inject

/**
 * Holds only the injected order service; it issues no requests itself.
 */
class OrderSettingPresenter : BasePresenter<MarkerView2>() {
    @Inject
    lateinit var orderService: OrderApiService
}
