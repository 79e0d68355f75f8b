/*
 * View callbacks that set a pinned state and a hidden state, each from one boolean.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopFlagView : BaseView {
    fun setPinned(isVisible: Boolean)
    fun setHidden(isVisible: Boolean)
}
