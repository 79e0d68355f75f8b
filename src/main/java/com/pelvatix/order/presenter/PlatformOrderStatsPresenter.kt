/*
 * Loads per-platform order statistics for a custom time range and passes them to a
 * PlatformStatsView. loadPlatformOrderStats checks the network and sends its eight arguments to
 * OrderApiService.queryPlatformOrderStatsByCustomTime. The response is delivered to
 * onPlatformStatsLoaded.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.PlatformOrderStatsByCustomTimeReq
import com.pelvatix.order.data.protocol.response.PlatformOrderStatsByCustomTimeResponse
import com.pelvatix.order.view.PlatformStatsView
import java.util.ArrayList
import javax.inject.Inject

/**
 * 平台/订单数据统计
 */
class PlatformOrderStatsPresenter : BasePresenter<PlatformStatsView>() {


    //平台统计相关
    @Inject
    lateinit var orderService: OrderApiService


    /**
     * shopIDs may be null and is forwarded as is. beginTime and endTime go out as given strings,
     * and no loading state is shown before the request.
     */
    fun loadPlatformOrderStats(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDs: ArrayList<String>?, beginTime: String, endTime: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.queryPlatformOrderStatsByCustomTime(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs, beginTime, endTime)
                .subscribeWithLifecycle(object : ApiObserver<PlatformOrderStatsByCustomTimeResponse>(view) {
                    override fun onNext(response: PlatformOrderStatsByCustomTimeResponse) {
                        try {
                            // View exceptions are caught and reported with the path and the
                            // arguments rebuilt as a PlatformOrderStatsByCustomTimeReq.
                            view.onPlatformStatsLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError(" /idc/order/platformOrderStatsByCustomTime.svc",
                                    PlatformOrderStatsByCustomTimeReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs, beginTime, endTime).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
