/*
 * Requests report counts and histograms for a shop and date, and hands each result to a
 * ShopReportView along with the values that identify the query. The two methods share one shape:
 * the same five parameters, a network check, showLoading, a service call with those parameters in
 * order, and an observer subscribed through CommonUtils with lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.ReportQueryCountReq
import com.pelvatix.shop.data.protocol.request.ReportQueryHistogramReq
import com.pelvatix.shop.data.protocol.response.ReportQueryCountRes
import com.pelvatix.shop.data.protocol.response.ReportQueryHistogramRes
import com.pelvatix.shop.presenter.view.ShopReportView
import com.pelvatix.shop.service.ShopApi

/**
 * Loads report counts and histograms. subType is optional and goes to the service and the error
 * report, but not back to the view.
 */
class ReportChartPresenter: BasePresenter<ShopReportView>() {
    /**
     * Assign this before either query. It has no injection annotation, and an unset read throws.
     */
    lateinit var orderService: ShopApi

    /**
     * type, subType, shopId, date and size go to queryReportCount in this order, and only subType
     * may be null.
     */
    fun queryReportCount(type: Int, subType: Int?,
                         shopId: String, date: String, size: Int) {
        // Offline calls return before loading is shown.
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryReportCount(type, subType, shopId, date, size),
                object : ApiObserver<ReportQueryCountRes>(view) {
                    override fun onNext(res: ReportQueryCountRes) {
                        try {
                            // The view receives type, shopId and date with the result, so the data
                            // arrives next to the query that produced it.
                            view.showReportCount(res, type, shopId, date)
                        } catch (e: Exception) {
                            // ReportQueryCountReq repeats all five values, subType included, so
                            // the report shows the full request.
                            AppUtils.reportError("/report/query/count",
                                    ReportQueryCountReq(type, subType, shopId, date, size).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Takes the same parameters as queryReportCount, in the same order, and follows the same
     * steps.
     */
    fun queryReportHistogram(type: Int, subType: Int?,
                             shopId: String, date: String, size: Int) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryReportHistogram(type, subType, shopId, date, size),
                object : ApiObserver<ReportQueryHistogramRes>(view) {
                    override fun onNext(res: ReportQueryHistogramRes) {
                        try {
                            // The histogram callback also receives size, which the count callback
                            // does not.
                            view.showReportHistogram(res, type, shopId, date, size)
                        } catch (e: Exception) {
                            // The histogram report uses its own path and request type, built from
                            // the same five values.
                            AppUtils.reportError("/report/query/histogram",
                                    ReportQueryHistogramReq(type, subType, shopId, date, size).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
