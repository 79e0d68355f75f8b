/*
 * Runs AuthService.logout bound to the presenter's lifecycle provider and hands the resulting
 * Boolean to LogoutView.onLogoutResult; service must be assigned first.
 */
package com.pelvatix.huijiedan.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.huijiedan.service.AuthService
import com.pelvatix.huijiedan.view.LogoutView

class LogoutPresenter : BasePresenter<LogoutView>() {

    lateinit var service: AuthService

    /**
     * Ends the session on the server (/auth/logout.svc) and reports the result to the view.
     */
    fun logout() {
        // Only the success value is handled here; other outcomes are left to ApiObserver, which is
        // given the view.
        CommonUtils.subscribeWithLifecycle(service.logout(), object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                view.onLogoutResult(t)
            }
        }, lifecycleProvider)
    }
}
