/*
 * Sends a shop auto-configuration request and passes the AutoConfigureShopResponse to
 * AutoConfigStatusView. A failure inside the view callback is reported with a BindDcConfigureReq
 * rebuilt from the same arguments. No loading state is shown before the request.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.view.AutoConfigStatusView

class DcConfigurePresenter : BasePresenter<AutoConfigStatusView>() {

    lateinit var orderService: OrderApiService

    /**
     * The call receives the thirteen caller values in order, followed by five nulls for the
     * trailing parameters. The error report builds its request object the same way, so the
     * reported string matches the values that were sent.
     */
    fun bindDcConfigure(groupID: String, shopID: String, deviceInfo: String, employee:String,shopInfo:String,platformInfo:String?,equityAccountNo:String,specialKey:String,platformCode:String, connectType:String, appkey:String,secret:String, thirdShopId:String
    ) {
        // With no network the method returns without a request or any view callback.
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.autoConfigureShop(groupID, shopID, deviceInfo,employee,shopInfo,platformInfo,equityAccountNo,specialKey,platformCode,connectType,appkey,secret, thirdShopId, null,null,null,null,null), object : ApiObserver<AutoConfigureShopResponse>(view) {
                override fun onNext(response: AutoConfigureShopResponse) {
                    try {
                        view.showAutoConfigure(response)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/order/bindDcConfigure.svc", BindDcConfigureReq(
                                groupID, shopID, deviceInfo,employee,shopInfo,platformInfo,equityAccountNo,specialKey,platformCode,connectType,appkey,secret, thirdShopId, null,null,null,null,null
                            ).toString(), e)
                    }

                }
            }, lifecycleProvider
        )
    }
}
