package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse

/**
 * View for a nullable auto-configure result.
 */
interface AutoConfigRetryView : BaseView {

    /**
     * response may be null, so implementations must check it.
     */
    fun showAutoConfigure(response: AutoConfigureShopResponse)
}
