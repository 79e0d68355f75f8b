/*
 * Routes any click to the account manager path; MineActivity installs it when the shop flag is
 * empty.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object EmployeeManagerClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/account_manager")
                .navigation()

    }
}
