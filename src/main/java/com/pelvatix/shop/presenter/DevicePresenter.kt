/*
 * Sends an edit of one device's settings for a shop through ShopApi and passes the Boolean reply
 * to the ShopSaveFlagView. The call runs only when checkNetwork() passes, and the subscription is
 * tied to lifecycleProvider. If the view throws while handling the reply, the exception is
 * reported with an UpdateDeviceInfoReq rebuilt from the same seven arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.UpdateDeviceInfoReq
import com.pelvatix.shop.presenter.view.ShopSaveFlagView
import com.pelvatix.shop.service.ShopApi

class DevicePresenter : BasePresenter<ShopSaveFlagView>() {
    /**
     * Must be assigned before updateDeviceInfo is called; being lateinit, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi

    fun updateDeviceInfo(shopId: String, oprShopId: String, deviceId: String, deviceName: String,
                         facePay: String, status: String, deviceEmpNo: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.updateDeviceInfo(shopId, oprShopId, deviceId, deviceName, facePay, status, deviceEmpNo)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            view.setSaveFlag(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/updateDeviceInfo.svc", UpdateDeviceInfoReq(shopId, oprShopId, deviceId, deviceName,
                                    facePay, status, deviceEmpNo).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
