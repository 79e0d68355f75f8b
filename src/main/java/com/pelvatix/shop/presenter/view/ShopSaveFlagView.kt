/*
 * View with one callback that sets a save flag from a boolean.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopSaveFlagView : BaseView {
    fun setSaveFlag(isSave: Boolean)
}
