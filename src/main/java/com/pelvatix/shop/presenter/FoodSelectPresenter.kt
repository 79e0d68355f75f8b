/*
 * Loads food categories and paged food lists for a shop, and deletes or batch-updates several
 * foods at once, reporting each result to FoodClassDeleteCallback. Each method checks the network,
 * shows loading, calls ShopApi, then subscribes through the subscribeWithLifecycle extension with
 * lifecycleProvider. The two batch operations deliver a Triple of two nullable strings and a
 * nullable DelMultiShopFoodResponse, while the two queries deliver their response objects. If any
 * onNext view call throws, the exception is caught and reported with the endpoint and a request
 * rebuilt from the call's arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.DelMultiShopFoodReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.presenter.view.FoodClassDeleteCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

//美食分类
class FoodSelectPresenter : BasePresenter<FoodClassDeleteCallback>() {


    /**
     * Field-injected and lateinit, so every method here needs injection to have run first. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * select is forwarded unchanged to the service and to DelMultiShopFoodReq. The whole result
     * triple goes to onFoodDeleted.
     */
    fun deleteMultiShopFood(groupId: String, shopId: String, select: String) {
        // An offline call returns before showLoading, so nothing is sent and no view method runs.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // select is a single String, so however the caller encodes several foods into it reaches
        // the service unchanged.
        orderService.delMultiShopFood(groupId, shopId, select)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String?, String?, DelMultiShopFoodResponse?>>(view) {
                    override fun onNext(triple: Triple<String?, String?, DelMultiShopFoodResponse?>) {
                        try {
                            view.onFoodDeleted(triple)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/delMultiShopFood.svc", DelMultiShopFoodReq(groupId, shopId, select).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Arguments are forwarded in the order received, groupId then shopId then foodName, to both
     * the service and the error report. Callers must pass them in that order.
     */
    fun queryShopFoodClass(groupId: String, shopId: String, foodName: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        orderService.queryShopFoodClassesByKey(groupId, shopId, foodName)
                .subscribeWithLifecycle(object : ApiObserver<QueryShopFoodClassResponse>(view) {
                    override fun onNext(value: QueryShopFoodClassResponse) {
                        try {
                            // The presenter does no filtering of its own, and the view receives
                            // the response exactly as returned.
                            view.onFoodClassListLoaded(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopFoodClass.svc", QueryShopFoodClassReq(groupId, shopId, foodName).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }

    /**
     * pageIndex and pageSize are passed through without checks. The seventh argument is always
     * null, in the service call and in the rebuilt report request.
     */
    fun queryShopFoodInfoList(groupId: String, shopId: String, foodCategoryId: String?, foodName: String, pageIndex: Int, pageSize: Int) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // For example, queryShopFoodInfoList("g1", "s1", null, "rice", 1, 20) sends those six
        // values followed by a trailing null. foodCategoryId is the one nullable id.
        orderService.queryShopFoodInfos(groupId, shopId, foodCategoryId, foodName, pageIndex, pageSize, null)
                .subscribeWithLifecycle(object : ApiObserver<QueryShopFoodInfoListResponse>(view) {
                    override fun onNext(value: QueryShopFoodInfoListResponse) {
                        try {
                            view.onFoodInfoListLoaded(value)
                        } catch (e: Exception) {
                            // The report includes pageIndex and pageSize, so a failure while
                            // rendering can be matched to the page requested.
                            AppUtils.reportError("/shopapi/queryShopFoodInfoList.svc", QueryShopFoodInfoListReq(groupId, shopId, foodCategoryId, foodName, pageIndex, pageSize, null).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }

    /**
     * batchFields is sent with the request and passed back to onFoodBatchDeleted alongside the
     * result triple. The report reuses foodIds and batchFields unchanged.
     */
    fun updateMultiShopFood(shopId: String, groupId: String, foodIds: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>, batchFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields) {
        // An empty foodIds list is not rejected here and is sent to the service as given.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // The argument order here is shopId then groupId, the reverse of deleteMultiShopFood, and
        // the report keeps the same order.
        orderService.updateMultiShopFoodNew(shopId, groupId, foodIds, batchFields)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String?, String?, DelMultiShopFoodResponse?>>(view) {
                    override fun onNext(triple: Triple<String?, String?, DelMultiShopFoodResponse?>) {
                        try {
                            view.onFoodBatchDeleted(triple, batchFields)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/updateMultiShopFoodNew.svc", UpdateMultiShopFoodNewReq(shopId, groupId, foodIds, batchFields).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
