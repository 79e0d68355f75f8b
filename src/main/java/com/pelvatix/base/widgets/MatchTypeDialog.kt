/*
 * Shows a bottom-anchored, dimmed dialog offering two match modes and reports the choice to
 * listener as a string code, "0" for mFixMode and "1" for mOptionalMode. Either choice then
 * dismisses, and with no listener set a tap only dismisses. The cancel icon and outside touches
 * dismiss without any callback.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.pelvatix.base.R
import kotlinx.android.synthetic.main.layout_dialog_match_type.*

/**
 * 匹配模式选择对话框
 */
class MatchTypeDialog(context: Context) : Dialog(context, R.style.dialogFullscreen){

    interface OnModeSelectListener {
        fun onModeSelected(data : String)
    }

    var listener: OnModeSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_match_type)

        val window = this.window
        val params = window!!.attributes
        // Assigning flags replaces any existing window flags with dimming alone.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f //设置背景的黑暗程度
        //设置弹窗在底部
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = params
        // Runs after the attributes are applied, giving full width and content height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true) //点击消失

        mCancelIV!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        mFixMode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Callers receive the mode as the string "0", not a number.
                listener?.onModeSelected("0")

                dismiss()
            }
        })

        mOptionalMode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener?.onModeSelected("1")
                dismiss()
            }
        })

    }


}
