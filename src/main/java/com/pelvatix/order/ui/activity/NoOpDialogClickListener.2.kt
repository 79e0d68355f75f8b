package com.pelvatix.order.ui.activity

import android.content.DialogInterface

/**
 * Handler for the cancel button. The dialog dismisses itself without help here.
 */
internal object NoOpDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
