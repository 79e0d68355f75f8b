/*
 * Loads two order statistics for an OrderTimeView over one time window and an optional shop list.
 * loadOrderTimeStatistic and loadOrderDistanceStatistic take the same eight arguments but call
 * different OrderApiService methods. Both deliver an OrderTimeStatisticResponse through the same
 * onOrderTimeLoaded callback.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.PlatformDataStatisticReq
import com.pelvatix.order.data.protocol.response.OrderTimeStatisticResponse
import com.pelvatix.order.view.OrderTimeView
import java.util.ArrayList
import javax.inject.Inject

class OrderStatisticPresenter : BasePresenter<OrderTimeView>() {

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * shopIds may be null and is forwarded unchanged. startTime and endTime are passed as strings,
     * with no parsing or check of their order.
     */
    fun loadOrderTimeStatistic(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIds: ArrayList<String>?, startTime: String, endTime: String) {
        if (!checkNetwork()) {
            return
        }
        // No loading state is shown; the view is called only when a response arrives.
        orderService.queryOrderTimeStatistic(groupID, shopID, deviceInfo, employee, shopInfo, shopIds, startTime, endTime)
                .subscribeWithLifecycle(object : ApiObserver<OrderTimeStatisticResponse>(view) {
                    override fun onNext(response: OrderTimeStatisticResponse) {
                        try {
                            view.onOrderTimeLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/dc/orderTimeStatistic.svc",
                                    PlatformDataStatisticReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIds, startTime, endTime).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * This mirrors loadOrderTimeStatistic except for the service call and the path in the error
     * report. Both reports pack the arguments into a PlatformDataStatisticReq.
     */
    fun loadOrderDistanceStatistic(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIds: ArrayList<String>?, startTime: String, endTime: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.orderDistanceStatistic(groupID, shopID, deviceInfo, employee, shopInfo, shopIds, startTime, endTime).subscribeWithLifecycle(object : ApiObserver<OrderTimeStatisticResponse>(view) {
            override fun onNext(response: OrderTimeStatisticResponse) {
                try {
                    view.onOrderTimeLoaded(response)
                } catch (e: Exception) {
                    AppUtils.reportError("/dc/orderDistanceStatistic.svc",
                            PlatformDataStatisticReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIds, startTime, endTime).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

}
