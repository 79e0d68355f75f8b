/*
 * Asks the order service about a shop's authorization on one platform and passes the answer to a
 * ShopAuthorizeView. The flow is a network check followed by a lifecycle-bound subscription. The
 * view callback is wrapped so that its exceptions are reported with the group, shop and platform
 * ids.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.view.ShopAuthorizeView
import javax.inject.Inject

class ShopAuthorizePresenter : BasePresenter<ShopAuthorizeView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * No loading indicator is shown for this request.
     */
    fun queryShopAuthorize(groupID: String, shopID: String, platformID: String) {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(orderService.queryShopAuthorize(groupID, shopID, platformID),
            object : ApiObserver<QueryShopAuthorizeResponse>(view) {
                override fun onNext(data: QueryShopAuthorizeResponse) {
                    try {
                        view.showAuthorize(data)
                    } catch (e: Exception) {
                        // The rebuilt request keeps the three ids in the same order as the service
                        // call.
                        AppUtils.reportError("/order/transformer/authorizedShopList.svc",
                            QueryShopAuthorizeReq(groupID, shopID, platformID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
