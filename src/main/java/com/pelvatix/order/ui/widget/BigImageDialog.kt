/*
 * Shows one image in a 300 × 300 dp dialog, centered over a 0.4 dim and closable by back or an
 * outside tap. The image comes from imageUrl through ImageLoader, or from the placeholder drawable
 * when there is no URL.
 */
package com.pelvatix.order.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import app.util.ImageLoader
import com.pelvatix.order.R
import com.sytarex.hash.DensityUtil

class BigImageDialog(context: Context, private val imageUrl: String?, private val placeHolder: Int = R.drawable.ic_default_food_image_big, theme: Int = R.style.custom_dialog2) : Dialog(context, theme) {

    init {
        setContentView(R.layout.dialog_display_big_image)

        window?.let {
            val attr = it.attributes
            attr.width = DensityUtil.dpToPx(context, 300f)
            attr.height = DensityUtil.dpToPx(context, 300f)
            attr.dimAmount = 0.4f
            it.setGravity(Gravity.CENTER)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The !! throws if the layout has no R.id.iv view.
        val iv = findViewById<ImageView>(R.id.iv)!!
        // Both null and "" skip the loader and set the placeholder resource directly.
        if (imageUrl.isNullOrEmpty()) {
            iv.setImageResource(placeHolder)
        } else {
            ImageLoader.loadImage(context, imageUrl, iv, placeHolder)
        }

    }
}
