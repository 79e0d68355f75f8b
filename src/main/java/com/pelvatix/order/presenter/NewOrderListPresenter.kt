/*
 * Requests one page of delivery orders for the new-order list and hands the response to
 * SimpleOrderView.onOrderLoaded. queryOrderList checks checkNetwork() first, forwards its
 * arguments to getDeliverOrderList with a trailing null, and subscribes with
 * getLifecycleProvider(). No loading is shown before the request. onNext has no try block, so an
 * exception from the view callback is not reported here.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.view.SimpleOrderView

/**
 * Order-list presenter of the new-order list: one page of orders per query.
 */
class NewOrderListPresenter : BasePresenter<SimpleOrderView>() {
    lateinit var orderService: OrderApiService

    /**
     * The arguments go to getDeliverOrderList in OrderReq order; the history flag is left null.
     */
    fun queryOrderList(groupID: String?, shopID: String?, startOrderDate: String?, endOrderDate: String?,
                      orderAndDeliverStatus: String?, orderSubType: String?, payStatus: String?, orderStatus: String?,
                      deliverStatus: String?, deviceInfo: String?, employee: String?, shopInfo: String?, orderBy: String?,
                      channelKey: String?, reminder: String?, advanceOrder: String?, lastID: String?, pageNo: Long, pageSize: Long) {
        if (!checkNetwork()) {
            return
        }
        // pageNo and pageSize pick the page and lastID travels with them; each value is sent as
        // given, with no range check.
        orderService.getDeliverOrderList(groupID, shopID, startOrderDate, endOrderDate, orderAndDeliverStatus, orderSubType,
                payStatus, orderStatus, deliverStatus, deviceInfo, employee, shopInfo, orderBy, channelKey, reminder, advanceOrder,
                lastID, pageNo, pageSize, null)
                .subscribeWithLifecycle(object : ApiObserver<OrderResponse>(getView()) {
                    override fun onNext(response: OrderResponse) {
                        getView().onOrderLoaded(response)
                    }
                }, getLifecycleProvider())
    }
}
