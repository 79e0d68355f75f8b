/*
 * View callbacks that set an active state and a busy state.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopStatusView : BaseView {
    fun setActive(isCurrent: Boolean)
    fun setBusy(isBusy: Boolean)
}
