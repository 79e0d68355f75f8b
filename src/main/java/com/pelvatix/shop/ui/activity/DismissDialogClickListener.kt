package com.pelvatix.shop.ui.activity

import android.view.View
import com.pelvatix.base.widgets.OperationModeDialog

/**
 * Dismisses the dialog, which is looked up at click time.
 */
internal class DismissDialogClickListener(private val dialog: () -> OperationModeDialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        // When no dialog is present yet, the click does nothing.
        dialog()?.dismiss()
    }

}
