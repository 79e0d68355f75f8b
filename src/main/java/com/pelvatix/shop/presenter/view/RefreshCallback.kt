/*
 * View contract with a single method that switches refreshing on or off.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface RefreshCallback : BaseView {
    fun setRefreshing(refreshing: Boolean)
}
