/*
 * View contract that enables or disables two options independently.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ToggleStateCallback : BaseView {
    fun setOptionOneEnabled(enabled: Boolean)
    fun setOptionTwoEnabled(enabled: Boolean)
}
