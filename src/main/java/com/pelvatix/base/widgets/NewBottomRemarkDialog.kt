/*
 * Shows a dimmed, full-screen remark dialog at the bottom with the keyboard opened on show, a
 * 200-character cap and a live count. onCreate first sets the window attributes. It then starts
 * keepViewAboveKeyboard, whose global layout listener scrolls the root until the content panel
 * clears the keyboard. The backdrop and Cancel dismiss. OK passes mEditContent's text to the
 * NewRemarkDialogListener before dismissing. A TextWatcher trims overlong text and keeps
 * mTextCount in step.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.pelvatix.base.R
import com.pelvatix.base.util2.ToastUtils

class NewBottomRemarkDialog(context: Context): Dialog(context,R.style.dialogFullscreen) {

    /**
     * The cap is enforced in afterTextChanged. The counter and toast strings are built from the
     * literal 200 rather than from this value.
     */
    val maxLength=200
    private var listener: NewRemarkDialogListener? = null

    fun setListener(listener: NewRemarkDialogListener?) {
        this.listener = listener
    }

    /**
     * Holds the highest window Y recorded for the content panel. It stays -1 before the keyboard
     * first shows.
     */
    var inputY = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_new_bottom_remark)
        window!!.run {
            val params = attributes
            // This assignment drops any flags the window already had, leaving only the dim.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.5f

            params.format = PixelFormat.TRANSLUCENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = params
            // Clearing these lets the window take focus and use the input method, so the keyboard
            // can open with the dialog.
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
                    this.onSubmit(findViewById<EditText>(R.id.mEditContent)!!.text.toString())
                }
                dismiss()
            }

        })

        findViewById<EditText>(R.id.mEditContent)!!.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Pasting 250 characters keeps only the first 200 via setText. That call fires
                // afterTextChanged again at length 200, which takes the else branch.
                if(s.length>maxLength){
                    findViewById<EditText>(R.id.mEditContent)!!.setText(s.subSequence(0, maxLength))
                    try {
                        // setText resets the cursor, so it is moved to the end of the truncated
                        // text. A failure here is only logged.
                        Selection.setSelection(findViewById<EditText>(R.id.mEditContent)!!.text, maxLength)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    findViewById<TextView>(R.id.mTextCount)!!.setText("200/200")
                    ToastUtils.show(context,"最多输入200字符", Toast.LENGTH_SHORT)
                }else{
                    findViewById<TextView>(R.id.mTextCount)!!.setText("${s.length}/200")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


    }

    private fun keepViewAboveKeyboard(root: View, target: View) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                root.getWindowVisibleDisplayFrame(r)
                // The root view's height minus the visible frame's bottom estimates the keyboard
                // height. A 2000 px root with the frame ending at 1200 gives 800.
                val heightDiff = root.getRootView().getHeight() - r.bottom
                if (heightDiff > 100) { // 估算键盘的高度，若大于100，则说明键盘已被呼出
                    val location = IntArray(2)
                    target.getLocationInWindow(location)
                    // getLocationInWindow reflects the root's scroll, so after scrolling the panel
                    // reads higher. Keeping the maximum holds the unscrolled position and stops
                    // the offset from drifting.
                    if (inputY < location[1]) {
                        inputY = location[1]
                    }
                    // A panel at 1500 px that is 300 px tall, with the frame ending at 1200, gives
                    // 600. The root then scrolls to 680, an 80 px margin above the keyboard.
                    val scrollHeight = inputY + target.getHeight() - r.bottom
                    root.scrollTo(0, scrollHeight + 80)
                } else {
                    root.scrollTo(0, 0)
                }
            }
        })
    }


    interface NewRemarkDialogListener{
        fun onSubmit(content:String)
    }
}
