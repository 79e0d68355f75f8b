/*
 * Builds and drives a centred, lightly dimmed loading dialog with a frame animation and an
 * optional message. Instances come only from the companion's create(), which inflates the layout
 * and stores the animation and text views. showWithMessage() then shows or hides the text and
 * starts the animation. dismissLoading() only dismisses the window.
 */
package com.kotlin.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.R

class SimpleLoadingDialog : Dialog {

    private constructor(context: Context, theme: Int) : super(context, theme)

    private var animation: AnimationDrawable? = null
    private var stateText: TextView? = null

    fun showWithMessage(content: String) {
        try {
            super.show()
            // For example, showWithMessage("") shows the animation alone with the text view gone,
            // while showWithMessage("Saving") shows that text under it.
            if (content.isEmpty()) {
                stateText?.visibility = View.GONE
            } else {
                stateText?.visibility = View.VISIBLE
                stateText?.text = content
            }
            animation?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun dismissLoading() {
        try {
            // Errors from dismissing are logged rather than thrown to the caller.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each created dialog holds its own views.
     */
    companion object {

        fun create(context: Context): SimpleLoadingDialog {
            val mDialog = SimpleLoadingDialog(context, R.style.LightProgressDialog)
            mDialog.setContentView(R.layout.progress_dialog)
            mDialog.setCancelable(true)
            //设置点击外部是否可取消
            mDialog.setCanceledOnTouchOutside(false)
            mDialog.window?.attributes?.gravity = Gravity.CENTER
            val lp = mDialog.window?.attributes
            lp?.dimAmount = 0.2f
            // The dim amount changed on lp takes effect only once the attributes are written back
            // here.
            mDialog.window?.attributes = lp

            // These casts require iv_loading's background to be an AnimationDrawable and iv_state
            // to be a TextView.
            mDialog.animation = (mDialog.findViewById<View>(R.id.iv_loading) as ImageView).background as AnimationDrawable
            mDialog.stateText = mDialog.findViewById<View>(R.id.iv_state) as TextView
            return mDialog
        }
    }
}
