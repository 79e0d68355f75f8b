/*
 * Queries orders for an operator, terminal type and date range, one page at a time, and passes the
 * QueryOrderResponse to an OrderQueryCallback. The call is skipped when checkNetwork fails.
 * Otherwise the ShopApi request is subscribed through RxExt with lifecycleProvider. Any exception
 * thrown by the view's onOrderQueried is caught and reported under the order query path, with a
 * QueryOrderReq rebuilt from the same arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryOrderReq
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.presenter.view.OrderQueryCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class OrderQueryPresenter : BasePresenter<OrderQueryCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    fun queryOrder(
        token: String,
        operator: String,
        terminalType: String,
        dateFrom: String,
        dateTo: String,
        curPage: String
    ) {
        if (!checkNetwork()) {
            return
        }
        // Unlike the presenters that call showLoading, this method starts the request without
        // first putting the view into a loading state.
        RxExt.subscribeWithLifecycle(
            orderService.queryOrder(token, operator, terminalType, dateFrom, dateTo, curPage),
            object : ApiObserver<QueryOrderResponse>(view) {
                override fun onNext(t: QueryOrderResponse) {
                    try {
                        view.onOrderQueried(t)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/openapi/order/queryOrder.svc",
                            QueryOrderReq(
                                token, operator, terminalType, dateFrom, dateTo, curPage
                            ).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
