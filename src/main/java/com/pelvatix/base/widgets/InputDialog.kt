/*
 * Shows a full-screen, dimmed dialog for entering an amount. It asks for the soft keyboard on open
 * and installs a layout listener that scrolls the content so the button row sits above the
 * keyboard. The amount field gets a DecimalAmountFilter built from maxAmount, or from a fixed
 * "200000" when maxAmount is null or empty. OK passes non-empty text to the registered
 * InputConfirmListener and dismisses; with no listener it only dismisses. inputOffset is shared
 * between the layout listener and the public getter and setter.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.util2.ToastUtils

/**
 * 功能描述：金额输入框
 */
class InputDialog(context: Context, private val maxAmount: String?) : Dialog(context, R.style.dialogFullscreen) {
    /**
     * Highest window y of the button row seen while the keyboard is up. It starts at -1 so the
     * first reading always replaces it, and callers can preset a larger value through
     * setInputOffset.
     */
    private var inputOffset = -1
    private var listener: InputConfirmListener? = null
    fun setOnConfirmListener(listener: InputConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_add_money)
        val window = this.window!!
        val lp = window.attributes
        // Assigning flags replaces every existing window flag with dim-behind alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        lp.format = PixelFormat.TRANSLUCENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = lp
        // Clearing these flags lets the dialog window take focus and receive the input method,
        // which SOFT_INPUT_STATE_VISIBLE below depends on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // ADJUST_RESIZE shrinks the visible window frame while the keyboard shows, which is the
        // change adjustForKeyboard measures.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val content = findViewById<View>(R.id.mFL) as FrameLayout
        val buttons = findViewById<View>(R.id.mLL) as LinearLayout
        adjustForKeyboard(content, buttons)
        this.setCanceledOnTouchOutside(true)
        (findViewById<View>(R.id.mFL) as FrameLayout)
                .setOnClickListener { dismiss() }
        // A null or empty maxAmount falls back to the fixed limit "200000".
        if (maxAmount != null && !maxAmount.isEmpty()) {
            (findViewById<View>(R.id.mMessage) as EditText).filters = arrayOf<InputFilter>(DecimalAmountFilter(maxAmount))
        } else {
            (findViewById<View>(R.id.mMessage) as EditText).filters = arrayOf<InputFilter>(DecimalAmountFilter("200000"))
        }
        findViewById<TextView>(R.id.mCancel)!!.setOnClickListener { dismiss() }
        (findViewById<View>(R.id.mOK) as TextView).setOnClickListener {
            val contentNum = (findViewById<View>(R.id.mMessage) as EditText).text.toString()
            if (listener != null) {
                // Empty text keeps the dialog open and shows a toast; other text is passed on as
                // the raw string, unparsed.
                if (!contentNum.isEmpty()) {
                    listener!!.onConfirm(contentNum)
                    dismiss()
                } else {
                    ToastUtils.showToast(context, "请输入金额", 0)
                }
            } else {
                dismiss()
            }
        }
    }

    val inputConfirmListener: InputConfirmListener?
        get() = listener

    fun getInputOffset(): Int {
        return inputOffset
    }

    fun setInputOffset(offset: Int) {
        inputOffset = offset
    }

    interface InputConfirmListener {
        fun onConfirm(text: String)
    }

    /**
     * Runs on every global layout pass and treats a gap of more than 100 px between the root view
     * height and the visible frame bottom as the keyboard being shown. Example: root 1920,
     * r.bottom 1100, anchor top 1500, anchor height 150 gives offset 1500+150-1100 = 550, so the
     * content scrolls to 630. Without the gap, the scroll returns to 0.
     */
    private fun adjustForKeyboard(scrollView: View, anchorView: View) {
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                scrollView.getWindowVisibleDisplayFrame(r)
                val heightDiff = scrollView.rootView.height - r.bottom
                if (heightDiff > 100) { // 键盘弹出
                    val location = IntArray(2)
                    anchorView.getLocationInWindow(location)
                    // Keeping the maximum means a smaller anchor position read after scrolling
                    // does not lower the scroll target.
                    if (inputOffset < location[1]) inputOffset = location[1]
                    val offset = inputOffset + anchorView.height - r.bottom
                    // The extra 80 px leaves a margin between the button row and the keyboard top.
                    scrollView.scrollTo(0, offset + 80)
                } else {
                    scrollView.scrollTo(0, 0)
                }
            }
        })
    }
}
