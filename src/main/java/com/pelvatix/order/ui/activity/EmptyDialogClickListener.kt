/*
 * ConfirmMessageDialog confirm listener whose onConfirm body is empty, so confirming runs no extra
 * action.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.ConfirmMessageDialog

internal object EmptyDialogClickListener : ConfirmMessageDialog.ConfirmMessageConfirmListener {
    override fun onConfirm(v: View) {

    }
}
