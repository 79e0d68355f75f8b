/*
 * Sends a logout request for one shop and passes the Boolean result to
 * ShopEnableView.onEnableChanged. It returns early without a network. An exception thrown by the
 * view callback is reported with a NewLogoutReq built from the shop id.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.NewLogoutReq
import com.pelvatix.order.view.ShopEnableView

class ShopLogoutPresenter : BasePresenter<ShopEnableView>() {

    lateinit var orderService: OrderApiService

    /**
     * The request sent is orderService.logout(shopId), and its Boolean result becomes the enable
     * flag given to the view.
     */
    fun checkShopLogout(shopId: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.logout(shopId),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.onEnableChanged(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/queryShop.svc", NewLogoutReq(shopId).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
