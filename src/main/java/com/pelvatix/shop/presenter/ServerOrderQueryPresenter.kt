/*
 * Queries orders for a group within a time range, optionally filtered by order ID, checkout state
 * and section. The response is sent to OrderCallback.onOrderLoaded. The flow is a network check, a
 * ShopApi stream, then CommonUtils.subscribeWithLifecycle with an observer that guards the view
 * call.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryOrderReq
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.presenter.view.OrderCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils

class ServerOrderQueryPresenter : BasePresenter<OrderCallback>() {

    lateinit var orderService: ShopApi

    //订单查询
    fun queryOrder(groupID: String, orderID: String?, checkoutState: String?, section: String?, timeBegin: String, timeEnd: String) {
        // No showLoading call precedes this request. Offline calls simply return.
        if (!checkNetwork()) return
        // groupID, timeBegin and timeEnd are non-null. The three filters between them may be null
        // and are forwarded unchanged.
        val observable = orderService.queryOrder(groupID, orderID, checkoutState, section, timeBegin, timeEnd)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryOrderResponse>(view) {
            override fun onNext(t: QueryOrderResponse) {
                // A failure in onOrderLoaded is reported with all six query arguments, including
                // the time range, and is not rethrown.
                try {
                    view.onOrderLoaded(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/openapi/order/queryOrder.svc", QueryOrderReq(groupID, orderID, checkoutState, section, timeBegin, timeEnd).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

}
