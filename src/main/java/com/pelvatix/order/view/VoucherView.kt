package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryVoucherResponse

/**
 * 优惠券接口
 *
 */
interface VoucherView : BaseView {

    /**
     * 显示订单详情
     */
    fun showOrderDetail(orderDetail: NewOrderDetailResponse)

    /**
     * 显示优惠券
     */
    fun showVoucher(response: QueryVoucherResponse)
}
