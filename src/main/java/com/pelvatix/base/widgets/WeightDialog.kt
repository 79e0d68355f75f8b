/*
 * Shows a full-screen bottom dialog for choosing a weight, either by typing it or by tapping
 * preset 1, 2, 3 or 5 chips, and hands the entered text to a listener on OK. The window setup,
 * outside-tap dismissal and keyboard-following scroll work as in AddWeightDialog, with
 * keyboardOffset holding the highest panel position seen. Nothing is validated or sent over the
 * network here.
 */
package com.pelvatix.base.widgets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.util.CommonUtils

class WeightDialog(
    context: Context
) : Dialog(context, R.style.dialogFullscreen) {
    /**
     * Largest window y of the input panel seen with the keyboard open; -1 until the first reading.
     */
    var keyboardOffset = -1

    private var listener: WeightInputListener? = null

    /**
     * Passing null makes OK only dismiss the dialog.
     */
    fun setListener(listener: WeightInputListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_weight)
        // The window is made full-size and transparent so the layout's root frame fills the
        // screen; assigning flags replaces every existing window flag.
        window!!.apply {
            val lp = attributes
            lp.apply {
                flags = 2
                dimAmount = 0.5f
                format = PixelFormat.TRANSLUCENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)//背景透明。
            attributes = lp
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        setCanceledOnTouchOutside(true)

        // Must follow setContentView; mFL scrolls so that mLL stays above the keyboard.
        adjustForKeyboard(findViewById<FrameLayout>(R.id.mFL)!!, findViewById<LinearLayout>(R.id.mLL)!!)

        findViewById<FrameLayout>(R.id.mFL)!!.setOnClickListener {
            dismiss()
        }
        CommonUtils.setDecimalInputFilter(findViewById(R.id.mMoneyEt), 2, 100.0)

        findViewById<TextView>(R.id.mCancel)!!.setOnClickListener {
            dismiss()
        }
        // Each preset writes its value and puts the cursor after its single digit, so
        // setSelection(1) fits all four presets.
        findViewById<TextView>(R.id.mOneTips)!!.setOnClickListener {
            findViewById<EditText>(R.id.mMoneyEt)!!.setText("1")
            findViewById<EditText>(R.id.mMoneyEt)!!.setSelection(1)
        }
        findViewById<TextView>(R.id.mTwoTips)!!.setOnClickListener {
            findViewById<EditText>(R.id.mMoneyEt)!!.setText("2")
            findViewById<EditText>(R.id.mMoneyEt)!!.setSelection(1)
        }
        findViewById<TextView>(R.id.mThreeTips)!!.setOnClickListener {
            findViewById<EditText>(R.id.mMoneyEt)!!.setText("3")
            findViewById<EditText>(R.id.mMoneyEt)!!.setSelection(1)
        }
        findViewById<TextView>(R.id.mFiveTips)!!.setOnClickListener {
            findViewById<EditText>(R.id.mMoneyEt)!!.setText("5")
            findViewById<EditText>(R.id.mMoneyEt)!!.setSelection(1)
        }
        findViewById<TextView>(R.id.mOK)!!.setOnClickListener {
            if(listener != null){
                // The text is passed unchecked, so an empty field gives the listener an empty
                // string.
                listener!!.onWeightSelected(findViewById<EditText>(R.id.mMoneyEt)!!.text.toString())
            }
            dismiss()
        }
    }
    /**
     * Touches that no child view consumes dismiss the dialog.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }
    //监听键盘，布局向上移动
    @SuppressLint("ClickableViewAccessibility")
    private fun adjustForKeyboard(container: View, inputView: View) {
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                container.getWindowVisibleDisplayFrame(r)
                val screenHeight = container.rootView.height
                // The keyboard counts as open when the visible frame's bottom sits more than 100
                // px above the root view's height.
                if (screenHeight - r.bottom> 100) { // 键盘显示
                    val location = IntArray(2)
                    inputView.getLocationInWindow(location)
                    // Holding the largest y keeps the scroll steady after the container has
                    // already moved the panel up; e.g. y 1400, height 300 and visible bottom 1300
                    // give a scroll of 400 + 80 = 480.
                    if (keyboardOffset < location[1]) keyboardOffset = location[1]
                        val offset = keyboardOffset + inputView.height - r.bottom
                        //再向上多移动80
                        container.scrollTo(0, offset + 80)
                } else { // 键盘被隐藏
                    container.scrollTo(0, 0)
                }
            }
        })

    }
    /**
     * Receives the weight field's text when OK is pressed.
     */
    interface WeightInputListener {
        fun onWeightSelected(weight: String)
    }

}
