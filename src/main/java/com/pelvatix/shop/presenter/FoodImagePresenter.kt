/*
 * Asks the service for images matching a list of strings in a shop and group, then passes the
 * result to onImageByFoodNameLoaded. It returns before any request when checkNetwork() is false,
 * and it shows no loading indicator.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryImageByFoodNameReq
import com.pelvatix.shop.data.protocol.response.QueryImageByFoodNameRes
import com.pelvatix.shop.presenter.view.ImageByFoodNameCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class FoodImagePresenter : BasePresenter<ImageByFoodNameCallback>() {
    @Inject
    lateinit var orderService: ShopApi

    /**
     * The same param list object is sent to the service and later wrapped in
     * QueryImageByFoodNameReq on failure. If a caller changes the list after this call, the report
     * shows the changed contents.
     */
    fun queryImageByFoodName(shopId: String, groupId: String, param: ArrayList<String>) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(
            orderService.queryFoodImages(shopId, groupId, param),
            object : ApiObserver<QueryImageByFoodNameRes>(view) {
                override fun onNext(res: QueryImageByFoodNameRes) {
                    try {
                        view.onImageByFoodNameLoaded(res)
                    } catch (e: Exception) {
                        AppUtils.reportError("/food/queryImageByFoodName.svc", QueryImageByFoodNameReq(shopId, groupId, param).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
