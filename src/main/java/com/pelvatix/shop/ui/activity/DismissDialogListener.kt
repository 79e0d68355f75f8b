/*
 * Click listener that dismisses whatever OperationModeDialog the shared ObjectRef holds at click
 * time; when the element is null the click does nothing.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.pelvatix.base.widgets.OperationModeDialog
import kotlin.jvm.internal.Ref

internal class DismissDialogListener(

        private val ref: Ref.ObjectRef<OperationModeDialog ?>
) : View.OnClickListener {

    override fun onClick(v: View) {
        ref.element?.dismiss()
    }
}
