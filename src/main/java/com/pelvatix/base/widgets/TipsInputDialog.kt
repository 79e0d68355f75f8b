/*
 * Shows a bottom-anchored dialog that fills the window for entering a tip. Preset buttons fill the
 * field with a word or a number, and OK passes the raw text to the TipsConfirmListener and then
 * dismisses. The layout is inflated in onCreate, so the synthetic view references are usable only
 * after the dialog is created. A global layout listener scrolls the content above the soft
 * keyboard and tracks the largest top of the input block in inputTop. Any touch that reaches the
 * dialog's onTouchEvent dismisses it.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.pelvatix.base.R
import kotlinx.android.synthetic.main.layout_dialog_bottom_tips.*

class TipsInputDialog(context: Context) : Dialog(context, R.style.dialogFullscreen) {
    // The setter gets a different JVM name, so the property setter and the explicit setListener
    // below both exist on the class.
    @set:JvmName("assignListener")
    var listener: TipsConfirmListener? = null

    fun setListener(listener: TipsConfirmListener?) {
        this.listener = listener
    }

    //输入区域在窗口中出现过的最大顶部坐标
    var inputTop = -1

    interface TipsConfirmListener {
        fun onConfirm(money: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //通过布局文件加载view
        setContentView(R.layout.layout_dialog_bottom_tips)
        //设置 dialog style 属性
        val window = window!!
        val params = window.attributes
        // This assignment replaces the existing flags, so only dimming at the dimAmount set below
        // remains.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f            //设置背景色的透明度
        params.format = PixelFormat.TRANSLUCENT
        //设置对话框的大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = params
        // Clearing these flags lets the window take focus and show the soft keyboard for mMoneyEt.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // ADJUST_RESIZE shrinks the visible frame when the keyboard opens, which is the change
        // adjustScrollForKeyboard measures.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setCanceledOnTouchOutside(true)
        // mFL is the view that scrolls, and mLL is the input block kept above the keyboard.
        adjustScrollForKeyboard(mFL, mLL)


        mFL.setOnClickListener { dismiss() }
        mCancel.setOnClickListener { dismiss() }

        // This preset puts non-numeric text in the field, so any listener that parses the
        // confirmed text must handle a word as well as digits.
        mNoTips.setOnClickListener {
            mMoneyEt.setText("不加")
            mMoneyEt.setSelection("不加".length)
        }

        // Each numeric preset replaces the whole text and puts the cursor at its end.
        mOneTips.setOnClickListener {
            mMoneyEt.setText("1")
            mMoneyEt.setSelection("1".length)
        }

        mTwoTips.setOnClickListener {
            mMoneyEt.setText("2")
            mMoneyEt.setSelection("2".length)
        }

        mThreeTips.setOnClickListener {
            mMoneyEt.setText("3")
            mMoneyEt.setSelection("3".length)
        }

        mFourTips.setOnClickListener {
            mMoneyEt.setText("4")
            mMoneyEt.setSelection("4".length)
        }

        mFiveTips.setOnClickListener {
            mMoneyEt.setText("5")
            mMoneyEt.setSelection("5".length)
        }

        mTenTips.setOnClickListener {
            mMoneyEt.setText("10")
            mMoneyEt.setSelection("10".length)
        }

        mFifteenTips.setOnClickListener {
            mMoneyEt.setText("15")
            mMoneyEt.setSelection("15".length)
        }

        // Reports the text as it is, including an empty string, and dismisses whether or not a
        // listener is set.
        mOK.setOnClickListener {
            if (listener != null) {
                listener!!.onConfirm(mMoneyEt.text.toString())
            }
            dismiss()
        }
    }

    // This runs for touches that the content views do not consume, and each one closes the dialog
    // and counts as handled.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()

        return true
    }

    // The keyboard counts as open when root height minus visible bottom exceeds 100 px. For
    // example, root 1800 and visible bottom 1000 give 800. With inputTop 1300 and a view height of
    // 300, the offset is 1300 + 300 - 1000 = 600, and the content scrolls to 680. When the
    // keyboard closes, the scroll returns to 0.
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
                            // After scrolling, the view reports a smaller top. Keeping the maximum
                            // bases each offset on the unscrolled position, so repeated layouts
                            // give the same result.
                            if (inputTop < location[1]) {
                                inputTop = location[1]
                            }
                            val scrollOffset: Int
                            scrollOffset = inputTop + view.height - r.bottom
                            // The extra 80 px leaves a gap between the input block and the top of
                            // the keyboard.
                            scrollView.scrollTo(0, scrollOffset + 80)
                        } else {
                            //软键盘隐藏
                            scrollView.scrollTo(0, 0)
                        }
                    }
                })
    }

}
