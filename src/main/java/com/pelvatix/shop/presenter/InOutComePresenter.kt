/*
 * Loads one page of trading details for a date range and forwards them to a TradingDetailCallback
 * view. The query shows the view's loading state and asks ShopApi for the page. It then delivers a
 * Pair of the optional detail and an optional Boolean to onTradingDetailLoaded. If the view throws
 * while handling it, the error is reported together with a GetInOutComeListReq built from the same
 * values.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.GetInOutComeListReq
import com.pelvatix.shop.data.protocol.response.TradingDetailNew
import com.pelvatix.shop.presenter.view.TradingDetailCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class InOutComePresenter : BasePresenter<TradingDetailCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    fun queryInOutComeList(
        pageIndex: Int,
        pageSize: String?,
        dateStart: String?,
        dateEnd: String?,
        actionName: String?,
        header: String?,
        timestamp: Long?,
        paramInfo: String?
    ) {
        if (!checkNetwork()) {
            return
        }
        // Runs only after the network check passes, so no loading state is shown when the method
        // returns early.
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.queryTradingDetails(
                pageIndex,
                "2",
                pageSize,
                dateStart,
                dateEnd,
                actionName,
                header,
                timestamp,
                paramInfo
            ),
            object : ApiObserver<Pair<TradingDetailNew?, Boolean?>>(view) {
                override fun onNext(t: Pair<TradingDetailNew?, Boolean?>) {
                    try {
                        view.onTradingDetailLoaded(t)
                    } catch (e: Exception) {
                        // The literal "2" here mirrors the second argument sent to
                        // queryTradingDetails, so the reported text describes the request that was
                        // actually made.
                        AppUtils.reportError(
                            "/settle/getInOutComeListV2.svc", GetInOutComeListReq(
                                pageIndex,
                                "2",
                                pageSize,
                                dateStart,
                                dateEnd,
                                actionName,
                                header,
                                timestamp,
                                paramInfo
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

}
