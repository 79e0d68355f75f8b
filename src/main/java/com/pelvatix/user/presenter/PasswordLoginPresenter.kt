/*
 * Runs password checks for a PasswordCheckView through UserService: confirming a login, validating
 * a password for a group, loading shop info and fetching the account. Each method checks the
 * network, makes one request and passes the response to a view callback. If that callback throws,
 * the exception is reported with secret inputs replaced by "***". Unlike LoginPresenter2's
 * confirmLogin, a token here is not stored but is handed straight to the view.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.GetAccountReq
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.protocol.request.ConfirmLoginReq
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.user.api.UserService
import com.pelvatix.user.data.protocol.request.PasswordLoginReq
import com.pelvatix.user.data.protocol.response.ValidatePasswordResponse
import com.pelvatix.user.presenter.ShopInfoContract.PasswordCheckView

class PasswordLoginPresenter : BasePresenter<PasswordCheckView>() {
    /**
     * Must be assigned before any method runs, since it is a lateinit property.
     */
    lateinit var userService: UserService

    /**
     * groupId is not sent with the login request; it only travels to onTokenVerified alongside the
     * token. No loading indicator is shown.
     */
    fun confirmPasswordLogin(groupId: String,
                             account: String?,
                             password: String?) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(
                userService.confirmLogin(account, password),
                object : ApiObserver<AccessToken>(view) {
                    override fun onNext(t: AccessToken) {
                        try {
                            // A null or empty token is dropped without any callback, so
                            // onTokenVerified only receives a non-empty accessToken.
                            if (t.accessToken.isNullOrEmpty()) return
                            view.onTokenVerified(t, groupId)
                        } catch (e: Exception) {
                            AppUtils.reportError("/auth/confirmLogin.svc",
                                    ConfirmLoginReq(account, "***").toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }

    fun validatePassword(groupId: String, thirdPartyToken: String, password: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(userService.validatePassword(groupId, thirdPartyToken, password),
                object : ApiObserver<Triple<String, String, ValidatePasswordResponse>>(view) {
                    // The Triple of two strings and the ValidatePasswordResponse is passed whole,
                    // with groupId repeated from the call.
                    override fun onNext(t: Triple<String, String, ValidatePasswordResponse>) {
                        try {
                            view.onPasswordValidated(t, groupId)
                        } catch (e: Exception) {
                            // Only groupId stays readable in the report; both other request fields
                            // become "***".
                            AppUtils.reportError("/validatePassword",
                                    PasswordLoginReq(groupId, "***", "***").toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }

    fun loadShopInfo() {
        if (!checkNetwork()) return
        view.showLoading()
        // This is the same request as LoginPresenter2.loadShopInfo, with null as the argument, but
        // the result goes to onShopVerified.
        subscribeWithLifecycle(userService.queryShopInfo(null),
                object : ApiObserver<QueryShopRes>(view) {
                    override fun onNext(t: QueryShopRes) {
                        try {
                            view.onShopVerified(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/auth/getShopInfo.svc",
                                    "",
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }

    /**
     * Shows no loading indicator, unlike validatePassword and loadShopInfo; all seven parameters
     * default to null.
     */
    fun getAccount(bindShopID: String? = null,
                   groupID: String? = null,
                   shopID: String? = null,
                   phone: String? = null,
                   password: String? = null,
                   loginMode: String? = null,
                   thirdPartyToken: String? = null) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(userService.getAccount(bindShopID,
                groupID,
                shopID,
                phone,
                password,
                loginMode,
                thirdPartyToken),
                object : ApiObserver<GetAccountResponse>(view) {
                    override fun onNext(t: GetAccountResponse) {
                        try {
                            view.onAccountVerified(t)
                        } catch (e: Exception) {
                            // A null password or thirdPartyToken stays null in the report, and any
                            // other value becomes "***", e.g. a thirdPartyToken of "t1" is
                            // reported as "***".
                            AppUtils.reportError("/account/getAccount.svc",
                                    GetAccountReq(bindShopID,
                                            groupID,
                                            shopID,
                                            phone,
                                            password?.let { "***" },
                                            loginMode,
                                            thirdPartyToken?.let { "***" }).toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }
}
