/*
 * Loads equity orders for a shop, either as a paged bill list or as one order's detail, and passes
 * each response to an EquityOrderView. Both methods follow the same sequence: return early without
 * network, then subscribe to an OrderApiService call with a lifecycle-bound ApiObserver. On
 * success each calls the view inside a try block, and any failure there is reported with a request
 * object rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryOrderDetailByEquityResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryBillListForShopReq
import com.pelvatix.order.data.protocol.request.QueryOrderDetailByEquityReq
import com.pelvatix.order.data.protocol.response.QueryBillListForShopResponse
import com.pelvatix.order.view.EquityOrderView
import javax.inject.Inject

/**
 * alias: 权益订单相关
 */
class EquityBillPresenter : BasePresenter<EquityOrderView>() {
    /**
     * This service is injected and must be set before either query runs.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 查询权益订单列表
     */
    fun queryBillListForShop(
        userID: String,
        shopID: String,
        pageSize: String,
        paymentType: String,
        currentPage: String,
        beginDate: String?,
        endDate: String?,
        queryType: Long,
        noPayData: Long
    ) {
        if (!checkNetwork()) return
        // The observer is built first and captures every argument, so a failing view callback can
        // be reported with the exact query that produced the data.
        val observer = object : ApiObserver<QueryBillListForShopResponse>(view) {
            override fun onNext(data: QueryBillListForShopResponse) {
                try {
                    view.onBillListLoaded(data)
                } catch (e: Exception) {
                    AppUtils.reportError(
                        "/equityaccount/queryBillListForShopV1.svc",
                        QueryBillListForShopReq(userID, shopID, pageSize, paymentType, currentPage, beginDate, endDate, queryType, noPayData).toString(),
                        e
                    )
                }
            }
        }
        // Paging values go through as strings, and the nullable dates are passed on as given, null
        // included.
        CommonUtils.subscribeWithLifecycle(orderService.queryBillListForShop(userID, shopID, pageSize, paymentType, currentPage, beginDate, endDate, queryType, noPayData),
            observer,
            lifecycleProvider
        )
    }

    /**
     * 根据权益订单id,查看权益订单详情
     */
    fun queryOrderDetailByEquity(userID: String, groupID: String, shopID: String?, orderKey: String) {
        if (!checkNetwork()) return
        // The loading indicator is shown for the detail query but not for the bill list, and this
        // presenter does not hide it itself.
        view.showLoading()
        // The trailing "1" is a fixed argument that the error report below repeats, so both must
        // change together.
        CommonUtils.subscribeWithLifecycle(
            orderService.queryOrderDetailByEquity(userID, groupID, shopID, orderKey, "1"),
            object : ApiObserver<QueryOrderDetailByEquityResponse>(view) {
                override fun onNext(data: QueryOrderDetailByEquityResponse) {
                    try {
                        view.onEquityOrderLoaded(data)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/queryOrderDetailByEquity.svc",
                            QueryOrderDetailByEquityReq(userID, groupID, shopID, orderKey, "1").toString(),
                            e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

}
