/*
 * Runs four order-report queries for a shop and group over a begin-to-end range, and routes each
 * result to its own ShopOrderStatsView method. Every query takes the same eight filter arguments
 * and passes them unchanged to the matching ShopApi call. Each follows one pattern: return early
 * if checkNetwork() is false, show loading, subscribe bound to lifecycleProvider, then deliver
 * onNext to the view. Exceptions raised by the view while showing a result are caught and passed
 * to AppUtils.reportError, with an endpoint label and the arguments rebuilt as a request object.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.CountOrderBySubjectReq
import com.pelvatix.shop.data.protocol.request.CountOrderReq
import com.pelvatix.shop.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.shop.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.shop.data.protocol.response.CountOrderRes
import com.pelvatix.shop.data.protocol.response.OrderChartRes
import com.pelvatix.shop.presenter.view.ShopOrderStatsView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class OrderReportPresenter @Inject constructor() : BasePresenter<ShopOrderStatsView>() {
    /**
     * Supplied by injection; because it is lateinit, calling a query before injection has run
     * throws instead of sending a request.
     */
    @Inject
    lateinit var orderService: ShopApi


    /**
     * Counts orders split by the given subType values. subType is a non-null list, while
     * countType, countField and orderTag may be null and are forwarded as they are.
     */
    fun countOrdersBySubType(shopId: String, groupId: String, begin: String, end: String, countType: String?, subType: ArrayList<String>, countField: String?, orderTag: String?) {
        // When checkNetwork() is false, nothing is shown and no view callback follows, so the
        // caller gets no result for this call.
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.countByOrderSubType(shopId, groupId, begin, end, countType, subType, countField, orderTag)
        o.subscribeWithLifecycle(object : ApiObserver<CountByOrderSubTypeRes>(view) {
            override fun onNext(result: CountByOrderSubTypeRes) {
                // The try covers only the view call, so a failure inside showCountBySubType is
                // reported here instead of propagating out of onNext.
                try {
                    view.showCountBySubType(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/sass/report/countByOrderSubType.svc", CountOrderBySubjectReq(shopId, groupId, begin, end, countType, subType, countField, orderTag).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Fetches order totals for the same filters and hands them to showOrderCount.
     */
    fun countOrders(shopId: String, groupId: String, begin: String, end: String, countType: String?, subType: ArrayList<String>, countField: String?, orderTag: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.countOrders(shopId, groupId, begin, end, countType, subType, countField, orderTag)
        o.subscribeWithLifecycle(object : ApiObserver<CountOrderRes>(view) {
            override fun onNext(result: CountOrderRes) {
                try {
                    view.showOrderCount(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/sass/report/countOrder.svc", CountOrderReq(shopId, groupId, begin, end, countType, subType, countField, orderTag).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Fetches counts grouped by subject and delivers them through showCountBySubject.
     */
    fun countOrdersBySubject(shopId: String, groupId: String, begin: String, end: String, countType: String?, subType: ArrayList<String>, countField: String?, orderTag: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.countOrderBySubject(shopId, groupId, begin, end, countType, subType, countField, orderTag)
        o.subscribeWithLifecycle(object : ApiObserver<CountOrderBySubjectRes>(view) {
            override fun onNext(result: CountOrderBySubjectRes) {
                try {
                    view.showCountBySubject(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/sass/report/countOrderBySubject.svc", CountOrderBySubjectReq(shopId, groupId, begin, end, countType, subType, countField, orderTag).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Fetches chart data for the range; the view receives it through showOrderChart.
     */
    fun queryOrderChart(shopId: String, groupId: String, begin: String, end: String, countType: String?, subType: ArrayList<String>, countField: String?, orderTag: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.queryOrderChart(shopId, groupId, begin, end, countType, subType, countField, orderTag)
        o.subscribeWithLifecycle(object : ApiObserver<OrderChartRes>(view) {
            override fun onNext(result: OrderChartRes) {
                try {
                    view.showOrderChart(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/sass/report/orderChart.svc", CountOrderBySubjectReq(shopId, groupId, begin, end, countType, subType, countField, orderTag).toString(), e)
                }
            }
        }, lifecycleProvider)
    }


}
