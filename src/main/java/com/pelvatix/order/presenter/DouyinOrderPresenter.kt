/*
 * Three independent order calls for AuthorizePrepareView: a pre-order lookup by shop and
 * transaction, an order-and-coupon creation from a prepared request object, and an authorized-shop
 * query. Each one checks the network, subscribes through subscribeWithLifecycle with
 * lifecycleProvider, and passes the result to one view method. An exception thrown by that view
 * method is reported under the call's endpoint path. None of these methods calls showLoading.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.CreateOrderAndCouponRequest
import com.pelvatix.order.data.protocol.request.PrepareReq
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.response.PrepareResponse
import com.pelvatix.order.view.AuthorizePrepareView

class DouyinOrderPresenter : BasePresenter<AuthorizePrepareView>() {

    /**
     * Not initialized here; it must be assigned before any method below reads it.
     */
    lateinit var orderService: OrderApiService

    /**
     * 预下单
     */
    fun loadPrepareOrder(shopId: String, transactionId: String) {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
            orderService.prepareOrder(shopId, transactionId), object : ApiObserver<PrepareResponse>(view) {
                override fun onNext(response: PrepareResponse) {
                    try {
                        // Only exceptions from showPrepare are caught and reported here.
                        view.showPrepare(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/douyin/v1/prepare.do", PrepareReq(shopId, transactionId).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * Creates an order and a coupon in a single call and passes the Boolean outcome to
     * onAuthorizeResult.
     */
    fun createOrderAndCoupon(req: CreateOrderAndCouponRequest) {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
            orderService.createOrderAndCoupon(req), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.onAuthorizeResult(result)
                    } catch (e: Exception) {
                        // The caller already supplies the request object, so its own toString() is
                        // reported instead of a rebuilt one.
                        AppUtils.reportError("/idc/douyin/v1/createOrderAndCoupon.do", req.toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }


    /**
     * Queries the authorized shops for a shop, code and customer, and passes the response to
     * showAuthorize.
     */
    fun loadAuthorizedShops(shopId: String, code: String, customer: String) {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
            orderService
                .queryShopAuthorize(shopId, code, customer), object : ApiObserver<QueryShopAuthorizeResponse>(view) {
                override fun onNext(response: QueryShopAuthorizeResponse) {
                    try {
                        view.showAuthorize(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/transformer/authorizedShopList.svc", QueryShopAuthorizeReq(shopId, code, customer).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
