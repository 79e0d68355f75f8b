/*
 * View callbacks for four independent order statistics responses, each with its own method: counts
 * by order sub type, counts by subject, an order count and order chart data.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.shop.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.shop.data.protocol.response.CountOrderRes
import com.pelvatix.shop.data.protocol.response.OrderChartRes

interface ShopOrderStatsView:BaseView{
    fun showCountBySubType(response:CountByOrderSubTypeRes)
    fun showCountBySubject(response:CountOrderBySubjectRes)
    fun showOrderCount(response:CountOrderRes)
    fun showOrderChart(response:OrderChartRes)
}
