package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless singleton. Each click opens the shop info route.
 */
internal object ShopInfoClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/shop_info").navigation()
    }
}
