/*
 * Routes any click to the pelvatix_rider_order time_out_order path through ARouter, passing no
 * context or extras.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object TimeOutOrderClickListener : View.OnClickListener {

    override fun onClick(v: View) {

        ARouter.getInstance().build("/pelvatix_rider_order/time_out_order")
                .navigation()
    }
}
