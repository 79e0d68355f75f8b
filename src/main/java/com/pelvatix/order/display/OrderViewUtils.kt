/*
 * Helpers that put order and delivery views into a chosen state. They pick icons by a channel
 * string, store a flag for update prompts, and map a level or alignment value to a text size or
 * gravity. Each function works only on the views passed in and keeps no state of its own, apart
 * from the prompt flag held in PreferenceStore. The object at the end forwards to the top-level
 * functions for callers that reach them through OrderViewUtils.
 */
package com.pelvatix.order.display

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import app.util.PreferenceStore
import com.pelvatix.base.R
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.order.R as OrderR

// Shows the logo of the delivery platform identified by its code
fun setDeliveryIcon(channelKey: String?, iv: ImageView) {
    // A null or empty key skips the lookup and gets a fixed icon from the order module's
    // resources, while every branch of the when below uses the base module's resources.
    if (!channelKey.isNullOrEmpty()) {
        // Codes are compared as exact strings, so "01" or " 1" does not match "1". Such a code
        // falls to the else branch, which shows the same icon as "-1".
        when (channelKey) {
            "-1" -> iv.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
            "1" -> iv.setImageResource(R.drawable.icon_meit)
            "4" -> iv.setImageResource(R.drawable.icon_dadaqishi)
            "5" -> iv.setImageResource(R.drawable.icon_shunfeng)
            "2" -> iv.setImageResource(R.drawable.icon_fengniao)
            "9" -> iv.setImageResource(R.drawable.icon_shansong)
            "24" -> iv.setImageResource(R.drawable.icon_fengniaojipei)
            "29" -> iv.setImageResource(R.drawable.icon_meituanpaotui)
            "102" -> iv.setImageResource(R.drawable.icon_paotui)
            "101" -> iv.setImageResource(R.drawable.icon_dianwoda)
            "108" -> iv.setImageResource(R.drawable.fengniao_zhongbao)
            "120" -> iv.setImageResource(R.drawable.icon_jiguangsuda)
            "121" -> iv.setImageResource(R.drawable.anxunjipei)
            "122" -> iv.setImageResource(R.drawable.aipaotui)
            "6" -> iv.setImageResource(R.drawable.kuaipaozhe)
            else -> iv.setImageResource(R.drawable.ic_delivery_zidingyi_selected)

        }
    } else {
        iv.setImageResource(OrderR.drawable.icon_jiguangsuda)
    }
}

/**
 * Reads the flag that setPromptUpdateAllowed writes; both use the same preference key, so renaming
 * it in only one place would split them.
 */
fun isPromptUpdateAllowed(): Boolean = PreferenceStore.getBoolean("allow_prompt_update")

fun setPromptUpdateAllowed(allow: Boolean) {
    PreferenceStore.putBoolean("allow_prompt_update", allow)
}

/**
 * Sets the channel icon and the order-number label for one order, and every branch that sets the
 * label gives it the same dark grey text color.
 */
fun bindOrderChannel(iv: ImageView, tvOrderNo: TextView, it: OrderResponse.OrderLst, useHjdBg: Boolean) {
    // With useHjdBg set, the channel key is ignored and the label shows orderNo instead of
    // inviteCode.
    if (useHjdBg) {
        iv.apply {
            setImageResource(OrderR.drawable.icon_hjd)
        }
        tvOrderNo.apply {
            text = it.orderNo
            setTextColor(Color.parseColor("#333333"))
        }
    } else {
        // With useHjdBg off, a null or empty key leaves both views untouched, so they keep
        // whatever they showed before the call.
        if (!it.channelKey.isNullOrEmpty()) {
            when {
                // Keys are tested with contains from top to bottom and the first match wins, so a
                // key holding two of these tokens gets the earlier branch's icon. The !! cannot
                // throw here because the enclosing check already excluded null.
                it.channelKey!!.contains("meituan") -> {
                    iv.setImageResource(OrderR.drawable.icon_meit)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
                it.channelKey!!.contains("ele") -> {
                    iv.setImageResource(OrderR.drawable.eleme_icon)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
                it.channelKey!!.contains("ebai") -> {
                    iv.setImageResource(OrderR.drawable.icon_ebai)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
                it.channelKey!!.contains("siyu") -> {
                    iv.setImageResource(OrderR.drawable.icon_siyu)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
                it.channelKey!!.contains("jingdongdaojia") -> {
                    iv.setImageResource(OrderR.drawable.jingdong)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
                it.channelKey!!.contains("douyin") -> {
                    iv.setImageResource(OrderR.drawable.douyin)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
                it.channelKey!!.contains("shangou") -> {
                    iv.setImageResource(OrderR.drawable.shangou)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
                else -> {
                    // Any other non-empty key gets a generic icon but still shows inviteCode.
                    iv.setImageResource(OrderR.drawable.icon_divery)
                    tvOrderNo.apply {
                        setTextColor(Color.parseColor("#333333"))
                        text = it.inviteCode
                    }
                }
            }
        }
    }

}

/**
 * Maps a heading level to a text size in sp: 1 gives 22, 2 gives 18, and null or any other value,
 * such as 0 or 3, gives 14.
 */
fun fontSizeForLevel(level: Int?): Float {
    return when (level) {
        1 -> 22f
        2 -> 18f
        else -> 14f
    }
}

/**
 * Matching is exact and case-sensitive, so "Center", "RIGHT" or null all fall back to left
 * alignment.
 */
fun gravityFromAlign(align: String?): Int {
    return when (align) {
        "center" -> Gravity.CENTER
        "right" -> Gravity.RIGHT
        else -> Gravity.LEFT
    }
}

/**
 * Applies alignment, style, size and text in one call. A null typeface switches the view to the
 * default family in the given style, such as Typeface.BOLD, and the size is read as sp to match
 * fontSizeForLevel.
 */
fun setTextStyle(textView: TextView, gravity: Int, style: Int, size: Float, text: String?) {
    textView.run {
        this.gravity = gravity
        setTypeface(null, style)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        this.text = text
    }
}

/**
 * Object form of the helpers above, for callers that name OrderViewUtils.
 */
object OrderViewUtils {
    /**
     * The fully qualified names are required, because an unqualified call inside the object would
     * resolve to this member and recurse without end.
     */
    fun setDeliveryIcon(channelKey: String?, iv: ImageView) = com.pelvatix.order.display.setDeliveryIcon(channelKey, iv)

    fun bindOrderChannel(iv: ImageView, tvOrderNo: TextView, it: OrderResponse.OrderLst, useHjdBg: Boolean) =
        com.pelvatix.order.display.bindOrderChannel(iv, tvOrderNo, it, useHjdBg)
}
