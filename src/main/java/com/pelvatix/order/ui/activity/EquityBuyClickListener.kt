/*
 * Opens the equity account purchase page through ARouter whenever the view it is attached to is
 * clicked.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object EquityBuyClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance()
            .build("/hualalapay_order/equity_account_buy")
            .navigation()
    }
}
