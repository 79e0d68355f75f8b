/*
 * Sends one route update through updateAllThirdPlatformsSort and reports the Boolean outcome to
 * the view. The call is gated by checkNetwork(), shows loading, and subscribes with
 * mLifecycleProvider. onNext passes success to onSaveResult with no filtering, so both true and
 * false reach the view.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.UpdateAllThirdPlatformsSortReq
import com.pelvatix.order.presenter.view.SmartDeliveryView
import javax.inject.Inject

/**
 * Saves the platform and call time of one smart-delivery step.
 */
class SmartDeliveryPresenter : BasePresenter<SmartDeliveryView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun updateAllThirdPlatformsSort(route: UpdateAllThirdPlatformsSortReq.BroadcastRoute) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        // The BroadcastRoute is sent as a whole, and nothing here checks its contents.
        orderService.updateAllThirdPlatformsSort(route)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(success: Boolean) {
                        getView().onSaveResult(success)
                    }
                }, mLifecycleProvider)
    }
}
