/*
 * Two lookups for VoucherView. loadVoucher fetches redemption records by record id, shop id,
 * voucher code, status and destination. loadOrderDetail fetches a single order's details. Each one
 * checks the network, subscribes through subscribeWithLifecycle with lifecycleProvider, and
 * catches exceptions thrown by the view callback, reporting them with a request object rebuilt
 * from the arguments. Only the detail lookup shows a loading state first.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.GetOrderDetailReq
import com.pelvatix.order.data.protocol.request.QueryVoucherReq
import com.pelvatix.order.data.protocol.response.QueryVoucherResponse
import com.pelvatix.order.view.VoucherView

class VoucherPresenter : BasePresenter<VoucherView>() {

    /**
     * Must be assigned before either load method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    /**
     * 查询所有核销记录
     */
    fun loadVoucher(id: Long, shopId: Long, voucherCode: String, status: String, destination: String) {
        // No network means an early return: nothing is requested and the view is not called.
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
            orderService.queryVoucherHistory(id, shopId, voucherCode, status, destination), object : ApiObserver<QueryVoucherResponse>(view) {
                override fun onNext(response: QueryVoucherResponse) {
                    try {
                        view.showVoucher(response)
                    } catch (e: Exception) {
                        // QueryVoucherReq is built only to make the report string, using the same
                        // five values that were passed to queryVoucherHistory.
                        AppUtils.reportError(
                            "/idc/douyin/v1/queryVoucher.do", QueryVoucherReq(
                                id, shopId, voucherCode, status, destination
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * Here shopId is a String, while loadVoucher takes it as a Long. All seven values are
     * forwarded to queryNewOrderDetail in the same order.
     */
    fun loadOrderDetail(shopId: String, transactionId: String, fromOrderType: String, shopCode: String, brandId: String, channel: String, transactionType: String) {
        if (!checkNetwork()) return

        // A loading state is shown only here, not in loadVoucher.
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryNewOrderDetail(shopId, transactionId, fromOrderType,shopCode, brandId, channel, transactionType),
            object : ApiObserver<NewOrderDetailResponse>(view) {
                override fun onNext(response: NewOrderDetailResponse) {
                    try {
                        view.showOrderDetail(response)
                    } catch (e: Exception) {
                        // The label adds a suffix after the endpoint path, which separates reports
                        // from this call site from other reports for the same endpoint.
                        AppUtils.reportError(
                            "/order/getOrderDetail.svc from hexiaoRecord", GetOrderDetailReq(shopId, transactionId, fromOrderType,shopCode, brandId, channel, transactionType).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
