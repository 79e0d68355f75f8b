/*
 * Opens the notice_set screen through ARouter on any click, with no context or extras attached.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object NoticeSetClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/hualalapay_order/notice_set")
                .navigation()
    }
}
