/*
 * Routes any click to the platform manager screen through ARouter; MineActivity attaches it to
 * mWaiMaiLL.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object PlatformManagerClickListener : View.OnClickListener {

    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/platform_manager")
                .navigation()

    }
}
