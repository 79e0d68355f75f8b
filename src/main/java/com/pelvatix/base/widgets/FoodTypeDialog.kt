/*
 * A full-screen dialog offering five food actions, each reported to a listener that the caller
 * registers through its own setter. onCreate inflates the layout, dims and clears the window, and
 * routes every action view's clicks to the single onClick, which dispatches by view id to the
 * stored listener. Only the record and take-picture actions dismiss the dialog themselves, and
 * only when their listener is set. Any touch the dialog's onTouchEvent receives, or a click on the
 * mFL frame, also closes it.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelvatix.base.R

class FoodTypeDialog(context: Context) : Dialog(context, R.style.dialogFullscreen), View.OnClickListener {

    /**
     * These are assigned in onCreate, so reading them before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cancelView: ImageView
    private lateinit var normalFoodLayout: LinearLayout
    private lateinit var packageFoodLayout: LinearLayout
    private lateinit var recordFoodLayout: LinearLayout
    private lateinit var takeFoodPictureLayout: LinearLayout

    /**
     * Each stays null until its setter runs, and a click on an action with a null listener does
     * nothing.
     */
    private var cancelListener:View.OnClickListener? = null
    private var normalFoodListener:View.OnClickListener? = null
    private var packageFoodListener:View.OnClickListener? = null
    private var recordFoodListener:View.OnClickListener? = null
    private var takeFoodPictureListener:View.OnClickListener? = null


    fun setCancelListener(listener: View.OnClickListener) {
        this.cancelListener = listener
    }

    fun setNormalFoodListener(listener: View.OnClickListener) {
        this.normalFoodListener = listener
    }

    fun setPackageFoodListener(listener: View.OnClickListener) {
        this.packageFoodListener = listener
    }

    fun setRecordFoodListener(listener: View.OnClickListener) {
        this.recordFoodListener = listener
    }

    fun setTakeFoodPictureListener(listener: View.OnClickListener) {
        this.takeFoodPictureListener = listener
    }

    /**
     * Because one listener serves all five views, the view id picks which callback runs and
     * whether the dialog closes.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.mCancelIV -> {
                cancelListener?.onClick(v)
            }
            R.id.mNormalFoodLL -> {
                normalFoodListener?.onClick(v)
            }
            R.id.mPackageFoodLL -> {
                packageFoodListener?.onClick(v)
            }
            R.id.mRecordFoodLL -> {
                // With no record listener, the dialog stays open on this click.
                recordFoodListener?.let {
                    it.onClick(v)
                    dismiss()
                }
            }
            R.id.mTakeFoodPictureLL -> {
                takeFoodPictureListener?.let {
                    it.onClick(v)
                    dismiss()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_my_order_dialog_bottom_new)

        val window = window

        // The attributes are changed here and written back to the window below, which is when they
        // take effect.
        val wl = window!!.attributes
        // Assigning flags replaces all existing window flags with just the dim flag, and 0.5 dims
        // the content behind to half strength.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        wl.dimAmount = 0.5f
        wl.format = PixelFormat.TRANSLUCENT
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.BOTTOM)

        // A transparent background leaves only the inflated layout drawn over the dimmed screen.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = wl
        setCanceledOnTouchOutside(true)

        val mFL = findViewById<FrameLayout>(R.id.mFL)
        mFL!!.setOnClickListener {
            dismiss()
        }

        cancelView = findViewById(R.id.mCancelIV)!!
        normalFoodLayout = findViewById(R.id.mNormalFoodLL)!!
        packageFoodLayout = findViewById(R.id.mPackageFoodLL)!!
        recordFoodLayout = findViewById(R.id.mRecordFoodLL)!!
        takeFoodPictureLayout = findViewById(R.id.mTakeFoodPictureLL)!!

        cancelView?.setOnClickListener(this)
        normalFoodLayout?.setOnClickListener(this)
        packageFoodLayout?.setOnClickListener(this)
        recordFoodLayout?.setOnClickListener(this)
        takeFoodPictureLayout?.setOnClickListener(this)

    }

    /**
     * Touches that no child view consumes land here, and returning true marks them handled after
     * closing the dialog.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }
}
