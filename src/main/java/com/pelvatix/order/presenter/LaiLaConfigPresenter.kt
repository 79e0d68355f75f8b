/*
 * Submits a device and printer configuration bundle for an AutoConfigAckView and shows the
 * resulting AutoConfigureShopResponse through showAutoConfigure. bindLaiLaConfigure checks the
 * network and forwards its arguments to OrderApiService.bindLaiLaConfigure. If the view throws
 * while rendering, it reports the endpoint path together with a BindLaiLaConfigureReq built from
 * the same values.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindLaiLaConfigureReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.view.AutoConfigAckView
import javax.inject.Inject

/**
 * 已绑定的第三方平台
 */
class LaiLaConfigPresenter : BasePresenter<AutoConfigAckView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * Nullable parameters go to the service as they are, null included.
     */
    fun bindLaiLaConfigure(bizServiceId: String, secondServiceId: String, thirdServiceId: String, fourthServiceId: String, fifthServiceId: String, sixthServiceId: String?, seventhServiceId: String, account: String?, password: String, eighthServiceId: String, ninthServiceId: String?, tenthServiceId: String?, tradePrinterId: String, applyMealsStatus: String?, tcpServiceId: String, address: String?, defaultPrinter: String?, enableBluetooth: String) {
        if (!checkNetwork()) {
            return
        }
        // Argument order differs from the parameter list: tcpServiceId is sent right after
        // tradePrinterId, followed by a literal null and then applyMealsStatus. The error report
        // repeats exactly this order, so the two calls have to be changed together.
        orderService.bindLaiLaConfigure(bizServiceId, secondServiceId, thirdServiceId, fourthServiceId, fifthServiceId, sixthServiceId, seventhServiceId, account, password, eighthServiceId, ninthServiceId, tenthServiceId, tradePrinterId, tcpServiceId, null, applyMealsStatus, address, defaultPrinter, enableBluetooth)
                .subscribeWithLifecycle(object : ApiObserver<AutoConfigureShopResponse>(view) {
                    override fun onNext(response: AutoConfigureShopResponse) {
                        try {
                            view.showAutoConfigure(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/bindDcConfigure.svc", BindLaiLaConfigureReq(bizServiceId, secondServiceId, thirdServiceId, fourthServiceId, fifthServiceId, sixthServiceId, seventhServiceId, account, password, eighthServiceId, ninthServiceId, tenthServiceId, tradePrinterId, tcpServiceId, null, applyMealsStatus, address, defaultPrinter, enableBluetooth).toString(), e)

                        }
                    }
                }, lifecycleProvider)
    }
}
