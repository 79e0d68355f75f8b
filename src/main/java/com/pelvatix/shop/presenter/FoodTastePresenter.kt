/*
 * Reads a food's remarks and batch-updates taste fields for several foods, passing the results to
 * a FoodNewTasteCallback. Each method returns when checkNetwork() is false. Otherwise it shows
 * loading and subscribes the ShopApi call via CommonUtils.subscribeWithLifecycle with
 * lifecycleProvider. Exceptions raised while the view handles a result are caught and reported
 * through AppUtils.reportError with a request object built from the same arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.presenter.view.FoodNewTasteCallback
import com.pelvatix.shop.service.ShopApi

class FoodTastePresenter(): BasePresenter<FoodNewTasteCallback>() {
    lateinit var orderService: ShopApi

    fun queryFoodRemarks(userName : String, shopId: String, foodToken: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryFoodRemarks(userName, shopId, foodToken, null),
                object : ApiObserver<QueryFoodRemarkResponse>(view){
                    override fun onNext(res: QueryFoodRemarkResponse) {
                        try {
                            view.onFoodNewTasteRemarkLoaded(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/shopapi/queryFoodRemark.svc", QueryFoodRemarkReq(userName, shopId, foodToken, null).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
    fun updateFoodTaste(shopId: String, userName: String, foodIDs: ArrayList<UpdateMultiShopFoodNewTasteReq.FoodIDs>,
                  batchUpdatedFields: UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateMultiShopFoodNewTaste(shopId, userName, foodIDs, batchUpdatedFields),
                object : ApiObserver<Any>(view){
                    override fun onNext(b: Any) {
                        try {
                            // batchUpdatedFields is handed back with the result so the view can
                            // tell which fields the update covered, and a non-Boolean result
                            // throws on the cast and lands in the catch.
                            view.onNewTasteBatchUpdated(b as Boolean, batchUpdatedFields)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/shopapi/updateMultiShopFoodNew.svc", UpdateMultiShopFoodNewTasteReq(shopId, userName, foodIDs, batchUpdatedFields).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
