/*
 * Queries food remarks from ShopApi with four pass-through strings and delivers the
 * QueryFoodRemarkResponse to FoodRemarkListCallback.onFoodRemarkRefreshed. The call runs only when
 * checkNetwork() passes, shows loading first and then subscribes through
 * RxExt.subscribeWithLifecycle with the inherited lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.presenter.view.FoodRemarkListCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Presenter that loads food remarks into a FoodRemarkListCallback.
 */
class FoodRemarkListPresenter : BasePresenter<FoodRemarkListCallback>() {
    /**
     * This field is filled by field injection and read by queryFoodRemark, so a call made before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * All four strings pass through unchanged; no argument is validated or trimmed here.
     */
    fun queryFoodRemark(token: String, operatorId: String, groupCode: String, type: String?) {
        // An offline call returns here, before showLoading, so the view sees neither a loading
        // state nor a callback.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.queryFoodRemarks(token, operatorId, groupCode, type),
            object : ApiObserver<QueryFoodRemarkResponse>(view) {
                override fun onNext(t: QueryFoodRemarkResponse) {
                    try {
                        // A throw from the view is caught below and reported with the same four
                        // values as a QueryFoodRemarkReq.
                        view.onFoodRemarkRefreshed(t)
                    } catch (e: Exception) {
                        // Only exceptions from the view callback are reported here. An error from
                        // the request itself goes to ApiObserver's own error handling, which this
                        // class does not override.
                        AppUtils.reportError(
                            "/shopapi/queryFoodRemark.svc",
                            QueryFoodRemarkReq(
                                token, operatorId, groupCode, type
                            ).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
