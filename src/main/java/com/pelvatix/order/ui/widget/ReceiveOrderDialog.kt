/*
 * Shows a dialog built from the receive-order layout; its cancel view, wired through tap, closes
 * it.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.widget.TextView
import com.pelvatix.base.util.CommonUtils.tap
import com.pelvatix.order.R

class ReceiveOrderDialog(context: Context, themeResId: Int = R.style.LightDialog) : BaseDialog(context, themeResId) {

    override fun init() {
        setContentView(R.layout.dialog_receive_order)
        findViewById<TextView>(R.id.mCancelTv)!!.tap {
            dismiss()
        }
    }
}
