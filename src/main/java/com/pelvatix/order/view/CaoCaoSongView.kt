/*
 * One callback, which hands the auto-configure shop response to a view that also meets BaseView's
 * contract.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse

/**
 * Unlike DeliveryManagerView, this callback receives no shopId alongside the response.
 */
interface CaoCaoSongView : BaseView {
    fun onAutoConfigured(response: AutoConfigureShopResponse)
}
