/*
 * Stateless singleton that dismisses the clicked dialog regardless of which button fired.
 */
package com.pelvatix.order.ui.fragment

import android.content.DialogInterface

internal object DismissDialogListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
