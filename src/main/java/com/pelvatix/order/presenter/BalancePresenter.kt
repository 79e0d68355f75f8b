/*
 * Fetches wallet balance data for a QueryBalanceView. queryBalance checks the network, shows the
 * loading state, then forwards nine filter and paging arguments to OrderApiService.queryBalance.
 * The emitted QueryBalanceResponse is passed to onBalanceLoaded.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryBalanceReq
import com.pelvatix.order.view.QueryBalanceView
import javax.inject.Inject

/**
 * 资金-钱包收益
 */
class BalancePresenter : BasePresenter<QueryBalanceView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun queryBalance(bizServiceId: String, secondServiceId: String, periodType: String, fromUnit: String, toUnit: String, dataTypes: String?, abnormalRuleTypes: String?, pageIndex: String?, pageSize: String?) {
        if (!checkNetwork()) {
            return
        }
        // Loading is shown only after the network check passes, so an offline call leaves the view
        // untouched.
        view.showLoading()
        orderService.queryBalance(bizServiceId, secondServiceId, periodType, fromUnit, toUnit, dataTypes, abnormalRuleTypes, pageIndex, pageSize)
                .subscribeWithLifecycle(object : ApiObserver<QueryBalanceResponse>(view) {
                    override fun onNext(response: QueryBalanceResponse) {
                        try {
                            view.onBalanceLoaded(response)
                        } catch (e: Exception) {
                            // Exceptions from onBalanceLoaded are caught and reported with the
                            // endpoint path. The arguments are packed into a QueryBalanceReq,
                            // which is built only for this report.
                            AppUtils.reportError("/equityaccount/queryBalance.svc", QueryBalanceReq(bizServiceId, secondServiceId, periodType, fromUnit, toUnit, dataTypes, abnormalRuleTypes, pageIndex, pageSize).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
