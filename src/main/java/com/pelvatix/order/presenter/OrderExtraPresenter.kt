/*
 * Presenter bound to MemberView; it holds an OrderApiService but defines no request methods.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.MemberView

class OrderExtraPresenter : BasePresenter<MemberView>() {

    lateinit var orderService: OrderApiService

}
