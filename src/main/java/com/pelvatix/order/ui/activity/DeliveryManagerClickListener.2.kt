package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless singleton. Each click opens the delivery manager route.
 */
internal object DeliveryManagerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/dilivery_manager").navigation()
    }
}
