/*
 * No-op dialog button listener; the AlertDialog still dismisses itself on tap.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface

internal object ClearCacheCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //DO NOTHING
    }

}
