/*
 * Loads a shop's food categories and paged food lists, sending each response to its own
 * ShopFoodListView method. Both requests check the network, show loading and subscribe under the
 * presenter lifecycle. Exceptions thrown by the view are reported with that request's parameters.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.presenter.view.ShopFoodListView
import com.pelvatix.shop.service.ShopApi

class ShopFoodClassPresenter : BasePresenter<ShopFoodListView>() {
    lateinit var orderService: ShopApi
    /**
     * wxCategoryType is nullable and passed through as the key for the category query.
     */
    fun queryShopFoodClass(shopID: String, groupID: String, wxCategoryType: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.queryShopFoodClassesByKey(shopID, groupID, wxCategoryType)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryShopFoodClassResponse>(view) {
            override fun onNext(t: QueryShopFoodClassResponse) {
                try {
                    view.showFoodClasses(t)
                } catch (e: Exception) {
                    val req = QueryShopFoodClassReq(shopID, groupID, wxCategoryType)
                    AppUtils.reportError("/shopapi/queryShopFoodClass.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
    /**
     * Pages are addressed by Int pageIndex and pageSize. wxCategoryID and deptID are nullable and
     * forwarded as given.
     */
    fun queryShopFoodInfoList(shopID: String, groupID: String, wxCategoryID: String?, deptID: String?, pageIndex: Int, pageSize: Int){
        if (!checkNetwork()) return
        view.showLoading()
        // The last service argument is always null here, and the error report repeats that null so
        // it mirrors the call.
        val observable = orderService.queryShopFoodInfos(shopID, groupID, wxCategoryID, deptID, pageIndex, pageSize, null)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryShopFoodInfoListResponse>(view) {
            override fun onNext(t: QueryShopFoodInfoListResponse) {
                try {
                    view.showFoodList(t)
                } catch (e: Exception) {
                    val req = QueryShopFoodInfoListReq(shopID, groupID, wxCategoryID, deptID, pageIndex, pageSize, null)
                    AppUtils.reportError("/shopapi/queryShopFoodInfoList.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }

}
