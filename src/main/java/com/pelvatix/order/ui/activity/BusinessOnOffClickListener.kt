/*
 * Routes any click to the business on/off screen through ARouter, passing no context or extras.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object BusinessOnOffClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/business_on_off")
                .navigation()
    }
}
