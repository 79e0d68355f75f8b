/*
 * Declares callbacks for acting on one order: results for cancel history, detail, transfer shop,
 * rider phone, status history and delivery info, plus toggles for refreshing, cancel and detail
 * visibility, and rider calling.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderDetailResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse
import com.pelvatix.order.data.protocol.response.QueryOrderDeliveryInfoResponse
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse

interface OrderActionView : BaseView {
    fun setRefreshing(refreshing: Boolean)

    fun onCancelHistoryLoaded(response: CancalOrderHistoryResponse)

    fun onOrderDetailLoaded(response: OrderDetailResponse)

    fun onTransferShopLoaded(response: GetTransferShopResponse)

    fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse)

    /**
     * Besides the Triple of two Strings and the status history response, a separate message String
     * is passed.
     */
    fun onPlatformStatusHistoryLoaded(info: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, message: String)

    fun setCancelVisible(visible: Boolean)

    fun setDetailVisible(visible: Boolean)

    /**
     * The Triple ends with the delivery info response after two Strings, the same shape as the
     * status history callback.
     */
    fun onDeliveryInfoLoaded(info: Triple<String, String, QueryOrderDeliveryInfoResponse>)

    fun setRiderCallEnabled(enabled: Boolean)
}
