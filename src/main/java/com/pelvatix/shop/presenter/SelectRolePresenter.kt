/*
 * Fetches the selected role, a request that takes no arguments, and hands the SelectRoleResponse
 * to a ShopSelectRoleView after showing its loading state.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.response.SelectRoleResponse
import com.pelvatix.shop.presenter.view.ShopSelectRoleView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class SelectRolePresenter : BasePresenter<ShopSelectRoleView>() {
    @Inject
    lateinit var orderService: ShopApi

    fun selectRole() {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.selectRole(),
            object : ApiObserver<SelectRoleResponse>(view) {
                override fun onNext(t: SelectRoleResponse) {
                    try {
                        view.showSelectedRole(t)
                    } catch (e: Exception) {
                        // The request text is passed empty because selectRole sends no parameters
                        // that could be rebuilt. The view's exception is still reported together
                        // with the endpoint path.
                        AppUtils.reportError("/account/selectRole.svc", "", e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
