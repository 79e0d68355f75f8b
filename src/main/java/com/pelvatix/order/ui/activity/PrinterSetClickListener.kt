/*
 * Opens the bound-printer management screen through an ARouter path lookup when a view is clicked.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object PrinterSetClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/bind_printer_manager").navigation()
    }
}
