/*
 * Serves an order detail screen with two independent loads, each guarded by checkNetwork. Each
 * passes its result to an OrderDetailView method inside a catch that reports view errors with the
 * endpoint path and a rebuilt request. loadShopWmRateList fetches the shop's order rating list for
 * one send type. loadOrderDetail fetches one order by shopOrderKey and historyFlag.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.GetOrderDetailReq
import com.pelvatix.order.data.protocol.request.GetShopOrderSendWmRateListReq
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.view.OrderDetailView
import javax.inject.Inject

/**
 * 订单详情
 */
class OrderDetailPresenter : BasePresenter<OrderDetailView>() {

    @Inject
    lateinit var orderService: OrderApiService


    //等待结果回调
    //获取商户网点订单测评列表
    fun loadShopWmRateList(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, sendType: String) {
        if (!checkNetwork()) {
            return
        }
        // The service emits a Triple of two strings and the list response. The presenter does not
        // unpack it, so showWmRateList receives the whole Triple. No loading state is shown for
        // this call.
        orderService.getShopOrderSendWmRateList(groupID, shopID, deviceInfo, employee, shopInfo, sendType)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String, String, GetShopOrderSendWmRateListResponse>>(view) {
                    override fun onNext(triple: Triple<String, String, GetShopOrderSendWmRateListResponse>) {
                        try {
                            view.showWmRateList(triple)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/order/v1/order/wmrate/getShopOrderSendWmRateList.do", GetShopOrderSendWmRateListReq(groupID, shopID, deviceInfo, employee, shopInfo, sendType).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


    //等待结果回调
    //订单详情
    fun loadOrderDetail(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopOrderKey: String, historyFlag: String) {
        if (!checkNetwork()) {
            return
        }
        // Only this method shows loading, and only after the network check passes.
        view.showLoading()
        orderService.queryNewOrderDetail(groupID, shopID, deviceInfo, employee, shopInfo, shopOrderKey, historyFlag)
                .subscribeWithLifecycle(object : ApiObserver<NewOrderDetailResponse>(view) {
                    override fun onNext(response: NewOrderDetailResponse) {
                        try {
                            view.showOrderDetail(response)
                        } catch (e: Exception) {
                            // The request object is built from the same seven arguments sent to
                            // queryNewOrderDetail, only for the report.
                            AppUtils.reportError("/order/getOrderDetail.svc from PassBackDg", GetOrderDetailReq(groupID, shopID, deviceInfo, employee, shopInfo, shopOrderKey, historyFlag).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
