/*
 * Drives self-registration for a RegisterView: registering and logging in with the shop's details,
 * loading business formats, requesting a verification code and looking up addresses by level or by
 * free text. Each method checks the network, sends one UserService request under the
 * lifecycle-bound subscription and passes the reply to one view callback. Methods that call
 * showLoading call hideLoading in onNext before that callback. An error thrown by the view is
 * printed, reported, or left uncaught, depending on the method.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.CommonReq
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.net.response.self_into.RegisterAndLoginRes
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.user.presenter.ShopInfoContract.RegisterView
import com.pelvatix.user.api.UserService
import com.pelvatix.user.data.protocol.response.SelectBusinessFormatResponse
import org.json.JSONObject
import javax.inject.Inject

class RegisterPresenter : BasePresenter<RegisterView>() {

    @Inject
    internal lateinit var userService: UserService


    /**
     * All seventeen arguments are forwarded to userService.registerAndLogin in the same order.
     * Latitude and longitude each arrive as two separate values.
     */
    fun registerAndLogin(shopName: String?, mobile: String?, code: String?, deviceID: String?, referralCode: String?, businessFormat: String?,
                         address: String?, mapLatitudeValue: String?, mapLatitudeValueBaiDu: String?, mapLongitudeValue: String?, mapLongitudeValueBaiDu: String?, provinceID: String?,
                         provinceName: String?, cityID: String?, cityName: String?, countyID: String?, countyName: String?) {

        if (!checkNetwork()) return
        view.showLoading()
        val observable = userService.registerAndLogin(shopName, mobile, code, deviceID, referralCode, businessFormat, address, mapLatitudeValue, mapLatitudeValueBaiDu, mapLongitudeValue,
                mapLongitudeValueBaiDu, provinceID, provinceName, cityID, cityName, countyID, countyName)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<RegisterAndLoginRes>(view) {
            override fun onNext(response: RegisterAndLoginRes) {
                super.onNext(response)
                try {
                    view.hideLoading()
                    view.onRegistered(response)
                } catch (e: Exception) {
                    // A failure in either view call is only printed and not reported. If
                    // onRegistered throws, hideLoading has already run.
                    e.printStackTrace()
                }
            }
        }, lifecycleProvider)

    }

    fun loadBusinessFormats() {

        if (!checkNetwork()) return

        view.showLoading()

        // The request body is an empty JSON object. The error report below rebuilds the same empty
        // body, so the logged request matches what was sent.
        val observable = userService.selectBusinessFormat(JSONObject())

        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<SelectBusinessFormatResponse>(view) {
            override fun onNext(response: SelectBusinessFormatResponse) {
                super.onNext(response)
                try {
                    view.hideLoading()
                    view.showBusinessFormats(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val commonReq = CommonReq(JSONObject())
                    AppUtils.reportError("/idc/agentMor/v1/shop/selectBusinessFormat.do", commonReq.toString(), e)
                }
            }
        }, lifecycleProvider)

    }

    /**
     * Sends shopName, mobile and verifyCode through userService.requestVerifyCode. Its Boolean result
     * goes to showRegisterProgress.
     */
    fun requestVerifyCode(shopName: String, mobile: String, verifyCode: String) {

        if (!checkNetwork()) return

        view.showLoading()

        val observable = userService.requestVerifyCode(shopName, mobile, verifyCode)

        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(response: Boolean) {
                super.onNext(response)
                view.hideLoading()
                view.showRegisterProgress(response)
            }
        }, lifecycleProvider)

    }

    /**
     * Shows no loading indicator, unlike the other lookups here. A view error is reported with a
     * QueryAddressesReq rebuilt from level and parentId, which is built only for that report.
     */
    fun queryAddresses(level: Int, parentId: String?){
        if (!checkNetwork()) return

        val observable = userService.queryAddresses(level, parentId)

        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryAddressesRes>(view) {
            override fun onNext(response: QueryAddressesRes) {
                try {
                    view.showAddressList(response)
                } catch (e: Exception) {
                    val req = QueryAddressesReq(level, parentId)
                    AppUtils.reportError("/shopapi/queryAddresses.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)
    }
    fun queryLocationAddresses(address:String){

        if (!checkNetwork()) return

        view.showLoading()

        val observable = userService.queryLocationAddresses(address)

        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryLocationAddressesRes>(view) {
            override fun onNext(response: QueryLocationAddressesRes) {
                // An exception thrown by either view call here is not caught in this presenter.
                view.hideLoading()
                view.showRegisterLocations(response)
            }
        }, lifecycleProvider)

    }



}
