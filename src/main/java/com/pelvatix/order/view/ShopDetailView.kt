package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes

/**
 * Shop detail view
 *
 */
interface ShopDetailView : BaseView {

    /**
     * Called when shop detail loaded
     */
    fun showShopDetail(response: QueryShopDetailRes)

    /**
     * 修改店铺信息
     */
    fun onShopDetailFlag(success: Boolean)

}
