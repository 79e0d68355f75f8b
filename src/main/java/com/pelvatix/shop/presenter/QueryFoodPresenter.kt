/*
 * Requests foods for a shop and group with a nullable keyword plus page and size values, and shows
 * the QueryFoodResponse on a ShopFoodQueryView. queryFood checks the network, shows loading, then
 * subscribes with the lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryFoodReq
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse
import com.pelvatix.shop.presenter.view.ShopFoodQueryView
import com.pelvatix.shop.service.ShopApi

class QueryFoodPresenter: BasePresenter<ShopFoodQueryView>() {

    lateinit var orderService: ShopApi

    /**
     * page, size and keyword are forwarded as given; no range check is done here, so zero or
     * negative values reach the service unchanged.
     */
    fun queryFood(shopId: String, groupId: String, keyword: String?, page: Int, size: Int) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryFoods(shopId, groupId, keyword, page, size),
                object : ApiObserver<QueryFoodResponse>(view) {
                    override fun onNext(res: QueryFoodResponse) {
                        try {
                            view.showFoods(res)
                        } catch (e: Exception) {
                            AppUtils.reportError("shopapi/queryShopFoodTag.svc",
                                    QueryFoodReq(shopId, groupId, keyword, page, size).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
