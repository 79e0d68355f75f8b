/*
 * Does nothing on click, and the AlertDialog's negative button still dismisses the dialog by
 * default.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {



    }
}
