/*
 * Routes any click to the bind_printer_manager path through ARouter; MineActivity binds it to
 * mPrinterLL.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object PrinterManagerClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/bind_printer_manager")
                .navigation()
    }
}
