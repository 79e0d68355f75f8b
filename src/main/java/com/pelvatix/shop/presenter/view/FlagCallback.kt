/*
 * View contract with a single method that enables or disables one flag.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface FlagCallback : BaseView {
    fun setFlagEnabled(enabled: Boolean)
}
