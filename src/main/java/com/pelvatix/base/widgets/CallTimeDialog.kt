/*
 * Shows a full-screen, dimmed dialog where the user types or picks a whole number, checks it
 * against a required multiple and hands it to a callback. onCreate sets the window up for the soft
 * keyboard, installs the input filter and wires each preset button to overwrite the single
 * EditText. The OK button is the only path that reads the field and calls the listener.
 * adjustForKeyboard runs on every layout pass and scrolls the outer container so the inner block
 * stays above the keyboard, keeping focusedY as state between passes.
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
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.pelvatix.base.R
import com.pelvatix.base.util2.ToastUtils

class CallTimeDialog(context: Context, rate: Int, listener: (Int) -> Unit) : Dialog(context,R.style.dialogFullscreen) {
    /**
     * Largest window y measured for the kept-visible block while the keyboard is up. It starts at
     * -1 so the first measurement always replaces it, and it is never lowered afterwards.
     */
    private var focusedY = -1
    /**
     * Required multiple for the entered value; a value of 1 or less switches the check off and
     * avoids a modulo by zero.
     */
    private val rate: Int //倍数
    private val listener: ((Int) -> Unit)?
    init {
        this.rate = rate
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_dialog_call_time)

        //输入法状态
        val winParams: WindowManager.LayoutParams = window!!.attributes
        // Plain assignment, not an or, so this replaces every existing window flag with the dim
        // flag alone.
        winParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        winParams.dimAmount = 0.5f // 调整这里改变阴影大小
        winParams.format = PixelFormat.TRANSLUCENT
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT
        winParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.attributes = winParams
        // Both flags are cleared so the window can take focus and the keyboard can appear over it;
        // with SOFT_INPUT_ADJUST_RESIZE the visible frame then shrinks, which is what
        // adjustForKeyboard measures.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //输入法状态end

        setCanceledOnTouchOutside(true)
        // mFL is the view that gets scrolled and mLL the block kept in sight; the layout listener
        // added here stays on mFL's tree observer.
        adjustForKeyboard(this.findViewById(R.id.mFL)!!,this.findViewById(R.id.mLL)!!)


        findViewById<EditText>(R.id.mMoneyEt)!!.filters = arrayOf<InputFilter>(NumericMaxInputFilter())

    findViewById<FrameLayout>(R.id.mFL)!!.setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
            dismiss()
        }

    })

        findViewById<TextView>(R.id.mCancel)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })

        // Each preset only writes a fixed string into mMoneyEt; nothing is sent until OK, so the
        // rate check still applies to presets.
        findViewById<TextView>(R.id.mTen)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("0")
            }

        })

        findViewById<TextView>(R.id.Twenty)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("30")
            }

        })

        findViewById<TextView>(R.id.mThirty)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("60")
            }

        })

        findViewById<TextView>(R.id.mSixty)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("90")
            }

        })

        findViewById<TextView>(R.id.mOneHundredTwenty)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("120")
            }

        })

        findViewById<TextView>(R.id.mOneHundredEighty)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("180")
            }

        })

        findViewById<TextView>(R.id.mThreeHundred)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("300")
            }

        })

        findViewById<TextView>(R.id.mSixHundred)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.mMoneyEt)!!.setText("600")
            }

        })


        findViewById<TextView>(R.id.mOK)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (listener != null) {
                    val minuteStr = findViewById<EditText>(R.id.mMoneyEt)!!.text.toString()
                    // An empty field returns before dismiss, so the dialog stays open.
                    if(minuteStr.isEmpty()){
                        return
                    }else{
                        // Example with rate 30: "45" gives 45 % 30 = 15, so the toast shows and
                        // the dialog stays open; "60" gives 0 and 60 goes to the listener.
                        if(rate>1 && minuteStr.toInt()%rate!=0){
                            //提示
                            ToastUtils.showToast(context, "只支持输入${rate}的整数倍", Toast.LENGTH_SHORT)
                            return
                        }
                        listener.invoke(minuteStr.toInt())
                    }
                }
                dismiss()

            }

        })
    }


    /**
     * Keyboard height is the root height minus the bottom of the visible frame. Above 100 px the
     * container scrolls so the bottom of s sits 80 px above that edge; otherwise the scroll goes
     * back to 0. Example: root 2000, visible bottom 1200, s at y 1500 with height 300 gives a
     * keyboard of 800, an item bottom of 1800 and a scroll of 1800 - 1200 + 80 = 680.
     */
    private fun adjustForKeyboard(scrollView: View, s: View) {
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                scrollView.getWindowVisibleDisplayFrame(r)
                val screenHeight = scrollView.rootView.height
                val keypadHeight = screenHeight - r.bottom

                if (keypadHeight > 100) { // 键盘高度
                    // 获取 s 在窗口中的位置
                    val location = IntArray(2)
                    s.getLocationInWindow(location)

                    // s 的底部位置
                    if (focusedY < location[1]) {
                        focusedY = location[1]
                    }
                    val itemBottom = focusedY + s.height

                    // 计算可见的底部边缘
                    val visibleBottomEdge = r.bottom

                    scrollView.scrollTo(0, itemBottom - visibleBottomEdge + 80)
                } else {
                    // 输入法不存在
                    scrollView.scrollTo(0, 0)
                }
            }
        })
    }

}
