/*
 * Shows a shop's order statistics: today's figures as text and a line chart over a per-day list
 * that can switch between three series. After the view is created, listeners are bound and two
 * presenter queries are sent. The fragment consumes their results in its OrderStatsSummaryView
 * callbacks, and the per-day response is cached in orderStats. drawChart rebuilds the chart from
 * that cache whenever a radio button changes chartType, so switching series sends no new request.
 * Chart markers are recreated by initActivityComponent on each draw and each value selection, and
 * the queries run again when the fragment becomes visible.
 */
package com.pelvatix.order.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import app.util.PreferenceStore
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.DetailsMarkerView
import com.pelvatix.base.widgets.MyLineChart
import com.pelvatix.base.widgets.PositionMarker
import com.pelvatix.base.widgets.RoundMarker
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.LastThirtyDayOrderStatsResponse
import com.pelvatix.order.data.protocol.response.TodayOrderStatsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderStatsPresenter2
import com.pelvatix.order.view.OrderStatsSummaryView
import com.kotlin.base.ui.fragment.BaseMvpFragment

class SimpleDataStaticFragment : BaseMvpFragment<OrderStatsPresenter2>(), OrderStatsSummaryView {
    /**
     * Set to true only at the end of onViewCreated, so setUserVisibleHint can tell whether the
     * view and listeners exist before it reloads.
     */
    private var viewCreated: Boolean = false
    /**
     * drawChart has a branch only for 0 to 2; any other value leaves the entry list empty.
     * initActivityComponent treats every value except 2 alike.
     */
    var chartType = 0//0:有效单 1：无效单  2：实收
    /**
     * Null until onThirtyDayStatsLoaded runs; the radio listeners redraw from this cached response
     * rather than refetching.
     */
    private var orderStats: LastThirtyDayOrderStatsResponse? = null

    /**
     * Lets the radio listeners read the cached per-day response when they redraw the chart.
     */
    fun getOrderStats(): LastThirtyDayOrderStatsResponse? {
        return orderStats
    }

    /**
     * Must run after the view exists, since every lookup goes through requireView; onViewCreated
     * calls it before loadData.
     */
    private fun bindListeners() {
        val mLineChart = this.requireView().findViewById<View>(R.id.mLineChart) as MyLineChart
        (this.requireView().findViewById<View>(R.id.mValidOrder) as RadioButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // Acting only on isChecked means the button being unchecked in the same group
                // change does not trigger a second redraw.
                if (isChecked) {
                    (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mValidOrder) as RadioButton)
                            .setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                    (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mNOValidOrder) as RadioButton)
                            .setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                    (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mProIncome) as RadioButton)
                            .setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                    // Sets the series before drawChart reads chartType to pick which field of each
                    // day to plot.
                    this@SimpleDataStaticFragment.chartType = 0
                    this@SimpleDataStaticFragment.drawChart(this@SimpleDataStaticFragment.getOrderStats())
                }
            }
        })
        (this.requireView().findViewById<View>(R.id.mNOValidOrder) as RadioButton)
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                        // Chosen state for the middle button uses its own set of three background
                        // drawables, unlike the other two buttons.
                        if (isChecked) {
                            (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mValidOrder) as RadioButton)
                                    .setBackgroundResource(R.drawable.radio_data_static_check_selected_left_three)
                            (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mNOValidOrder) as RadioButton)
                                    .setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                            (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mProIncome) as RadioButton)
                                    .setBackgroundResource(R.drawable.radio_data_static_check_right_three)
                            this@SimpleDataStaticFragment.chartType = 1
                            this@SimpleDataStaticFragment.drawChart(this@SimpleDataStaticFragment.getOrderStats())
                        }
                    }
                })
        (this.requireView().findViewById<View>(R.id.mProIncome) as RadioButton)
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                        // Uses the same three backgrounds as the first button's branch, then
                        // selects series 2 for the redraw.
                        if (isChecked) {
                            (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mValidOrder) as RadioButton)
                                    .setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                            (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mNOValidOrder) as RadioButton)
                                    .setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                            (this@SimpleDataStaticFragment.requireView().findViewById<View>(R.id.mProIncome) as RadioButton)
                                    .setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                            this@SimpleDataStaticFragment.chartType = 2
                            this@SimpleDataStaticFragment.drawChart(this@SimpleDataStaticFragment.getOrderStats())
                        }
                    }
                })
        (this.requireView().findViewById<View>(R.id.mHint) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Shows a fixed explanatory text; the third argument is passed to ToastUtils
                // unchanged.
                ToastUtils.showToast(this@SimpleDataStaticFragment.context, "用户实付金额/完成及进行中订单", 0)
            }
        })
        mLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry, h: Highlight) {
                // valuesToHighlight is true only while the chart holds a highlight, so markers are
                // rebuilt and the tapped point re-highlighted only in that case.
                if (mLineChart.valuesToHighlight()) {
                    initActivityComponent()
                    mLineChart.highlightValue(h)
                }
            }
        })
    }

    /**
     * Builds one Entry per day, with x as the day's index (0, 1, 2, …) and y as the field picked
     * by chartType. It then styles the axes and sets the data. Finally it highlights the last
     * point, so the marker starts on the most recent day. A null response or list yields an empty
     * chart.
     */
    private fun drawChart(lastThirtyDayOrderStats: LastThirtyDayOrderStatsResponse?) {
        val mLineChart = this.requireView().findViewById<View>(R.id.mLineChart) as MyLineChart
        val entries = java.util.ArrayList<Entry>()
        // After the loop, count equals the number of days; for example, 30 days give x values 0 to
        // 29 and count 30. Later lines use count - 1 as the last index.
        var count = 0f
        if (chartType == 0) {
            if (lastThirtyDayOrderStats != null && lastThirtyDayOrderStats.dailyOrderStatsList != null) {
                for (item in lastThirtyDayOrderStats.dailyOrderStatsList!!) {
                    val value = item.validOrderCount
                    // Null or empty strings become "0" so toFloat gets a number; a non-numeric
                    // string would still make toFloat throw.
                    val v = if (value.isNullOrEmpty()) "0" else value
                    entries.add(Entry(count, v!!.toFloat()))
                    count++
                }
            }


        } else if (chartType == 1) {
            if (lastThirtyDayOrderStats != null && lastThirtyDayOrderStats.dailyOrderStatsList != null) {
                for (item in lastThirtyDayOrderStats.dailyOrderStatsList!!) {
                    val value = item.inValidOrderCount
                    val v = if (value.isNullOrEmpty()) "0" else value
                    entries.add(Entry(count, v!!.toFloat()))
                    count++

                }
            }
        } else if (chartType == 2) {
            if (lastThirtyDayOrderStats != null && lastThirtyDayOrderStats.dailyOrderStatsList != null) {
                for (item in lastThirtyDayOrderStats.dailyOrderStatsList!!) {
                    val value = item.totalIncome
                    val v = if (value.isNullOrEmpty()) "0" else value
                    entries.add(Entry(count, v!!.toFloat()))
                    count++
                }
            }


        }
        // The label is never seen, because the legend form is NONE and its text colour is set
        // below.
        val lineDataSet = LineDataSet(entries, "Label")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setColor(Color.parseColor("#66B7F1"))
        lineDataSet.setFillColor(Color.parseColor("#DBEEFC"))
        lineDataSet.setLineWidth(1.0f)
        // With scaling off, the user can only drag sideways (enabled further down), not zoom.
        mLineChart.setScaleEnabled(false)
        val rightAxis = mLineChart.axisRight
        rightAxis.setEnabled(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawLabels(false)
        rightAxis.setAxisLineColor(lineDataSet.color)
        val leftAxis = mLineChart.axisLeft
        leftAxis.setEnabled(true)
        leftAxis.setAxisLineColor(lineDataSet.color)
        leftAxis.setAxisLineWidth(lineDataSet.lineWidth)
        // Dashed grid lines of 10 px dash and 10 px gap, phase 0, are the only visible part of the
        // left axis, since its line and labels are hidden.
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // Forcing exactly 4 labels keeps the dashed grid lines evenly spaced across the y range.
        leftAxis.setLabelCount(4, true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(false)
        val xAxis = mLineChart.xAxis
        xAxis.setTextColor(Color.parseColor("#333333"))
        xAxis.setTextSize(11f)
        xAxis.setAxisMinimum(0f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Granularity 1 keeps x labels on whole indices, which is what IndexAxisValueFormatter
        // needs to map an index to datelist.
        xAxis.setGranularity(1f)
        xAxis.setGranularityEnabled(true)
        val datelist = java.util.ArrayList<String>()
        // This loop walks the same list in the same order as the entry loop, so datelist position
        // i labels the entry at x = i.
        if (lastThirtyDayOrderStats != null && lastThirtyDayOrderStats.dailyOrderStatsList != null) {
            for (item in lastThirtyDayOrderStats.dailyOrderStatsList!!) {
                val dateStr = item.date
                //只保留月-日
                val simpleDay = if (dateStr.isNullOrEmpty()) "" else {
                    // Assumes year-month-day with at least two dashes; the split gives [year,
                    // month, day] and elements 1 and 2 are kept. A value without a dash is used as
                    // is.
                    if (dateStr!!.contains("-")) {
                        val array = dateStr!!.split("-")
                        array[1] + "-" + array[2]
                    } else dateStr
                }

                datelist.add(simpleDay)
            }
        }
        xAxis.setValueFormatter(IndexAxisValueFormatter(datelist))
        // Scrolls so the last entry (index count - 1) is in view; with no days this targets x =
        // -1.
        mLineChart.moveViewToX((count - 1))
        val legend = mLineChart.legend
        legend.setForm(Legend.LegendForm.NONE)
        // -0x1 is the int 0xFFFFFFFF, opaque white.
        legend.setTextColor(-0x1)
        val description = Description()
        description.setEnabled(false)
        mLineChart.setDescription(description)
        // Markers are set before the data so the default highlight at the end of this method has a
        // marker to show.
        initActivityComponent()
        mLineChart.setDragEnabled(true)
        val data = LineData(lineDataSet)
        data.setDrawValues(false)
        mLineChart.setData(data)
        // The data holds only lineDataSet, so this loop runs once and the cast back to LineDataSet holds.
        val sets = mLineChart.lineData.dataSets
        if (sets != null && sets.size > 0) run {
            for (set in sets) {
                val iSet = set as LineDataSet
                iSet.setValues(entries)
                // Fill is drawn with the colour set on lineDataSet earlier.
                set.setDrawFilled(true)
                iSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                iSet.setHighLightColor(Color.parseColor("#00A0E9"))
                iSet.setDrawHorizontalHighlightIndicator(false)
                iSet.setDrawVerticalHighlightIndicator(true)
            }
        }
        // Highlight at x = count - 1, y 0, data set 0, the only data set; for 30 days that is x =
        // 29.
        val defaultHighlight = Highlight((count - 1), 0.0f, 0)
        mLineChart.highlightValue(defaultHighlight)
        mLineChart.invalidate()
    }

    /**
     * Layout inflation only; wiring happens later in onViewCreated.
     */
    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_simple_data_static, container, false)
    }

    /**
     * Reads shop and operator values from PreferenceStore and sends both queries with the same
     * arguments. The only difference is the last argument: null for today's stats, and a one-item
     * list holding shopId for the per-day stats.
     */
    private fun loadData() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceId = PreferenceStore.getString("deviceInfo")
        val operator = PreferenceStore.getString("employee")
        val operatorName = PreferenceStore.getString("shopInfo")
        val shopIds = java.util.ArrayList<String>()
        shopIds.add(shopId)
        presenter.queryTodayOrderStats(groupId.toString(), shopId, deviceId, operator, operatorName, null)
        presenter.queryLastThirtyDayOrderStats(groupId.toString(), shopId, deviceId, operator, operatorName, shopIds)
    }

    /**
     * setView must follow inject, since inject is what fills the presenter this fragment uses.
     */
    override fun initViews() {
        DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    /**
     * Replaces the chart's details, position and round markers on every call. The
     * DetailsMarkerView flag is 0 for chartType 2 and 1 otherwise. The method needs a non-null
     * context and an existing view.
     */
    fun initActivityComponent() {
        val context = this.context
        val mLineChart = this.requireView().findViewById<View>(R.id.mLineChart) as MyLineChart
        if (chartType == 2) {

            val topMarkerView = DetailsMarkerView(context!!, 0)

            topMarkerView.setChartView(mLineChart)

            mLineChart.setDetailsMarkerView(topMarkerView)
            mLineChart.setPositionMarker(PositionMarker(context))
            mLineChart.setRoundMarker(RoundMarker(context))


        } else {
            val topMarkerView = DetailsMarkerView(context!!, 1)

            topMarkerView.setChartView(mLineChart)

            mLineChart.setDetailsMarkerView(topMarkerView)
            mLineChart.setPositionMarker(PositionMarker(context))
            mLineChart.setRoundMarker(RoundMarker(context))

        }

    }


    /**
     * Order matters: listeners are bound before data loads, so a response always finds them in
     * place. The flag is set last, so setUserVisibleHint reloads only after this first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        loadData()
        viewCreated = true
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads each time the fragment becomes visible, but only once onViewCreated has
        // finished; earlier calls are ignored because onViewCreated loads on its own.
        if (isVisibleToUser && viewCreated) {
            loadData()
        }
    }

    /**
     * Each TextView is written only when its field is non-null, so a missing value leaves the
     * previous text on screen.
     */
    override fun onTodayStatsLoaded(response: TodayOrderStatsResponse) {
        val totalIncome = response.todayOrderStats?.totalIncome
        if (totalIncome != null) {
            (this.requireView().findViewById<View>(R.id.mShopRealReceiverMoney) as TextView).setText(totalIncome)
        }

        val validOrderCount = response.todayOrderStats?.validOrderCount
        if (validOrderCount != null) {
            (this.requireView().findViewById<View>(R.id.mValidOrderNum) as TextView).setText(validOrderCount)
        }

        val completedOrderCount = response.todayOrderStats?.completedOrderCount
        if (completedOrderCount != null) {
            (this.requireView().findViewById<View>(R.id.mFinishOrderNum) as TextView).setText(completedOrderCount)
        }

        val unCompletedOrderCount = response.todayOrderStats?.unCompletedOrderCount
        if (unCompletedOrderCount != null) {
            (this.requireView().findViewById<View>(R.id.mOrderingNum) as TextView).setText(unCompletedOrderCount)
        }

        val inValidOrderCount = response.todayOrderStats?.inValidOrderCount
        if (inValidOrderCount != null) {
            (this.requireView().findViewById<View>(R.id.mCancelOrderNum) as TextView).setText(inValidOrderCount)
        }

        val perCustomerTransaction = response.todayOrderStats?.perCustomerTransaction
        if (perCustomerTransaction != null) {
            (this.requireView().findViewById<View>(R.id.mOrderAveragePrice) as TextView).setText(perCustomerTransaction)
        }
    }

    /**
     * Caches the response before drawing so later series switches redraw from the same data.
     */
    override fun onThirtyDayStatsLoaded(response: LastThirtyDayOrderStatsResponse) {
        this.orderStats = response
        drawChart(response)
    }
}
