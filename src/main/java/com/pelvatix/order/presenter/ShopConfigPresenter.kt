/*
 * Runs two requests for a ShopConfigView: a Gxd phone code lookup and shop auto-configuration.
 * Each returns early without network, subscribes an ApiObserver via subscribeWithLifecycle and
 * forwards the response to the matching view method. Unlike AutoConfigPresenter, autoConfigureShop
 * here passes caller-supplied supplierCode and storeId instead of nulls. A throwing view callback
 * is reported with a request rebuilt from the arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.request.GuoXiaoDiCodeRequest
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.GxdPhoneCodeResponse
import com.pelvatix.order.view.ShopConfigView
import app.util.AppUtils

class ShopConfigPresenter : BasePresenter<ShopConfigView>() {

    lateinit var orderService: OrderApiService

    //queryGxdPhoneCode
    fun queryGxdPhoneCode(groupID: String?, dcid: String?, shopId: String?) {
        if (!checkNetwork()) return
        // The three ids are passed as received, nulls included.
        subscribeWithLifecycle(orderService.queryGxdPhoneCode(groupID, dcid, shopId), object : ApiObserver<GxdPhoneCodeResponse>(view) {
            override fun onNext(response: GxdPhoneCodeResponse) {
                try {
                    view.showGxdPhoneCode(response)
                } catch (e: Exception) {
                    AppUtils.reportError("/idc/distribution/config/v1/queryGxdPhoneCode.do",
                            GuoXiaoDiCodeRequest(groupID, dcid, shopId).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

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
                          supplierCode: String?,
                          storeId: String?,
                          experienceShopFlag: String?) {
        if (!checkNetwork()) return
        // There are sixteen positional String? arguments plus two trailing nulls. Swapping two
        // adjacent fields still compiles, so keep this order aligned with BindDcConfigureReq
        // below.
        val observable = orderService.autoConfigureShop(
                groupId, shopId, shopName, shopAddress, shopPhone, mobileNo, mobileSecurityCode,
                userName, idCard, socialCreditCode, licensePicture, idCardPositivePicture, idCardNegativePicture, supplierCode, storeId, experienceShopFlag,
                null, null
        )
        // There is no showLoading call here, unlike ShopInfoPresenter.queryBalance. The view is
        // called back only through showAutoConfigure from onNext.
        subscribeWithLifecycle(observable, object : ApiObserver<AutoConfigureShopResponse>(view) {
            override fun onNext(response: AutoConfigureShopResponse) {
                try {
                    view.showAutoConfigure(response)
                } catch (e: Exception) {
                    // The report reuses the bind-configure path and the same eighteen-argument
                    // order, so the logged request matches what was sent.
                    AppUtils.reportError("/order/bindDcConfigure.svc",
                            BindDcConfigureReq(groupId, shopId, shopName, shopAddress, shopPhone, mobileNo, mobileSecurityCode,
                                    userName, idCard, socialCreditCode, licensePicture, idCardPositivePicture, idCardNegativePicture, supplierCode, storeId, experienceShopFlag,
                                    null, null).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
