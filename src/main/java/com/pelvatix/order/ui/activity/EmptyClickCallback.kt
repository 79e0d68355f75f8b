/*
 * A titled-dialog cancel listener that does nothing, for dialogs whose cancel needs no action.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.TitledConfirmDialog

internal val emptyClickCallback = object : TitledConfirmDialog.TitledDialogCancelListener {
    override fun onCancel(v: View?) {

    }
}
