/*
 * Binds a shop to a login for a ShopBindView. getShopInfo shows a shop's details. confirmLogin
 * exchanges an access token, stores the returned token and the shop id in PreferenceStore, then
 * chains into getAccount, whose reply reaches the view through onAccountBound. Every request runs
 * only when checkNetwork passes and is bound to lifecycleProvider. An exception thrown while
 * handling a reply is sent to AppUtils.reportError, with a request object rebuilt from the
 * method's own arguments.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import app.util.PreferenceStore
import com.pelvatix.base.data.net.request.GetAccountReq
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.protocol.request.ConfirmLoginReq
import com.pelvatix.base.data.protocol.request.GetShopInfoReq
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.user.presenter.ShopInfoContract.ShopBindView
import com.pelvatix.user.api.UserService
import javax.inject.Inject

class ShopLoginPresenter : BasePresenter<ShopBindView>() {

    @Inject
    internal lateinit var userService: UserService


    fun getShopInfo(shopId: String?) {

        if (!checkNetwork()) return

        val observable = userService.queryShopInfo(shopId)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryShopRes>(view) {
            override fun onNext(response: QueryShopRes) {
                try {
                    view.showShopDetail(response)
                } catch (e: Exception) {
                    val req = GetShopInfoReq(shopId)
                    AppUtils.reportError("/auth/getShopInfo.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)

    }


    /**
     * No loading indicator is shown before this request or its chained account lookup.
     */
    fun confirmLogin(shopId: String?, accessToken: String?) {

        if (!checkNetwork()) return

        val observable = userService.confirmLogin(shopId, accessToken)

        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<AccessToken>(view) {
            override fun onNext(response: AccessToken) {
                try {
                    val accessToken = response.accessToken
                    // Without a non-empty token in the reply nothing is stored and getAccount is
                    // never reached, so onAccountBound is not called.
                    if (!accessToken.isNullOrEmpty()) {
                        PreferenceStore.putString("accessToken", accessToken)
                        if (!shopId.isNullOrEmpty()) PreferenceStore.putString("shopId", shopId!!)
                        getAccount(null, shopId, null, null, null,null,null)
                    }
                } catch (e: Exception) {
                    // accessToken here is the parameter, because the reply's token is scoped to
                    // the try block. A non-null value is logged as "***" rather than as its text.
                    val req = ConfirmLoginReq(shopId, accessToken?.let { "***" })
                    AppUtils.reportError("/auth/confirmLogin.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)

    }

    fun getAccount(groundId: String?, shopId: String?, loginSign: String?, newPassword: String?, mobile: String?,
                   authCode: String?, deviceId: String?) {
        if (!checkNetwork()) return
        val observable = userService.getAccount(groundId, shopId, loginSign, newPassword, mobile, authCode, deviceId)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<GetAccountResponse>(view) {
            override fun onNext(response: GetAccountResponse) {
                try {
                    // shopId is passed back as this method received it. After confirmLogin, that
                    // is the same id confirmLogin was given.
                    view.onAccountBound(response, shopId)
                } catch (e: Exception) {
                    val req = GetAccountReq(groundId, shopId, loginSign, newPassword, mobile, authCode, deviceId)
                    AppUtils.reportError("/account/getAccount.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)
    }


}
