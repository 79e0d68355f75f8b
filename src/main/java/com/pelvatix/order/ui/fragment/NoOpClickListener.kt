/*
 * Click listener whose onClick does nothing, so any view it is set on consumes taps.
 */
package com.pelvatix.order.ui.fragment

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
