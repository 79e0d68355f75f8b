/*
 * Declares one callback that receives the loaded shop response.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopResponse

interface ShopInfoView2 : BaseView {
    fun onShopLoaded(response: QueryShopResponse)
}
