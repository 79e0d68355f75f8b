/*
 * Requests a sales ranking of foods for a shop over a date range and delivers the
 * RankSaleFoodResponse to RankSaleFoodCallback. It stops early when checkNetwork() fails and ties
 * the subscription to lifecycleProvider. Exceptions thrown by the view are reported with the
 * request rebuilt from the same arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.rankSaleFoodReq
import com.pelvatix.shop.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.shop.presenter.view.RankSaleFoodCallback
import com.pelvatix.shop.service.ShopApi

class RankSalePresenter : BasePresenter<RankSaleFoodCallback>() {
    lateinit var orderService: ShopApi

    /**
     * beginTime, itemId and deptId may be null and are forwarded as they are to both the service
     * and the error report; endTime and the other parameters must be non-null strings.
     */
    fun rankSaleFood(shopId: String, dateType: String, beginTime: String?, endTime: String,
                     departmentFlag: String, itemId: String?, deptId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryRankSaleFoods(shopId, dateType, beginTime, endTime,
                departmentFlag, itemId, deptId)
                .subscribeWithLifecycle(object : ApiObserver<RankSaleFoodResponse>(view) {
                    override fun onNext(data: RankSaleFoodResponse) {
                        try {
                            view.onRankSaleFoodLoaded(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/quickpay/report/rankSaleFood.svc", rankSaleFoodReq(shopId, dateType, beginTime, endTime,
                                    departmentFlag, itemId, deptId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
