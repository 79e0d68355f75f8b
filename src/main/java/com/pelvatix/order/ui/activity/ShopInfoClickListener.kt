/*
 * Opens the shop_info route on any click; MineActivity moves it onto the employee row when the
 * shop flag is set.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object ShopInfoClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/shop_info")
                .navigation()

    }
}
