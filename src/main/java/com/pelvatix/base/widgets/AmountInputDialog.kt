/*
 * Shows a bottom-anchored dialog that fills the window and collects an amount. Preset buttons fill
 * the money field, and OK passes the field's raw text to the AmountConfirmListener and then closes
 * the dialog. The synthetic view references only resolve after onCreate has inflated the layout,
 * so show the dialog before calling setMoneyText. A global layout listener checks the window's
 * visible frame and scrolls the content so the input block stays above the soft keyboard, keeping
 * the largest top position seen in inputTop.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.pelvatix.base.R
import kotlinx.android.synthetic.main.layout_dialog_bottom_time.*

class AmountInputDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    // Optional; when it is null, OK just dismisses without reporting the text.
    private var listener: AmountConfirmListener? = null

    fun setListener(listener: AmountConfirmListener?) {
        this.listener = listener
    }

    //输入区域在窗口中出现过的最大顶部坐标
    var inputTop = -1

    // The field's input filters also apply to setText, so the stored text can be shorter than the
    // argument. Selecting at the argument's length can then throw an index exception, which is
    // caught here instead of crashing.
    fun setMoneyText(text: String) {
        mMoneyEt.setText(text)
        try {
            mMoneyEt.setSelection(text.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //通过布局文件加载view
        setContentView(R.layout.layout_dialog_bottom_time)
        //设置 dialog style 属性
        val window = window!!
        val params = window.attributes
        // Assigning the flags replaces any flags already set, leaving only dimming, which uses the
        // dimAmount set on the next line.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f            //设置背景色的透明度
        params.format = PixelFormat.TRANSLUCENT
        //设置对话框的大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = params
        // Clearing these two flags makes the window focusable for text input, so the money field
        // can bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // With ADJUST_RESIZE, the visible display frame shrinks when the keyboard opens, and
        // adjustScrollForKeyboard relies on that to detect the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setCanceledOnTouchOutside(true)
        // mFL is scrolled, and mLL is the block that must stay visible above the keyboard.
        adjustScrollForKeyboard(mFL, mLL)
        // Every later setText, including the preset buttons, passes through this filter.
        mMoneyEt.filters = arrayOf<InputFilter>(DurationInputFilter())

        mFL.setOnClickListener { dismiss() }
        mCancel.setOnClickListener { dismiss() }
        // Each preset replaces the whole text and puts the cursor at the end, so further typing
        // appends to the preset value.
        mTwenty.setOnClickListener {
            mMoneyEt.setText("20")
            mMoneyEt.setSelection("20".length)
        }
        mTwentyFive.setOnClickListener {
            mMoneyEt.setText("25")
            mMoneyEt.setSelection("25".length)
        }
        mThirty.setOnClickListener {
            mMoneyEt.setText("30")
            mMoneyEt.setSelection("30".length)
        }
        mThirtyFive.setOnClickListener {
            mMoneyEt.setText("35")
            mMoneyEt.setSelection("35".length)
        }
        mForty.setOnClickListener {
            mMoneyEt.setText("40")
            mMoneyEt.setSelection("40".length)
        }
        mFortyFive.setOnClickListener {
            mMoneyEt.setText("45")
            mMoneyEt.setSelection("45".length)
        }
        mFifty.setOnClickListener {
            mMoneyEt.setText("50")
            mMoneyEt.setSelection("50".length)
        }
        mSixty.setOnClickListener {
            mMoneyEt.setText("60")
            mMoneyEt.setSelection("60".length)
        }
        // Sends the text as entered, with no parsing, and an empty field sends an empty string.
        mOK.setOnClickListener {
            if (listener != null) {
                listener!!.onConfirm(mMoneyEt.text.toString())
            }
            dismiss()
        }
    }

    interface AmountConfirmListener {
        fun onConfirm(money: String)
    }

    // The keyboard counts as open when the root height exceeds the visible bottom by more than 100
    // px. For example, root 2000 and visible bottom 1200 give 800. With inputTop 1500 and a view
    // height of 400, the offset is 1500 + 400 - 1200 = 700, and the content scrolls to 780,
    // leaving an 80 px margin. Otherwise the scroll resets to 0.
    private fun adjustScrollForKeyboard(scrollView: View, view: View) {
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val r = android.graphics.Rect()
                        scrollView.getWindowVisibleDisplayFrame(r)
                        val screenHeight = scrollView.rootView.height
                        val keypadHeight = screenHeight - r.bottom
                        if (keypadHeight > 100) {
                            //软键盘弹出
                            val location = IntArray(2)
                            view.getLocationInWindow(location)
                            // Scrolling moves the view up, so later layouts would report a smaller
                            // top. Keeping the maximum anchors the offset to the unscrolled
                            // position, so repeated layouts do not keep changing the scroll.
                            if (inputTop < location[1]) {
                                inputTop = location[1]
                            }
                            val scrollOffset: Int
                            scrollOffset = inputTop + view.height - r.bottom
                            scrollView.scrollTo(0, scrollOffset + 80)
                        } else {
                            //软键盘隐藏
                            scrollView.scrollTo(0, 0)
                        }
                    }
                })
    }

}
