/*
 * Dialog button listener that does nothing beyond the dialog's default dismissal.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {

    }
}
