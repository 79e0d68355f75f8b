/*
 * Loads the trade detail for an order and hands it to a PayTerminalCallback as a NewPayTerminal.
 * queryTradeDetail returns early when checkNetwork fails, shows loading, subscribes to
 * ShopApi.queryTradeDetail bound to lifecycleProvider, and forwards the result to
 * onPayTerminalLoaded. A view failure is caught and reported with a rebuilt request.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.TradeDetailReq
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.presenter.view.PayTerminalCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class TradeDetailPresenter : BasePresenter<PayTerminalCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * groupId and shopId are required while orderNo may be null; all three go unchanged to
     * queryTradeDetail and to TradeDetailReq.
     */
    fun queryTradeDetail(groupId: String, shopId: String, orderNo: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryTradeDetail(groupId, shopId, orderNo),
                object : ApiObserver<NewPayTerminal>(view) {
                    override fun onNext(result: NewPayTerminal) {
                        try {
                            view.onPayTerminalLoaded(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/v2/queryTradeDetail", TradeDetailReq(groupId, shopId, orderNo).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
