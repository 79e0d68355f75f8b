/*
 * Builds a small centered dialog for a successful self-registration, sizing its window in dp and
 * letting the user dismiss it by back press or outside tap.
 */
package com.pelvatix.user.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import com.pelvatix.user.R
import com.sytarex.hash.DensityUtil

class SelfRegisterSuccessDialog(context: Context, themeResId: Int = R.style.custom_dialog2) : Dialog(context, themeResId) {

    init {
        setContentView(R.layout.dialog_self_register_success)
        window?.apply {
            val lp = attributes
            // Width and height are converted from dp to pixels, so the box keeps the same physical
            // size on every screen density.
            lp.width=DensityUtil.dp2px(context,223f)
            lp.height=DensityUtil.dp2px(context,196f)
            lp.dimAmount = 0.4f
            setGravity(Gravity.CENTER)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

    }

}
