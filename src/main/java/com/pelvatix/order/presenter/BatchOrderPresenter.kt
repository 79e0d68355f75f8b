/*
 * Presenter methods for batch delivery orders: each one checks the network, subscribes an
 * OrderApiService call through CommonUtils.subscribeWithLifecycle tied to lifecycleProvider, and
 * hands the response to DeliveryView. If the view callback throws, the exception is caught and
 * sent to AppUtils.reportError with an endpoint path and a request object rebuilt from the same
 * arguments. orderService must be assigned before any method runs. The methods share no state
 * other than view and orderService, so they can be called in any order.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.DeliveredResponse
import com.pelvatix.base.data.net.response.PriceResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.CreateReq
import com.pelvatix.order.data.protocol.request.PriceReq
import com.pelvatix.order.data.protocol.request.QueryListReq
import com.pelvatix.order.view.DeliveryView

class BatchOrderPresenter : BasePresenter<DeliveryView>() {

    /**
     * lateinit with no initializer, so it must be assigned from outside before any load or create
     * call; otherwise Kotlin throws UninitializedPropertyAccessException when the field is read.
     */
    lateinit var orderService: OrderApiService

    /**
     * 查询骑手备注列表
     */
    fun loadRiderRemarks(shopId: String, orderId: String) {
        // When checkNetwork() is false the method returns silently: no loading state, no request
        // and no view callback.
        if (!checkNetwork()) return

        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryList(shopId, orderId),
            object : ApiObserver<QueryListResponse>(view) {
                override fun onNext(response: QueryListResponse) {
                    try {
                        // The try block covers only the view callback, so a crash while rendering
                        // is reported instead of reaching the observer.
                        view.onListLoaded(response)
                    } catch (e: Exception) {
                        // QueryListReq is built here only to produce a readable string for the
                        // report; it is not what queryList sends.
                        AppUtils.reportError("/order/rider/remark/queryList.svc", QueryListReq(shopId, orderId).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * 获取未发货状态
     */
    fun loadNoDeliveredStatus() {
        if (!checkNetwork()) return

        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryDelivered(),
            object : ApiObserver<DeliveredResponse>(view) {
                override fun onNext(response: DeliveredResponse) {
                    try {
                        view.onDeliveredLoaded(response)
                    } catch (e: Exception) {
                        // This endpoint takes no arguments, so an empty string is reported as the
                        // request body.
                        AppUtils.reportError("/idc/order/v1/order/no/delivered.do", "", e)
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * 批量校验订单预下单价格
     */
    fun loadBatchPrices(orderIds: java.util.ArrayList<String>) {
        // Unlike the other methods in this class, this one skips view.showLoading() before
        // subscribing.
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryPrice(orderIds),
            object : ApiObserver<PriceResponse>(view) {
                override fun onNext(response: PriceResponse) {
                    try {
                        view.onPriceLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/order/v1/order/batch/price.do", PriceReq(orderIds).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * 创建订单
     */
    fun createBatchOrders(orderIds: ArrayList<String>, batchNo: String, platforms: ArrayList<String>, prices: java.util.ArrayList<CreateReq.platformPrePrice>) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.create(orderIds, batchNo, platforms, prices),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        // The Boolean result of the create call goes straight to
                        // setDeliveryLoading.
                        view.setDeliveryLoading(result)
                    } catch (e: Exception) {
                        // The report string includes all four inputs, including the full orderIds,
                        // platforms and prices lists.
                        AppUtils.reportError("/idc/order/v1/order/batch/create.do", CreateReq(orderIds, batchNo, platforms, prices)
                            .toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
