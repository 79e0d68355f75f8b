/*
 * Opens the area message configuration screen through ARouter when the attached view is clicked.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object SendConfigClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
                .build("/hualalapay_shop/area_message_config")
                .navigation()
    }

}
