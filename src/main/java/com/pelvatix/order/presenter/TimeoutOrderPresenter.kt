/*
 * Loads the timeout-order statistics for a shop and the detail of an order opened from them, then
 * passes each response to the TimeoutOrderView. Both calls subscribe through
 * CommonUtils.subscribeWithLifecycle with lifecycleProvider. A view callback that throws is caught
 * and reported with a request object rebuilt from the method's arguments, so the report shows
 * exactly what was sent.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.GetOrderDetailReq
import com.pelvatix.order.data.protocol.request.TimeoutOrderStatReq
import com.pelvatix.order.data.protocol.response.TimeoutOrderStatRes
import com.pelvatix.order.view.TimeoutOrderView

/**
 * Presenter for timeout-order statistics and the order detail opened from them. Both methods show
 * loading and return without any view callback when checkNetwork fails.
 */
class TimeoutOrderPresenter : BasePresenter<TimeoutOrderView>() {

    /**
     * Must be assigned before either method runs. Reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOrderService: OrderApiService

    /**
     * The network check runs before showLoading, so an offline call never shows the loading
     * indicator.
     */
    fun loadTimeoutOrderStat(shopID: String, userID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            mOrderService.queryTimeoutOrderStat(shopID, userID), object : ApiObserver<Triple<String, String, TimeoutOrderStatRes>>(view) {
                // The response is a Triple whose third element is the TimeoutOrderStatRes. It is
                // passed whole to onTimeoutStatLoaded, which unpacks the two strings itself.
                override fun onNext(response: Triple<String, String, TimeoutOrderStatRes>) {
                    try {
                        view.onTimeoutStatLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/order/v1/order/meituan/timeoutOrderStat.do",
                                TimeoutOrderStatReq(shopID, userID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * All seven identifiers are forwarded unchanged. Empty strings are sent as they are.
     */
    fun loadOrderDetail(groupID: String, orderID: String, payOrderID: String, platformOrderID: String,
                        orderKey: String, source: String, orderDate: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // The seven arguments are sent in this order and rebuilt in the same order for
        // GetOrderDetailReq below, so both places must change together.
        CommonUtils.subscribeWithLifecycle(
            mOrderService.queryNewOrderDetail(groupID, orderID, payOrderID, platformOrderID, orderKey, source, orderDate),
            object : ApiObserver<NewOrderDetailResponse>(view) {
                override fun onNext(response: NewOrderDetailResponse) {
                    try {
                        view.onOrderDetailLoaded(response)
                    } catch (e: Exception) {
                        // The report tag carries a suffix after the path, so these reports stay
                        // distinct from ones logged under the bare path.
                        AppUtils.reportError("/order/getOrderDetail.svc from timeOutOrder",
                                GetOrderDetailReq(groupID, orderID, payOrderID, platformOrderID,
                                        orderKey, source, orderDate).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
