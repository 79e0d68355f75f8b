package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse

/**
 * Shop list view
 *
 */
interface ShopListView : BaseView {

    /**
     * Called when list loaded
     */
    fun showList(response: QueryListResponse)

    /**
     * 显示商户参数
     */
    fun showShopParams(response: QueryShopParamsResponse)

    /**
     * 修改参数
     */
    fun onListFlag(success: Boolean)

    /**
     * Called when refresh list
     */
    fun onListRefresh(success: Boolean)
}
