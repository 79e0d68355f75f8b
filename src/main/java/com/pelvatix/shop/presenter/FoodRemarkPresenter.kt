/*
 * Deletes and loads food remarks through ShopApi for a ShopFoodRemarkView, passing token, version
 * and remarkId with the remaining service arguments fixed to null. Both calls follow the same
 * pattern: check the network, show loading, subscribe. Both also report view failures with a
 * rebuilt request object.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.DeleteFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.presenter.view.ShopFoodRemarkView
import com.pelvatix.shop.service.ShopApi

class FoodRemarkPresenter : BasePresenter<ShopFoodRemarkView>() {
    lateinit var orderService: ShopApi
    fun deleteFoodRemark(token: String, version: String, remarkId: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        // The two trailing nulls are repeated in DeleteFoodRemarkReq below so the error report
        // shows the same arguments that were sent.
        subscribeWithLifecycle<Boolean>(orderService.deleteFoodRemark(token, version, remarkId, null, null),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            // The Boolean result of the delete sets whether the remark control is
                            // enabled.
                            view.setRemarkEnabled(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("deleteFoodRemark.svc", DeleteFoodRemarkReq(token, version, remarkId, null, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun loadFoodRemark(token: String, version: String, remarkId: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        // The query takes one trailing null where the delete takes two, and QueryFoodRemarkReq
        // below mirrors that.
        subscribeWithLifecycle<QueryFoodRemarkResponse>(orderService.queryFoodRemarks(token, version, remarkId, null),
                object : ApiObserver<QueryFoodRemarkResponse>(view) {
                    override fun onNext(t: QueryFoodRemarkResponse) {
                        try {
                            view.showFoodRemarks(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryFoodRemark.svc", QueryFoodRemarkReq(token, version, remarkId, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
