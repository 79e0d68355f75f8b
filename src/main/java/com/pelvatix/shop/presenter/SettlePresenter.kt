/*
 * Requests a shop's settlement details and its current commission through ShopApi, delivering them
 * to onSettleLoaded and onCommissionLoaded. The two methods are independent and can be called in
 * any order. Each shows loading before subscribing. Each reports a view-side exception with an
 * AccountCommonNewReq built from shopId, so reports from the two calls differ only by path.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.data.net.request.AccountCommonNewReq
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.shop.data.protocol.response.QueryCurrentEffectCommissionResponse
import com.pelvatix.shop.presenter.view.SettleCommissionCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class SettlePresenter : BasePresenter<SettleCommissionCallback>() {
    @Inject
    lateinit var orderService: ShopApi

    /**
     * shopId may be null and is not checked here. The NewSettle result is handed whole to the
     * view, with no filtering in this presenter.
     */
    fun querySettleInfo(shopId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.querySettle(shopId),
            object : ApiObserver<NewSettle>(view) {
                override fun onNext(settle: NewSettle) {
                    try {
                        view.onSettleLoaded(settle)
                    } catch (e: Exception) {
                        AppUtils.reportError("/v2/getSettleInfo", AccountCommonNewReq(shopId).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Like querySettleInfo, this only checks the network before calling the service. A null shopId
     * is forwarded as is, and the full response goes to onCommissionLoaded.
     */
    fun queryCommission(shopId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryCommission(shopId),
            object : ApiObserver<QueryCurrentEffectCommissionResponse>(view) {
                override fun onNext(response: QueryCurrentEffectCommissionResponse) {
                    try {
                        view.onCommissionLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/settle/queryCurrentEffectCommission.svc", AccountCommonNewReq(shopId).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
