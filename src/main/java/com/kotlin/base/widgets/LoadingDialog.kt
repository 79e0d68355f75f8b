/*
 * Shows a centred, lightly dimmed dialog with a looping frame animation and an optional status
 * message. The constructor is private, so every instance comes from the companion's create(),
 * which inflates the progress layout, sets the window up and caches the animation and text views
 * on that instance. showWithMessage() reveals or hides the text and starts the animation, and
 * dismissLoading() closes the window and then stops the animation.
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

class LoadingDialog : Dialog {
    private constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * These fields hold the views of the dialog built by create(). Each instance's show and
     * dismiss act on its own views.
     */
    //region 成员变量
    private var animation: AnimationDrawable? = null
    private var stateText: TextView? = null
    //endregion

    fun showWithMessage(content: String) {
        try {
            super.show()
            // An empty message hides the text view with GONE, so it takes no space; any other
            // string is shown exactly as given.
            if (content.length == 0) {
                stateText?.visibility = View.GONE
            } else {
                stateText?.visibility = View.VISIBLE
                stateText?.text = content
            }
            animation?.start()
        } catch (e: Exception) {
            // Exceptions from showing are logged and swallowed, so the caller carries on either
            // way.
            e.printStackTrace()
        }
    }

    fun dismissLoading() {
        try {
            super.dismiss()
            // The stop runs only after a successful dismiss; if dismiss throws, the animation is
            // left running.
            animation?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds each dialog and stores its views on that instance.
     */
    companion object LoadingDialogFactory {
        fun create(context: Context): LoadingDialog {
            val mDialog = LoadingDialog(context, R.style.LightProgressDialog)
            mDialog.setContentView(R.layout.progress_dialog)
            // The back key cancels the dialog, but touches outside it do not.
            mDialog.setCancelable(true)
            //设置点击外部是否可取消
            mDialog.setCanceledOnTouchOutside(false)
            mDialog.window?.attributes?.gravity = Gravity.CENTER
            val lp = mDialog.window?.attributes
            // A dim of 0.2 darkens the content behind only slightly, on a scale where 0 is none
            // and 1 is fully dark.
            lp?.dimAmount = 0.2f
            mDialog.window?.setAttributes(lp)

            // Both casts require iv_loading to have an AnimationDrawable background and iv_state
            // to be a TextView; otherwise create() throws.
            mDialog.animation = (mDialog.findViewById<View>(R.id.iv_loading) as ImageView).background as AnimationDrawable
            mDialog.stateText = mDialog.findViewById<View>(R.id.iv_state) as TextView
            return mDialog
        }
    }
}
