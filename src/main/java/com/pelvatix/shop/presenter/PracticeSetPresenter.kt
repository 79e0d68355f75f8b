/*
 * Creates and edits food remark entries for a shop and reports each Boolean outcome to a
 * ToggleStateCallback. Both methods run the same sequence: a network check, showLoading, a service
 * call ending in a fixed null, then the subscribeWithLifecycle extension bound to
 * lifecycleProvider. An exception thrown by the view goes to AppUtils.reportError with a request
 * object rebuilt from the arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.AddFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.UpdateFoodRemarkReq
import com.pelvatix.shop.presenter.view.ToggleStateCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Adds and updates food remarks. Each Boolean result goes to one of two option toggles on the
 * view.
 */
class PracticeSetPresenter : BasePresenter<ToggleStateCallback>() {
    /**
     * Assign this before either method runs. There is no injection annotation, and an unset read
     * throws.
     */
    lateinit var orderService: ShopApi

    /**
     * All five arguments are non-null Strings. That includes pageIndex and sortOrder, which are
     * not parsed as numbers here.
     */
    fun addFoodRemark(shopId: String, pageIndex: String, remarkName: String, sortOrder: String, status: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // The sixth argument is always null, and the error report passes null in the same place so
        // it matches what was sent.
        orderService.addFoodRemark(shopId, pageIndex, remarkName, sortOrder, status, null)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    // data is the service's Boolean answer for the add.
                    override fun onNext(data: Boolean) {
                        try {
                            // An add result drives setOptionTwoEnabled, while an update result
                            // drives setOptionOneEnabled.
                            view.setOptionTwoEnabled(data)
                        } catch (e: Exception) {
                            // AddFoodRemarkReq takes the same six values, with null last, in the
                            // same order as addFoodRemark.
                            AppUtils.reportError("/shopapi/addFoodRemark.svc", AddFoodRemarkReq(shopId, pageIndex, remarkName,
                                    sortOrder, status, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Six non-null Strings are forwarded in order, followed by the fixed null.
     */
    fun updateFoodRemark(shopId: String, deptId: String, remarkItemId: String, remarkItemName: String, sortOrder: String, status: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // The seventh argument is always null, and the report below mirrors it. deptId is sent
        // second here, where addFoodRemark sends pageIndex.
        orderService.updateFoodRemark(shopId, deptId, remarkItemId, remarkItemName, sortOrder, status, null)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            // data is the Boolean from the update call.
                            view.setOptionOneEnabled(data)
                        } catch (e: Exception) {
                            AppUtils.reportError(" /shopapi/updateFoodRemark.svc", UpdateFoodRemarkReq(shopId, deptId, remarkItemId, remarkItemName,
                                    sortOrder, status, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
