/*
 * Title bar view that reads its texts, colours, sizes, icons and background from HeaderBar XML
 * attributes once in init, then inflates layout_header_bar_new into itself and applies those
 * values. The left and right icons and texts stay hidden unless an attribute turns them on. With
 * the default enabled, the left icon finishes the host Activity. The bar also reserves the status
 * bar height as top padding. The public view properties look up the inflated children on each
 * access.
 */
package com.pelvatix.base.ui.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.base.R
import com.pelvatix.base.util.clickNoRepeat
import com.pelvatix.base.util.toDipValue
import com.pelvatix.base.util.toSpValue

class HeaderBar @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Each of these is set once in init from the typed array and read only by setupViews.
     */
    private val isShowLeftIv: Boolean
    private val enableDefaultReturn: Boolean
    private val leftSrc: Int
    private val leftText: String?
    private val leftTextColor: Int
    private val leftTextSize: Int

    private val isShowRightIv: Boolean
    private val titleText: String?

    private val titleTextColor: Int
    private val titleTextSize: Int

    private val rightText: String?
    private val rightTextColor: Int
    private val rightTextSize: Int
    private val rightSrc: Int
    private val barBackground: Int

    /**
     * Looked up by id on every access; the !! throws if the inflated layout lacks the id.
     */
    val layoutView: ConstraintLayout
        get() = findViewById(R.id.mBarCl)!!
    val titleView: TextView
        get() = findViewById(R.id.mTitleTv)!!
    val leftImageView: ImageView
        get() = findViewById(R.id.mLeftIv)!!
    val rightImageView: ImageView
        get() = findViewById(R.id.mRightIv)!!
    val leftTextView: TextView
        get() = findViewById(R.id.mLeftTv)!!

    val rightTextView: TextView
        get() = findViewById(R.id.mRightTv)!!

    /**
     * The attributes must be read before setupViews, which depends on them; the typed array is
     * recycled only after both steps.
     */
    init {
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.HeaderBar)
        isShowLeftIv = typedArray.getBoolean(R.styleable.HeaderBar_headIsShowLeftIv, false)
        // Defaults to true, so the back action is on unless the XML turns it off.
        enableDefaultReturn = typedArray.getBoolean(R.styleable.HeaderBar_headEnableDefaultReturn, true)
        leftSrc = typedArray.getResourceId(R.styleable.HeaderBar_headLeftSrc, R.drawable.icon_left_white)
        leftText = typedArray.getString(R.styleable.HeaderBar_headLeftText)
        leftTextColor = typedArray.getColor(R.styleable.HeaderBar_headLeftTextColor, ContextCompat.getColor(mContext, R.color.white))
        // The result of toSpValue(16), truncated to Int, is the fallback pixel size for the left,
        // title and right texts alike.
        val defaultTextSize = toSpValue(16).toInt()
        leftTextSize = typedArray.getDimensionPixelSize(R.styleable.HeaderBar_headLeftTextSize, defaultTextSize)
        isShowRightIv = typedArray.getBoolean(R.styleable.HeaderBar_headIsShowRightIv, false)
        titleText = typedArray.getString(R.styleable.HeaderBar_headTitleText)
        titleTextColor = typedArray.getColor(R.styleable.HeaderBar_headTitleTextColor, ContextCompat.getColor(mContext, R.color.white))
        titleTextSize = typedArray.getDimensionPixelSize(R.styleable.HeaderBar_headTitleTextSize, defaultTextSize)
        rightText = typedArray.getString(R.styleable.HeaderBar_headRightText)
        rightTextColor = typedArray.getColor(R.styleable.HeaderBar_headRightTextColor, ContextCompat.getColor(mContext, R.color.white))
        rightTextSize = typedArray.getDimensionPixelSize(R.styleable.HeaderBar_headRightTextSize, defaultTextSize)
        // Falls back to color_6394FA when headBarBackgrand is not set.
        barBackground = typedArray.getColor(R.styleable.HeaderBar_headBarBackgrand, ContextCompat.getColor(mContext, R.color.color_6394FA))
        rightSrc = typedArray.getResourceId(R.styleable.HeaderBar_headRightSrc, R.drawable.icon_calendar)
        setupViews(context = mContext)
        typedArray.recycle()
    }


    private fun setupViews(context: Context) {
        // Must come first, because every view property below resolves its child through
        // findViewById on this inflated layout.
        View.inflate(context, R.layout.layout_header_bar_new, this)
        // With the flag false the icon keeps whatever visibility the layout gives it.
        if (isShowLeftIv) {
            leftImageView.visibility = View.VISIBLE
            leftImageView.setImageResource(leftSrc)
        }

        if (isShowRightIv) {
            rightImageView.visibility = VISIBLE
            rightImageView.setImageResource(rightSrc)
        }
        // The sizes are already pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX keeps them
        // from being scaled again as sp.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize.toFloat())
        leftTextView.setTextColor(leftTextColor)
        // The left text view is shown only when headLeftText is present; otherwise it keeps the
        // layout's visibility.
        leftText?.let {
            leftTextView.visibility = View.VISIBLE
            leftTextView.text = leftText
        }


        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        titleView.setTextColor(titleTextColor)
        // The title keeps the layout's visibility and only gets its text replaced.
        titleText?.let {
            titleView.text = titleText
        }


        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize.toFloat())
        rightTextView.setTextColor(rightTextColor)
        rightText?.let {
            rightTextView.visibility = View.VISIBLE
            rightTextView.text = rightText
        }
        layoutView.setBackgroundColor(barBackground)
        if (enableDefaultReturn) {
            // The listener is attached even when the left icon is hidden. If the context is not an
            // Activity, for example a wrapper, the click does nothing.
            leftImageView.clickNoRepeat {
                (context as? Activity)?.finish()
            }
        }

        //设置状态栏占位高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Looks up the platform's status bar height dimension; a result of 0 means it was not
            // found.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            var height = 0
            if (resourceId > 0) {
                height = context.resources.getDimensionPixelSize(resourceId)
            } else {
                // Falls back to the result of toDipValue(25) when the system dimension is missing.
                height = toDipValue(25).toInt()
            }
            layoutView.setPadding(0, height, 0, 0)
        }

    }

}
