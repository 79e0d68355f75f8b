/*
 * Requests a verification SMS for a phone through smsVerify and resets the password with the
 * phone, code and new password. Each Boolean result goes to a SaveStatusView callback, and
 * exceptions thrown by the view are reported with secrets masked.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.user.api.UserService
import com.pelvatix.user.data.protocol.request.ResetLoginPasswordReq
import com.pelvatix.user.data.protocol.request.SmsCodeReq
import com.pelvatix.user.presenter.ShopInfoContract.SaveStatusView

class ResetPasswordPresenter : BasePresenter<SaveStatusView>() {
    lateinit var userService: UserService

    fun sendResetSmsCode(phone: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(userService.smsVerify(phone),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            // The smsVerify result goes to showSaveResult, while the resetPassword
                            // result goes to showSaving, so the view tells the two apart by
                            // callback.
                            view.showSaveResult(t)
                        } catch (e: Exception) {
                            // The report reuses SmsCodeReq with a null type, because this call
                            // takes no type.
                            AppUtils.reportError("smscode",
                                    SmsCodeReq(phone, null).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun resetPassword(phone: String, code: String, password: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(userService.resetPassword(phone, code, password),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            view.showSaving(t)
                        } catch (e: Exception) {
                            // The code and the new password are both reported as "***"; only the
                            // phone is kept.
                            AppUtils.reportError("/auth/resetPassword",
                                    ResetLoginPasswordReq(phone, "***", "***").toString(),
                                    e)
                        }
                    }
                },
                lifecycleProvider)
    }
}
