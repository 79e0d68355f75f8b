/*
 * View with one callback that sets whether a loading state is visible.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopLoadingToggleView : BaseView {
    fun setLoadingVisible(isVisible: Boolean)
}
