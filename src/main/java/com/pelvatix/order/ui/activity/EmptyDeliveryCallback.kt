/*
 * A message-dialog confirm listener that does nothing, for dialogs whose confirm tap needs no
 * further action.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.ConfirmMessageDialog

internal val emptyDeliveryCallback = object : ConfirmMessageDialog.ConfirmMessageConfirmListener {
    override fun onConfirm(v: View?) {
        //nop
    }
}
