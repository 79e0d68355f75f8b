/*
 * Inflates layout_order_msg into this FrameLayout when it is constructed, and the JvmOverloads
 * constructor lets it be created from code or XML.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.pelvatix.order.R

class OrderMsgView @JvmOverloads constructor(mContext: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * The string is loaded on first access only.
     */
    private val copySuccess: String by lazy { mContext.getString(R.string.copy_success) }

    init {
        View.inflate(context, R.layout.layout_order_msg, this)
    }
}
