package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse

/**
 * Shop params view
 *
 */
interface ShopParamsView : BaseView {

    /**
     * Called when params loaded
     */
    fun showShopParams(response: QueryShopParamsResponse)

    /**
     * 修改参数
     */
    fun onParamsFlag(success: Boolean)
}
