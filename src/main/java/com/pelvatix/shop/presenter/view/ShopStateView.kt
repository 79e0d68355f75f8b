/*
 * View callbacks that set a focused state and a grouped state.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopStateView : BaseView {
    fun setFocused(isFocused: Boolean)
    fun setGrouped(isGrouped: Boolean)
}
