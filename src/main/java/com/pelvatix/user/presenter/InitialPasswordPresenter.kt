/*
 * Sends a first-time password for a phone number, with an optional verification code, through
 * UserService and passes the Boolean result to the ShopEnableView's showEnabled.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.user.api.UserService
import com.pelvatix.user.data.protocol.request.ResetLoginPasswordReq
import com.pelvatix.user.presenter.ShopInfoContract.ShopEnableView

class InitialPasswordPresenter : BasePresenter<ShopEnableView>() {
    lateinit var userService: UserService

    fun initPassword(phone: String, password: String, code: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(userService.initialPassword(phone, password, code),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            view.showEnabled(t)
                        } catch (e: Exception) {
                            // If the view throws while showing the result, the failure is reported
                            // under the endpoint path with the code and password replaced by
                            // "***", so only the phone is sent in clear.
                            AppUtils.reportError("/auth/initialPassword.svc",
                                    ResetLoginPasswordReq(phone, "***", "***").toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }
}
