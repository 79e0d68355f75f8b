/*
 * Fetches trades through ShopApi.queryNewTrades and delivers them to the TradeListCallback view.
 * queryTradeList checks the network, shows loading, subscribes using the presenter's
 * lifecycleProvider, and passes the result pair on. If the view throws while handling it, the same
 * eleven arguments are packed into a NewTradeListReq and reported with the error.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.NewTradeListReq
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import com.pelvatix.shop.presenter.view.TradeListCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class TradeListPresenter : BasePresenter<TradeListCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * accessToken is a Long? here, while the other presenters take a String? token.
     */
    fun queryTradeList(
        pageSize: Int,
        beginDate: String?,
        accountID: String?,
        cashierID: String?,
        accessToken: Long?,
        tradeCategory: String?,
        shopIDList: String?,
        groupIDList: String?,
        foodIDList: String?,
        tradeAction: ArrayList<String>?,
        sortString: String?
    ) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // Arguments go to queryNewTrades in parameter order, and the NewTradeListReq below repeats
        // that order, so both calls must change together when a parameter is added or moved.
        val flowable = orderService.queryNewTrades(
            pageSize,
            beginDate,
            accountID,
            cashierID,
            accessToken,
            tradeCategory,
            shopIDList,
            groupIDList,
            foodIDList,
            tradeAction,
            sortString
        )
        // The emitted Pair holds a nullable NewTradeListRes and a nullable Boolean and is
        // forwarded whole, so the view must handle either part being null.
        val observer = object : ApiObserver<Pair<NewTradeListRes?, Boolean?>>(view) {
            override fun onNext(t: Pair<NewTradeListRes?, Boolean?>) {
                try {
                    view.onTradeListLoaded(t)
                }catch (e:Exception){
                    val req=NewTradeListReq(
                        pageSize,
                        beginDate,
                        accountID,
                        cashierID,
                        accessToken,
                        tradeCategory,
                        shopIDList,
                        groupIDList,
                        foodIDList,
                        tradeAction,
                        sortString
                    )
                    AppUtils.reportError("/v3/getTradeList",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }


}
