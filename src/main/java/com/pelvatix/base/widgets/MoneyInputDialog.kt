/*
 * Shows a bottom sheet for entering an amount. The amount can be typed or filled by preset
 * buttons; confirm hands the text to an OnMoneyConfirmListener, and the root, cancel or confirm
 * close the sheet. onCreate sizes the window to fill the screen, dims what is behind it and lets
 * the input reach the soft keyboard, then wires the views. A global layout listener watches the
 * visible frame and scrolls the root layout up while the keyboard shows. It uses anchorY to
 * remember where the content sat before any scrolling. setListener must be called before confirm
 * is tapped, since with a null listener confirm only closes the dialog.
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
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.pelvatix.base.R
import kotlinx.android.synthetic.main.layout_dialog_bottom_real_time.*

class MoneyInputDialog(context: Context) : Dialog(context, R.style.dialogFullscreen) {



    private var listener: OnMoneyConfirmListener? = null

    fun setListener(listener: OnMoneyConfirmListener?) {
        this.listener = listener
    }


    // Largest window y of the content layout seen so far. It is -1 until the first keyboard layout
    // pass and is never lowered, so scrolling the root up does not move the reference point.
    var anchorY = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_real_time)
        val window = window
        window!!.let {
            val lp = it.attributes
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            lp.format = PixelFormat.TRANSLUCENT
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT //设置宽高
            it.setGravity(Gravity.BOTTOM) //设置对齐方式
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.attributes = lp
            // Clearing these flags lets the dialog's EditText take focus and connect to the input
            // method.
            it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // The window resizes for the keyboard, and the keyboard stays hidden when the dialog
            // first opens.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        val mRootView = findViewById<FrameLayout>(R.id.mFL)!!

        val mContentView = findViewById<LinearLayout>(R.id.mLL)!!

        // 调整视图位置以避免被输入法遮挡
        adjustForKeyboard(mRootView, mContentView)

        setCanceledOnTouchOutside(true)

        mMoneyEt.filters = arrayOf<InputFilter>(DurationInputFilter())

        // mFL is the full-screen root, so a tap on the root itself closes the dialog.
        mFL.setOnClickListener {
            dismiss()
        }

        mCancel.setOnClickListener {
            dismiss()
        }

        mOne.setOnClickListener {
            mMoneyEt.setText("1")
            // Puts the caret after the preset value; each index passed matches the length of the
            // preset text.
            mMoneyEt.setSelection(1)
        }

        mTwo.setOnClickListener {
            mMoneyEt.setText("2")
            mMoneyEt.setSelection(1)
        }

        mThree.setOnClickListener {
            mMoneyEt.setText("3")
            mMoneyEt.setSelection(1)
        }

        mFour.setOnClickListener {
            mMoneyEt.setText("4")
            mMoneyEt.setSelection(1)
        }

        mFive.setOnClickListener {
            mMoneyEt.setText("5")
            mMoneyEt.setSelection(1)
        }

        mTen.setOnClickListener {
            mMoneyEt.setText("10")
            mMoneyEt.setSelection(2)
        }

        mFifteen.setOnClickListener {
            mMoneyEt.setText("15")
            mMoneyEt.setSelection(2)
        }

        mTwenty.setOnClickListener {
            mMoneyEt.setText("20")
            mMoneyEt.setSelection(2)
        }

        mOK.setOnClickListener {
            // Passes the text as typed, which may be empty, and closes the dialog whether or not a
            // listener is set.
            listener?.onConfirm(mMoneyEt.text.toString())
            dismiss()
        }
    }

    private fun adjustForKeyboard(rootLayout: View, inputLayout: View) {
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootLayout.getWindowVisibleDisplayFrame(rect)
            val rootHeight = rootLayout.rootView.height
            // The part of the root view below the visible frame is taken as the keyboard's height.
            val keypadHeight = rootHeight - rect.bottom

            // 屏幕高度降低超过 100px，则认为键盘弹出了
            if (keypadHeight > 100) {
                val location = IntArray(2)
                inputLayout.getLocationInWindow(location)
                // Example: content at y 1500 and 300 high, with the visible frame ending at 1200,
                // gives gap 600, so the root scrolls by 680. On later passes anchorY stays 1500,
                // even though the content has moved up.
                if (anchorY < location[1]) {
                    anchorY = location[1]
                }
                // 输入框底部距离屏幕底部的距离
                val gap = anchorY + inputLayout.height - rect.bottom

                // 把根布局平移一段距离
                // 为了避免输入框紧贴键盘，这里额外多移动了 80px（可调整）
                rootLayout.scrollTo(0, gap + 80)
            } else {
                // 恢复原位
                rootLayout.scrollTo(0, 0)
            }
        }

    }


    // Receives the entered amount as raw text when confirm is tapped.
    interface OnMoneyConfirmListener {
        fun onConfirm(money: String)
    }
}
