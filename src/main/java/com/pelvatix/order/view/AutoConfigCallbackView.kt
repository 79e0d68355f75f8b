/*
 * Declares only showAutoConfigure, the same signature that ShopConfigView and the other
 * auto-config views declare.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse

/**
 * View for an auto-configure result.
 */
interface AutoConfigCallbackView : BaseView {

    fun showAutoConfigure(response: AutoConfigureShopResponse)
}
