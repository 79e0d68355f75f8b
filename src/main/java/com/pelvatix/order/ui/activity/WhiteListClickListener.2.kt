package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the titled web view route and passes the page address as "url".
 */
internal object WhiteListClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/providerlayer/webview_with_title")
                .withString("url", "http://portal.example/#/huiWhiteList")
                .navigation()
    }

}
