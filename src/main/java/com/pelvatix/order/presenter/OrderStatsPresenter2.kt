/*
 * Fetches today's and the last thirty days' order statistics for an OrderStatsSummaryView. Both
 * methods have the same shape: skip without network, pass the arguments unchanged to orderService
 * and forward the typed response to a view callback. Neither shows loading. A callback exception
 * is reported with a request object rebuilt from the caller's arguments, so the report mirrors the
 * query.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.LastThirtyDayOrderStatsReq
import com.pelvatix.order.data.protocol.request.TodayOrderStatsReq
import com.pelvatix.order.data.protocol.response.LastThirtyDayOrderStatsResponse
import com.pelvatix.order.data.protocol.response.TodayOrderStatsResponse
import com.pelvatix.order.view.OrderStatsSummaryView
import app.util.AppUtils
import javax.inject.Inject

class OrderStatsPresenter2 : BasePresenter<OrderStatsSummaryView>() {

    @Inject
    lateinit var orderService: OrderApiService

    //queryTodayOrderStats
    fun queryTodayOrderStats(groupID: String?, apikey: String?, sign: String?,
                             cityCode: String?, shopId: String?, queryTime: String?) {
        if (!checkNetwork()) return
        // groupID, apikey and sign go through as given, and nothing here builds or checks the
        // sign.
        subscribeWithLifecycle(orderService.queryTodayOrderStats(groupID, apikey, sign, cityCode, shopId, queryTime),
                object : ApiObserver<TodayOrderStatsResponse>(view) {
                    override fun onNext(response: TodayOrderStatsResponse) {
                        try {
                            view.onTodayStatsLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/order/todayOrderStats.svc",
                                    TodayOrderStatsReq(groupID, apikey, sign, cityCode, shopId, queryTime).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


    //queryLastThirtyDayOrderStats
    fun queryLastThirtyDayOrderStats(groupID: String?, apikey: String?, sign: String?,
                                     cityCode: String?, shopId: String?, queryTimeList: ArrayList<String>?) {
        if (!checkNetwork()) return
        // queryTimeList may be null and is passed through without validation.
        subscribeWithLifecycle(orderService.queryLastThirtyDayStats(groupID, apikey, sign, cityCode, shopId, queryTimeList),
                object : ApiObserver<LastThirtyDayOrderStatsResponse>(view) {
                    override fun onNext(response: LastThirtyDayOrderStatsResponse) {
                        try {
                            view.onThirtyDayStatsLoaded(response)
                        } catch (e: Exception) {
                            // toString() is built only when the view callback throws, so
                            // successful calls do no formatting.
                            AppUtils.reportError("/idc/order/last30DayOrderStats.svc",
                                    LastThirtyDayOrderStatsReq(groupID, apikey, sign, cityCode, shopId, queryTimeList).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
