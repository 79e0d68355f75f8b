/*
 * Routes any click to the dilivery_manager path through ARouter; MineActivity attaches it to its
 * delivery row.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object DeliveryManagerClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/dilivery_manager")
                .navigation()
    }
}
