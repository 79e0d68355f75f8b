/*
 * Fetches the deliver-order list for a shop and passes the OrderResponse to the view. The request
 * is skipped when checkNetwork() fails and is subscribed with the presenter's lifecycle provider.
 * If the view throws while handling the list, a SearchOrderReq rebuilt from the same arguments is
 * reported with the exception.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.SearchOrderReq
import com.pelvatix.order.view.OrderSummaryView

class DeliverOrderPresenter : BasePresenter<OrderSummaryView>() {
    lateinit var orderService: OrderApiService

    fun loadDeliverOrders(shopId: String, platformType: String, keeper: String, storeNo: String, keyword: String, store: String, latitude: String, longitude: String, phone: String, account: String, cardName: String?, bankNo: Long, bankName: Long) {
        if (!checkNetwork()) {
            return
        }
        // The final argument is always the fixed string "1". The reported SearchOrderReq repeats
        // it, so logged and sent requests line up field by field.
        orderService.searchDeliverOrderList(shopId, platformType, keeper, storeNo, keyword, store, latitude, longitude, phone, account, cardName, bankNo, bankName, "1")
                .subscribeWithLifecycle(object : ApiObserver<OrderResponse>(getView()) {
                    override fun onNext(response: OrderResponse) {
                        try {
                            getView().onOrderLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/getDeliverOrderList.svc", SearchOrderReq(shopId, platformType, keeper, storeNo, keyword, store, latitude, longitude, phone, account, cardName, bankNo, bankName, "1").toString(), e)
                        }
                    }
                }, getLifecycleProvider())
    }
}
