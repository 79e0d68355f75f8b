/*
 * Drives the login screens against UserService: sending SMS codes, loading shop info, password,
 * SMS and group logins, and fetching the account. Each method checks the network, issues one
 * request and forwards the response to a ShopAccountView callback inside a try block that reports
 * view-side exceptions with secrets masked. confirmLogin is the only method that chains: it stores
 * the access token in PreferenceStore and then calls getAccount.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import app.util.PreferenceStore
import com.pelvatix.base.data.net.request.GetAccountReq
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.protocol.request.ConfirmLoginReq
import com.pelvatix.base.data.protocol.request.SelectGroupLoginReq
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.data.protocol.response.GroupAccessToken
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.user.api.UserService
import com.pelvatix.user.data.protocol.request.LoginReq
import com.pelvatix.user.data.protocol.request.SmsCodeReq
import com.pelvatix.user.presenter.ShopInfoContract.ShopAccountView

class LoginPresenter2 : BasePresenter<ShopAccountView>() {
    /**
     * Injected from outside; because it is lateinit, calling any method before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userService: UserService

    fun sendSmsCode(phone: String, type: Int?) {
        // With no network the method returns before showLoading, so no request runs and the view
        // gets no callback from this call.
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(userService.sendSmsCode(phone, type),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            // The Boolean from sendSmsCode is handed to showProgress as it is;
                            // type may be null and is passed through unchanged, also into the
                            // error report.
                            view.showProgress(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("smscode",
                                    SmsCodeReq(phone, type).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun loadShopInfo() {
        if (!checkNetwork()) return
        view.showLoading()
        // queryShopInfo is called with null, and the error report carries an empty request string
        // because there is no input.
        subscribeWithLifecycle(
                userService.queryShopInfo(null),
                object : ApiObserver<QueryShopRes>(view) {
                    override fun onNext(t: QueryShopRes) {
                        try {
                            view.showShop(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/auth/getShopInfo.svc",
                                    "",
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }

    fun confirmLogin(account: String?, password: String?) {
        if (!checkNetwork()) return
        // Unlike the other login calls, this one shows no loading indicator before the request.
        subscribeWithLifecycle(userService.confirmLogin(account, password),
                object : ApiObserver<AccessToken>(view) {
                    override fun onNext(t: AccessToken) {
                        try {
                            // A null or empty token ends handling here: nothing is stored,
                            // getAccount is not called and the view hears nothing.
                            if (t.accessToken.isNullOrEmpty()) return
                            // Keep the token, then load the account with it
                            PreferenceStore.putString("accessToken", t.accessToken)
                            // Called with all seven parameters null; the token is written to
                            // PreferenceStore first, so it is already stored when the account
                            // request starts.
                            getAccount()
                        } catch (e: Exception) {
                            // Only the account name stays readable in the report; the password
                            // becomes "***".
                            AppUtils.reportError("/auth/confirmLogin.svc",
                                    ConfirmLoginReq(account, "***").toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }

    fun smsLogin(phone: String, code: String, bindShop: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(userService.smsLogin(phone, code, bindShop),
                object : ApiObserver<AccessToken>(view) {
                    override fun onNext(t: AccessToken) {
                        try {
                            // The view receives the token together with the phone used for the
                            // request; bindShop goes only to the service.
                            view.onTokenLoaded(t, phone)
                        } catch (e: Exception) {
                            AppUtils.reportError("/auth/smsLogin.svc",
                                    LoginReq(phone, "***", bindShop).toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }

    /**
     * Every parameter defaults to null, so a call can name only some of them, e.g. getAccount()
     * from confirmLogin sends seven nulls. No loading indicator is shown.
     */
    fun getAccount(bindShopID: String? = null,
                   groupID: String? = null,
                   shopID: String? = null,
                   phone: String? = null,
                   password: String? = null,
                   loginMode: String? = null,
                   thirdPartyToken: String? = null) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(
                userService.getAccount(bindShopID,
                        groupID,
                        shopID,
                        phone,
                        password,
                        loginMode,
                        thirdPartyToken),
                object : ApiObserver<GetAccountResponse>(view) {
                    override fun onNext(t: GetAccountResponse) {
                        try {
                            view.onAccountInfoLoaded(t)
                        } catch (e: Exception) {
                            // password?.let { "***" } keeps null as null and turns any non-null
                            // value into "***": a password "abc" is reported as "***", while a
                            // null password stays null; thirdPartyToken is masked the same way,
                            // and the other fields go in clear.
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

    /**
     * thirdPartyAccount is not sent to the service; it is only passed to onGroupTokenLoaded along
     * with the returned GroupAccessToken.
     */
    fun selectGroupLogin(token: String,
                         userName: String,
                         password: String,
                         domain: String,
                         tenantId: String,
                         thirdPartyToken: String,
                         thirdPartyAccount: String,
                         fastSelect: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(
                userService.selectGroupLogin(token,
                        userName,
                        password,
                        domain,
                        tenantId,
                        thirdPartyToken,
                        fastSelect),
                object : ApiObserver<GroupAccessToken>(view) {
                    override fun onNext(t: GroupAccessToken) {
                        try {
                            view.onGroupTokenLoaded(t, thirdPartyAccount)
                        } catch (e: Exception) {
                            // The report masks the token, password and thirdPartyToken with "***"
                            // and keeps userName, domain, tenantId and fastSelect readable.
                            AppUtils.reportError("/idc/auth/app/v1/selectGroupLogin.do",
                                    SelectGroupLoginReq("***",
                                            userName,
                                            "***",
                                            domain,
                                            tenantId,
                                            "***",
                                            fastSelect).toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }
}
