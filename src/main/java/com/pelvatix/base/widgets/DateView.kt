/*
 * A row view with a left and a right text label, whose text sizes, text colors and background come
 * from XML attributes or fall back to defaults. The init block reads every attribute into the
 * fields first, and only then calls initView, which inflates the layout and applies them. Callers
 * fill the labels through the two getters.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v4.content.ContextCompat
import com.pelvatix.base.R
import com.pelvatix.base.util.CommonUtils

class DateView @JvmOverloads constructor(
  mContext: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(
  mContext, attrs, defStyleAttr
) {

  private val leftTextColor : Int  //item左边文本颜色
  private val leftTextSize : Int  // item左边文本大小
  private val rightTextColor : Int  //item右边文本颜色
  private val rightTextSize : Int  // item右边文本大小
  private val barBackgroundColor : Int   // item背景色

  init {
    val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DateView)
    leftTextColor = typedArray.getColor(R.styleable.DateView_dateLeftTextColor,
      ContextCompat.getColor(mContext, R.color.text_normal))
    // Sizes are read as pixel values, so initView applies them with COMPLEX_UNIT_PX to keep them
    // from being scaled a second time.
    leftTextSize = typedArray.getDimensionPixelSize(R.styleable.DateView_dateLeftTextSize,
      CommonUtils.toSpValue(14).toInt())
    rightTextColor = typedArray.getColor(R.styleable.DateView_dateRightTextColor,
      ContextCompat.getColor(mContext, R.color.color_7E8492))
    rightTextSize = typedArray.getDimensionPixelSize(R.styleable.DateView_dateRightTextSize,
      CommonUtils.toSpValue(14).toInt())
    barBackgroundColor = typedArray.getColor(R.styleable.DateView_itemBarBackgrand,
      ContextCompat.getColor(mContext, R.color.color_F7F7F7))
    // initView reads the fields assigned above, so it must run after them.
    initView(mContext)
    typedArray.recycle()
  }

  private fun initView(mContext: Context) {
    // Passing this as root attaches the inflated layout as a child, so the lookups below find its
    // views. Each !! throws if that id is missing.
    View.inflate(mContext, R.layout.layout_date_view, this)
    findViewById<TextView>(R.id.mLeftTv)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize.toFloat())
    findViewById<TextView>(R.id.mLeftTv)!!.setTextColor(leftTextColor)
    findViewById<TextView>(R.id.mRightTv)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize.toFloat())
    findViewById<TextView>(R.id.mRightTv)!!.setTextColor(rightTextColor)
    findViewById<LinearLayout>(R.id.mDateLl)!!.setBackgroundColor(barBackgroundColor)

  }

  /**
   * Both getters look the view up again on every call, with no cached reference.
   */
  fun getLeftTextView(): TextView {
    return findViewById(R.id.mLeftTv)!!
  }

  fun getRightTextView(): TextView {
    return findViewById(R.id.mRightTv)!!
  }
}
