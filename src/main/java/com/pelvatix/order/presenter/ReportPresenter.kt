/*
 * Binds ReportView to an orderService field and defines no requests of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.ReportView

class ReportPresenter : BasePresenter<ReportView>() {

    lateinit var orderService: OrderApiService

}
