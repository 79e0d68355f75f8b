/*
 * Submits a unified order, built from a food list and nine nullable order fields, to ShopApi and
 * forwards the UnifyOrderResponse to UnifyPayCallback.onUnifyPayLoaded. The single method checks
 * the network, subscribes through the subscribeWithLifecycle extension with lifecycleProvider, and
 * reports a view failure with the full rebuilt UnifyOrderReq.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.UnifyOrderDetailReq
import com.pelvatix.shop.data.protocol.request.UnifyOrderReq
import com.pelvatix.shop.data.protocol.response.UnifyOrderResponse
import com.pelvatix.shop.presenter.view.UnifyPayCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import java.util.ArrayList
import javax.inject.Inject

/**
 * Submits a unified order and hands the service response to UnifyPayCallback.
 */
class HelpMePayPresenter : BasePresenter<UnifyPayCallback>() {

    /**
     * Field injection must run before unifyOrder, which reads this field after the network check.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * Amounts travel as strings and are not parsed here. foodList is sent as given, so an empty
     * list is not rejected.
     */
    fun unifyOrder(foodList: ArrayList<UnifyOrderDetailReq>, orderStatus: String?, payType: String?,
              operatorId: String?, orderAmount: String?, preferentialAmount: String?, verbalType: String?,
              verbalId: String?, couponNo: String?, orderRemark: String?) {
        // This method never calls showLoading, so any progress indicator is the caller's to show.
        if (!checkNetwork()) return
        // The ten arguments keep one order, from foodList first to orderRemark last, in both the
        // service call and the reported request.
        subscribeWithLifecycle(orderService.unifyOrder(foodList, orderStatus, payType, operatorId, orderAmount, preferentialAmount,
                verbalType, verbalId, couponNo, orderRemark),
                object : ApiObserver<UnifyOrderResponse>(view) {
                    override fun onNext(result: UnifyOrderResponse) {
                        try {
                            // If onUnifyPayLoaded throws, the whole order request, food list
                            // included, is turned into a string for the report.
                            view.onUnifyPayLoaded(result)
                        } catch (e: Exception) {
                            // This report path sits under /openapi/order, unlike the /shopapi and
                            // /account paths used by the other presenters.
                            AppUtils.reportError("/openapi/order/unifyOrder.svc", UnifyOrderReq(foodList, orderStatus, payType,
                                    operatorId, orderAmount, preferentialAmount, verbalType, verbalId, couponNo, orderRemark).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }
}
