/*
 * Reads and unbinds a shop's speaker devices for a ShopDeviceView. Each method returns early
 * without network, shows loading and subscribes a ShopApi observable with lifecycleProvider. It
 * then forwards the result to the view. Failures inside the view callback are caught and reported
 * with the endpoint path and the request text.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.ShopPrinterListReq
import com.pelvatix.shop.data.protocol.request.UnbindDeviceReq
import com.pelvatix.shop.data.protocol.response.GetDeviceResponse
import com.pelvatix.shop.presenter.view.ShopDeviceView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils

class SpeakerPresenter : BasePresenter<ShopDeviceView>() {
    /**
     * Must be assigned before getDevice or unbindDevice is called.
     */
    lateinit var orderService: ShopApi

    //获取设备
    fun getDevice(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.queryDeviceDetail(groupID, shopID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<GetDeviceResponse>(view) {
            override fun onNext(t: GetDeviceResponse) {
                try {
                    view.showDevice(t)
                } catch (e: Exception) {
                    // The logged request is a ShopPrinterListReq built from groupID and shopID.
                    AppUtils.reportError("/quickpay/speaker/getDevice.svc", ShopPrinterListReq(groupID, shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    //解绑设备
    fun unbindDevice(groupID: String, shopID: String, printerID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.unbindDevice(groupID, shopID, printerID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            // The Boolean result of the unbind call goes straight to setDeviceEnabled.
            override fun onNext(t: Boolean) {
                try {
                    view.setDeviceEnabled(t)
                } catch (e: Exception) {
                    // The report includes printerID, so the failed device can be identified.
                    AppUtils.reportError("/quickpay/speaker/unbindDevice.svc", UnbindDeviceReq(groupID, shopID, printerID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

}
