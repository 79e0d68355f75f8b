/*
 * Fetches the remarks for one food item in a shop and shows them in a ShopRemarkView.
 * queryFoodRemark returns early when checkNetwork fails, shows loading, subscribes to
 * ShopApi.queryFoodRemarks bound to lifecycleProvider, and passes the response to showFoodRemarks.
 * An exception from the view is reported with a rebuilt request.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.presenter.view.ShopRemarkView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class QueryFoodRemarkPresenter : BasePresenter<ShopRemarkView>() {

    @Inject
    lateinit var orderService: ShopApi

    fun queryFoodRemark(groupId: String?, shopId: String?, foodID: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // The fourth argument is always null from this presenter, and the error report passes the
        // same null so the logged request mirrors the call.
        subscribeWithLifecycle(orderService.queryFoodRemarks(groupId, shopId, foodID, null),
                object : ApiObserver<QueryFoodRemarkResponse>(view) {
                    override fun onNext(result: QueryFoodRemarkResponse) {
                        try {
                            view.showFoodRemarks(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryFoodRemark.svc", QueryFoodRemarkReq(groupId, shopId, foodID, null).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }
}
