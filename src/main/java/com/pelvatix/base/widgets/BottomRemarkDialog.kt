/*
 * Shows a dimmed, full-screen remark dialog that opens the keyboard and hands the typed text to a
 * RemarkDialogListener. onCreate sets the window attributes before wiring the views.
 * keepViewAboveKeyboard then registers a global layout listener that scrolls the root until the
 * content panel clears the keyboard. Tapping the backdrop or Cancel dismisses. OK passes
 * mMessage's text to onSubmit and then dismisses.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.base.R

class BottomRemarkDialog(context: Context): Dialog(context,R.style.dialogFullscreen) {

    /**
     * When this is null, OK only dismisses.
     */
    private var listener: RemarkDialogListener? = null

    fun setListener(listener: RemarkDialogListener?) {
        this.listener = listener
    }

    /**
     * Holds the highest window Y recorded for the content panel. It stays -1 until the keyboard
     * first shows.
     */
    var inputY = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_remark)
        window!!.run {
            val params = attributes
            // This assignment replaces every flag the window had, leaving only the dim.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.5f

            params.format = PixelFormat.TRANSLUCENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = params
            // Clearing these lets the dialog window take focus and talk to the input method, which
            // the visible soft-input state needs in order to show the keyboard.
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM.or(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE))
            // 设置焦点

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        val root = findViewById<FrameLayout>(R.id.mFL)!!
        val content = findViewById<LinearLayout>(R.id.mLL)!!
        keepViewAboveKeyboard(root,content)
        setCanceledOnTouchOutside(true)
        findViewById<FrameLayout>(R.id.mFL)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        findViewById<TextView>(R.id.mCancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        findViewById<TextView>(R.id.mOK)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.apply {
                    this.onSubmit(findViewById<EditText>(R.id.mMessage)!!.text.toString())
                }
                dismiss()
            }

        })


    }

    private fun keepViewAboveKeyboard(root: View, target: View) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                root.getWindowVisibleDisplayFrame(r)
                // The gap between the root view's height and the bottom of the visible frame is
                // taken as the keyboard height. A 2000 px root with the frame ending at 1200 gives
                // 800.
                val heightDiff = root.getRootView().getHeight() - r.bottom
                if (heightDiff > 100) { // 估算键盘的高度，若大于100，则说明键盘已被呼出
                    val location = IntArray(2)
                    target.getLocationInWindow(location)
                    // getLocationInWindow includes the root's scroll, so after a scroll the panel
                    // reads higher. Keeping the maximum reuses the unscrolled position, which
                    // keeps the offset stable across layouts.
                    if (inputY < location[1]) {
                        inputY = location[1]
                    }
                    // A panel at 1500 px that is 300 px tall, with the frame ending at 1200, gives
                    // 600. The root then scrolls to 680, leaving an 80 px margin.
                    val scrollHeight = inputY + target.getHeight() - r.bottom
                    root.scrollTo(0, scrollHeight + 80)
                } else {
                    root.scrollTo(0, 0)
                }
            }
        })
    }


    interface RemarkDialogListener{
        fun onSubmit(content:String)
    }
}
