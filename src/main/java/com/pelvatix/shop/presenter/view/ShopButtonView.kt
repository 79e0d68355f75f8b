/*
 * View callbacks that set a primary and a secondary enabled state independently.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopButtonView : BaseView {
    fun setPrimaryEnabled(isEnable: Boolean)
    fun setSecondaryEnabled(isEnable: Boolean)
}
