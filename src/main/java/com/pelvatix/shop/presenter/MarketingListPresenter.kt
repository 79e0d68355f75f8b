/*
 * Queries one page of marketing entries for a shop, filtered by date range, key, status and type,
 * and passes the response to the view. Unlike most presenters here, it does not call showLoading
 * before subscribing. Exceptions raised by the view while consuming the page are caught and
 * reported with the full query.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryMarketingListReq
import com.pelvatix.shop.data.protocol.response.MarketingListResponse
import com.pelvatix.shop.presenter.view.MarketingListCallback
import com.pelvatix.shop.service.ShopApi

class MarketingListPresenter : BasePresenter<MarketingListCallback>() {
    lateinit var orderService: ShopApi
    /**
     * Among the filters only dateFrom is required; dateTo, key, status and type are nullable and
     * forwarded as given. Page index and page size are Strings, not numbers.
     */
    fun queryMarketingList(shopID: String, groupID: String, dateFrom: String, dateTo: String?, key: String?,status:String?,type:String?,pageIndex:String,pageSize:String) {
        if (!checkNetwork()) return
        val observable = orderService.queryMarketingList(shopID, groupID, dateFrom, dateTo, key, status, type,pageIndex, pageSize)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<MarketingListResponse>(view) {
            override fun onNext(t: MarketingListResponse) {
                try {
                    view.onMarketingListLoaded(t)
                } catch (e: Exception) {
                    // Arguments follow the same order as the service call, so the report matches
                    // what was sent.
                    val req = QueryMarketingListReq(shopID, groupID, dateFrom, dateTo, key, status, type,pageIndex, pageSize)
                    AppUtils.reportError("/promotion/query.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
}
