/*
 * Singleton view click listener whose handler does nothing with the clicked view.
 */
package com.pelvatix.order.ui.fragment

import android.view.View

internal object NoOpClickListener: View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
