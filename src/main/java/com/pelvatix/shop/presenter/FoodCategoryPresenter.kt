/*
 * Adds, updates, deletes and lists shop food categories for a DepartmentCallback view. Every
 * method follows the same order: return if checkNetwork() fails, call view.showLoading, then
 * subscribe the matching ShopApi observable with lifecycleProvider. Each of the three write calls
 * returns a Boolean that goes to its own view setter: setDepartmentFirst for add,
 * setDepartmentSecond for update and setDepartmentThird for delete. The view tells the operations
 * apart by which setter fires, and the department list goes to onDepartmentListLoaded. Exceptions
 * from those view calls are caught and reported with the endpoint path and a rebuilt request.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodCategoryReq
import com.pelvatix.shop.presenter.view.DepartmentCallback
import com.pelvatix.shop.service.ShopApi
import io.reactivex.annotations.NonNull

class FoodCategoryPresenter : BasePresenter<DepartmentCallback>() {

    /**
     * This is lateinit, so it has to be assigned before any of the four methods runs, or the first
     * read throws.
     */
    lateinit var orderService: ShopApi

    /**
     * departmentKey and addSameNameOnlineFoodCategory may be null and are forwarded unchanged;
     * type is the only Int argument, and the rest are strings.
     */
    fun addFoodCategory(groupId: String, shopId: String, departmentKey: String?, foodSubjectKey: String,
                     foodCategoryName: String, taxRate: String, type: Int, addSameNameOnlineFoodCategory: String?) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.addShopFoodCategory(groupId, shopId, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, addSameNameOnlineFoodCategory),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(@NonNull value: Boolean) {
                        try {
                            view.setDepartmentFirst(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/addShopFoodCategory.svc",
                                    AddShopFoodCategoryReq(groupId, shopId, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, addSameNameOnlineFoodCategory).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * This takes the same fields as addFoodCategory, except that foodCategoryId, which names the
     * category to change, replaces addSameNameOnlineFoodCategory.
     */
    fun updateFoodCategory(groupId: String, shopId: String, departmentKey: String?, foodSubjectKey: String,
                        foodCategoryName: String, taxRate: String, type: Int, foodCategoryId: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateShopFoodCategory(groupId, shopId, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, foodCategoryId),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(@NonNull value: Boolean) {
                        try {
                            view.setDepartmentSecond(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/updateShopFoodCategory.svc",
                                    UpdateShopFoodCategoryReq(groupId, shopId, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, foodCategoryId)
                                            .toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


    /**
     * This sends the same request as FoodDepartmentPresenter.queryShopDepartment, but the result
     * goes to onDepartmentListLoaded on this presenter's view.
     */
    fun queryShopDepartment(groupId: String, shopId: String, departmentType: String, isActive: String, pagination: String) {
        if(!checkNetwork()){
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryShopDepartments(groupId, shopId, departmentType, isActive, pagination),
                object : ApiObserver<QueryShopDepartmentResponse>(view){
                    override fun onNext(@NonNull data: QueryShopDepartmentResponse) {
                        try {
                            view.onDepartmentListLoaded(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopDepartment.svc",
                                    QueryShopDepartmentReq(groupId, shopId, departmentType, isActive, pagination).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun deleteFoodCategory(groupId: String, shopId: String, foodCategoryId: String) {
        if(!checkNetwork()){
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.delShopFoodCategory(groupId, shopId, foodCategoryId),
                object : ApiObserver<Boolean>(view){
                    override fun onNext(@NonNull value: Boolean) {
                        try {
                            view.setDepartmentThird(value)
                        } catch (e: Exception) {
                            // Deletion takes only the group, shop and category ids, so the report
                            // rebuilds just those three.
                            AppUtils.reportError("/shopapi/delShopFoodCategory.svc",
                                    DelShopFoodCategoryReq(groupId, shopId, foodCategoryId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


}
