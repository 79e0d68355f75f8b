/*
 * Declares one callback that carries a Boolean enable state.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Shop enable view
 *
 */
interface ShopEnableView : BaseView {

    fun onEnableChanged(enable: Boolean)
}
