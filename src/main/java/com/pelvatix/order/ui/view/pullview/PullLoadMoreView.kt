/*
 * Hosts page states inside a refresh layout. Every constructor inflates a shared page layout into
 * this SmartRefreshLayout, with pull-to-refresh on and load-more off. Each of the four view
 * properties then moves the view it is given into the vFrame FrameLayout from that layout. A view
 * already attached elsewhere is first detached from its old parent, so callers can pass views that
 * were inflated with a parent.
 */
package com.pelvatix.order.ui.view.pullview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelvatix.order.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PullLoadMoreView : SmartRefreshLayout {

    constructor(context: Context) :
            super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    fun initView(context: Context) {
        // Passing this as root attaches the inflated views directly to this layout, which is where
        // the later findViewById calls look for vFrame.
        LayoutInflater.from(context).inflate(R.layout.common_pull_page_view, this)
        setEnableRefresh(true)
        setEnableLoadMore(false)
    }

    var contentView: View? = null
        set(value) {
            field = value
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                // The !! makes a missing vFrame in the inflated layout fail here with an exception
                // instead of silently dropping the view.
                findViewById<FrameLayout>(R.id.vFrame)!!.addView(value)
            }

        }

    var networkErrorView: View? = null
        set(value) {
            field = value
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                findViewById<FrameLayout>(R.id.vFrame)!!.addView(value)
            }
        }

    var otherErrorView: View? = null
        set(value) {
            field = value
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                findViewById<FrameLayout>(R.id.vFrame)!!.addView(value)
            }
        }

    var emptyView: View? = null
        set(value) {
            field = value
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                findViewById<FrameLayout>(R.id.vFrame)!!.addView(value)
            }
        }

}
