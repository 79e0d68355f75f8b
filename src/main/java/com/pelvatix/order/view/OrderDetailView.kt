package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse

/**
 * 订单详情接口
 *
 */
interface OrderDetailView : BaseView {

    /**
     * 显示订单详情
     */
    fun showOrderDetail(orderDetail: NewOrderDetailResponse)

    /**
     * 显示第三方配送费率列表
     */
    fun showWmRateList(response: Triple<String, String, GetShopOrderSendWmRateListResponse?>)
}
