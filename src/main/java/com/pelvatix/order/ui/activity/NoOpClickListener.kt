/*
 * A click listener that ignores clicks, for views that need a listener but no action.
 */
package com.pelvatix.order.ui.activity

import android.view.View

internal val noOpClickListener = object : View.OnClickListener {
    override fun onClick(v: View?) {
        // nop
    }

}
