/*
 * Stateless shared click handler that opens the add_group_rank route through ARouter, whatever
 * view was clicked.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object AddRankClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_shop/add_group_rank").navigation()
    }
}
