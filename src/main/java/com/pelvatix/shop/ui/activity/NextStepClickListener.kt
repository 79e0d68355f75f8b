/*
 * A shared, stateless click listener whose onClick takes no action.
 */
package com.pelvatix.shop.ui.activity

import android.view.View

object NextStepClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
    }
}
