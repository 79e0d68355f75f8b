/*
 * Loads a shop list by shopId, keyword and parentId for a ShopListView, with the last two
 * queryShopLists arguments left null. Without network the call returns before showing loading.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryShopListReq
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.presenter.view.ShopListView
import com.pelvatix.shop.service.ShopApi

class ShopListPresenter : BasePresenter<ShopListView>() {
    lateinit var orderService: ShopApi
    fun loadShopList(shopId: String, keyword: String, parentId: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        // The nulls are repeated in QueryShopListReq below so an error report matches what was
        // sent. A view exception is caught and reported rather than passed to the observer.
        subscribeWithLifecycle<QueryShopListsResponse>(orderService.queryShopLists(shopId, keyword, parentId, null, null),
                object : ApiObserver<QueryShopListsResponse>(view) {
                    override fun onNext(t: QueryShopListsResponse) {
                        try {
                            view.showShopList(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopList.svc", QueryShopListReq(shopId, keyword, parentId, null, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
