package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse

/**
 * View for a nullable auto-configure result.
 */
interface AutoConfigView : BaseView {

    /**
     * response may be null, unlike in ShopConfigView.
     */
    fun showAutoConfigure(response: AutoConfigureShopResponse)
}
