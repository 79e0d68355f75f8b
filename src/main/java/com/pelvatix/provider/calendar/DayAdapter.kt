/*
 * Shows one calendar day cell, picking text and background colours from the day's selected and
 * enabled flags. Colours are resolved lazily, so the first convert call reads them from resources
 * and later calls reuse them.
 */
package com.pelvatix.provider.calendar

import android.content.Context
import android.support.v4.content.ContextCompat
import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.base.widgets.MyTextView
import com.pelvatix.huijiedan.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class DayAdapter(mContext: Context, datas: MutableList<MonthAdapter.Month.Day>, layoutId: Int)
    : BaseListAdapter<MonthAdapter.Month.Day>(mContext, datas, layoutId) {

    /**
     * A selected day gets the white-on-blue pair. Any other day keeps the plain background, and
     * its text colour only tells enabled from disabled. The !! throws if the item layout has no
     * dateTv view.
     */
    override fun convert(holder: ViewHolder, item: MonthAdapter.Month.Day) {
        holder.itemView.findViewById<MyTextView>(R.id.dateTv)!!.apply {
            text = item.label
            if (item.selected) {
                textColor = selectedTextColor
                backgroundColor = selectedBackground
            } else {
                textColor = if (item.enabled) enabledTextColor else disabledTextColor
                backgroundColor = rangeBackground
            }
        }
    }

    /**
     * Each lazy colour is resolved at most once for each adapter instance, through ContextCompat.
     */
    private val enabledTextColor: Int by lazy {
        ContextCompat.getColor(mContext, R.color.main)
    }

    private val disabledTextColor: Int by lazy {
        ContextCompat.getColor(mContext, R.color.text_999)
    }

    private val selectedTextColor: Int by lazy {
        ContextCompat.getColor(mContext, R.color.text_ff)
    }

    private val selectedBackground: Int by lazy {
        ContextCompat.getColor(mContext, R.color.blue_80ff46ff)
    }

    private val rangeBackground: Int by lazy {
        ContextCompat.getColor(mContext, R.color.text_ff)
    }
}
