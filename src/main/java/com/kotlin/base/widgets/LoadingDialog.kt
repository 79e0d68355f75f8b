package com.kotlin.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.R

/**
 * The constructor is private, so instances come only from create().
 */
class LoadingDialog : Dialog {
    private constructor(context: Context, theme: Int) : super(context, theme)

    fun showWithMessage(content: String) {
        // Failures from show are logged and swallowed, so the caller continues without a dialog.
        try {
            super.show()
            // An empty message hides the text view instead of showing a blank line.
            if (content.length == 0) {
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
            super.dismiss()
            animation?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These fields hold the views of the dialog built by the latest create() call. Every
     * instance's show and dismiss act on them.
     */
    companion object LoadingDialogFactory {
        //region 成员变量
        private lateinit var mDialog: LoadingDialog
        private var animation: AnimationDrawable? = null
        private var stateText: TextView? = null
        //endregion

        fun create(context: Context): LoadingDialog {
            mDialog = LoadingDialog(context, R.style.LightProgressDialog)
            mDialog.setContentView(R.layout.progress_dialog)
            // The back key can cancel the dialog, but a touch outside cannot.
            mDialog.setCancelable(true)
            //设置点击外部是否可取消
            mDialog.setCanceledOnTouchOutside(false)
            mDialog.window?.attributes?.gravity = Gravity.CENTER
            val lp = mDialog.window?.attributes
            lp?.dimAmount = 0.2f
            mDialog.window?.setAttributes(lp)

            // This cast requires iv_loading's background to be an AnimationDrawable.
            animation = (mDialog.findViewById<View>(R.id.iv_loading) as ImageView).background as AnimationDrawable
            stateText = mDialog.findViewById<View>(R.id.iv_state) as TextView
            return mDialog
        }
    }
}
