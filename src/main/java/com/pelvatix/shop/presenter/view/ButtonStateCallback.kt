/*
 * View contract exposing only enable flags for a primary and secondary button.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ButtonStateCallback : BaseView {
    fun setPrimaryButtonEnabled(enabled: Boolean)
    fun setSecondaryButtonEnabled(enabled: Boolean)
}
