package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Result message view
 *
 */
interface ResultMessageView : BaseView {

    /**
     * Show result
     */
    fun showResult(success: Boolean, result: String?)

    /**
     * Show message
     */
    fun showMessage(title: String?, message: String?)
}
