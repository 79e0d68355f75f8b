/*
 * Fetches platform data statistics for a date range and a set of shops. It checks the network,
 * subscribes one queryPlatformDataStatistic call to the view's lifecycle, and hands the response
 * to onDataStatisticLoaded. A failure inside that callback is caught and reported with a request
 * object built from the same arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.PlatformDataStatisticReq
import com.pelvatix.order.data.protocol.response.PlatformDataStatisticResponse
import com.pelvatix.order.view.DataStatisticView
import javax.inject.Inject

class PlatformStatisticPresenter : BasePresenter<DataStatisticView>() {

    /**
     * Filled in by field injection through javax.inject, which has to complete before
     * loadPlatformStatistic is called. Otherwise accessing the lateinit field throws.
     */
    @Inject
    lateinit var orderService: OrderApiService

    fun loadPlatformStatistic(
        groupID: String,
        timeType: String,
        startDate: String,
        endDate: String,
        dataType: String,
        shopIDList: ArrayList<String>,
        orderStatus: String,
        sourceKey: String
    ) {
        // Returning here means no request is made and onDataStatisticLoaded is not called for this
        // attempt.
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
            orderService.queryPlatformDataStatistic(
                groupID, timeType, startDate, endDate, dataType,
                shopIDList, orderStatus, sourceKey
            ), object : ApiObserver<PlatformDataStatisticResponse>(view) {
                override fun onNext(response: PlatformDataStatisticResponse) {
                    try {
                        view.onDataStatisticLoaded(response)
                    } catch (e: Exception) {
                        // Built only when the view throws, so the request object is created solely
                        // for the error report.
                        AppUtils.reportError(
                            " /dc/platformDataStatistic.svc",
                            PlatformDataStatisticReq(
                                groupID, timeType, startDate, endDate, dataType,
                                shopIDList, orderStatus, sourceKey
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

}
