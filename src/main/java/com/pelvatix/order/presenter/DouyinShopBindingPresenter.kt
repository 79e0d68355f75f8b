/*
 * Binds a third-party merchant and shop id pair through OrderApiService.bindingThirdShopID after a
 * network check. The Boolean result goes to the ShopStatusView's onStatusChanged.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindingThirdShopIDReq
import com.pelvatix.order.view.ShopStatusView
import javax.inject.Inject

/**
 * 抖音门店绑定
 */
class DouyinShopBindingPresenter : BasePresenter<ShopStatusView>() {
    @Inject
    lateinit var orderService: OrderApiService

    fun bindThirdShopId(thirdMerchantID: String, thirdShopID: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.bindingThirdShopID(thirdMerchantID, thirdShopID)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            // The Boolean is forwarded unchanged, so false also reaches the view
                            // as a status. A thrown exception is reported with both ids packed
                            // into a BindingThirdShopIDReq.
                            view.onStatusChanged(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/douyin/v1/bindingThirdShopID.do", BindingThirdShopIDReq(thirdMerchantID, thirdShopID).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
