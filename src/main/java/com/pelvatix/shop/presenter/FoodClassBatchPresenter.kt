package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.presenter.view.ShopFoodBatchView
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

// 美食
class FoodClassBatchPresenter : BasePresenter<ShopFoodBatchView>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * batchFields goes to the service and also back to the view with the result triple. foodIds
     * and batchFields are reused unchanged in the failure report.
     */
    fun updateMultiShopFood(groupId: String, shopId: String, foodIds: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>, batchFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        orderService.updateMultiShopFoodNew(groupId, shopId, foodIds, batchFields)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String?, String?, DelMultiShopFoodResponse?>>(view) {
                    override fun onNext(triple: Triple<String?, String?, DelMultiShopFoodResponse?>) {
                        try {
                            view.showBatchUpdateResult(triple, batchFields)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/updateMultiShopFoodNew.svc", UpdateMultiShopFoodNewReq(groupId, shopId, foodIds, batchFields).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * groupId comes before shopId here, as in the service call and in QueryShopFoodClassReq.
     */
    fun queryShopFoodClass(groupId: String, shopId: String, keyword: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        orderService.queryShopFoodClassesByKey(groupId, shopId, keyword)
                .subscribeWithLifecycle(object : ApiObserver<QueryShopFoodClassResponse>(view) {
                    override fun onNext(records: QueryShopFoodClassResponse) {
                        try {
                            view.showFoodClasses(records)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopFoodClass.svc", QueryShopFoodClassReq(groupId, shopId, keyword).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
