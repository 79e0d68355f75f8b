/*
 * Loads the data needed to pick a delivery platform: the shop params and the list of shop
 * platforms that can be used. Both methods check checkNetwork() and subscribe an OrderApiService
 * call with mLifecycleProvider. Each passes the result straight to a view callback with no try
 * block, so a view exception is not reported. Only queryUsableShopPlatforms shows loading first.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.presenter.view.SelectDiliveryView
import javax.inject.Inject

/**
 * The delivery platforms a shop can use, and the shop params that say whether the distribution
 * platforms are open.
 */
class SelectDiliveryPresenter : BasePresenter<SelectDiliveryView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun queryShopParams() {
        if (!checkNetwork()) {
            return
        }
        // No loading is shown here, so the view stays in its current state until
        // onShopParamsLoaded runs.
        orderService.queryShopParams()
                .subscribeWithLifecycle(object : ApiObserver<QueryShopParamsResponse>(getView()) {
                    override fun onNext(result: QueryShopParamsResponse) {
                        getView().onShopParamsLoaded(result)
                    }
                }, mLifecycleProvider)
    }

    fun queryUsableShopPlatforms(groupId: String, shopId: String, deviceInfo: String, employee: String, shopInfo: String, type: String?) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        // type is the only nullable value; all six values go to queryUsableShopPlatforms in the
        // order they were received.
        orderService.queryUsableShopPlatforms(groupId, shopId, deviceInfo, employee, shopInfo, type)
                .subscribeWithLifecycle(object : ApiObserver<QueryUsableShopPlatformsResponse>(getView()) {
                    override fun onNext(result: QueryUsableShopPlatformsResponse) {
                        getView().onShopPlatformsLoaded(result)
                    }
                }, mLifecycleProvider)
    }
}
