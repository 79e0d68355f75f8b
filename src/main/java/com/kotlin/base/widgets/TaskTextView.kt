/*
 * Counts down seconds in white 12dp text, starting from construction and ticking every second
 * through a Handler on the constructing thread.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.pelvatix.base.R

class TaskTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {

    private var secondsLeft = 5

    private val countdownHandler = Handler()

    init {
        // 倒计时任务：创建后投递到 handler
        countdownHandler.post(object : Runnable{
            override fun run() {
                text = "$secondsLeft"+"s "
                setTextColor(resources.getColor(R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

                // At 0 no repost happens, so "0s " stays and secondsLeft ends at -1.
                if (secondsLeft > 0){
                    countdownHandler.postDelayed(this,1000)
                }

                secondsLeft --
            }

        })

    }

}
