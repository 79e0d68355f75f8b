/*
 * Dismiss listener whose callback does nothing when a dialog closes.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface

object EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
