/*
 * View contract with a single method that turns one switch on or off.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface SwitchCallback : BaseView {
    fun setSwitchOn(on: Boolean)
}
