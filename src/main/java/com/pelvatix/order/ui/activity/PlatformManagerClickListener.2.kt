package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless singleton. Each click opens the platform manager route.
 */
internal object PlatformManagerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/platform_manager").navigation()
    }

}
