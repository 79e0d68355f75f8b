/*
 * Cancel listener for TitledConfirmDialog whose callback ignores the view and does nothing.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import com.pelvatix.base.widgets.TitledConfirmDialog

internal object NoOpViewCallback: TitledConfirmDialog.TitledDialogCancelListener {
    override fun onCancel(v: View?) {

    }
}
