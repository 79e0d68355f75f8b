/*
 * Opens the feed_back screen through ARouter on any click; MineActivity binds it to its problem
 * row.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object FeedBackClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/hualalapay_order/feed_back")
                .navigation()
    }
}
