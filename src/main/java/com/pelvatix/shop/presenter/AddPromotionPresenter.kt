/*
 * Sends a new promotion to the shop service and shows the Boolean outcome on a FlagCallback view.
 * addPromotion checks the network, shows loading, then subscribes to orderService.addPromotion
 * with the presenter's lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddPromotionReq
import com.pelvatix.shop.presenter.view.FlagCallback
import com.pelvatix.shop.service.ShopApi

class AddPromotionPresenter : BasePresenter<FlagCallback>() {
    /**
     * Must be assigned before addPromotion runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi

    /**
     * 新增促销
     */
    fun addPromotion(promotionInfo: AddPromotionReq.PromotionInfo) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.addPromotion(promotionInfo),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        try {
                            view.setFlagEnabled(res)
                        } catch (e: Exception) {
                            // A failure inside the view callback is caught here and reported with
                            // the endpoint path and a request rebuilt from promotionInfo.
                            AppUtils.reportError("/promotion/add.svc", AddPromotionReq(promotionInfo).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
