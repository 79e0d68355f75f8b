/*
 * Loads shop departments and applies one batch field update to several foods for a
 * ShopDepartmentListView. Both methods return early when checkNetwork() fails; otherwise they show
 * loading and subscribe a ShopApi observable with lifecycleProvider. Results go to showDepartments
 * and showBatchUpdateResult. Any exception those view methods throw is caught and reported with
 * the endpoint path and a request rebuilt from the arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.presenter.view.ShopDepartmentListView
import com.pelvatix.shop.service.ShopApi
import io.reactivex.annotations.NonNull

class FoodDepartmentPresenter : BasePresenter<ShopDepartmentListView>() {

    /**
     * This has to be assigned before either method runs, since reading a lateinit before
     * assignment throws.
     */
    lateinit var orderService: ShopApi

    fun queryShopDepartment(groupId: String, shopId: String, departmentType: String, isActive: String, pagination: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopDepartments(groupId, shopId, departmentType, isActive, pagination),
                object : ApiObserver<QueryShopDepartmentResponse>(view) {
                    override fun onNext(@NonNull data: QueryShopDepartmentResponse) {
                        try {
                            view.showDepartments(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopDepartment.svc",
                                    QueryShopDepartmentReq(groupId, shopId, departmentType, isActive, pagination).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * foodIds lists which foods change, and batchUpdatedFields holds the new values applied to all
     * of them in one request.
     */
    fun updateMultiShopFood(groupId: String,shopId: String, foodIds:ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>,
                            batchUpdatedFields :UpdateMultiShopFoodNewReq.BatchUpdatedFields) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateMultiShopFoodNew(groupId,shopId,foodIds,batchUpdatedFields),
                object : ApiObserver<Triple<String?, String?, DelMultiShopFoodResponse?>>(view) {
                    // The Triple's two strings and the response may all be null, and they reach
                    // the view unchecked.
                    override fun onNext(@NonNull tripData: Triple<String?, String?, DelMultiShopFoodResponse?>) {
                        try {
                            // batchUpdatedFields is passed along so the view gets the changed fields together
                            // with the result.
                            view.showBatchUpdateResult(tripData,batchUpdatedFields)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/updateMultiShopFoodNew.svc",
                                    UpdateMultiShopFoodNewReq(groupId, shopId, foodIds, batchUpdatedFields).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
