/*
 * Builds a list of calendar months, each row drawing a grid of days, and lets the user select a
 * single day or an inclusive range. A row's position is used as a month offset from the adapter's
 * creation date. getMonth turns that offset into blank leading cells plus one Day per date,
 * flagged against startDate and endDate. Day clicks update those two fields and call
 * notifyDataSetChanged, so visible months are rebound and their selection is recomputed.
 */
package com.pelvatix.provider.calendar

import android.content.Context
import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.base.util.getDayOfWeek
import com.pelvatix.base.util.parseDateToMillis
import com.pelvatix.base.widgets.MyGridView
import com.pelvatix.huijiedan.R
import java.util.Calendar
import java.util.Date

class MonthAdapter(mContext: Context, datas : MutableList<Int>, layoutId: Int)
    : BaseListAdapter<Int>(mContext, datas, layoutId) {

    class Month(val mounth: String, val dateList: MutableList<Day>)
    {
        class Day(val label: String, val millis :Long, val enabled: Boolean, var selected: Boolean)
    }


    /**
     * Declared before startDate so that todayMillis can read it during initialization. getMonth
     * later moves it, so what it holds depends on call order.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Both dates start at today's midnight, and 0 means unset. The first enabled click therefore
     * replaces startDate and clears endDate.
     */
    var startDate: Long = todayMillis()
    var endDate: Long = startDate

    //创建时的日期, 各月份按它偏移
    private val initialDate: Date = calendar.time

    //月份数据缓存, getMonth 只读取不写入
    private val monthCache: MutableMap<Int, Month> = LinkedHashMap()

    //今天(年+月+日)00:00(时分秒毫秒)
    private fun todayMillis(): Long{
        val today = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月" +
                    "${calendar.get(Calendar.DAY_OF_MONTH)}日"
        return today.parseDateToMillis("yyyy年MM月dd日")
    }

    //相对创建日期偏移offset个月的月份数据
    private fun getMonth(offset: Int):Month {
        var month: Month? = monthCache[offset]
        if(month != null){
            val iterator = month.dateList.iterator()
            while(iterator.hasNext()){
                val day = iterator.next()
                if (startDate == 0L){
                    day.selected = day.millis == endDate
                } else {
                    if (endDate == 0L){
                        day.selected = day.millis == startDate
                    } else {
                        day.selected = (startDate <= day.millis && endDate >= day.millis)
                                    || (endDate <= day.millis && startDate >= day.millis)
                    }
                }
            }
            return month
        }
        // Resets to the creation date before adding the offset, because an earlier call may have
        // left the calendar on another month.
        calendar.time = initialDate

        calendar.add(Calendar.MONTH, offset)
        val year = calendar.get(Calendar.YEAR)
        val monthNumber = calendar.get(Calendar.MONTH) + 1
        val monthName = "${year}年${monthNumber}月"
        //本月最大天数
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        //该月第一天是星期几
        val weekDay = "${monthName}01日".getDayOfWeek("yyyy年MM月dd日") - 1

        val monthDays = mutableListOf<Month.Day>()
        //为了保证每月起始天对齐星期 前面部分日历留空
        if (weekDay != 0) {
            // With weekDay 3 this adds three blank cells with millis -1. They are disabled, so
            // clicks on them are ignored.
            for (i in 0 until weekDay) {
                val day = Month.Day(
                        label = "",
                        millis = -1L,
                        enabled = false,
                        selected = false)
                monthDays.add(day)
            }
        }
        //生成日历
        for ( i in 1..maxDay) {
            val millis = "${year}年${monthNumber}月${i}日".parseDateToMillis("yyyy年MM月dd日")
            // If one end is 0, only the other date is selected. Otherwise the range is inclusive
            // in either order: a start on the 5th and an end on the 2nd selects the 2nd through
            // the 5th.
            val selected = if (startDate == 0L) {
                endDate == millis
            } else {
                if (endDate == 0L) {
                    startDate == millis
                } else {
                    (startDate <= millis && endDate >= millis)
                            || (endDate <= millis && startDate >= millis)
                }
            }
            // For offset 0 the calendar still holds the creation day, so only days up to it are
            // enabled. Every other offset enables all days.
            val day = Month.Day(
                    label = i.toString(),
                    millis = millis,
                    enabled = if (offset == 0) i <= calendar.get(Calendar.DAY_OF_MONTH) else true,
                    selected = selected)
            monthDays.add(day)
        }
        month = Month(monthName, monthDays)
        return month
    }

    /**
     * Builds the month for this position and sets a new DayAdapter on the grid at each bind.
     */
    override fun convert(holder: ViewHolder, position: Int) {
        val month = getMonth(position)
        holder.setText(R.id.monthTv, month.mounth)
        holder.itemView.findViewById<MyGridView>(R.id.dayGv)!!.apply {
            adapter = DayAdapter(context, month.dateList, R.layout.gridview_day)
            // This position indexes dateList, blank cells included. With both dates set, a click
            // starts a new range. With only a start, it sets the end.
            setOnItemClickListener { _, _, position, _ ->
                val day = month.dateList[position]
                if (day.enabled) {
                    if (startDate == 0L){
                        startDate = day.millis
                    } else {
                        if (endDate != 0L){
                            startDate = day.millis
                            endDate = 0L
                        } else {
                            endDate = day.millis
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
