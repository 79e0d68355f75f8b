/*
 * Routes any click to the myOrder path in the hualalapay_shop group through ARouter.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object ShopOrderClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/hualalapay_shop/myOrder")
                .navigation()
    }
}
