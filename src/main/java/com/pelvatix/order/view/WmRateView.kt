package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.GetShopOrderSendWmRateResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse

/**
 * Wm rate view
 *
 */
interface WmRateView : BaseView {

    /**
     * 显示当前配送费率
     */
    fun showWmRate(response: GetShopOrderSendWmRateResponse)

    /**
     * 显示配送费率列表
     */
    fun showWmRateList(response: Triple<String, String, GetShopOrderSendWmRateListResponse?>)
}
