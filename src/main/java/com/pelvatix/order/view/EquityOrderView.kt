/*
 * Declares two callbacks an implementer receives: the equity order detail response and the shop
 * bill list response, each passed whole.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryOrderDetailByEquityResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryBillListForShopResponse

interface EquityOrderView : BaseView {
    fun onEquityOrderLoaded(response: QueryOrderDetailByEquityResponse)

    fun onBillListLoaded(response: QueryBillListForShopResponse)
}
