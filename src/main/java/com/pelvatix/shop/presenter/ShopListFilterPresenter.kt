/*
 * Reloads a shop list filtered by keyword, parent and an optional optId, delivering the result to
 * the refresh hook of a ShopListsCallback. It uses the same queryShopLists call as
 * ShopListPresenter but fills the fourth argument instead of leaving it null.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryShopListReq
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.presenter.view.ShopListsCallback
import com.pelvatix.shop.service.ShopApi

class ShopListFilterPresenter : BasePresenter<ShopListsCallback>() {
    lateinit var orderService: ShopApi
    fun loadShopListFiltered(shopId: String, keyword: String, parentId: String, optId: String?) {
        if (!checkNetwork())
            return
        view.showLoading()
        // A null optId sends the same query that ShopListPresenter makes, and the fifth argument
        // is null in both; the identical values are rebuilt into QueryShopListReq if the view
        // throws.
        subscribeWithLifecycle<QueryShopListsResponse>(orderService.queryShopLists(shopId, keyword, parentId, optId, null),
                object : ApiObserver<QueryShopListsResponse>(view) {
                    override fun onNext(t: QueryShopListsResponse) {
                        try {
                            view.onShopListsRefreshed(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopList.svc", QueryShopListReq(shopId, keyword, parentId, optId, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
