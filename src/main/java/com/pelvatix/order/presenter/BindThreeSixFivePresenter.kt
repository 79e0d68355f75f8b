/*
 * Sends one shop auto-configuration request and hands the response to an AutoConfigCallbackView.
 * autoConfigureShop first checks the network, then calls OrderApiService and subscribes through
 * subscribeWithLifecycle with mLifecycleProvider. If the view throws while showing the result, the
 * error is reported along with a BindDcConfigureReq rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.view.AutoConfigCallbackView
import javax.inject.Inject

class BindThreeSixFivePresenter : BasePresenter<AutoConfigCallbackView>() {

    /**
     * Injected service; it must be set before autoConfigureShop runs, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    fun autoConfigureShop(
        groupId: String,
        orderId: String,
        dcId: String,
        dcName: String,
        cid: String,
        contactName: String?,
        contactTel: String,
        attr: String,
        extraSource: String,
        fakeDcId: String,
        baiduCityCode: String?,
        areaName: String?,
        remark: String?,
        userDefinedProvinceId: String?,
        userDefinedProvinceName: String?,
        userDefinedCityId: String,
        userDefinedCityName: String
    ) {
        // With no network the method returns at once, so no request is sent and the view gets no
        // callback from this call.
        if (!checkNetwork()) {
            return
        }
        // The service gets userDefinedProvinceName, then a null, then userDefinedProvinceId, which
        // is not the order of this method's parameters. Any change to the service signature must
        // keep these positions in step.
        orderService.autoConfigureShop(
            groupId,
            orderId,
            dcId,
            dcName,
            cid,
            contactName,
            contactTel,
            attr,
            extraSource,
            fakeDcId,
            baiduCityCode,
            areaName,
            remark,
            userDefinedProvinceName,
            null,
            userDefinedProvinceId,
            userDefinedCityId,
            userDefinedCityName
        )
            .subscribeWithLifecycle(object : ApiObserver<AutoConfigureShopResponse>(getView()) {
                // Only a view exception is caught here. The report's request object repeats the
                // service arguments in the same positions, including the null, so it mirrors what
                // was sent.
                override fun onNext(result: AutoConfigureShopResponse) {
                    try {
                        getView().showAutoConfigure(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/bindDcConfigure.svc",
                                BindDcConfigureReq(
                                    groupId,
                                    orderId,
                                    dcId,
                                    dcName,
                                    cid,
                                    contactName,
                                    contactTel,
                                    attr,
                                    extraSource,
                                    fakeDcId,
                                    baiduCityCode,
                                    areaName,
                                    remark,
                                    userDefinedProvinceName,
                                    null,
                                    userDefinedProvinceId,
                                    userDefinedCityId,
                                    userDefinedCityName
                                ).toString(), e)
                    }
                }
            }, mLifecycleProvider)
    }
}
