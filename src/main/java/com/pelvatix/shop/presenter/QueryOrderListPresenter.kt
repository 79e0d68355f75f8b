/*
 * Loads a page of orders for a group and date and hands it to an OrderListCallback. queryOrderList
 * returns early when checkNetwork fails, shows loading, subscribes to ShopApi.queryOrderList bound
 * to lifecycleProvider, and forwards the response to onOrderListLoaded. If the view throws while
 * rendering, the exception is reported with a QueryOrderListReq built from all eleven arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryOrderListReq
import com.pelvatix.shop.data.protocol.response.QueryOrderListResponse
import com.pelvatix.shop.presenter.view.OrderListCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import java.util.ArrayList
import javax.inject.Inject

class QueryOrderListPresenter : BasePresenter<OrderListCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * Only groupId and searchDate are required; the nine other filters, including pageNo and
     * pageSize, may be null and are forwarded unchanged and in the same order to the service and
     * to the error report.
     */
    fun queryOrderList(groupId: String, searchDate: String, shopId: String?, orderNo: String?, payType: String?,
                       paths:ArrayList<String>?, orderStatus: String?, cookSort:String?, pageNo: Long?, pageSize: Long?, orderType: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryOrderList(groupId, searchDate, shopId, orderNo, payType, paths, orderStatus, cookSort, pageNo, pageSize, orderType),
                object : ApiObserver<QueryOrderListResponse>(view) {
                    override fun onNext(result: QueryOrderListResponse) {
                        try {
                            view.onOrderListLoaded(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/sass/order/queryOrderList.svc", QueryOrderListReq(groupId, searchDate, shopId, orderNo, payType, paths, orderStatus, cookSort, pageNo, pageSize, orderType).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }
}
