/*
 * Loads a shop's food classes by key and its departments, and delivers each response to a
 * DepartmentFoodClassCallback. Both methods return when checkNetwork() is false. Otherwise they
 * call view.showLoading() and subscribe the ShopApi call through
 * CommonUtils.subscribeWithLifecycle with lifecycleProvider. Any exception thrown while the view
 * handles a response is caught and sent to AppUtils.reportError with a request object rebuilt from
 * the method arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.presenter.view.DepartmentFoodClassCallback
import com.pelvatix.shop.service.ShopApi

class FoodClassPresenter(): BasePresenter<DepartmentFoodClassCallback>() {
    /**
     * Assign this before calling either query method; an unset lateinit property throws on first
     * read, and that read happens only once checkNetwork() passes.
     */
    lateinit var orderService: ShopApi
    fun queryFoodClasses(userId: String, shopId: String, key: String) {

        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopFoodClassesByKey(userId, shopId, key),
                object : ApiObserver<QueryShopFoodClassResponse>(view){
                    override fun onNext(res: QueryShopFoodClassResponse) {
                        try {
                            view.onFoodClassLoaded(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/shopapi/queryShopFoodClass.svc", QueryShopFoodClassReq(userId, shopId, key).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
    fun queryDepartments(shopId: String, userId: String, type:String, consoleType: String, idType: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopDepartments(shopId, userId, type, consoleType, idType),
                object : ApiObserver<QueryShopDepartmentResponse>(view){
                    override fun onNext(res: QueryShopDepartmentResponse) {
                        try {
                            view.onDepartmentLoaded(res)

                        } catch (ex: Exception) {
                            // The rebuilt QueryShopDepartmentReq takes the arguments in the same
                            // order as the queryShopDepartments call above, so the report carries
                            // the values that were sent.
                            AppUtils.reportError("/shopapi/queryShopDepartment.svc", QueryShopDepartmentReq(shopId, userId, type, consoleType, idType).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }

}
