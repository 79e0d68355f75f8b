/*
 * Turns a button into a countdown that locks it for a period and then restores it.
 * startCountdown() posts a Runnable to a Handler, and the Runnable reposts itself every second.
 * Each tick disables the button, greys it and shows the seconds left. The tick that finds the
 * count at zero calls reset(), which re-enables the button and restores its label, background and
 * full count, and then lowers a stored send counter. The tick and the getters share count and
 * status.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.Button
import app.util.PreferenceStore
import com.pelvatix.base.R

/**
 * description: 收银专用倒数按钮
 */
class VerifyCashierButton(mContext: Context, attrs: AttributeSet) : Button(mContext, attrs) {


    /**
     * Ticks show "120s " down to "0s ", so the button comes back about 120 seconds after the first
     * tick.
     */
    private var count = 120 // 时间计数
    private var status: Boolean = false // 倒计时状态
    //使用Handler和循环调用实现倒计时
    private val countdownHandler = Handler()
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            text  = count.toString() + "s "
            setBackgroundResource(R.drawable.border_corner_all_gray_cashier) // 获取验证码之后不可点击
            setTextColor(resources.getColor(R.color.color_404040))
            isEnabled = false
            if (count > 0) {
                status = true
                countdownHandler.postDelayed(this, 1000)
            } else { // 计时完成(2分钟)功能关闭
                status = false
                reset()
                // Each finished countdown reads the stored counter and writes it back one lower,
                // for example 3 becomes 2.
                var sendCount:Int = PreferenceStore.getInt("sendMessageCount")
                PreferenceStore.putInt("sendMessageCount", --sendCount)
                // reset() restored the full count; it must not be decremented
                return
            }
            count--
        }
    }

    init {
        text = "重发短信"
    }


    fun getStatus(): Boolean {
        return status
    }

    fun getCount(): Int {
        return count
    }

    /**
     * Starts the countdown; its first tick, queued now, disables the button.
     */
    fun startCountdown() {
        countdownHandler.post(runnable)
    }

    fun reset(vararg strings: String) {
        isEnabled = true
        // With no argument, or an empty first one, the default label is used; otherwise the first
        // string becomes the text and any others are ignored.
        if (strings.isEmpty() || "" == strings[0]) {
            text = "重发短信"
        } else {
            text = strings[0]
        }
        background = resources.getDrawable(R.drawable.cashier_active_btn_bg)
        setTextColor(resources.getColor(R.color.white))
        this.count = 120
    }

    fun setOnVerifyBtnClick(onVerifyBtnClickListener: OnVerifyBtnClickListener) {
    }


    interface OnVerifyBtnClickListener {
    }


}
