/*
 * Title bar that inflates layout_header_bar into itself and sets up a back icon, a title and an
 * optional right-hand text from XML attributes. Setters and getters expose the same three child
 * views and the inner background view.
 */
package com.kotlin.base.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.util.onClick
import kotlinx.android.synthetic.main.layout_header_bar.view.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.textColor
import org.jetbrains.anko.uiThread

/**
 * Title: 标题栏
 * <p>
 * Description: 标题栏
 */
class HeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HeaderBar)
        // Defaults apply when an attribute is absent: no back icon, white text, a 15sp title and
        // 14sp right text. Sizes are read as floats and applied in sp.
        val isShowBack = typedArray.getBoolean(R.styleable.HeaderBar_isShowBack, false)
        val titleText = typedArray.getString(R.styleable.HeaderBar_titleText)
        val headTitleTextColor = typedArray.getColor(R.styleable.HeaderBar_headTitleTextColor, 0xffffffff.toInt())
        val headTitleTextSize = typedArray.getFloat(R.styleable.HeaderBar_headTitleTextSize, 15f)

        val rightText = typedArray.getString(R.styleable.HeaderBar_rightText)
        val headRightTextColor = typedArray.getColor(R.styleable.HeaderBar_headRightTextColor, 0xffffffff.toInt())
        val headRightTextSize = typedArray.getFloat(R.styleable.HeaderBar_headRightTextSize, 14f)
        typedArray.recycle()
        // The child view references used below resolve only after this inflates the layout into
        // the bar.
        View.inflate(context, R.layout.layout_header_bar, this)

        mLeftIv.visibility = if (isShowBack) View.VISIBLE else View.GONE

        // Title colour and size are applied only together with a title.
        if (titleText != null){
            mTitleTv.text = titleText
            mTitleTv.setTextColor(headTitleTextColor)
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, headTitleTextSize)
        }

        if (rightText != null){
            mRightTv.text = rightText
            mRightTv.setTextColor(headRightTextColor)
            mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, headRightTextSize)
            // The right text view is made visible only when rightText is set. Otherwise its
            // visibility stays as inflated.
            mRightTv.visibility = View.VISIBLE
        }

        mLeftIv.onClick {
            // Back closes the host only when the context is itself an Activity. Under a wrapped
            // context the click does nothing.
            if (context is Activity) {
                context.finish()
            }
        }
    }

    fun setShowBack(isShow: Boolean){
        // The change is posted to the UI thread from a background task, so it takes effect after
        // this returns.
        doAsync {
            uiThread {
                mLeftIv.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }
    }

    fun setBgColor(color: Int) {
        mHeaderBarRl.backgroundColor = color
    }

    fun setTitleTextColor(color: Int) {
        mTitleTv.textColor = color
    }

    fun setTitleText(resId: Int) {
        mTitleTv.text = getContext().getText(resId)
    }

    fun setTitleText(title: String) {
        mTitleTv.text = title
    }

    /** The same views as getLeftView / getTitleView / getRightView, for property-style callers. */
    @get:JvmName("leftView")
    val leftView: ImageView get() = mLeftIv
    /**
     * The JVM getter names are renamed because the default names would clash with the get…View
     * functions below.
     */
    @get:JvmName("titleView")
    val titleView: TextView get() = mTitleTv
    @get:JvmName("rightView")
    val rightView: TextView get() = mRightTv

    fun getLeftView(): ImageView {
        return mLeftIv
    }

    fun getTitleView(): TextView {
        return mTitleTv
    }

    fun getRightView(): TextView {
        return mRightTv
    }

    fun setRightText(resId: Int) {
        mRightTv.setText(getContext().getText(resId))
    }

    fun getRightText(): String {
        return mRightTv.getText().toString()
    }

    fun setRightText(value: String) {
        mRightTv.setText(value)
    }

    /**
     * Colours the inner mHeaderBarRl view instead of the FrameLayout itself, the same as
     * setBgColor.
     */
    override fun setBackgroundColor(color: Int) {
        mHeaderBarRl.backgroundColor = color
    }

}
