package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Shop status view
 *
 */
interface ShopStatusView : BaseView {

    /**
     * Called when status changed
     */
    fun onStatusChanged(success: Boolean)
}
