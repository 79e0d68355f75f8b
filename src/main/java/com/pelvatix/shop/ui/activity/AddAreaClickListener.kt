/*
 * Opens the add-area screen through ARouter when the attached view is clicked.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object AddAreaClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
                .build("/hualalapay_shop/add_area")
                .navigation()
    }

}
