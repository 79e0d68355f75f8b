/*
 * Opens the same shop_info route as ShopInfoClickListener, but MineActivity binds it to its shop
 * row from the start.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object ShopInfoEntryClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/shop_info")
                .navigation()
    }
}
