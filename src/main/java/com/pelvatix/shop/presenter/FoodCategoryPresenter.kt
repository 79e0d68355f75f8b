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

/**
 * Each category call reports its result to a distinct view callback: add to first, update to
 * second, delete to third.
 */
class FoodCategoryPresenter : BasePresenter<DepartmentCallback>() {

    lateinit var orderService: ShopApi

    fun addFoodCategory(arg1: String, arg2: String, arg3: String?, arg4: String,
                     arg5: String, arg6: String, arg7: Int, arg8: String?) {
        // With no network, it returns before showLoading, so the view shows nothing and gets no
        // callback.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.addShopFoodCategory(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(@NonNull value: Boolean) {
                        try {
                            // The Boolean result goes straight to the view. If the view throws,
                            // the error is reported under the add-category path.
                            view.setDepartmentFirst(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/addShopFoodCategory.svc",
                                    AddShopFoodCategoryReq(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Takes the same eight arguments as addFoodCategory, in the same order as
     * UpdateShopFoodCategoryReq.
     */
    fun updateFoodCategory(arg1: String, arg2: String, arg3: String?, arg4: String,
                        arg5: String, arg6: String, arg7: Int, arg8: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateShopFoodCategory(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(@NonNull value: Boolean) {
                        try {
                            view.setDepartmentSecond(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/updateShopFoodCategory.svc",
                                    UpdateShopFoodCategoryReq(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8)
                                            .toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


    /**
     * Unlike FoodDepartmentPresenter, the response here is typed non-null.
     */
    fun queryShopDepartment(arg1: String, arg2: String, arg3: String, arg4: String, arg5: String) {
        if(!checkNetwork()){
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryShopDepartments(arg1, arg2, arg3, arg4, arg5),
                object : ApiObserver<QueryShopDepartmentResponse>(view){
                    override fun onNext(@NonNull data: QueryShopDepartmentResponse) {
                        try {
                            view.onDepartmentListLoaded(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopDepartment.svc",
                                    QueryShopDepartmentReq(arg1, arg2, arg3, arg4, arg5).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * The error report uses DelShopFoodCategoryReq built from the same three arguments.
     */
    fun deleteFoodCategory(arg1: String, arg2: String, arg3: String) {
        if(!checkNetwork()){
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.delShopFoodCategory(arg1, arg2, arg3),
                object : ApiObserver<Boolean>(view){
                    override fun onNext(@NonNull value: Boolean) {
                        try {
                            view.setDepartmentThird(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/delShopFoodCategory.svc",
                                    DelShopFoodCategoryReq(arg1, arg2, arg3).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


}
