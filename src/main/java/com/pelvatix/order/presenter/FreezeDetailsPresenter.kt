/*
 * Loads frozen-fund details for a FreezeDetailsView. queryFreezeDetails checks the network and
 * shows loading. It then forwards the same nine filter and paging arguments as the balance query
 * to OrderApiService.queryFreezeDetails and hands the response to showFreezeDetails.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryBalanceReq
import com.pelvatix.order.data.protocol.response.QueryFreezeDetailsResponse
import com.pelvatix.order.view.FreezeDetailsView
import javax.inject.Inject

/**
 * 资金-钱包收益- 冻结
 */
class FreezeDetailsPresenter : BasePresenter<FreezeDetailsView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun queryFreezeDetails(bizServiceId: String, secondServiceId: String, periodType: String, fromUnit: String, toUnit: String, dataTypes: String?, abnormalRuleTypes: String?, pageIndex: String?, pageSize: String?) {
        if (!checkNetwork()) {
            return
        }
        // This runs only once the network check has passed; an offline call returns before it.
        view.showLoading()
        orderService.queryFreezeDetails(bizServiceId, secondServiceId, periodType, fromUnit, toUnit, dataTypes, abnormalRuleTypes, pageIndex, pageSize)
                .subscribeWithLifecycle(object : ApiObserver<QueryFreezeDetailsResponse>(view) {
                    override fun onNext(response: QueryFreezeDetailsResponse) {
                        try {
                            view.showFreezeDetails(response)
                        } catch (e: Exception) {
                            // An exception from showFreezeDetails is caught and reported with the
                            // endpoint path. The nine arguments are packed into a QueryBalanceReq
                            // only to give the report their text.
                            AppUtils.reportError("/equityaccount/v1/queryFreezeDetails.do", QueryBalanceReq(bizServiceId, secondServiceId, periodType, fromUnit, toUnit, dataTypes, abnormalRuleTypes, pageIndex, pageSize).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
