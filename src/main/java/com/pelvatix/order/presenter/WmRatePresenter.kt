/*
 * Loads a shop's takeout return-rate figure and the matching order list for WmRateView. Both calls
 * take the same five shop and device values, and the list call adds a sendType. Each checks the
 * network and subscribes through subscribeWithLifecycle with lifecycleProvider. A view-callback
 * exception is reported under the endpoint path with a request object rebuilt from the arguments.
 * Only the single-rate call shows a loading state.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.GetShopOrderSendWmRateResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.GetShopOrderSendWmRateListReq
import com.pelvatix.order.data.protocol.request.GetShopOrderSendWmRateReq
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.view.WmRateView

class WmRatePresenter : BasePresenter<WmRateView>() {

    /**
     * Not initialized in this class; it must be set before either load method is called.
     */
    lateinit var orderService: OrderApiService

    /**
     * 门店获取外卖回传比例
     */
    fun loadShopWmRate(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String) {
        if (!checkNetwork()) return

        // Only loadShopWmRate shows loading before subscribing; loadShopWmRateList does not.
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.getShopOrderSendWmRate(groupID, shopID, deviceInfo, employee, shopInfo), object : ApiObserver<GetShopOrderSendWmRateResponse>(view) {
                override fun onNext(response: GetShopOrderSendWmRateResponse) {
                    try {
                        // The response goes to the view unchanged; only an exception thrown by
                        // showWmRate is caught.
                        view.showWmRate(response)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/order/wmrate/getShopOrderSendWmRate.do",
                            GetShopOrderSendWmRateReq(groupID, shopID, deviceInfo, employee, shopInfo).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * 门店外卖回传比例订单列表
     */
    fun loadShopWmRateList(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, sendType: String) {
        // Without a network connection this returns early, so showWmRateList is never called.
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
            orderService.getShopOrderSendWmRateList(groupID, shopID, deviceInfo, employee, shopInfo, sendType),
            object : ApiObserver<Triple<String, String, GetShopOrderSendWmRateListResponse>>(view) {
                override fun onNext(response: Triple<String, String, GetShopOrderSendWmRateListResponse>) {
                    try {
                        view.showWmRateList(response)
                    } catch (e: Exception) {
                        // The report uses GetShopOrderSendWmRateListReq with all six arguments,
                        // including sendType, so the reported string matches the request that was
                        // sent.
                        AppUtils.reportError(
                            "/idc/order/v1/order/wmrate/getShopOrderSendWmRateList.do",
                            GetShopOrderSendWmRateListReq(groupID, shopID, deviceInfo, employee, shopInfo, sendType).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
