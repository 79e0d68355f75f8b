/*
 * Dialog button listener whose onClick ignores every click.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
