/*
 * A single view callback that receives the Boolean result of a save.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface SmartDeliveryView : BaseView {
    fun onSaveResult(success: Boolean)
}
