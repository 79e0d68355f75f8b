/*
 * Loads a shop list by type for a shop and user, and passes it to ShopShopListView.showShopLists.
 * queryShopList checks the network, shows loading, then subscribes the ShopApi stream through
 * CommonUtils with lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryShopListNewReq
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.presenter.view.ShopShopListView
import com.pelvatix.shop.service.ShopApi

class StoreSelectPresenter(): BasePresenter<ShopShopListView>(){
    /**
     * Assigned by the creator, not injected. queryShopList throws if it is still unset.
     */
    lateinit var orderService: ShopApi
    /**
     * The four filters are forwarded positionally. The rebuilt request for the error report uses
     * the same order, so the logged body matches what was sent.
     */
    fun queryShopList(shopId: String?, userId: String?, filter1: String, filter2: String?, filter3: String?, filter4: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // Of the six arguments only filter1 is non-null. The others may be null and are sent as
        // they are.
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopListsByType(shopId, userId, filter1, filter2, filter3, filter4),
                object : ApiObserver<QueryShopListsResponse>(view){
                    override fun onNext(res: QueryShopListsResponse) {
                        try {
                            view.showShopLists(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/shopapi/queryShopList.svc", QueryShopListNewReq(shopId, userId, filter1, filter2, filter3, filter4).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }

}
