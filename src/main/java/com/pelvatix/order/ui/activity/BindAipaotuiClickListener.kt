/*
 * Confirm-dialog OK handler that opens the "/hualalapay_order/bind_aipaotui" route through ARouter
 * and passes a "source" string extra of "2" to that screen.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.widgets.TitledConfirmDialog

internal object BindAipaotuiClickListener : TitledConfirmDialog.OnClickListener {
    override fun onOk(v: View?) {
        ARouter.getInstance()
                .build("/hualalapay_order/bind_aipaotui")
                .withString("source", "2")
                .navigation()
    }
}
