/*
 * Routes any click to the account manager screen through ARouter, with no context or extras
 * attached.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object AccountManagerClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/account_manager")
                .navigation()

    }
}
