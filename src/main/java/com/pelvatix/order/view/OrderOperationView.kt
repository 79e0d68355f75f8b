/*
 * Declares callbacks for an order operation screen: results for the order, cancel history, rider
 * phone and status history, and Boolean setters for loading, refreshing, editability, cancel
 * visibility and the refund, report, print and rider call actions.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse

interface OrderOperationView : BaseView {
    fun setDetailLoading(loading: Boolean)

    fun setRefundEnabled(enabled: Boolean)

    fun setReportEnabled(enabled: Boolean)

    /**
     * Takes the shop id next to the response, unlike OrderActionView's one-argument version.
     */
    fun onCancelHistoryLoaded(response: CancalOrderHistoryResponse, shopId: String)

    fun onOrderLoaded(response: OrderResponse)

    fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse)

    /**
     * count is nullable, so an implementer must handle a missing count as well as zero.
     */
    fun onStatusHistoryLoaded(info: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, orderLst: OrderResponse.OrderLst, count: Int?)

    fun setCancelVisible(visible: Boolean)

    fun setPrintEnabled(enabled: Boolean)

    fun setRiderCallEnabled(enabled: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun setEditable(editable: Boolean)
}
