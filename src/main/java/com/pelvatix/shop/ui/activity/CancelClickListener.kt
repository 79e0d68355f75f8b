/*
 * Shared listener that does nothing, used for the delete dialog's cancel button.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
