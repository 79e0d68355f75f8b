/*
 * Singleton click handler that ignores the clicked view and opens the order home route through
 * ARouter.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object NextClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hualalapay_order/home").navigation()
    }
}
