/*
 * View contract that sets two toggles, first and second, independently.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ToggleCallback : BaseView {
    fun setFirstToggle(on: Boolean)
    fun setSecondToggle(on: Boolean)
}
