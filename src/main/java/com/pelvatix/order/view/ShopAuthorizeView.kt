package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.view.BaseView

/**
 * Shop auth view
 *
 */
interface ShopAuthorizeView : BaseView {

    /**
     * Called when auth loaded
     */
    fun showAuthorize(response: QueryShopAuthorizeResponse)
}
