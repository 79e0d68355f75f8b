/*
 * Loads an order's detail and the shop's printer list, and sends a print request for an order,
 * reporting each result to an OrderDetailPrinterCallback. All three methods stop when
 * checkNetwork() is false. Otherwise they call view.showLoading() and subscribe the ShopApi call
 * through CommonUtils.subscribeWithLifecycle with lifecycleProvider. In each onNext the view
 * update is wrapped in try, and a thrown exception goes to AppUtils.reportError with a service
 * path and a request object rebuilt from the method's arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.PrintOrderReq
import com.pelvatix.shop.data.protocol.request.QueryOrderDetailReq
import com.pelvatix.shop.data.protocol.request.ShopPrinterListReq
import com.pelvatix.shop.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.shop.presenter.view.OrderDetailPrinterCallback
import com.pelvatix.shop.service.ShopApi

class OrderPrintPresenter() : BasePresenter<OrderDetailPrinterCallback>() {
    /**
     * Must be set before any method here gets past checkNetwork(), because an unset lateinit
     * property throws UninitializedPropertyAccessException when read.
     */
    lateinit var orderService: ShopApi
    fun queryOrderDetail(orderId: String, shopId: String, keyType: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryOrderDetail(orderId, shopId, keyType),
                object : ApiObserver<QueryOrderDetailResponse>(view) {
                    override fun onNext(res: QueryOrderDetailResponse) {
                        try {
                            view.onOrderDetailLoaded(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/sass/order/queryOrderDetail.svc", QueryOrderDetailReq(orderId, shopId, keyType).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }

    /**
     * printerId is a list of ids passed on as is, and shopId, oldTaste and packPrint may be null;
     * all are forwarded unchanged to the request and to the error report.
     */
    fun printOrder(orderId: String, shopId: String?, printerId : ArrayList<String>, newTaste: String, oldTaste: String?, packPrint: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.printOrder(orderId, shopId, printerId, newTaste, oldTaste, packPrint),
                object : ApiObserver<Any>(view) {
                    override fun onNext(b: Any) {
                        try {
                            // The print call yields Any, so setPrintEnabled receives it cast to
                            // Boolean, and any other type throws into the catch.
                            view.setPrintEnabled(b as Boolean)
                        } catch (ex: Exception) {
                            AppUtils.reportError("/quickpay/yundian/printOrder.svc", PrintOrderReq(orderId, shopId, printerId, newTaste, oldTaste, packPrint).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }

    fun queryShopPrinters(orderId: String, shopId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopPrinters(orderId, shopId),
                object : ApiObserver<ShopPrinterListResponse>(view) {
                    override fun onNext(res: ShopPrinterListResponse) {
                        try {
                            view.onPrinterListLoaded(res)
                        } catch (ex: Exception) {
                            AppUtils.reportError("/quickpay/yundian/shopPrinterList.svc", ShopPrinterListReq(orderId, shopId).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
