/*
 * Sends a shop auto-configuration request for CaoCaoSongView and hands the typed response to
 * view.onAutoConfigured. The single method checks the network, builds the service observable with
 * fixed nulls in four slots, then subscribes an ApiObserver with lifecycleProvider. If the view
 * callback throws, the error is reported with a request string rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.view.CaoCaoSongView
import app.util.AppUtils

class AutoConfigPresenter : BasePresenter<CaoCaoSongView>() {

    /**
     * lateinit with no initializer here: it must be assigned before autoConfigureShop runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    //autoConfigureShop
    fun autoConfigureShop(groupId: String?,
                          shopId: String?,
                          shopName: String?,
                          shopAddress: String?,
                          shopPhone: String?,
                          mobileNo: String?,
                          mobileSecurityCode: String?,
                          userName: String?,
                          idCard: String?,
                          socialCreditCode: String?,
                          licensePicture: String?,
                          idCardPositivePicture: String?,
                          idCardNegativePicture: String?,
                          experienceShopFlag: String?) {
        if (!checkNetwork()) return
        // Arguments are positional and all String?, so their order must match the service
        // signature. The two nulls after idCardNegativePicture sit where ShopConfigPresenter
        // passes supplierCode and storeId.
        val observable = orderService.autoConfigureShop(
                groupId, shopId, shopName, shopAddress, shopPhone, mobileNo, mobileSecurityCode,
                userName, idCard, socialCreditCode, licensePicture,
                idCardPositivePicture, idCardNegativePicture, null, null, experienceShopFlag,
                null, null
        )
        object : ApiObserver<AutoConfigureShopResponse>(view) {
            override fun onNext(response: AutoConfigureShopResponse) {
                try {
                    view.onAutoConfigured(response)
                } catch (e: Exception) {
                    // The BindDcConfigureReq repeats the service argument order, nulls included,
                    // so the report shows what was sent.
                    AppUtils.reportError("/order/bindDcConfigure.svc",
                            BindDcConfigureReq(groupId, shopId, shopName, shopAddress, shopPhone, mobileNo, mobileSecurityCode,
                                    userName, idCard, socialCreditCode, licensePicture,
                                    idCardPositivePicture, idCardNegativePicture, null, null, experienceShopFlag,
                                    null, null).toString(), e)
                }
            }
        }.let { subscribeWithLifecycle(observable, it, lifecycleProvider) }
    }
}
