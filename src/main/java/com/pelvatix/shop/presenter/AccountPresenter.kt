/*
 * Sends account-opening and account-update requests for a shop through the injected ShopApi, and
 * hands each Boolean result to the view's setLoadingVisible. Both methods run in the same order:
 * return early when checkNetwork() is false, call view.showLoading(), then subscribe with
 * lifecycleProvider. If the view callback throws, the exception is caught and reported with the
 * endpoint path and a request object rebuilt from the same arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.OpenAccountReq
import com.pelvatix.shop.data.protocol.request.UpdateAccountInfoReq
import com.pelvatix.shop.presenter.view.ShopLoadingToggleView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class AccountPresenter : BasePresenter<ShopLoadingToggleView>() {

    /**
     * Must be injected before either method runs, because reading this lateinit field earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi


    fun openAccount(shopId: String, oprUserId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // The two literal codes here are repeated in the OpenAccountReq built for error reporting.
        // A change to one must be made to both, or reports will not match the request that was
        // sent.
        subscribeWithLifecycle(orderService.openAccount(shopId, oprUserId, "02", "0201"), object : ApiObserver<Boolean>(view) {
            override fun onNext(visible: Boolean) {
                try {
                    view.setLoadingVisible(visible)
                } catch (e: Exception) {
                    AppUtils.reportError("/equity/openAccount.svc", OpenAccountReq(shopId, oprUserId, "02", "0201").toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun updateAccountInfo(shopId: String, oprUserId: String?, oprUserPhone: String, oprUserName: String?, oprUserEmail: String?, desc: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.updateAccountInfo(shopId, oprUserId, oprUserPhone, oprUserName, oprUserEmail, desc), object : ApiObserver<Boolean>(view) {
            override fun onNext(visible: Boolean) {
                try {
                    view.setLoadingVisible(visible)
                } catch (e: Exception) {
                    AppUtils.reportError("/equity/updateAccountInfo.svc", UpdateAccountInfoReq(shopId, oprUserId, oprUserPhone, oprUserName, oprUserEmail, desc).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
