/*
 * Shows a bottom dialog for picking a delivery time within the next seven days. init builds a
 * day-to-times map once. It lists the map's keys in the date column and the chosen day's times in
 * the time column, and on confirm passes the chosen time to timeSelectListener. Both adapters read
 * baseCurrentCalendar, the current time truncated to the minute, which buildDayAndTimes sets; so
 * buildDayAndTimes must run before any TimeAdapter is built. Picking a date swaps the time list
 * but keeps the chosen time, so confirm reports the last tapped time, or the current minute if
 * none was tapped.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseListAdapter.OnItemClickListener
import com.pelvatix.order.R
import com.sytarex.hash.DensityUtil
import org.jetbrains.anko.backgroundColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Assigns the adapter's listener; the in-projection lets a listener typed for T or any supertype
 * of T be passed.
 */
private fun <T> BaseListAdapter<T, *>.setListener(l: OnItemClickListener<in T>) { listener = l }

class DeliveryTimeDialog(context: Context, val timeSelectListener: ((String, Long) -> Unit)? = null, themeResId: Int = R.style.PopBottomDialogStyle) : BaseDialog(context, themeResId) {

    /**
     * Insertion-ordered map from day label to that day's selectable times in epoch millis; init
     * fills it, and its key order gives the row order of the date list.
     */
    var dayAndTimes: LinkedHashMap<String, List<Long>>? = null
    /**
     * Current time with seconds and milliseconds zeroed, set by buildDayAndTimes; it marks the
     * immediate entry and is TimeAdapter's default selection.
     */
    lateinit var baseCurrentCalendar: Calendar


    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateView: TextView = view.findViewById<TextView>(R.id.tvDate)!!
    }

    /**
     * Lists the day labels; only the row at selectedIndex gets a white background and the others
     * get color_f2f2f2; the index starts at 0, which is today.
     */
    inner class DateAdapter(context: Context, private var selectedIndex: Int = 0) : BaseListAdapter<String, DateViewHolder>(context) {

        /**
         * Only stores the index; the caller must refresh the rows, as the date click handler does
         * with notifyDataSetChanged.
         */
        fun setSelectedIndex(index: Int) {
            selectedIndex = index
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
            return DateViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_select_expect_delivery_time_date_list_item, parent, false))
        }

        override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.dateView.text = items[position]
            if (selectedIndex != position) {
                holder.itemView.backgroundColor = context.resources.getColor(R.color.color_f2f2f2)
            } else {
                holder.itemView.backgroundColor = Color.WHITE
            }
        }
    }

    class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeView: TextView = view.findViewById<TextView>(R.id.tvTime)!!
        val selectedIcon: ImageView = view.findViewById<ImageView>(R.id.ivSelected)!!
    }

    /**
     * 时间选择适配器
     */
    inner class TimeAdapter(context: Context, private var selectionTime: Long = baseCurrentCalendar.timeInMillis) : BaseListAdapter<Long, TimeViewHolder>(context) {

        /**
         * The default selectionTime is evaluated when the adapter is built and reads
         * baseCurrentCalendar, so it equals the first, immediate entry of today's list; this
         * setter only stores the value, and the click handler refreshes the rows.
         */
        fun setSelectionTime(time: Long) {
            selectionTime = time
        }

        fun getSelectionTime(): Long {
            return selectionTime
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
            return TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_select_expect_delivery_time_time_list_item, parent, false))
        }

        override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val time = items[position]
            // Only the entry equal to the truncated current time, which is the first entry of
            // today's list, is labelled as immediate delivery; every other entry shows hour and
            // minute.
            if (time == baseCurrentCalendar.timeInMillis) {
                holder.timeView.text = context.getString(R.string.delivery_immediate)
            } else {
                holder.timeView.text = SimpleDateFormat("HH:mm").format(Date(time))
            }
            // The check icon shows only on the row whose time equals selectionTime, so on a day
            // whose list lacks that time no row is marked.
            if (time != selectionTime) {
                holder.selectedIcon.visibility = View.GONE
            } else {
                holder.selectedIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 生成当前时间的一周以内时间集
     */
    private fun buildDayAndTimes(): LinkedHashMap<String, List<Long>> {
        // Zeroing seconds and milliseconds makes the base equal the first time generateTimes
        // yields for today; TimeAdapter's immediate label and default selection rely on that
        // equality.
        baseCurrentCalendar = Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val dayTimesMap = LinkedHashMap<String, List<Long>>()
        // 生成一周以内预计配送时间
        for (i in 0..6) {
            // Day i is the base plus i days and keeps the base's clock time; day 0 is keyed by the
            // today string and the other six by MM-dd, e.g. 03-07, which stay distinct within a
            // week, so no day overwrites another.
            val date = baseCurrentCalendar.clone() as Calendar
            var dateText = context.getString(R.string.tv_today)
            if (i != 0) {
                date.add(Calendar.DATE, i)
                dateText = SimpleDateFormat("MM-dd").format(date.time)
            }
            // Only day 0 starts at the current minute; generateTimes resets every other day to
            // midnight.
            dayTimesMap[dateText] = generateTimes(date, i == 0)
        }
        return dayTimesMap
    }

    /**
     * 生成给定时间当天的10分钟间隔时间集
     */
    private fun generateTimes(calendar: Calendar, isToday: Boolean): List<Long> {
        val times = ArrayList<Long>()
        // Slots stop before 23:59 of the same day, so the last slot is 23:50; a full later day
        // yields 144 slots, 00:00 through 23:50.
        val endTime = calendar.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 23)
        endTime.set(Calendar.MINUTE, 59)
        val startTime = calendar.clone() as Calendar
        // 如果不是当天时间，默认时间从0时0分开始
        if (!isToday) {
            startTime.set(Calendar.HOUR_OF_DAY, 0)
            startTime.set(Calendar.MINUTE, 0)
        }
        // For today the first slot is the current minute itself; the next step adds 10 minutes and
        // then rounds up to a multiple of 10. For example, 14:23 gives 14:23, 14:40, 14:50, while
        // 14:20 gives 14:20, 14:30. At 23:59 the loop never runs and today's list is empty.
        val selectedTime = startTime.clone() as Calendar
        while (selectedTime.before(endTime)) {
            times.add(selectedTime.timeInMillis)
            // Only today's first slot matches the base minute, because every later slot is at
            // least 10 minutes ahead, so the rounding runs once.
            if (isToday && isSameMinuteAsBase(selectedTime)) {
                selectedTime.add(Calendar.MINUTE, 10)
                val leftMinutes = selectedTime.get(Calendar.MINUTE) % 10
                if (leftMinutes != 0) {
                    selectedTime.add(Calendar.MINUTE, 10 - leftMinutes)
                }
            } else {
                selectedTime.add(Calendar.MINUTE, 10)
            }
        }
        return times
    }

    /**
     * Compares year, month, day, hour and minute fields, ignoring seconds and milliseconds.
     */
    private fun isSameMinuteAsBase(calendar: Calendar): Boolean {
        return calendar.get(Calendar.YEAR) == baseCurrentCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == baseCurrentCalendar.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == baseCurrentCalendar.get(Calendar.DAY_OF_MONTH) &&
                calendar.get(Calendar.HOUR_OF_DAY) == baseCurrentCalendar.get(Calendar.HOUR_OF_DAY) &&
                calendar.get(Calendar.MINUTE) == baseCurrentCalendar.get(Calendar.MINUTE)
    }

    override fun init() {
        // Must run first: it sets baseCurrentCalendar, which TimeAdapter's default selection reads
        // when the adapter is built below.
        dayAndTimes = buildDayAndTimes()
        setGravity(Gravity.BOTTOM)
        setYOffset(-1)
        setContentView(R.layout.dialog_select_expect_delivery_time)
        window?.attributes?.apply {
            // Stretches the dialog to the full screen width reported by DensityUtil.
            width = DensityUtil.getScreenWidth(context)
        }
        findViewById<RecyclerView>(R.id.rlvDate).let {
            it.layoutManager = LinearLayoutManager(context)
            val dateAdapter = DateAdapter(context).apply {
                // Keys keep insertion order, so row 0 is today, matching DateAdapter's default
                // selectedIndex.
                items = dayAndTimes!!.keys.toMutableList()
            }
            it.adapter = dateAdapter
            dateAdapter.setListener(object : OnItemClickListener<String> {
                override fun onItemClick(item: String, position: Int) {
                    dateAdapter.setSelectedIndex(position)
                    dateAdapter.notifyDataSetChanged()
                    findViewById<RecyclerView>(R.id.rlvTime).let {
                        // The TimeAdapter is attached to rlvTime later in this same init, so this
                        // cast expects that adapter.
                        val timeAdapter = (it.adapter as TimeAdapter)
                        // Replaces the visible times with the tapped day's list; selectionTime is
                        // left unchanged.
                        timeAdapter.items = dayAndTimes!![item]!!.toMutableList()
                    }
                }

            })
        }
        findViewById<RecyclerView>(R.id.rlvTime).let {
            it.layoutManager = LinearLayoutManager(context)
            val timeAdapter = TimeAdapter(context)
            // Starts with the first key's times, which are today's, to match the initial selection
            // in the date list.
            timeAdapter.items = dayAndTimes!![dayAndTimes!!.keys.toTypedArray()[0]]!!.toMutableList()
            it.adapter = timeAdapter
            timeAdapter.setListener(object : OnItemClickListener<Long> {
                override fun onItemClick(item: Long, position: Int) {
                    // notifyDataSetChanged rebinds the rows so the check icon moves from the old
                    // time to the tapped one.
                    timeAdapter.setSelectionTime(item)
                    timeAdapter.notifyDataSetChanged()
                }
            })
        }
        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            findViewById<RecyclerView>(R.id.rlvTime).let {
                (it.adapter as TimeAdapter).apply {
                    // The listener gets the selection both as yyyy-MM-dd HH:mm text in the default
                    // time zone and as raw epoch millis.
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(this.getSelectionTime()))
                    timeSelectListener?.invoke(time, this.getSelectionTime())
                    dismiss()
                }
            }
        }
    }
}
