/*
 * Holds no state and, on any tap, opens the supported printer brand list screen through ARouter.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object PrintBrandClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_order/support_print_brand_list").navigation()
    }
}
