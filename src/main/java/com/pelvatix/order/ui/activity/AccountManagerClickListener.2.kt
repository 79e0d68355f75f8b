package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless singleton. Each click opens the account manager route.
 */
internal object AccountManagerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/account_manager").navigation()
    }

}
