/*
 * Loads the devices bound to a shop, and binds a new device to a shop account, using the injected
 * ShopApi. queryDevice sends its response to onDeviceLoaded, and bindDevice sends the server's
 * Boolean to setDeviceLoading. Both subscribe through the subscribeWithLifecycle extension with
 * lifecycleProvider. Both catch exceptions thrown by the view and report them with a rebuilt
 * request.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.BindDeviceReq
import com.pelvatix.shop.data.protocol.request.DeviceDtoReq
import com.pelvatix.shop.data.protocol.request.QueryDeviceReq
import com.pelvatix.shop.data.protocol.response.QueryDeviceResponse
import com.pelvatix.shop.presenter.view.DeviceCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

/**
 * Presenter for querying and binding a shop's devices. Each call returns at once, without touching
 * the view, when checkNetwork() fails.
 */
class SpeakerBindPresenter : BasePresenter<DeviceCallback>() {
    /**
     * Field-injected. Both methods read it only after the network check, so injection must have
     * happened before either is called.
     */
    @Inject
    lateinit var orderService: ShopApi

    fun queryDevice(shopId: String) {
        if (!checkNetwork()) {
            return
        }
        // Loading is shown before the request is sent, and the view is handed to ApiObserver.
        view.showLoading()
        // Only shopId is sent for the device query.
        orderService.queryDevices(shopId)
                .subscribeWithLifecycle(object : ApiObserver<QueryDeviceResponse>(view) {
                    override fun onNext(value: QueryDeviceResponse) {
                        // An exception thrown while the view handles the response is caught and
                        // reported with the request path and a rebuilt request, so it stops here.
                        try {
                            view.onDeviceLoaded(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/quickpay/speaker/queryDevice.svc", QueryDeviceReq(shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * shopId, accountNo, deviceMode and deviceStatus are required. deviceNo, deviceName,
     * deviceType and deviceKey may be null and reach the DTO unchanged.
     */
    fun bindDevice(shopId: String, accountNo: String, deviceNo: String?, deviceName: String?, deviceType: String?, deviceKey: String?, deviceMode: String, deviceStatus: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // The six device fields are packed into one DeviceDtoReq. The same values go into a
        // BindDeviceReq only when a failure is reported.
        orderService.bindDevice(shopId, accountNo, DeviceDtoReq(deviceNo, deviceName, deviceType, deviceKey, deviceMode, deviceStatus))
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    // The Boolean from the bind call goes to setDeviceLoading as it is; nothing
                    // here interprets it.
                    override fun onNext(value: Boolean) {
                        try {
                            view.setDeviceLoading(value)
                        } catch (e: Exception) {
                            AppUtils.reportError(" /quickpay/speaker/bindDevice.svc", BindDeviceReq(shopId, accountNo, DeviceDtoReq(deviceNo, deviceName, deviceType, deviceKey, deviceMode, deviceStatus)).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }
}
