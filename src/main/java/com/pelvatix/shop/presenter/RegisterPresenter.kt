/*
 * Drives shop registration: it submits the registration form, polls its status, and looks up
 * addresses either by level and name or by location. Each call goes through ShopApi under the
 * presenter lifecycle and forwards the response to a ShopAddressSubmitView method. Exceptions
 * thrown by the view are reported with a rebuilt request. Status polling is handed to
 * RegisterQueryCallback. That callback reads successWhat and may call queryRegisterStatus again,
 * so this method, that field and the callback form a loop.
 */
package com.pelvatix.shop.presenter

import android.os.Handler
import app.util.AppUtils
import com.pelvatix.base.data.net.request.QueryLocationAddressesReq
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.SubmitReq
import com.pelvatix.shop.data.protocol.response.SubmitResponse
import com.pelvatix.shop.presenter.view.ShopAddressSubmitView
import com.pelvatix.shop.service.ShopApi

class RegisterPresenter : BasePresenter<ShopAddressSubmitView>() {

    /**
     * Must be assigned before any method here runs, since every request reads it.
     */
    lateinit var orderService: ShopApi

    /**
     * Takes the full registration form. The times are Long values, and every text field is
     * nullable and forwarded without checks.
     */
    fun submitRegister(shopName: String?, cityName: String?,
                       cityCode: String?, provinceName: String?, provinceCode: String?,
                       startTime: Long, finalAddress: String?, endTime: Long, shopPhone: String?,
                       idStartTime: Long, contactName: String?, idEndTime: Long,
                       contactPhone: String?, fullNamescope: String?, docNo: String?, docFrontUrl: String?,
                       docBackUrl: String?, regContactName: String?, regContactPhone: String?,
                       supplierNo: String?) {
        if (!checkNetwork()) {
            return
        }
        // Argument order must match the parameter list of ShopApi.submitOrder. Many neighbouring
        // parameters share the same String? or Long type, so a swap would still compile.
        val observable = orderService.submitOrder(
                shopName, cityName, cityCode, provinceName, provinceCode, startTime, finalAddress, endTime, shopPhone,
                idStartTime, contactName, idEndTime, contactPhone, fullNamescope, docNo, docFrontUrl,
                docBackUrl, regContactName, regContactPhone, supplierNo)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<SubmitResponse>(view) {
            override fun onNext(t: SubmitResponse) {
                try {
                    view.showSubmitResult(t)
                } catch (e: Exception) {
                    val req = SubmitReq(shopName, cityName, cityCode, provinceName, provinceCode, startTime, finalAddress, endTime, shopPhone, idStartTime, contactName, idEndTime, contactPhone, fullNamescope, docNo, docFrontUrl, docBackUrl, regContactName, regContactPhone, supplierNo)
                    AppUtils.reportError("/register/submit.svc", req.toString(), e)
                }

            }
        }, lifecycleProvider)
    }

    /**
     * Starts or repeats one status check. Unlike the other methods it skips checkNetwork.
     * RegisterQueryCallback.RetryRunnable re-enters it for each retry. handler and runnable are
     * passed through so the callback can stop the caller's polling.
     */
    fun queryRegisterStatus(cityCode: String?, provinceCode: String?, supplierNo: String?, handler: Handler, runnable: Runnable) {
        val observable = orderService.queryRegisterInfo(cityCode, provinceCode, supplierNo)
        // Each attempt gets a new RegisterQueryCallback that carries the query arguments, so a
        // retry repeats exactly the same query.
        CommonUtils.subscribeWithLifecycle(observable, RegisterQueryCallback(this, handler, runnable, cityCode, provinceCode, supplierNo, view), lifecycleProvider)
    }

    // Message.what sent to the handler once polling of the register status ends
    val successWhat = 1

    /**
     * level and name are forwarded as given, and the result reaches the view through
     * showAddresses.
     */
    fun queryAddresses(level: Int, name: String?) {
        if (!checkNetwork()) {
            return
        }
        val observable = orderService.queryAddresses(level, name)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryAddressesRes>(view) {
            override fun onNext(t: QueryAddressesRes) {
                try {
                    view.showAddresses(t)
                } catch (e: Exception) {
                    val req = QueryAddressesReq(level, name)
                    AppUtils.reportError("/shopapi/queryAddresses.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * latitude and longitude are nullable Doubles passed straight through; the result goes to
     * showLocationAddresses.
     */
    fun queryLocationAddresses(name: String?, latitude: Double?, longitude: Double?) {
        if (!checkNetwork()) {
            return
        }
        val observable = orderService.queryLocationAddresses(name, latitude, longitude)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryLocationAddressesRes>(view) {
            override fun onNext(t: QueryLocationAddressesRes) {
                try {
                    view.showLocationAddresses(t)
                } catch (e: Exception) {
                    val req = QueryLocationAddressesReq(name, latitude, longitude)
                    AppUtils.reportError("/quickpay/location/queryAddress.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)
    }


}
