/*
 * A second titled-dialog cancel listener that does nothing when the cancel button is tapped.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.widgets.TitledConfirmDialog

internal val emptyTapCallback = object : TitledConfirmDialog.TitledDialogCancelListener {
    override fun onCancel(v: View?) {
        //nop
    }

}
