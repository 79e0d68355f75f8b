/*
 * Backs a batch food entry screen with three ShopApi calls: adding a batch of foods, updating a
 * shop's guide state and querying food classes by keyword. Each one returns early when
 * checkNetwork fails and shows loading before subscribing with lifecycleProvider. Where a result
 * reaches the view, a view exception is caught and reported with the endpoint and a rebuilt
 * request.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.request.BatchAddFoodReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassForRecognizeReq
import com.pelvatix.shop.data.protocol.response.BatchAddFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse
import com.pelvatix.shop.presenter.view.ShopBatchAddFoodView
import com.pelvatix.shop.service.ShopApi

class FoodBatchPresenter : BasePresenter<ShopBatchAddFoodView>() {
    lateinit var orderService: ShopApi
    /**
     * Only shopId and requestTag go to the server; recognizeFoodList and otherFoodList are
     * captured by the observer and handed back to the view alongside the response.
     */
    fun batchAddFood(shopId: String, requestTag: ArrayList<AddShopFoodReq.Food>, recognizeFoodList: ArrayList<RecognizeMenuResponse.Menus>, otherFoodList: ArrayList<RecognizeMenuResponse.Menus>) {
        if (!checkNetwork())
            return
        view.showLoading()
        subscribeWithLifecycle<BatchAddFoodResponse>(orderService.batchAddFoods(shopId, requestTag),
                object : ApiObserver<BatchAddFoodResponse>(view) {
                    override fun onNext(t: BatchAddFoodResponse) {
                        try {
                            view.showBatchAddResult(t, recognizeFoodList, otherFoodList)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/batchAddFood.svc", BatchAddFoodReq(shopId, requestTag).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Calls updateGuide with the shop and trade info; nothing from the response reaches the view.
     */
    fun updateFoodStatus(shopId: String, tradeInfo: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        subscribeWithLifecycle<Boolean>(orderService.updateGuide(shopId, tradeInfo),
                object : ApiObserver<Boolean>(view) {
                    // The result is not used.
                    override fun onNext(t: Boolean) {
                    }
                }, lifecycleProvider)
    }

    fun loadFoodClass(shopId: String, keyword: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        // The keyword filters the class query, and the same shopId and keyword rebuild the request
        // for error reporting.
        subscribeWithLifecycle<QueryShopFoodClassResponse>(orderService.queryShopFoodClasses(shopId, keyword),
                object : ApiObserver<QueryShopFoodClassResponse>(view) {
                    override fun onNext(t: QueryShopFoodClassResponse) {
                        try {
                            view.showFoodClasses(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopFoodClassForRecognize.svc", QueryShopFoodClassForRecognizeReq(shopId, keyword).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
