/*
 * Deletes and queries food remarks for FoodRemarkCallback and fixes the trailing service arguments
 * to null, so callers supply only three ids. Both methods check the network, show loading, then
 * subscribe through the top-level subscribeWithLifecycle with lifecycleProvider. deleteFoodRemark
 * forwards its Boolean reply to setRemarkEnabled, and queryFoodRemark forwards its response to
 * onFoodRemarkListLoaded. In both, a failure in the view callback is reported with a request
 * rebuilt from the same values.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.DeleteFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.presenter.view.FoodRemarkCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class FoodRemarkManagePresenter : BasePresenter<FoodRemarkCallback>() {

    /**
     * Both methods read this injected field after the network check, so injection must happen
     * before the first call.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * The last two service arguments are always null from here. The error report builds
     * DeleteFoodRemarkReq with the same nulls so that it mirrors the request.
     */
    fun deleteFoodRemark(shopId: String?, remarkId: String?, groupId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // For example, deleteFoodRemark("s1", "r1", "g1") sends deleteFoodRemark("s1", "r1", "g1",
        // null, null), keeping the positions in that order.
        subscribeWithLifecycle(
            orderService.deleteFoodRemark(shopId, remarkId, groupId, null, null),
            object : ApiObserver<Boolean>(view) {
                // The Boolean reply is passed to setRemarkEnabled as is.
                override fun onNext(visible: Boolean) {
                    try {
                        view.setRemarkEnabled(visible)
                    } catch (e: Exception) {
                        AppUtils.reportError("deleteFoodRemark.svc", DeleteFoodRemarkReq(shopId, remarkId, groupId, null, null).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * The fourth service argument is always null here, so only shopId, groupId and foodId vary
     * between calls. The ids may themselves be null.
     */
    fun queryFoodRemark(shopId: String?, groupId: String?, foodId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(
            orderService.queryFoodRemarks(shopId, groupId, foodId, null),
            object : ApiObserver<QueryFoodRemarkResponse>(view) {
                override fun onNext(response: QueryFoodRemarkResponse) {
                    try {
                        // The response goes straight to the view, and no emptiness check is made
                        // here.
                        view.onFoodRemarkListLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/queryFoodRemark.svc", QueryFoodRemarkReq(shopId, groupId, foodId, null).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }
}
