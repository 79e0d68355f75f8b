/*
 * Builds a dimmed, top-centered dialog entirely in its constructor. It runs the subclass's init()
 * to set the content, then applies the cancel rules, then sets gravity, dim amount and a scaled
 * vertical offset on the window.
 */
package com.pelvatix.order.ui.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View

abstract class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private var yOffset = 140
    // 是否可以取消显示
    private val cancelable = true
    // 点击区域外是否可以取消显示
    private val canceledOnTouchOutside = false

    // 设置显示位置
    private var gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    //背景遮罩
    private var dimAmount = 0.4f

    /**
     * Called from the base init block before the subclass's own property initializers and init
     * blocks run, so implementations must not rely on the subclass's fields.
     */
    abstract fun init()

    init {
        init()
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        var window = window
        if (window != null) {
            window.setGravity(gravity)//设置显示位置
            val params = window.attributes
            params.dimAmount = dimAmount
            if (yOffset != -1) {
                // The offset is multiplied by xdpi / DENSITY_DEFAULT (160). With xdpi 320 the
                // default 140 becomes round(140 × 2) = 280 pixels; a yOffset of -1 leaves the
                // window's y unchanged.
                params.y = Math.round(yOffset * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
                window.attributes = params
            }
        }
    }


    // Lookups in these dialogs are made after setContentView and are not null-checked.
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    fun setGravity(g: Int) {
        this.gravity = g
    }

    fun setYOffset(value: Int) {
        yOffset = value
    }


}
