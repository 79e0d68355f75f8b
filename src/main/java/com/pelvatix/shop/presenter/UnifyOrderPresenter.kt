/*
 * Submits one order request built from a list of detail entries and nine nullable String fields,
 * and passes the response to onUnifyOrderLoaded. It checks the network first but shows no loading
 * indicator. A view-side exception is reported with a UnifyOrderReq rebuilt from the same ten
 * values.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.UnifyOrderDetailReq
import com.pelvatix.shop.data.protocol.request.UnifyOrderReq
import com.pelvatix.shop.data.protocol.response.UnifyOrderResponse
import com.pelvatix.shop.presenter.view.UnifyOrderCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class UnifyOrderPresenter : BasePresenter<UnifyOrderCallback>() {
    @Inject
    lateinit var orderService: ShopApi

    /**
     * Every parameter is nullable and none is checked here, so a null orderInfo or shopId reaches
     * the service as is. The ten values must keep the same order in the service call and in
     * UnifyOrderReq. Nine of them are String?, so swapping any two would compile without a
     * warning.
     */
    fun unifyOrder(
        orderInfo: java.util.ArrayList<UnifyOrderDetailReq>?, shopId: String?, groupId: String?,
        orderId: String?, customerId: String?, authCode: String?, uuid: String?,
        customerName: String?, remark: String?, tranceId: String?
    ) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(
            orderService.unifyOrder(
                orderInfo,
                shopId,
                groupId,
                orderId,
                customerId,
                authCode,
                uuid,
                customerName,
                remark,
                tranceId
            ),
            object : ApiObserver<UnifyOrderResponse>(view) {
                override fun onNext(response: UnifyOrderResponse) {
                    try {
                        view.onUnifyOrderLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/openapi/order/unifyOrder.svc",
                            UnifyOrderReq(
                                orderInfo,
                                shopId,
                                groupId,
                                orderId,
                                customerId,
                                authCode,
                                uuid,
                                customerName,
                                remark,
                                tranceId
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
