/*
 * Drives the blank QR code and device activation screen. Each public method checks the network,
 * shows loading on the ActivateCallback view, then subscribes to one ShopApi call tied to
 * lifecycleProvider. Results go to a view callback: onBlankQrcodeLoaded, onActivateLoaded,
 * setSaveEnabled or setSubmitEnabled. Every error path calls super.onError and then
 * view.onActivateFinished. If a view callback throws, the exception is caught and sent to
 * AppUtils.reportError with the endpoint path and a request object rebuilt from the same
 * arguments, so orderService has to be assigned before any method runs.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.ActivateReq
import com.pelvatix.shop.data.protocol.request.BindBlankQrcodeReq
import com.pelvatix.shop.data.protocol.request.GetBlankQrcodeReq
import com.pelvatix.shop.data.protocol.response.ActivateResponse
import com.pelvatix.shop.data.protocol.response.GetBlankQrcodeResponse
import com.pelvatix.shop.presenter.view.ActivateCallback
import com.pelvatix.shop.service.ShopApi
import io.reactivex.annotations.NonNull

class BlankQrcodePresenter : BasePresenter<ActivateCallback>() {
    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException; whoever creates the presenter must set it before the
     * first request.
     */
    lateinit var orderService: ShopApi

    fun getBlankQrcode(qrcodeId: String) {
        // When checkNetwork() is false the method returns before showLoading, so no loading state
        // is shown and no request is sent.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryBlankQrcode(qrcodeId),
                object : ApiObserver<Triple<String?, String?, GetBlankQrcodeResponse?>>(view) {

                    // data arrives as a Triple of two nullable strings and a nullable response;
                    // nothing here checks its parts, so the view has to cope with nulls.
                    override fun onNext(@NonNull data: Triple<String?, String?, GetBlankQrcodeResponse?>) {
                        try {
                            view.onBlankQrcodeLoaded(data)
                        } catch (e: Exception) {
                            // Catching here keeps a failure inside the view callback from escaping
                            // onNext; GetBlankQrcodeReq is rebuilt from qrcodeId only so the
                            // report shows the input.
                            AppUtils.reportError("/isv/getBlankQrcode.svc",
                                    GetBlankQrcodeReq(qrcodeId).toString(), e)
                        }
                    }

                    override fun onError(@NonNull error: Throwable) {
                        super.onError(error)
                        // Runs after the base handling so the view can end its activation flow on
                        // a failed request as well as on a loaded result.
                        view.onActivateFinished()
                    }
                }, lifecycleProvider)
    }

    /**
     * The ten device arguments go to activateDevice and to ActivateReq in the same order; adding
     * or reordering one means changing both calls.
     */
    fun activateShop(deviceKey: String, salt: String, productCode: String, productVersion: String,
                     deviceModel: String, deviceScreen: String, devicePlatform: String, osVersion: String,
                     deviceType: String, deviceName: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.activateDevice(deviceKey, salt, productCode, productVersion, deviceModel, deviceScreen, devicePlatform, osVersion, deviceType, deviceName),
                object : ApiObserver<ActivateResponse>(view) {
                    override fun onNext(@NonNull data: ActivateResponse) {
                        try {
                            view.onActivateLoaded(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/cloudShop/activate.svc",
                                    ActivateReq(deviceKey, salt, productCode, productVersion, deviceModel, deviceScreen, devicePlatform, osVersion, deviceType, deviceName)
                                            .toString(), e)
                        }
                    }

                    override fun onError(@NonNull error: Throwable) {
                        super.onError(error)
                        view.onActivateFinished()
                    }
                }, lifecycleProvider)
    }

    fun unbindBlankQrcode(groupId: String, shopId: String, qrcodeId: String, tableName: String,
                          checkCode: String, tableQrcodeId: String, actionUser: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.unbindBlankQrcode(groupId, shopId, qrcodeId, tableName, checkCode, tableQrcodeId, actionUser),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(@NonNull data: Boolean) {
                        try {
                            view.setSaveEnabled(data)
                        } catch (e: Exception) {
                            // The unbind report reuses the BindBlankQrcodeReq type, since both
                            // calls take the same seven arguments in the same order.
                            AppUtils.reportError("/isv/unBindBlankQrcode.svc",
                                    BindBlankQrcodeReq(groupId, shopId, qrcodeId,
                                            tableName, checkCode, tableQrcodeId, actionUser).toString(), e)
                        }
                    }

                    override fun onError(@NonNull error: Throwable) {
                        super.onError(error)
                        view.onActivateFinished()
                    }
                }, lifecycleProvider)
    }

    fun bindBlankQrcode(groupId: String, shopId: String, qrcodeId: String, tableName: String,
                        checkCode: String, tableQrcodeId: String, actionUser: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.bindBlankQrcode(groupId, shopId, qrcodeId, tableName, checkCode, tableQrcodeId, actionUser),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(@NonNull data: Boolean) {
                        try {
                            // The bind result goes to setSubmitEnabled while the unbind result
                            // goes to setSaveEnabled, so the view tells the two operations apart
                            // by which setter fires.
                            view.setSubmitEnabled(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/isv/bindBlankQrcode.svc",
                                    BindBlankQrcodeReq(groupId, shopId, qrcodeId,
                                            tableName, checkCode, tableQrcodeId, actionUser).toString(), e)
                        }
                    }

                    override fun onError(@NonNull error: Throwable) {
                        super.onError(error)
                        view.onActivateFinished()
                    }
                }, lifecycleProvider)
    }

}
