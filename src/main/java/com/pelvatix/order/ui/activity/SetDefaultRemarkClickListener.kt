/*
 * A shared, stateless click listener that opens the set-default-remark route through ARouter,
 * whichever view was clicked.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object SetDefaultRemarkClickListener: View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/set_default_remark").navigation()
    }

}
