/*
 * Loads account detail for one shop and group and hands it to the view. queryAccountDetail checks
 * the network, shows loading and subscribes to the service call, bound to the presenter's
 * lifecycle. The resulting Triple goes straight to the view. Any exception the view throws while
 * handling it is caught and reported with the request parameters instead of propagating.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryShopReq
import com.pelvatix.shop.data.protocol.response.AccountDetailResponse
import com.pelvatix.shop.presenter.view.AccountDetailTripleCallback
import com.pelvatix.shop.service.ShopApi

class AccountDetailPresenter : BasePresenter<AccountDetailTripleCallback>() {
    /**
     * Must be assigned before queryAccountDetail runs; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi
    fun queryAccountDetail(shopID: String, groupID: String) {
        // With no network the method returns before showing loading, so the view gets no callback
        // from here.
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.queryAccountDetail(shopID, groupID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Triple<String?, String?, AccountDetailResponse?>>(view) {
            override fun onNext(t: Triple<String?, String?, AccountDetailResponse?>) {
                try {
                    view.onAccountDetailTripleLoaded(t)
                } catch (e: Exception) {
                    // QueryShopReq is built only for the error report; its toString text is sent
                    // along with the endpoint path.
                    val req = QueryShopReq(shopID, groupID)
                    AppUtils.reportError("/account/detail.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }

}
