/*
 * Logs a shop in with an access token and then loads its account for an AccountLoginView.
 * confirmLogin stores the returned token and the shop id in PreferenceStore, then chains into
 * getAccount, whose reply reaches the view through onAccountLoaded. Exceptions thrown while
 * handling either reply are caught and reported through AppUtils.reportError, with the request
 * rebuilt from the method's arguments.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import app.util.PreferenceStore
import com.pelvatix.base.data.net.request.GetAccountReq
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.protocol.request.ConfirmLoginReq
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.user.presenter.ShopInfoContract.AccountLoginView
import com.pelvatix.user.api.UserService
import javax.inject.Inject

class LoginPresenter : BasePresenter<AccountLoginView>() {

    @Inject
    internal lateinit var userService: UserService


    fun confirmLogin(shopId: String?, accessToken: String?) {

        if (!checkNetwork()) return

        view.showLoading()


        val observable = userService.confirmLogin(shopId, accessToken)


        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<AccessToken>(view) {
            override fun onNext(response: AccessToken) {
                try {
                    val accessToken = response.accessToken
                    // A null or empty token in the reply ends the chain: nothing is stored,
                    // getAccount is not called and the view gets no account.
                    if (!accessToken.isNullOrEmpty()) {
                        PreferenceStore.putString("accessToken", accessToken)
                        if (!shopId.isNullOrEmpty()) PreferenceStore.putString("shopId", shopId!!)
                        // Only shopId is passed on; every other account lookup field is null.
                        getAccount(null, shopId, null, null, null,null,null)
                    }
                } catch (e: Exception) {
                    // Here accessToken is the method parameter, because the reply's token is
                    // scoped to the try block. A non-null value is replaced by "***", so the
                    // report never carries the token text.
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
                    view.onAccountLoaded(response, shopId)
                } catch (e: Exception) {
                    val req = GetAccountReq(groundId, shopId, loginSign, newPassword, mobile, authCode, deviceId)
                    AppUtils.reportError("/account/getAccount.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)
    }


}
