/*
 * View callbacks for multi select, all selected, single select and zoomed states, one boolean
 * each.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopSwitchView : BaseView {
    fun setMultiSelect(isVisible: Boolean)
    fun setAllSelected(isSelect: Boolean)
    fun setSingleSelect(isVisible: Boolean)
    fun setZoomed(isZoom: Boolean)
}
