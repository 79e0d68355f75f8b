/*
 * Holds an injected OrderApiService for a TaskView presenter but issues no requests itself.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.TaskView
import javax.inject.Inject

class OrderServicePresenter : BasePresenter<TaskView>() {


    @Inject
    lateinit var orderService: OrderApiService

}
