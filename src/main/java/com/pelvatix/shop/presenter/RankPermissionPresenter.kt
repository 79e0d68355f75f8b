/*
 * Fetches the rights for a shop and shows them in a ShopRightView. selectRight checks the network,
 * shows loading, then subscribes to queryRights through CommonUtils with lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.SelectRightReq
import com.pelvatix.shop.data.protocol.response.SelectRightResponse
import com.pelvatix.shop.presenter.view.ShopRightView
import com.pelvatix.shop.service.ShopApi

class RankPermissionPresenter(): BasePresenter<ShopRightView>(){
    /**
     * This must hold a ShopApi before selectRight runs. Nothing here injects it, and an unset read
     * throws.
     */
    lateinit var orderService: ShopApi
    /**
     * Shows loading, then queries rights for shopId with sign. If showSelectedRight throws, the
     * exception is reported with the rebuilt request instead of being rethrown.
     */
    fun selectRight(shopId: String, sign: String?) {
        // Offline calls end here without showing loading.
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryRights(shopId, sign),
                object : ApiObserver<SelectRightResponse>(view){
                    override fun onNext(res: SelectRightResponse) {
                        try {
                            view.showSelectedRight(res)

                        } catch (ex: Exception) {
                            // sign may be null, and it goes into SelectRightReq exactly as it was
                            // sent.
                            AppUtils.reportError("/account/selectRight.svc", SelectRightReq(shopId, sign).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
