package com.pelvatix.shop.ui.activity

import android.view.View

/**
 * A single shared listener whose onClick does nothing with the click.
 */
internal object EmptyClickListener : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {

    }
}
