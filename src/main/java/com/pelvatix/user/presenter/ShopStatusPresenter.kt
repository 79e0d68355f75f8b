/*
 * Loads a shop's status and then its account for a ShopStatusView, in two steps. loadShopStatus
 * hands the status reply to the view's loadAccount. The presenter's loadAccount takes such a
 * status, fetches the account with every lookup field null, and passes both together to
 * showShopStatus.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.user.presenter.ShopInfoContract.ShopStatusView
import com.pelvatix.user.api.UserService
import javax.inject.Inject

class ShopStatusPresenter : BasePresenter<ShopStatusView>() {

    @Inject
    internal lateinit var userService: UserService

    fun loadShopStatus() {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = userService.queryShopStatusAndInfo()
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryShopStatusAndInfoRes>(view) {
            override fun onNext(response: QueryShopStatusAndInfoRes) {
                super.onNext(response)
                view.hideLoading()
                // The status goes to the view rather than straight to this presenter's
                // loadAccount.
                view.loadAccount(response)
            }

        }, lifecycleProvider)
    }

    /**
     * The status is not sent with the request. It is only held so that showShopStatus receives it
     * beside the account reply.
     */
    fun loadAccount(status: QueryShopStatusAndInfoRes) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = userService.getAccount(null, null, null, null, null, null, null)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<GetAccountResponse>(view) {
            override fun onNext(response: GetAccountResponse) {
                super.onNext(response)
                view.hideLoading()
                view.showShopStatus(response, status)
            }
        }, lifecycleProvider)
    }


}
