/*
 * Binds timeline rows, each showing connector lines, a dot, a time and a state label. Rows with a
 * time show it as HH:mm with the dark dot and normal text color. Rows with an empty time use the
 * grey dot and grey text.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

/**
 * 时间线列表：每项显示时间和状态
 */
class TimelineAdapter(private val timelineContext: Context, dataList: MutableList<TimelineItem>, itemLayoutId: Int) :
        BaseHeaderEmptyAdapter<TimelineAdapter.TimelineItem>(timelineContext, dataList, itemLayoutId, isShowEmptyView = false) {

    private val items = dataList

    override fun bindItem(holder: CachedViewHolder, item: TimelineItem, position: Int) {
        // Only the first row hides its left line, and only the last row hides its end line when it
        // is not also the first; middle rows show both.
        if (position == 0) {
            holder.findView<View>(R.id.leftLineV).visibility = View.INVISIBLE
        } else if (position == items.size - 1) {
            holder.findView<View>(R.id.endLineV).visibility = View.INVISIBLE
        } else {
            holder.findView<View>(R.id.leftLineV).visibility = View.VISIBLE
            holder.findView<View>(R.id.endLineV).visibility = View.VISIBLE
        }

        if (item.time.isNotEmpty()) {
            // The stored time must be in yyyy-MM-dd HH:mm:ss form, and only its hour and minute
            // are shown.
            holder.findView<TextView>(R.id.timeTv).text = CommonUtils.convertDateFormat(item.time, "yyyy-MM-dd HH:mm:ss", "HH:mm")
            holder.findView<View>(R.id.spotV).backgroundResource = R.drawable.bg_7e8492_2
            holder.findView<TextView>(R.id.stateTv).run {
                text = item.state
                textColor = textNormalColor
            }
        } else {
            holder.findView<TextView>(R.id.timeTv).text = item.time
            holder.findView<View>(R.id.spotV).backgroundResource = R.drawable.bg_bec1c8_2
            holder.findView<TextView>(R.id.stateTv).run {
                text = item.state
                textColor = textGrayColor
            }
        }
    }

    /**
     * Resolved lazily on first use and then reused for every row.
     */
    private val textNormalColor: Int by lazy { ContextCompat.getColor(timelineContext, R.color.text_normal) }
    private val textGrayColor: Int by lazy { ContextCompat.getColor(timelineContext, R.color.color_8E94A0) }

    class TimelineItem(val time: String, val state: String)

}
