/*
 * Opens the customer help screen through ARouter on any click, with one stateless instance shared
 * across views.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object CustomerHelpClickListener : View.OnClickListener {

    override fun onClick(v: View) {


        ARouter.getInstance().build("/hualalapay_order/customer_help")
                .navigation()

    }
}
