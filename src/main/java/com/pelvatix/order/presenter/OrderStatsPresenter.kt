/*
 * Loads order statistics for a custom time range and shop list. After a network check it sends one
 * queryOrderStatsByCustomTime request and passes the response to onOrderStatsLoaded. Any exception
 * the view throws there is reported along with the rebuilt request.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.OrderStatsByCustomTimeReq
import com.pelvatix.order.data.protocol.response.OrderStatsByCustomTimeResponse
import com.pelvatix.order.view.OrderStatsView

class OrderStatsPresenter : BasePresenter<OrderStatsView>() {

    lateinit var orderService: OrderApiService

    /**
     * All eight filters go to the service in the order received. The same shopIDList instance is
     * placed into OrderStatsByCustomTimeReq when an error is reported.
     */
    fun loadOrderStats(groupID: String,
                       timeType: String,
                       startTime: String,
                       endTime: String,
                       sortType: String,
                       shopIDList: ArrayList<String>,
                       orderStatus: String,
                       sourceKey: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryOrderStatsByCustomTime(groupID, timeType, startTime, endTime,
                sortType, shopIDList, orderStatus, sourceKey), object : ApiObserver<OrderStatsByCustomTimeResponse>(view) {
                override fun onNext(response: OrderStatsByCustomTimeResponse) {
                    try {
                        view.onOrderStatsLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/order/orderStatsByCustomTime.svc",
                            OrderStatsByCustomTimeReq(groupID, timeType, startTime, endTime, sortType, shopIDList, orderStatus, sourceKey).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
