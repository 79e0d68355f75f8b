/*
 * Opens the titled web view on any click and passes a fixed white list page address as the url
 * extra.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object WhiteListClickListener : View.OnClickListener {
    override fun onClick(v: View) {

        ARouter.getInstance().build("/providerlayer/webview_with_title")
                .withString("url", "http://portal.example/#/huiWhiteList")
                .navigation()
    }
}
