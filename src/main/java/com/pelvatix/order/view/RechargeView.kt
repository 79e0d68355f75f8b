package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.AddOrderResponse
import com.pelvatix.base.data.net.response.ListRechargeSetmealResponse
import com.pelvatix.base.mvp.view.BaseView

/**
 * 充值接口
 *
 */
interface RechargeView : BaseView {

    /**
     * Called when add order
     */
    fun showAddOrder(response: AddOrderResponse)

    /**
     * 显示充值套餐列表
     */
    fun showRechargeSetmeals(response: ListRechargeSetmealResponse)
}
