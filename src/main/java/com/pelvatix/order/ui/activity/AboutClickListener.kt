/*
 * Opens the about screen on any click by routing to its ARouter path, passing no context or
 * extras.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object AboutClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/about")
                .navigation()

    }
}
