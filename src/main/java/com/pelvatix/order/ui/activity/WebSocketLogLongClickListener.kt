/*
 * Opens the WebSocket log screen on a long press and returns true, so the press is consumed and no
 * click follows.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object WebSocketLogLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        ARouter.getInstance().build("/hualalapay_order/websocket_log")
                .navigation()
        return true
    }
}
