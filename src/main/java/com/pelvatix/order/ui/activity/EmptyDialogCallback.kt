/*
 * A second message-dialog confirm listener that does nothing when the confirm button is tapped.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.ConfirmMessageDialog

internal val emptyDialogCallback = object : ConfirmMessageDialog.ConfirmMessageConfirmListener {
    override fun onConfirm(v: View?) {


    }

}
