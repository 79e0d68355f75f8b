/*
 * Stateless shared click listener that opens the business open/close screen by route path.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object BusinessOnOffClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/business_on_off").navigation()
    }

}
