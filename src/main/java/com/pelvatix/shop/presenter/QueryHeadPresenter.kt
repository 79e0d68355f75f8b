/*
 * Loads header data that needs no parameters and passes the QueryHeadResponse to a HeadCallback
 * view, after a network check and a loading indicator.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.response.QueryHeadResponse
import com.pelvatix.shop.presenter.view.HeadCallback
import com.pelvatix.shop.service.ShopApi

class QueryHeadPresenter: BasePresenter<HeadCallback>() {
    lateinit var orderService: ShopApi

    fun queryHead() {
        if (!checkNetwork()) return
        view.showLoading()
        // orderService must already be assigned when this runs.
        CommonUtils.subscribeWithLifecycle(
                orderService.queryHead(),
                object : ApiObserver<QueryHeadResponse>(view) {
                    override fun onNext(res: QueryHeadResponse) {
                        try {
                            view.onHeadLoaded(res)
                        } catch (e: Exception) {
                            // The query takes no parameters, so no request object is rebuilt for
                            // this report.
                            AppUtils.reportError("/openapi/order/queryHead.svc", "", e)
                        }
                    }
                }, lifecycleProvider)
    }

}
