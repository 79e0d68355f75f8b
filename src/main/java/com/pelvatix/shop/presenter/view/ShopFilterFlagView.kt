/*
 * View with one callback that sets whether a filter is active.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopFilterFlagView : BaseView {
    fun setFilterActive(isActive: Boolean)
}
