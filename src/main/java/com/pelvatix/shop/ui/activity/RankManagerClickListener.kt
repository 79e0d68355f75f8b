/*
 * Click listener, set on the account list header's right view, that opens the select_rank_manager
 * route.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object RankManagerClickListener :View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_shop/select_rank_manager")
                .navigation()
    }
}
