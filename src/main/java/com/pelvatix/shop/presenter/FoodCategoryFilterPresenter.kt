/*
 * Loads food categories for a shop and user with two filter values and passes the response to a
 * FoodCategoryCallback. It checks the network and shows loading, then subscribes through
 * CommonUtils with lifecycleProvider. Exceptions from onFoodCategoryLoaded are reported with a
 * rebuilt ListFoodCategoryReq.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.ListFoodCategoryReq
import com.pelvatix.shop.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.shop.presenter.view.FoodCategoryCallback
import com.pelvatix.shop.service.ShopApi

class FoodCategoryFilterPresenter(): com.pelvatix.base.mvp.BasePresenter<FoodCategoryCallback>(){
    /**
     * This field is not annotated for injection here, so it must be assigned before
     * queryFoodCategories runs.
     */
    lateinit var orderService: ShopApi
    /**
     * Shows loading, then forwards both filters positionally. The report rebuilds the same four
     * fields in the same order.
     */
    fun queryFoodCategories(shopId: String, userId: String, filter1: String, filter2: String) {

        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryFoodCategories(shopId, userId, filter1, filter2),
                object : ApiObserver<ListFoodCategoryResponse>(view){
                    override fun onNext(res: ListFoodCategoryResponse) {
                        try {
                            // A throw from this callback is caught just below, so it never leaves
                            // onNext.
                            view.onFoodCategoryLoaded(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/report/listFoodCategory.svc", ListFoodCategoryReq(shopId, userId, filter1, filter2).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
