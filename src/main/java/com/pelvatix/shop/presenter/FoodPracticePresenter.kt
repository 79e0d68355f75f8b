/*
 * Backs a screen that looks up food remarks and applies practice changes to several shops' foods
 * at once. Each method checks the network, shows loading, calls ShopApi and routes the typed reply
 * to a FoodPracticeCallback method inside a try. An exception from the view is reported under a
 * service path, with a request object rebuilt from the arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.presenter.view.FoodPracticeCallback
import com.pelvatix.shop.service.ShopApi

class FoodPracticePresenter : BasePresenter<FoodPracticeCallback>() {
    lateinit var orderService: ShopApi

    fun queryFoodRemark(shopId: String, keywords: String, type: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // The fourth query argument is always null here, and the same null is repeated in the
        // reported QueryFoodRemarkReq so that the report matches the call.
        orderService.queryFoodRemarks(shopId, keywords, type, null)
            .subscribeWithLifecycle(object : ApiObserver<QueryFoodRemarkResponse>(view) {
                override fun onNext(data: QueryFoodRemarkResponse) {
                    try {
                        view.onFoodRemarkLoaded(data)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/queryFoodRemark.svc", QueryFoodRemarkReq(shopId, keywords, type, null).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    fun updateMultiShopFoodPractice(shopId: String, foodId: String, practices: ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>, updated: UpdateMultiShopFoodPracticeReq.BatchUpdatedFields) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.updateMultiShopFoodPractice(shopId, foodId, practices, updated)
            .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    try {
                        // The updated fields object is handed back together with the result, so
                        // the view receives the requested changes alongside the outcome.
                        view.onPracticeBatchUpdated(data, updated)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/updateMultiShopFoodNew.svc", UpdateMultiShopFoodPracticeReq(shopId, foodId, practices, updated).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
