/*
 * Sends one auto-configure request for a shop and hands the server's response to the view. Nothing
 * is sent when checkNetwork() fails. The subscription is tied to the presenter's lifecycle
 * provider. If the view throws while showing the result, the exception is reported with the
 * endpoint path and a BindDcConfigureReq rebuilt from the same arguments, and it is not rethrown.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.view.AutoConfigResultView

class AutoConfigurePresenter : BasePresenter<AutoConfigResultView>() {
    /**
     * This field has no injection annotation, so it must be assigned before autoConfigureShop
     * runs. Reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    fun autoConfigureShop(shopId: String, shopName: String, dada: String, phone: String, platform: String, code: String?, address: String, remark: String, fee: String, deliver: String,amount: String?,
                          freight: String?, manualReceipt: String?, serviceStatus: String?) {
        if (!checkNetwork()) {
            return
        }
        // Of the 18 service arguments, positions 14, 15, 17 and 18 are always null. The rebuilt
        // request in the catch repeats that exact list, so the report matches what was sent.
        orderService.autoConfigureShop(shopId, shopName, dada, phone, platform, code, address, remark, fee, deliver, amount,
                freight, manualReceipt, null, null, serviceStatus, null, null)
                .subscribeWithLifecycle(object : ApiObserver<AutoConfigureShopResponse>(getView()) {
                    override fun onNext(response: AutoConfigureShopResponse) {
                        try {
                            getView().showAutoConfigure(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/bindDcConfigure.svc", BindDcConfigureReq(shopId, shopName, dada, phone, platform, code, address, remark, fee, deliver, amount,
                                    freight, manualReceipt, null, null, serviceStatus, null, null).toString(), e)
                        }
                    }
                }, getLifecycleProvider())

    }
}
