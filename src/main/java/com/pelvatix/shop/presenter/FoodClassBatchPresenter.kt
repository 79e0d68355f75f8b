/*
 * Applies one set of batch field changes to several foods of a shop, and lists the shop's food
 * classes, reporting to a ShopFoodBatchView. Each method checks the network and shows loading. It
 * then subscribes with the subscribeWithLifecycle extension on the service result and catches
 * exceptions from the view callback so they go to AppUtils.reportError.
 */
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

    /**
     * Both methods read this field, so it must be injected before either one is called.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * batchFields goes to the service and also back to the view with the result triple. foodIds
     * and batchFields are reused unchanged in the failure report.
     */
    fun updateMultiShopFood(shopId: String, groupId: String, foodIds: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>, batchFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // One request carries every id in foodIds together with a single batchFields object.
        orderService.updateMultiShopFoodNew(shopId, groupId, foodIds, batchFields)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String?, String?, DelMultiShopFoodResponse?>>(view) {
                    override fun onNext(triple: Triple<String?, String?, DelMultiShopFoodResponse?>) {
                        try {
                            // The view gets the raw triple, whose three parts may each be null,
                            // plus the batchFields it asked for, so it can match the result to the
                            // requested change.
                            view.showBatchUpdateResult(triple, batchFields)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/updateMultiShopFoodNew.svc", UpdateMultiShopFoodNewReq(shopId, groupId, foodIds, batchFields).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * shopId comes before groupId here. That order is kept in the service call and in
     * QueryShopFoodClassReq, so reordering one means reordering both.
     */
    fun queryShopFoodClass(shopId: String, groupId: String, keyword: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // keyword is forwarded unchanged; an empty keyword gets no special handling here.
        orderService.queryShopFoodClassesByKey(shopId, groupId, keyword)
                .subscribeWithLifecycle(object : ApiObserver<QueryShopFoodClassResponse>(view) {
                    override fun onNext(records: QueryShopFoodClassResponse) {
                        try {
                            view.showFoodClasses(records)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopFoodClass.svc", QueryShopFoodClassReq(shopId, groupId, keyword).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
