/*
 * Handles the delivery order list: loading a page of orders, changing an order's delivery status,
 * and printing an order's details. Each method checks the network, calls OrderApiService, and
 * subscribes through CommonUtils.subscribeWithLifecycle with an ApiObserver built on view and
 * lifecycleProvider. onNext passes the result to a view callback inside try. On failure it logs
 * the endpoint path together with a request object rebuilt from the same arguments. The order list
 * load is the only one of the three that shows no loading.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.OrderDetailPrintingReq
import com.pelvatix.order.data.protocol.request.OrderReq
import com.pelvatix.order.data.protocol.request.SetDeliverStatusReq
import com.pelvatix.order.view.SubscribeOrderView

/**
 * Presenter for the delivery order list, delivery status changes and detail printing. View errors
 * in onNext are caught and reported.
 */
class SubscribeOrderPresenter : BasePresenter<SubscribeOrderView>() {

    /**
     * Must be assigned before any method runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    /**
     * 获取配送订单列表
     */
    fun loadDeliverOrders(
        shopId: String,
        orderType: String,
        startDate: String,
        endDate: String,
        keyword: String?,
        platformCode: String?,
        status: String?,
        deliveryType: String?,
        shopCode: String?,
        brandId: String,
        channel: String,
        transactionType: String,
        transactionId: String,
        printed: String?,
        ticket: String,
        sortField: String,
        sortType: String?,
        itemFrom: Long,
        itemCount: Long
    ) {

        // An offline call returns before anything else. This method never calls showLoading, so
        // the view keeps its current state while the page loads.
        if (!checkNetwork()) return

        // The list is paged by itemFrom and itemCount. The trailing null fills the service's last
        // parameter. OrderReq below gets the same null, so the report matches what was sent. Keep
        // the two argument lists in the same order.
        CommonUtils.subscribeWithLifecycle(
            orderService.getDeliverOrderList(
                shopId, orderType, startDate, endDate, keyword, platformCode, status, deliveryType, shopCode, brandId, channel, transactionType,
                transactionId, printed, ticket, sortField, sortType, itemFrom, itemCount, null
            ), object : ApiObserver<OrderResponse>(view) {
                override fun onNext(response: OrderResponse) {
                    try {
                        view.onOrderLoaded(response)
                    } catch (e: Exception) {
                        // The OrderReq is built only when onOrderLoaded throws, so a successful
                        // load creates no report object.
                        AppUtils.reportError(
                            "/order/getDeliverOrderList.svc", OrderReq(
                                shopId, orderType, startDate, endDate, keyword, platformCode, status, deliveryType, shopCode, brandId, channel,
                                transactionType, transactionId, printed, ticket, sortField, sortType, itemFrom, itemCount, null
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * 执行送货动作
     */
    fun setDeliverStatus(
        shopId: String, transactionId: String, status: String, employeeId: String,
        employeeName: String, employeePhone: String, inspectionTransactionId: String?, transactionType: String
    ) {
        if (!checkNetwork()) return

        // Loading is shown only after the network check, so an offline call leaves the view
        // untouched.
        view.showLoading()
        // inspectionTransactionId may be null. Like the other seven values, it goes unchanged and
        // in the same order to the service and to SetDeliverStatusReq.
        CommonUtils.subscribeWithLifecycle(
            orderService.setDeliverStatus(
                shopId,
                transactionId,
                status,
                employeeId,
                employeeName,
                employeePhone,
                inspectionTransactionId,
                transactionType
            ), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        // The Boolean returned by setDeliverStatus is passed to setEditable as is,
                        // with no mapping or check.
                        view.setEditable(result)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/order/setDeliverStatus.svc", SetDeliverStatusReq(
                                shopId,
                                transactionId,
                                status,
                                employeeId,
                                employeeName,
                                employeePhone,
                                inspectionTransactionId,
                                transactionType
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * onPrinted is optional. When it is set, it gets the raw Int before the view is updated.
     */
    fun printOrderDetail(transactionId: String, onPrinted: ((Int) -> Unit)?) {
        // An offline call returns here, so onPrinted is never called in that case.
        if (!checkNetwork()) return

        view.showLoading()
        // transactionId is the only value sent. The reply is an Int status, which is turned into a
        // Boolean below.
        CommonUtils.subscribeWithLifecycle(
            orderService.orderDetailPrinting(transactionId), object : ApiObserver<Int>(view) {
                override fun onNext(status: Int) {
                    try {
                        // This runs first, so if the callback throws, setSubmitting is skipped and
                        // the error is reported under the printing path.
                        onPrinted?.invoke(status)
                        // Only a positive value means true: 0 gives false, 3 gives true, and a
                        // negative value gives false.
                        view.setSubmitting(status > 0)
                    } catch (e: Exception) {
                        // An exception from either onPrinted or setSubmitting ends up here. It is
                        // logged with OrderDetailPrintingReq rebuilt from transactionId.
                        AppUtils.reportError("/order/print/orderDetailPrinting.svc", OrderDetailPrintingReq(transactionId).toString(), e)
                    }

                }
            }, lifecycleProvider
        )
    }
}
