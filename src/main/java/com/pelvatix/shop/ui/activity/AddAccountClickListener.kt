/*
 * Click listener that opens the add_group_account route with no extras, unlike a list row click,
 * which passes an existing record.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object AddAccountClickListener :View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_shop/add_group_account")
                .navigation()
    }
}
