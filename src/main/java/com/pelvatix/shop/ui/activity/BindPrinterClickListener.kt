/*
 * Opens the bind-printer screen through the router whenever the view it is attached to is clicked.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object BindPrinterClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_shop/bind_printer").navigation()
    }
}
