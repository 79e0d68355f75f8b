/*
 * Shows a full-size, bottom-anchored dialog with four tappable rows: cancel, mtShop, wxPrinter and
 * otherReceiver. Every row uses the dialog itself as its click listener. onClick then forwards the
 * click to whichever listener was set for that row, reading the field at click time, so setters
 * work before or after show. Row clicks never dismiss the dialog, so a listener must call dismiss
 * itself. A touch that no view consumes reaches onTouchEvent and closes the dialog.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelvatix.base.R

/**
 * 选择打印对象
 */
class PrintTargetDialog(context: Context?) : Dialog(context!!, R.style.dialogStyle), View.OnClickListener {

    /**
     * Bound in onCreate; reading these before onCreate throws, because they are lateinit.
     */
    private lateinit var cancelIv: ImageView
    private lateinit var mtShopLayout: LinearLayout
    private lateinit var wxPrinterLayout: LinearLayout
    private lateinit var otherReceiverLayout: LinearLayout
    /**
     * Per-row callbacks; when one is null, a tap on that row does nothing.
     */
    private var cancelListener: View.OnClickListener? = null
    private var mtShopListener: View.OnClickListener? = null
    private var wxPrinterListener: View.OnClickListener? = null
    private var otherReceiverListener: View.OnClickListener? = null

    fun setCancelListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    fun setOtherReceiverListener(listener: View.OnClickListener?) {
        otherReceiverListener = listener
    }

    fun setWxPrinterListener(listener: View.OnClickListener?) {
        wxPrinterListener = listener
    }

    fun setMtShopListener(listener: View.OnClickListener?) {
        mtShopListener = listener
    }

    /**
     * Dispatches on the view id; any id not listed here is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCancelIV -> {
                if (cancelListener != null) cancelListener?.onClick(v)
            }
            R.id.mMTShop -> {
                if (mtShopListener != null) mtShopListener?.onClick(v)
            }

            R.id.mWXPrinter -> {
                if (wxPrinterListener != null) wxPrinterListener?.onClick(v)
            }

            R.id.mOtherReceiver -> {
                if (otherReceiverListener != null) otherReceiverListener?.onClick(v)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_my_order_dialog_bottom)
        val window = this.window!!
        val lp = window.attributes
        // Assigning flags replaces all existing window flags with dim-behind alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        lp.format = PixelFormat.TRANSLUCENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The window fills the screen, so where the visible sheet sits is decided by the layout
        // itself.
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = lp
        this.setCanceledOnTouchOutside(true)
        val fl = findViewById<FrameLayout>(R.id.mFL)
        // Setting a click listener makes mFL clickable, so taps on it are consumed by the view and
        // do not reach onTouchEvent.
        fl!!.setOnClickListener(EmptyClickListener)
        cancelIv = findViewById<View>(R.id.mCancelIV) as ImageView
        mtShopLayout = findViewById<View>(R.id.mMTShop) as LinearLayout
        wxPrinterLayout = findViewById<View>(R.id.mWXPrinter) as LinearLayout
        otherReceiverLayout = findViewById<View>(R.id.mOtherReceiver) as LinearLayout
        // All four rows share this dialog as their listener, making onClick the single dispatch
        // point.
        cancelIv.setOnClickListener(this)
        mtShopLayout.setOnClickListener(this)
        wxPrinterLayout.setOnClickListener(this)
        otherReceiverLayout.setOnClickListener(this)
    }

    /**
     * Dismisses on the first unconsumed touch event, such as ACTION_DOWN, instead of waiting for
     * the release, and reports the event as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        this.dismiss()
        return true
    }

    /**
     * A no-op listener whose only effect is to make the view clickable.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }
}
