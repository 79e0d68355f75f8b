/*
 * View callbacks that set checked, selected and expanded states, one boolean each.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopToggleView : BaseView {

    fun setChecked(isCare: Boolean)

    fun setSelected(isSelect: Boolean)

    fun setExpanded(isVisible: Boolean)

}
