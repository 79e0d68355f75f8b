/*
 * Shows a shop's income report for a chosen day, week or month: summary totals, ring charts of
 * payment and refund shares, and income line charts. initViews builds a first month range and
 * calls the presenter's queryReportCount, and the presenter answers through showReportCount. That
 * callback stores the result, renders it with updateReportViews and, in week or month mode,
 * requests a multi-period histogram. showReportHistogram then draws that chart and chains a
 * day-level request (type 1), whose reply draws the day chart. The time picker sets timeType and
 * storeInfo.time, and later steps parse that string back to rebuild their ranges; every range is a
 * pair of yyyyMMdd000000 strings.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.CircleView
import com.pelvatix.base.widgets.lineChart.ChartAdapter
import com.pelvatix.base.widgets.lineChart.LineChartEntry
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.provider.common.data.StoreInfo
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ReportQueryCountRes
import com.pelvatix.shop.data.protocol.response.ReportQueryHistogramRes
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ReportChartPresenter
import com.pelvatix.shop.presenter.view.ShopReportView
import kotlinx.android.synthetic.main.activity_report_forms_new.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Registered as an ARouter destination and acts as the ShopReportView that the presenter calls
 * back with count and histogram results.
 */
@Route(path = "/hualalapay_shop/report")
class ReportActivity : BaseMvpActivity<ReportChartPresenter>(), ShopReportView {
    /**
     * Set only in showReportCount, read by updateReportViews and sent as a serializable extra to
     * the detail screen; while it is null, updateReportViews does nothing and the detail screens
     * receive null.
     */
    var reportQueryCountRes: ReportQueryCountRes? = null//日总收入、月总收入、交易记录

    /**
     * Filled by ARouter's Autowired injection by name; every read below goes through safe calls,
     * so a missing provider leaves the shop name and id unset.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Overwritten with the type the picker reports; the value is sent with every count query and
     * selects the branch taken in showReportCount and showReportHistogram.
     */
    var timeType: Int = 3//3 月，1日，2周
    /**
     * Carries the current shop id and name plus the last picked time string; while time is null or
     * empty, the range builders fall back to today or yesterday.
     */
    private var storeInfo = StoreInfo(null, null, null)

    /**
     * The component's visit call must run first because it injects mPresenter, which setView then
     * dereferences.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder().baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews because the synthetic view properties resolve
        // against the inflated layout.
        setContentView(R.layout.activity_report_forms_new)
        initViews()
    }

    /**
     * Uses the same day-of-month test as the initial range at the end of initViews, so the first
     * label and the first query cover the same month.
     */
    fun initActivityComponent(): String {
        // Label for the month the initial query covers: the previous month on the 1st, otherwise
        // the current month.
        val calendar = Calendar.getInstance()
        if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
            calendar.add(Calendar.MONTH, -1)
        }
        // SimpleDateFormat uses the default locale; the pattern yields a year, an unpadded month
        // and the literal suffix characters.
        return SimpleDateFormat("yyyy年M月").format(calendar.time)
    }

    private fun initViews() {
        mTitleTv.text = "报表"
        mLeftIv.setOnClickListener { finish() }
        mTimeSelectorTv.text = initActivityComponent()
        // Each tap builds a fresh picker, so its column flags, mode and range always reflect the
        // current timeType.
        mTimeSelectorTv.setOnClickListener {
            // These six flags go to setType: month mode enables only the first two and the other
            // modes enable the first three.
            val zs = if (timeType == 3) {
                booleanArrayOf(true, true, false, false, false, false)
            } else {
                booleanArrayOf(true, true, true, false, false, false)
            }
            // Only dates from six months before today up to yesterday can be picked, so today
            // never enters a picked range.
            val selectedDate = Calendar.getInstance()
            selectedDate.add(Calendar.DATE, -1)
            val startDate = Calendar.getInstance()
            startDate.add(Calendar.MONTH, -6)
            val pickerBuilder = TimePickerBuilder(
                this,
                object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?, type: Int) {

                        // The picker's type becomes the new timeType before any branch runs, so
                        // showReportCount and showReportHistogram see the new mode when the
                        // responses arrive.
                        timeType = type
                        date?.let {
                            val yesterdayDate = Calendar.getInstance()
                            yesterdayDate.add(Calendar.DATE, -1)
                            val yesterdayDay = yesterdayDate.get(Calendar.DATE)
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            if (timeType == 3) {
                                // Month mode picks no day, so the day of month is set to
                                // yesterday's day, capped at the month's last day. This fills the
                                // day slot of storeInfo.time and sets the end of the current
                                // month's range.
                                calendar.set(Calendar.DAY_OF_MONTH, minOf(yesterdayDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
                            }
                            // These values are read after the month-mode day adjustment and before
                            // any helper moves calendar, so the label text below uses the date as
                            // picked.
                            val year = calendar.get(Calendar.YEAR)
                            val month = calendar.get(Calendar.MONTH)
                            val day = calendar.get(Calendar.DAY_OF_MONTH)
                            val hour = calendar.get(Calendar.HOUR_OF_DAY)
                            val minute = calendar.get(Calendar.MINUTE)
                            val second = calendar.get(Calendar.SECOND)
                            // Calendar.MONTH is zero-based and nothing is padded; Calendar.set
                            // also takes a zero-based month, so parsing the string back gives the
                            // same date, e.g. the fifth of the third month at 14:07:09 is stored
                            // as "<year>-2-5-14-7-9".
                            storeInfo.time = "$year-$month-$day-$hour-$minute-$second"

                            // Day mode queries one day, from midnight of the picked day to
                            // midnight of the next.
                            if (type == 1) {
                                mTimeSelectorTv.text = year.toString() + "年" + (month + 1).toString() + "月" + day.toString() + "日"

                                val groupId = PreferenceStore.getInt("groupID")

                                //开始 日期
                                var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                                // Padding keeps the yyyyMMddHHmmss layout fixed-width, e.g. month
                                // index 2 becomes "03" and day 5 becomes "05".
                                if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                                    startMonth = "0$startMonth"
                                }
                                var startDay = calendar.get(Calendar.DAY_OF_MONTH).toString()
                                if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                                    startDay = "0$startDay"
                                }
                                val startTime = calendar.get(Calendar.YEAR).toString() + startMonth + startDay + "000000"

                                //结束 日期为次日
                                calendar.add(Calendar.DATE, 1)
                                var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                                if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                                    endMonth = "0$endMonth"
                                }
                                var endDay = calendar.get(Calendar.DAY_OF_MONTH).toString()
                                if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                                    endDay = "0$endDay"
                                }
                                val endTime = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

                                // With a known shop id, the values first pass through the setters,
                                // whose bodies are empty in this class; without one, the query is
                                // still sent with a null shop id.
                                if (storeInfo.shopId != null) {
                                    if (storeInfo.shopId != null) {
                                        setStartTime(startTime)
                                        setEndTime(endTime)
                                        setGroupId(groupId.toString())
                                        setShopId(storeInfo.shopId!!.toString())
                                        onTimeTypeChanged(timeType)
                                        setShopName(storeInfo.shopName)
                                        mPresenter.queryReportCount(
                                            groupId,
                                            storeInfo.shopId,
                                            startTime,
                                            endTime,
                                            timeType
                                        )
                                    }
                                } else {
                                    mPresenter.queryReportCount(
                                        groupId,
                                        storeInfo.shopId,
                                        startTime,
                                        endTime,
                                        timeType
                                    )
                                }
                            } else if (type == 2) {
                                // isSameWeek must run before the range helpers, because they move
                                // calendar.
                                val sameWeek = isSameWeek(calendar)
                                val weekDay = calendar.get(Calendar.DAY_OF_WEEK)

                                // Maps Calendar.DAY_OF_WEEK to the helpers' numbering of 1 for
                                // Monday through 7 for Sunday; Saturday falls to the else branch
                                // as 6, and Sunday always takes getRecentDaysRange.
                                val list = when (weekDay) {
                                    Calendar.SUNDAY -> getRecentDaysRange(calendar, "", "", 7)
                                    Calendar.MONDAY -> {
                                        if (sameWeek) {
                                            // For the current week the range ends the day after
                                            // the pick and starts on that week's Monday, e.g. a
                                            // Wednesday pick gives Monday through the next day's
                                            // midnight.
                                            getRecentDaysRange(calendar, "", "", 1)
                                        } else {
                                            // For an earlier week the whole Monday-to-Sunday week
                                            // is queried: a Wednesday pick is moved 5 days to the
                                            // next Monday, which becomes the end, and the start is
                                            // 7 days before that.
                                            getWeekRange(calendar, "", "", 1)
                                        }
                                    }
                                    Calendar.TUESDAY -> {
                                        if (sameWeek) {
                                            getRecentDaysRange(calendar, "", "", 2)
                                        } else {
                                            getWeekRange(calendar, "", "", 2)
                                        }
                                    }
                                    Calendar.WEDNESDAY -> {
                                        if (sameWeek) {
                                            getRecentDaysRange(calendar, "", "", 3)
                                        } else {
                                            getWeekRange(calendar, "", "", 3)
                                        }
                                    }
                                    Calendar.THURSDAY -> {
                                        if (sameWeek) {
                                            getRecentDaysRange(calendar, "", "", 4)
                                        } else {
                                            getWeekRange(calendar, "", "", 4)
                                        }
                                    }
                                    Calendar.FRIDAY -> {
                                        if (sameWeek) {
                                            getRecentDaysRange(calendar, "", "", 5)
                                        } else {
                                            getWeekRange(calendar, "", "", 5)
                                        }
                                    }
                                    else -> {
                                        if (sameWeek) {
                                            getRecentDaysRange(calendar, "", "", 6)
                                        } else {
                                            getWeekRange(calendar, "", "", 6)
                                        }
                                    }
                                }
                                // Every range helper returns its pair as (end, start), so first is
                                // the end.
                                val endTime = list.first
                                val startTime = list.second

                                // calendar 此时停在开始日期
                                val startText = calendar.get(Calendar.YEAR).toString() + "." +
                                        (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH)
                                // 本周或周日显示到所选日期，否则显示到该周的最后一天
                                val endText = if (weekDay == Calendar.SUNDAY || sameWeek) {
                                    // year, month and day were read before the helper moved
                                    // calendar, so this is the picked date itself.
                                    year.toString() + "." + (month + 1) + "." + day
                                } else {
                                    // calendar rests on the week's Monday after getWeekRange, so
                                    // adding 6 reaches that week's Sunday.
                                    calendar.add(Calendar.DATE, 6)
                                    calendar.get(Calendar.YEAR).toString() + "." +
                                            (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH)
                                }
                                mTimeSelectorTv.text = "$startText~$endText"

                                val groupId = PreferenceStore.getInt("groupID")

                                if (storeInfo.shopId != null) {
                                    if (storeInfo.shopId != null) {
                                        setStartTime(startTime)
                                        setEndTime(endTime)
                                        setGroupId(groupId.toString())
                                        setShopId(storeInfo.shopId!!.toString())
                                        onTimeTypeChanged(timeType)
                                        setShopName(storeInfo.shopName)
                                        mPresenter.queryReportCount(
                                            groupId,
                                            storeInfo.shopId,
                                            startTime,
                                            endTime,
                                            timeType
                                        )
                                    }
                                } else {
                                    mPresenter.queryReportCount(
                                        groupId,
                                        storeInfo.shopId,
                                        startTime,
                                        endTime,
                                        timeType
                                    )
                                }

                            } else {
                                // Month mode: the label shows only year and month, and the day set
                                // above matters only for the current month.
                                mTimeSelectorTv.text =
                                    year.toString() + "年" + (month + 1).toString() + "月"
                                val groupId = PreferenceStore.getInt("groupID")
                                // With addMonth 0, a past month gives its 1st to the 1st of the
                                // following month; the current month gives its 1st to the day
                                // after the picked day.
                                val time = queryMonthRange(calendar, startTime = "", endTime = "", addMonth = 0)
                                val startTime = time.second
                                val endTime = time.first

                                if (storeInfo.shopId != null) {
                                    if (storeInfo.shopId != null) {
                                        setStartTime(startTime)
                                        setEndTime(endTime)
                                        setGroupId(groupId.toString())
                                        setShopId(storeInfo.shopId!!.toString())
                                        onTimeTypeChanged(timeType)
                                        setShopName(storeInfo.shopName)
                                        mPresenter.queryReportCount(
                                            groupId,
                                            storeInfo.shopId,
                                            startTime,
                                            endTime,
                                            timeType
                                        )
                                    }
                                } else {
                                    mPresenter.queryReportCount(
                                        groupId,
                                        storeInfo.shopId,
                                        startTime,
                                        endTime,
                                        timeType
                                    )
                                }
                            }
                        }

                    }
                })
            pickerBuilder.setType(zs)
            // Yesterday is the upper bound because the same-day figures are not offered for
            // selection.
            pickerBuilder.setRangDate(startDate, selectedDate)//六个月前到昨天
            // The current timeType is passed, so the picker's mode follows the last selection.
            pickerBuilder.setSelectedIndex(timeType)
            pickerBuilder.setSubmitColor(Color.parseColor("#FF9B2A"))
            val pickerView = pickerBuilder.newBuild()
            //time 是上次选中的时间，需要回显
            val time = storeInfo.time
            var selectedCalendar: Calendar? = null
            if (time != null && time.isNotEmpty()) {
                selectedCalendar = Calendar.getInstance()
                val times = time.split("-")
                // Rebuilds the last pick from the string written in the select callback, so
                // reopening the picker starts on that date.
                selectedCalendar.set(times[0].toInt(), times[1].toInt(), times[2].toInt(), times[3].toInt(), times[4].toInt(), times[5].toInt())
            } else {
                // With no earlier pick, the picker opens on yesterday, the newest selectable date.
                selectedCalendar = Calendar.getInstance()
                selectedCalendar.add(Calendar.DATE, -1)
            }
            pickerView.setDate(selectedCalendar)
            pickerView.show()
        }

        // Opens the detail screen with type "1" and type "2" for refunds below; both pass the
        // current label text and the latest count response, which may still be null.
        mTradeDetailTv.setOnClickListener {
            ARouter.getInstance()
                .build("/hualalapay_shop/statistics_detail")
                .withString("time", this.mTimeSelectorTv.text.toString())
                .withString("trade_refund_type", "1")
                .withSerializable(
                    "report_query_count",
                    reportQueryCountRes
                )
                .navigation()
        }

        mRefundDetailTv.setOnClickListener {
            ARouter.getInstance()
                .build("/hualalapay_shop/statistics_detail")
                .withString("time", this.mTimeSelectorTv.text.toString())
                .withString("trade_refund_type", "2")
                .withSerializable(
                    "report_query_count",
                    reportQueryCountRes
                )
                .navigation()
        }
        // The shop cannot be changed here; its name and id come only from the order provider.
        mAddressSelectorTv.isEnabled = false
        mAddressSelectorTv.text = orderProvider?.getShop()?.shopName
        val groupId = PreferenceStore.getInt("groupID")
        storeInfo.shopName = orderProvider?.getShop()?.shopName
        // The provider's shop id is a string, and only a non-empty value is converted with toInt
        // and stored; otherwise shopId stays null and no initial query is sent.
        if (orderProvider?.getShop()?.shopID != null && orderProvider?.getShop()?.shopID?.isNotEmpty() == true) {
            storeInfo.shopId = orderProvider?.getShop()?.shopID!!.toInt()
        }

        val endTime: String
        val startTime: String
        val calendar = Calendar.getInstance()
        // On the 1st the current month has no full day yet, so the previous whole month is
        // queried; on other days the range runs from this month's 1st to today's midnight, e.g. on
        // the 15th it is the 1st at 000000 to the 15th at 000000.
        if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {//月传递上个月
            //结束 日期：本月1日
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            var endMonth = (month + 1).toString()
            if ((month + 1) < 10) {
                endMonth = "0$endMonth"
            }
            endTime = year.toString() + endMonth + "01000000"

            //开始 日期：上个月1日
            val calendars = Calendar.getInstance()
            // Setting day 1 before subtracting a month keeps the shift from clamping days and lets
            // it cross the year, e.g. month index 0 becomes index 11 of the prior year.
            calendars.set(year, month, 1, 0, 0, 0)
            calendars.add(Calendar.MONTH, -1)
            var startMonth = (calendars.get(Calendar.MONTH) + 1).toString()
            if ((calendars.get(Calendar.MONTH) + 1) < 10) {
                startMonth = "0$startMonth"
            }
            startTime = calendars.get(Calendar.YEAR).toString() + startMonth + "01000000"
        } else {//本月1日到今天
            //结束 日期
            var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
            if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                endMonth = "0$endMonth"
            }
            var endDay = calendar.get(Calendar.DATE).toString()
            if (calendar.get(Calendar.DATE) < 10) {
                endDay = "0$endDay"
            }
            endTime = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

            //开始 日期
            var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
            if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                startMonth = "0$startMonth"
            }
            startTime = calendar.get(Calendar.YEAR).toString() + startMonth + "01000000"
        }

        // The first query runs only when the provider gave a shop id, and it uses the default
        // month timeType.
        if (storeInfo.shopId != null && startTime.isNotEmpty() && endTime.isNotEmpty()) {
            setGroupId(groupId.toString())
            setShopId(storeInfo.shopId!!.toString())
            onTimeTypeChanged(timeType)
            setShopName(storeInfo.shopName)
            mPresenter.queryReportCount(
                groupId,
                storeInfo.shopId,
                startTime,
                endTime,
                timeType
            )
        }
    }

    /**
     * Renders the summary and ring charts from reportQueryCountRes and returns early while no
     * response has arrived; it is called again after each histogram reply, so it must stay
     * idempotent.
     */
    private fun updateReportViews() {
        if (reportQueryCountRes == null) {
            return
        }
        // The summary title follows timeType; any other value leaves the previous title in place.
        if (timeType == 3) {
            mSumIncomeTitleTv.text = "月总收入"
        } else if (timeType == 1) {
            mSumIncomeTitleTv.text = "日总收入"
        } else if (timeType == 2) {
            mSumIncomeTitleTv.text = "周总收入"
        }
        reportQueryCountRes?.let { countRes ->

            countRes.chartData?.summary?.let {
                // A null or empty amount is treated as "0" before it is parsed with BigDecimal, so
                // missing fields show as zero.
                val sum = if (it.totalAmount == null || it.totalAmount!!.isEmpty()) {
                    "0"
                } else {
                    it.totalAmount.toString()
                }
                // A positive total gets a "+" prefix and a zero or negative total is shown as
                // formatted; the first two branches give the same text.
                mSumIncomeTv.text = when {
                    BigDecimal(sum).compareTo(BigDecimal("1")) >= 0 -> {
                        "+" + CommonUtils.formatMoney(sum)
                    }
                    BigDecimal(sum).compareTo(BigDecimal("0")) > 0 -> {
                        "+" + CommonUtils.formatMoney(sum)
                    }
                    BigDecimal(sum) == BigDecimal("0") -> {
                        CommonUtils.formatMoney(sum)
                    }
                    else -> {
                        CommonUtils.formatMoney(sum)
                    }
                }
                val tradeSum = if (it.payAmount == null || it.payAmount!!.isEmpty()) {
                    "0"
                } else {
                    it.payAmount.toString()
                }
                // The trade amount also sets its color in each branch: one color for positive
                // values, a neutral one for zero and another for anything else.
                mTradeSumIncomeTv.text = when {
                    BigDecimal(tradeSum).compareTo(BigDecimal("1")) >= 0 -> {
                        mTradeSumIncomeTv.setTextColor(Color.parseColor("#F15435"))
                        "+" + CommonUtils.formatMoney(tradeSum)
                    }
                    BigDecimal(tradeSum).compareTo(BigDecimal("0")) > 0 -> {
                        mTradeSumIncomeTv.setTextColor(Color.parseColor("#F15435"))
                        "+" + CommonUtils.formatMoney(tradeSum)
                    }
                    BigDecimal(tradeSum) == BigDecimal("0") -> {
                        mTradeSumIncomeTv.setTextColor(Color.parseColor("#666666"))
                        CommonUtils.formatMoney(tradeSum)
                    }
                    else -> {
                        mTradeSumIncomeTv.setTextColor(Color.parseColor("#30A47F"))
                        CommonUtils.formatMoney(tradeSum)
                    }
                }
                val refundSum = if (it.refundAmount == null || it.refundAmount!!.isEmpty()) {
                    "0"
                } else {
                    it.refundAmount.toString()
                }
                when {
                    BigDecimal(refundSum).compareTo(BigDecimal("1")) >= 0 -> {
                        mRefundSumIncomeTv.text = "-" + CommonUtils.formatMoney(refundSum)
                        mRefundSumIncomeTv.setTextColor(Color.parseColor("#30A47F"))
                    }
                    BigDecimal(refundSum).compareTo(BigDecimal("0")) > 0 -> {
                        mRefundSumIncomeTv.text = "-" + CommonUtils.formatMoney(refundSum)
                        mRefundSumIncomeTv.setTextColor(Color.parseColor("#30A47F"))
                    }
                    else -> {
                        mRefundSumIncomeTv.text = CommonUtils.formatMoney(refundSum)
                        mRefundSumIncomeTv.setTextColor(Color.parseColor("#666666"))
                    }
                }

                val chargeSum = if (it.feeAmount == null || it.feeAmount!!.isEmpty()) {
                    "0"
                } else {
                    it.feeAmount.toString()
                }
                when {
                    BigDecimal(chargeSum).compareTo(BigDecimal("1")) >= 0 -> {
                        mChargeTv.text = "-" + CommonUtils.formatMoney(chargeSum)
                        mChargeTv.setTextColor(Color.parseColor("#30A47F"))
                    }
                    BigDecimal(chargeSum).compareTo(BigDecimal("0")) > 0 -> {
                        mChargeTv.text = "-" + CommonUtils.formatMoney(chargeSum)
                        mChargeTv.setTextColor(Color.parseColor("#30A47F"))
                    }
                    else -> {
                        mChargeTv.text = CommonUtils.formatMoney(chargeSum)
                        mChargeTv.setTextColor(Color.parseColor("#666666"))
                    }
                }
            }

            // The payment ring is built only from items that have a way type and a non-zero
            // percentage; the way type is matched case-insensitively against three known
            // substrings, and every other value gets the fallback label and color.
            if (countRes.chartData?.paymentList != null && countRes.chartData?.paymentList!!.size != 0) {
                val percent = ArrayList<String>()
                val colors = ArrayList<Int>()
                val datas = ArrayList<Float>()
                countRes.chartData?.paymentList!!.forEach { paymentItem ->
                    if (paymentItem != null && !paymentItem.payWayType.isNullOrEmpty()) {
                        if (!paymentItem.percentage.isNullOrEmpty() && BigDecimal(paymentItem.percentage!!) != BigDecimal("0.00")) {
                            when {
                                paymentItem.payWayType!!.contains("ALIPAY", true) -> {
                                    colors.add(Color.parseColor("#73A0FA"))
                                    percent.add("支付宝")
                                }
                                paymentItem.payWayType!!.contains("WEIXIN", true) -> {
                                    colors.add(Color.parseColor("#79D418"))
                                    percent.add("微信支付")
                                }
                                paymentItem.payWayType!!.contains("UNION", true) -> {
                                    colors.add(Color.parseColor("#F88D16"))
                                    percent.add("银联")
                                }
                                else -> {
                                    colors.add(Color.parseColor("#F7C739"))
                                    percent.add("其他")
                                }
                            }
                            datas.add(paymentItem.percentage!!.toFloat())
                        }
                    }
                }
                // The three lists are appended in step for every kept item, so their sizes match
                // and label, color and value at one index belong together.
                if (percent.size == datas.size && percent.size == colors.size) {
                    val paymentChartData =
                        ReportPaymentChartData(percent, colors, datas)
                    findViewById<CircleView>(R.id.mTradeStatistics).adapter = paymentChartData
                }
                // The section is shown whenever the list is non-empty, even if every item was
                // filtered out and the ring gets empty lists.
                mTradeStatisticsLL.visibility = View.VISIBLE
            } else {
                mTradeStatisticsLL.visibility = View.GONE
            }

            // The refund ring uses the same filtering, labels and colors as the payment ring
            // above, applied to refundList.
            if (countRes.chartData?.refundList != null && countRes.chartData?.refundList!!.size != 0) {
                val percent = ArrayList<String>()
                val colors = ArrayList<Int>()
                val datas = ArrayList<Float>()
                countRes.chartData?.refundList!!.forEach { paymentItem ->
                    if (paymentItem != null && !paymentItem.payWayType.isNullOrEmpty()) {
                        if (!paymentItem.percentage.isNullOrEmpty() && BigDecimal(paymentItem.percentage!!) != BigDecimal("0.00")) {
                            when {
                                paymentItem.payWayType!!.contains("ALIPAY", true) -> {
                                    colors.add(Color.parseColor("#73A0FA"))
                                    percent.add("支付宝")
                                }
                                paymentItem.payWayType!!.contains("WEIXIN", true) -> {
                                    colors.add(Color.parseColor("#79D418"))
                                    percent.add("微信支付")
                                }
                                paymentItem.payWayType!!.contains("UNION", true) -> {
                                    colors.add(Color.parseColor("#F88D16"))
                                    percent.add("银联")
                                }
                                else -> {
                                    colors.add(Color.parseColor("#F7C739"))
                                    percent.add("其他")
                                }
                            }
                            datas.add(paymentItem.percentage!!.toFloat())
                        }
                    }
                }
                if (percent.size == datas.size && percent.size == colors.size) {
                    val refundChartData =
                        ReportRefundChartData(percent, colors, datas)
                    findViewById<CircleView>(R.id.mRefundStatistics).adapter = refundChartData
                }
                mRefundStatisticsLL.visibility = View.VISIBLE
            } else {
                mRefundStatisticsLL.visibility = View.GONE
            }
        }
    }


    /**
     * Stores the count response, shows the totals and, in week or month mode, starts the histogram
     * chain whose replies come back through showReportHistogram.
     */
    override fun showReportCount(
        res: ReportQueryCountRes,
        groupId: Int,
        startTime: String,
        endTime: String
    ) {
        if (timeType == 3) {
            //向前6个月（包含当前月），结束时间不变，所以月份向前走5个月
            val time = storeInfo.time
            if (time != null && time.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                val times = time.split("-")
                calendar.set(times[0].toInt(), times[1].toInt(), times[2].toInt(), times[3].toInt(), times[4].toInt(), times[5].toInt())
                // addMonth -5 spans six months that end at the picked one: for a past month M it
                // runs from the 1st of M-5 to the 1st of M+1, and for the current month it ends
                // the day after the picked day.
                val monthRange = queryMonthRange(calendar, "", "", -5)
                val rangeEnd = monthRange.first
                val rangeStart = monthRange.second

                mPresenter.queryReportHistogram(groupId, storeInfo.shopId, rangeStart, rangeEnd, timeType)
                this.reportQueryCountRes = res
                mDayIncomeLL.visibility = View.VISIBLE
                mMonthIncomeLL.visibility = View.VISIBLE

                updateReportViews()
            } else {
                // Without a pick, the end is today's midnight, because the two adds cancel out.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)
                calendar.add(Calendar.DATE, 1)

                //结束 日期
                var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                    endMonth = "0$endMonth"
                }
                var endDay = calendar.get(Calendar.DATE).toString()
                if (calendar.get(Calendar.DATE) < 10) {
                    endDay = "0$endDay"
                }
                val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

                //开始 日期
                calendar.add(Calendar.DATE, -1)
                calendar.add(Calendar.MONTH, -5)
                var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                    startMonth = "0$startMonth"
                }
                val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + "01000000"

                mPresenter.queryReportHistogram(
                    groupId,
                    storeInfo.shopId,
                    rangeStart,
                    rangeEnd,
                    timeType
                )
                this.reportQueryCountRes = res
                mDayIncomeLL.visibility = View.VISIBLE
                mMonthIncomeLL.visibility = View.VISIBLE
                updateReportViews()
            }
        } else if (timeType == 2) {
            val time = storeInfo.time
            val selectedDate: Calendar?
            if (time != null && time.isNotEmpty()) {
                selectedDate = Calendar.getInstance()
                val times = time.split("-")
                selectedDate.set(times[0].toInt(), times[1].toInt(), times[2].toInt(), times[3].toInt(), times[4].toInt(), times[5].toInt())
            } else {
                selectedDate = Calendar.getInstance()
                selectedDate.add(Calendar.DATE, -1)
            }
            val day = selectedDate.get(Calendar.DAY_OF_WEEK)
            val sameWeek = isSameWeek(selectedDate)

            // For the current week the range ends the day after the selected date and starts five
            // Mondays before that week's Monday; for an earlier week it runs from the Monday after
            // that week back 35 days, or 42 days for a Sunday.
            val list = when (day) {
                Calendar.SUNDAY -> {
                    if (sameWeek) {
                        getPastSixWeeksRange(selectedDate, "", "", 7)
                    } else {
                        getPastFourWeeksRange(selectedDate, "", "", 7)
                    }
                }
                Calendar.MONDAY -> {
                    if (sameWeek) {
                        getPastSixWeeksRange(selectedDate, "", "", 1)
                    } else {
                        getPastFourWeeksRange(selectedDate, "", "", 1)
                    }
                }
                Calendar.TUESDAY -> {
                    if (sameWeek) {
                        getPastSixWeeksRange(selectedDate, "", "", 2)
                    } else {
                        getPastFourWeeksRange(selectedDate, "", "", 2)
                    }
                }
                Calendar.WEDNESDAY -> {
                    if (sameWeek) {
                        getPastSixWeeksRange(selectedDate, "", "", 3)
                    } else {
                        getPastFourWeeksRange(selectedDate, "", "", 3)
                    }
                }
                Calendar.THURSDAY -> {
                    if (sameWeek) {
                        getPastSixWeeksRange(selectedDate, "", "", 4)
                    } else {
                        getPastFourWeeksRange(selectedDate, "", "", 4)
                    }
                }
                Calendar.FRIDAY -> {
                    if (sameWeek) {
                        getPastSixWeeksRange(selectedDate, "", "", 5)
                    } else {
                        getPastFourWeeksRange(selectedDate, "", "", 5)
                    }
                }
                else -> {
                    if (sameWeek) {
                        getPastSixWeeksRange(selectedDate, "", "", 6)
                    } else {
                        getPastFourWeeksRange(selectedDate, "", "", 6)
                    }
                }
            }
            val rangeEnd = list.first
            val rangeStart = list.second

            mPresenter.queryReportHistogram(
                groupId,
                storeInfo.shopId,
                rangeStart,
                rangeEnd,
                timeType
            )
            this.reportQueryCountRes = res
            mDayIncomeLL.visibility = View.VISIBLE
            mMonthIncomeLL.visibility = View.VISIBLE

            updateReportViews()

        } else {
            // Day mode has no histogram chain, so both line-chart sections are hidden and only the
            // summary is drawn.
            mDayIncomeLL.visibility = View.GONE
            mMonthIncomeLL.visibility = View.GONE
            this.reportQueryCountRes = res
            updateReportViews()
        }
    }

    /**
     * Fills the upper line chart from month-level histogram items; a null list or a null or empty
     * amount gives no entry or a zero value, and an empty result keeps the previous adapter.
     */
    private fun showMonthHistogram(res: ReportQueryHistogramRes?) {
        mIncomeLineTitle.text = "每月收入"
        val entries = ArrayList<LineChartEntry>()
        res?.histograms?.forEach {
            val sum = if (it.orderAmount == null || it.orderAmount!!.isEmpty()) {
                "0"
            } else {
                it.orderAmount.toString()
            }
            val entity = LineChartEntry().apply {
                value = sum.toFloat()
                if (it.orderTime != null && it.orderTime!!.isNotEmpty()) {
                    originDate = it.orderTime
                    // The stored display text uses the full year-and-month form, while the axis
                    // label below uses the month-only form.
                    displayDate = formatYearMonthLabel(it.orderTime!!, 2)
                }
            }
            entries.add(entity)
        }
        if (entries.size > 0) {
            mMonthIncomeLine.adapter = object : ChartAdapter() {
                override fun getCount(): Int {
                    return entries.size
                }

                override fun getItem(position: Int): LineChartEntry {
                    return entries[position]
                }

                override fun formatLabel(entry: LineChartEntry): String {
                    return try {
                        formatYearMonthLabel(entry.originDate, 1)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        super.formatLabel(entry)
                    }

                }

                // Axis values of at least 10000 in size are scaled to one decimal with a unit
                // suffix, e.g. 25000 becomes "2.5" plus the ten-thousand suffix, -25000 becomes
                // "-2.5" with the same suffix, and 150000000 becomes "1.5" with the
                // hundred-million suffix.
                override fun formatValue(value: Int): String {
                    return when {
                        value >= 100000000 -> "${formatScaledAmount(value, 100000000)}亿"
                        value >= 10000 -> "${formatScaledAmount(value, 10000)}万"
                        value <= -100000000 -> "${formatScaledAmount(value, 100000000)}亿"
                        value <= -10000 -> "${formatScaledAmount(value, 10000)}万"
                        else -> super.formatValue(value)
                    }
                }
            }
        }

    }

    /**
     * Draws week-level histogram items into the same chart view used for months, so a week reply
     * replaces the month chart; the axis labels show month and day from each item's time.
     */
    private fun showWeekHistogram(res: ReportQueryHistogramRes?) {
        mIncomeLineTitle.text = "每周收入"
        val entries = ArrayList<LineChartEntry>()
        res?.histograms?.forEach {
            val sum = if (it.orderAmount == null || it.orderAmount!!.isEmpty()) {
                "0"
            } else {
                it.orderAmount.toString()
            }
            val entity = LineChartEntry().apply {
                value = sum.toFloat()
                if (it.orderTime != null && it.orderTime!!.isNotEmpty()) {
                    originDate = it.orderTime
                    displayDate = it.orderTime
                    // This overwrites the display text assigned just above, so the stored display
                    // text is the year-and-month form.
                    displayDate = formatYearMonthLabel(it.orderTime!!, 2)
                }
            }
            entries.add(entity)
        }
        if (entries.size > 0) {
            mMonthIncomeLine.adapter = object : ChartAdapter() {
                override fun getCount(): Int {
                    return entries.size
                }

                override fun getItem(position: Int): LineChartEntry {
                    return entries[position]
                }

                override fun formatLabel(entry: LineChartEntry): String {
                    return try {
                        formatMonthDay(entry.originDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        super.formatLabel(entry)
                    }

                }

                override fun formatValue(value: Int): String {
                    return when {
                        value >= 100000000 -> "${formatScaledAmount(value, 100000000)}亿"
                        value >= 10000 -> "${formatScaledAmount(value, 10000)}万"
                        value <= -100000000 -> "${formatScaledAmount(value, 100000000)}亿"
                        value <= -10000 -> "${formatScaledAmount(value, 10000)}万"
                        else -> super.formatValue(value)
                    }
                }
            }
        }
    }

    /**
     * [weekDay] 1 周一 ... 7 周日；结束时间为该周的下周一，开始时间为其前 7 天。
     * 返回 (结束时间, 开始时间)，格式 yyyyMMdd000000
     */
    private fun getWeekRange(calendar: Calendar, startTime: String, endTime: String, weekDay: Int): Pair<String, String> {
        when (weekDay) {
            7 -> calendar.add(Calendar.DATE, 1)
            1 -> calendar.add(Calendar.DATE, 7)
            2 -> calendar.add(Calendar.DATE, 6)
            3 -> calendar.add(Calendar.DATE, 5)
            4 -> calendar.add(Calendar.DATE, 4)
            5 -> calendar.add(Calendar.DATE, 3)
            6 -> calendar.add(Calendar.DATE, 2)
        }

        //结束 日期
        var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (endMonth.toInt() < 10) {
            endMonth = "0$endMonth"
        }
        val endDayValue = calendar.get(Calendar.DATE)
        val endDay = if (endDayValue < 10) "0$endDayValue" else endDayValue.toString()
        val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

        //开始 日期
        calendar.add(Calendar.DATE, -7)
        var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (startMonth.toInt() < 10) {
            startMonth = "0$startMonth"
        }
        val startDayValue = calendar.get(Calendar.DATE)
        val startDay = if (startDayValue < 10) "0$startDayValue" else startDayValue.toString()
        val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + startDay + "000000"

        return Pair(rangeEnd, rangeStart)
    }


    /**
     * The type is that of the request that produced this reply: a reply whose type matches the
     * week or month mode draws the upper chart and requests day-level data (type 1), and a type-1
     * reply draws the day chart, so each refresh makes two histogram calls in sequence.
     */
    override fun showReportHistogram(
        res: ReportQueryHistogramRes,
        groupId: Int,
        startTime: String,
        endTime: String,
        type: Int
    ) {

        if (timeType == 3) {//月
            if (type == 3) {
                //显示总收入
                updateReportViews()
                //显示月收入图
                showMonthHistogram(res)
                //再按日请求所选月的数据
                val time = storeInfo.time
                // The day-level range for month mode depends on whether the picked month is the
                // current one, which is tested by comparing only the MONTH field with today's.
                if (time != null && time.isNotEmpty()) {
                    val calendar = Calendar.getInstance()
                    val times = time.split("-")
                    calendar.set(times[0].toInt(),
                        times[1].toInt(),
                        times[2].toInt(),
                        times[3].toInt(),
                        times[4].toInt(),
                        times[5].toInt())

                    if (calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                        // 当前月：本月1日到所选日期的次日
                        var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            startMonth = "0$startMonth"
                        }
                        val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + "01000000"

                        // In month mode the picked day was set to yesterday's day, so this end is
                        // normally today's midnight.
                        calendar.add(Calendar.DATE, 1)

                        var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            endMonth = "0$endMonth"
                        }
                        var endDay = calendar.get(Calendar.DATE).toString()
                        if (calendar.get(Calendar.DATE) < 10) {
                            endDay = "0$endDay"
                        }
                        val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

                        mPresenter.queryReportHistogram(
                            groupId,
                            storeInfo.shopId,
                            rangeStart,
                            rangeEnd,
                            1
                        )
                    } else {
                        // 其他月：所选月1日到次月1日
                        var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            startMonth = "0$startMonth"
                        }
                        val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + "01000000"

                        // Only year and month are read after this shift, so a clamped day-of-month
                        // has no effect on the "01" end.
                        calendar.add(Calendar.MONTH, +1)

                        var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            endMonth = "0$endMonth"
                        }
                        val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + "01000000"

                        mPresenter.queryReportHistogram(
                            groupId,
                            storeInfo.shopId,
                            rangeStart,
                            rangeEnd,
                            1
                        )
                    }
                } else {
                    // Without a pick, the end is today's midnight and the start is the 1st of
                    // yesterday's month; on the 1st this covers the whole previous month, matching
                    // the initial count query.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, -1)
                    calendar.add(Calendar.DATE, 1)

                    //结束 日期
                    var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                    if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                        endMonth = "0$endMonth"
                    }
                    var endDay = calendar.get(Calendar.DATE).toString()
                    if (calendar.get(Calendar.DATE) < 10) {
                        endDay = "0$endDay"
                    }
                    val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

                    //开始 日期
                    calendar.add(Calendar.DATE, -1)
                    var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
                    if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                        startMonth = "0$startMonth"
                    }
                    val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + "01000000"
                    mPresenter.queryReportHistogram(
                        groupId,
                        storeInfo.shopId,
                        rangeStart,
                        rangeEnd,
                        1
                    )
                }
            } else {//日
                // A type-1 reply in month mode goes straight to the day chart, and the chain ends
                // here.
                showDayHistogram(res)
            }


        } else if (timeType == 2) {//周
            // Week mode chains a day-level request over the selected week, using the same range
            // rules as the picker callback.
            if (type == 2) {

                updateReportViews()
                //显示周收入图
                showWeekHistogram(res)

                val time = storeInfo.time
                val selectedDate: Calendar?
                if (time != null && time.isNotEmpty()) {
                    selectedDate = Calendar.getInstance()
                    val times = time.split("-")
                    selectedDate.set(times[0].toInt(),
                        times[1].toInt(),
                        times[2].toInt(),
                        times[3].toInt(),
                        times[4].toInt(),
                        times[5].toInt())
                } else {
                    selectedDate = Calendar.getInstance()
                    selectedDate.add(Calendar.DATE, -1)
                }

                val day = selectedDate.get(Calendar.DAY_OF_WEEK)

                // Same week-to-range mapping as in the picker handler. isSameWeek runs in each
                // branch before the helper moves selectedDate.
                val list = when (day) {
                    Calendar.SUNDAY -> {
                        if (isSameWeek(selectedDate)) {
                            getRecentDaysRange(selectedDate, "", "", 7)
                        } else {
                            getWeekRange(selectedDate, "", "", 7)
                        }
                    }
                    Calendar.MONDAY -> {
                        if (isSameWeek(selectedDate)) {
                            getRecentDaysRange(selectedDate, "", "", 1)
                        } else {
                            getWeekRange(selectedDate, "", "", 1)
                        }
                    }
                    Calendar.TUESDAY -> {
                        if (isSameWeek(selectedDate)) {
                            getRecentDaysRange(selectedDate, "", "", 2)
                        } else {
                            getWeekRange(selectedDate, "", "", 2)
                        }
                    }
                    Calendar.WEDNESDAY -> {
                        if (isSameWeek(selectedDate)) {
                            getRecentDaysRange(selectedDate, "", "", 3)
                        } else {
                            getWeekRange(selectedDate, "", "", 3)
                        }
                    }
                    Calendar.THURSDAY -> {
                        if (isSameWeek(selectedDate)) {
                            getRecentDaysRange(selectedDate, "", "", 4)
                        } else {
                            getWeekRange(selectedDate, "", "", 4)
                        }
                    }
                    Calendar.FRIDAY -> {
                        if (isSameWeek(selectedDate)) {
                            getRecentDaysRange(selectedDate, "", "", 5)
                        } else {
                            getWeekRange(selectedDate, "", "", 5)
                        }
                    }
                    else -> {
                        if (isSameWeek(selectedDate)) {
                            getRecentDaysRange(selectedDate, "", "", 6)
                        } else {
                            getWeekRange(selectedDate, "", "", 6)
                        }
                    }
                }
                val rangeEnd = list.first
                val rangeStart = list.second

                // The day-level request is sent with type 1, so its reply lands in the else branch
                // below and draws the day chart.
                mPresenter.queryReportHistogram(groupId, storeInfo.shopId, rangeStart, rangeEnd, 1)
            } else {//日
                showDayHistogram(res)

            }
        }
    }

    /**
     * Fills the day line chart; the stored display text is the full dashed date, and the axis
     * labels use the month/day form.
     */
    private fun showDayHistogram(res: ReportQueryHistogramRes?) {

        val entries = ArrayList<LineChartEntry>()
        res?.histograms?.forEach {
            val sum = if (it.orderAmount == null || it.orderAmount!!.isEmpty()) {
                "0"
            } else {
                it.orderAmount.toString()
            }
            val entity = LineChartEntry().apply {
                value = sum.toFloat()
                if (it.orderTime != null && it.orderTime!!.isNotEmpty()) {
                    originDate = it.orderTime
                    displayDate = formatDateLabel(it.orderTime!!, 2)

                }
            }
            entries.add(entity)
        }
        if (entries.size > 0) {
            mDayIncomeLine.adapter = object : ChartAdapter() {
                override fun getCount(): Int {
                    return entries.size
                }

                override fun getItem(position: Int): LineChartEntry {
                    return entries[position]
                }

                override fun formatLabel(entry: LineChartEntry): String {
                    return try {
                        formatDateLabel(entry.originDate, 1)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        super.formatLabel(entry)
                    }

                }

                override fun formatValue(value: Int): String {
                    return when {
                        value >= 100000000 -> "${formatScaledAmount(value, 100000000)}亿"
                        value >= 10000 -> "${formatScaledAmount(value, 10000)}万"
                        value <= -100000000 -> "${formatScaledAmount(value, 100000000)}亿"
                        value <= -10000 -> "${formatScaledAmount(value, 10000)}万"
                        else -> super.formatValue(value)
                    }
                }
            }
        }


    }


    /**
     * Hook called before each count query when a shop id is known; its body is empty, so the call
     * has no effect in this class.
     */
    fun onTimeTypeChanged(type: Int?) {

    }

    /**
     * Like the other setters down to setShopName, this has an empty body, so calling it changes
     * nothing here.
     */
    fun setGroupId(groupId: String) {

    }

    fun setShopId(shopId: String) {

    }

    fun setStartTime(startTime: String) {

    }

    fun setEndTime(endTime: String) {

    }

    fun setShopName(shopName: String?) {

    }

    /**
     * [type] 1 显示 M月
     * 其他 显示 yyyy年M月
     */
    fun formatYearMonthLabel(dateText: String, type: Int): String {
        // Reads the year from characters 0-3 and the month from 4-5, so any text longer than 6
        // characters is parsed; shorter text is returned unchanged, and empty text or any
        // exception gives "".
        return try {
            if (dateText.isEmpty()) {
                return ""
            }
            if (dateText.length > 6) {
                val year = dateText.substring(0, 4)
                val month = dateText.substring(4, 6)
                if (type == 1) {
                    // A month of 10 or more keeps both digits, and a lower one drops its leading
                    // zero, e.g. "03" becomes "3" before the month suffix and "11" stays "11".
                    val formatMonth =
                        if (month.toInt() > 9) {
                            "${month}月"
                        } else {
                            val formatMonth = month.substring(1, 2)
                            "${formatMonth}月"
                        }
                    formatMonth
                } else {
                    val formatMonth =
                        if (month.toInt() > 9) {
                            "${year}年${month}月"
                        } else {
                            val formatMonth = month.substring(1, 2)
                            "${year}年${formatMonth}月"
                        }
                    formatMonth
                }
            } else {
                dateText
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * yyyyMMddHHmmss => MM.dd
     */
    fun formatMonthDay(dateText: String): String {
        return try {
            if (dateText.isEmpty()) {
                return ""
            }
            // Needs at least 8 characters to read the month (4-5) and the day (6-7); leading zeros
            // are kept, e.g. month "03" and day "05" give "03.05".
            if (dateText.length > 7) {
                val month = dateText.substring(4, 6)
                val day = dateText.substring(6, 8)
                "$month.$day"
            } else {
                dateText
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * [type] 1: yyyyMMddHHmmss => MM/dd
     * 其他: yyyyMMddHHmmss => yyyy-MM-dd
     */
    fun formatDateLabel(dateText: String, type: Int): String {
        return try {
            if (dateText.isEmpty()) {
                return ""
            }
            // The same 8-character minimum applies, and shorter non-empty text is returned
            // unchanged, e.g. month "03" and day "05" give "03/05" for type 1 and the dashed full
            // date otherwise.
            if (dateText.length > 7) {
                val year = dateText.substring(0, 4)
                val month = dateText.substring(4, 6)
                val day = dateText.substring(6, 8)
                if (type == 1) {
                    "$month/$day"
                } else {
                    "$year-$month-$day"
                }
            } else {
                dateText
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Divides as Float and formats with one decimal, e.g. 150000 at scale 10000 gives "15.0"; the
     * pattern keeps the minus sign for negative input.
     */
    fun formatScaledAmount(itemValue: Int, scale: Int): String {
        return try {
            val value = itemValue.toFloat() / scale
            DecimalFormat("0.0").format(value)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Compares only the WEEK_OF_YEAR field of the two calendars, under the week rules of the
     * default locale.
     */
    fun isSameWeek(calendar: Calendar): Boolean {
        val currentWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
        return calendar.get(Calendar.WEEK_OF_YEAR) == currentWeek
    }

    /**
     * [weekDay] 1 周一 ... 7 周日；结束时间为所选日期次日，开始时间再向前约六周。
     * 返回 (结束时间, 开始时间)，格式 yyyyMMdd000000
     */
    private fun getPastSixWeeksRange(calendar: Calendar, startTime: String, endTime: String, weekDay: Int): Pair<String, String> {
        //结束 日期
        calendar.add(Calendar.DATE, 1)
        var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (endMonth.toInt() < 10) {
            endMonth = "0$endMonth"
        }
        val endDayValue = calendar.get(Calendar.DATE)
        val endDay = if (endDayValue < 10) "0$endDayValue" else endDayValue.toString()
        val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

        //开始 日期
        when (weekDay) {
            7 -> calendar.add(Calendar.DATE, -42)
            1 -> calendar.add(Calendar.DATE, -36)
            2 -> calendar.add(Calendar.DATE, -37)
            3 -> calendar.add(Calendar.DATE, -38)
            4 -> calendar.add(Calendar.DATE, -39)
            5 -> calendar.add(Calendar.DATE, -40)
            6 -> calendar.add(Calendar.DATE, -41)
        }
        var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (startMonth.toInt() < 10) {
            startMonth = "0$startMonth"
        }
        val startDayValue = calendar.get(Calendar.DATE)
        val startDay = if (startDayValue < 10) "0$startDayValue" else startDayValue.toString()
        val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + startDay + "000000"

        return Pair(rangeEnd, rangeStart)
    }


    /**
     * [weekDay] 1 周一 ... 7 周日；结束时间为该周的下周一，开始时间再向前五周（周日为六周）。
     * 返回 (结束时间, 开始时间)，格式 yyyyMMdd000000
     */
    private fun getPastFourWeeksRange(calendar: Calendar, startTime: String, endTime: String, weekDay: Int): Pair<String, String> {
        when (weekDay) {
            7 -> calendar.add(Calendar.DATE, 1)
            1 -> calendar.add(Calendar.DATE, 7)
            2 -> calendar.add(Calendar.DATE, 6)
            3 -> calendar.add(Calendar.DATE, 5)
            4 -> calendar.add(Calendar.DATE, 4)
            5 -> calendar.add(Calendar.DATE, 3)
            6 -> calendar.add(Calendar.DATE, 2)
        }
        //结束 日期
        var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (endMonth.toInt() < 10) {
            endMonth = "0$endMonth"
        }
        val endDayValue = calendar.get(Calendar.DATE)
        val endDay = if (endDayValue < 10) "0$endDayValue" else endDayValue.toString()
        val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

        //开始 日期
        if (weekDay == 7) {
            calendar.add(Calendar.DATE, -42)
        } else {
            calendar.add(Calendar.DATE, -35)
        }
        var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (startMonth.toInt() < 10) {
            startMonth = "0$startMonth"
        }
        val startDayValue = calendar.get(Calendar.DATE)
        val startDay = if (startDayValue < 10) "0$startDayValue" else startDayValue.toString()
        val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + startDay + "000000"

        return Pair(rangeEnd, rangeStart)
    }


    /**
     * [weekDay] 1 周一 ... 7 周日；结束时间为所选日期次日，开始时间为所在周的周一。
     * 返回 (结束时间, 开始时间)，格式 yyyyMMdd000000
     */
    private fun getRecentDaysRange(calendar: Calendar, startTime: String, endTime: String, weekDay: Int): Pair<String, String> {

        //结束 日期
        calendar.add(Calendar.DATE, 1)
        var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (endMonth.toInt() < 10) {
            endMonth = "0$endMonth"
        }
        val endDayValue = calendar.get(Calendar.DATE)
        val endDay = if (endDayValue < 10) "0$endDayValue" else endDayValue.toString()
        val rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

        //开始 日期
        when (weekDay) {
            7 -> calendar.add(Calendar.DATE, -7)
            1 -> calendar.add(Calendar.DATE, -1)
            2 -> calendar.add(Calendar.DATE, -2)
            3 -> calendar.add(Calendar.DATE, -3)
            4 -> calendar.add(Calendar.DATE, -4)
            5 -> calendar.add(Calendar.DATE, -5)
            6 -> calendar.add(Calendar.DATE, -6)
        }
        var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        if (startMonth.toInt() < 10) {
            startMonth = "0$startMonth"
        }
        val startDayValue = calendar.get(Calendar.DATE)
        val startDay = if (startDayValue < 10) "0$startDayValue" else startDayValue.toString()
        val rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + startDay + "000000"

        return Pair(rangeEnd, rangeStart)
    }


    /**
     * 非当前月：结束时间为次月1日，开始时间为所选月偏移 [addMonth] 个月的1日；
     * 当前月：结束时间为所选日期次日，开始时间为偏移 [addMonth] 个月的1日。
     * 返回 (结束时间, 开始时间)
     */
    private fun queryMonthRange(calendar: Calendar, startTime: String, endTime: String, addMonth: Int): Pair<String, String> {
        val rangeEnd: String
        val rangeStart: String
        // Only the MONTH field is compared with today's, so the test decides which form is used.
        if (calendar.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            calendar.add(Calendar.MONTH, 1)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)

            //结束 日期
            var endMonth = (month + 1).toString()
            if ((month + 1) < 10) {
                endMonth = "0$endMonth"
            }
            rangeEnd = year.toString() + endMonth + "01000000"

            //开始 日期
            val past = Calendar.getInstance()
            past.set(year, month, 1, 0, 0, 0)
            // The shift counts from the following month, hence the -1: addMonth 0 gives the
            // selected month's 1st, and -5 gives the 1st of the month five before it.
            past.add(Calendar.MONTH, addMonth - 1)
            var startMonth = (past.get(Calendar.MONTH) + 1).toString()
            if ((past.get(Calendar.MONTH) + 1) < 10) {
                startMonth = "0$startMonth"
            }
            rangeStart = past.get(Calendar.YEAR).toString() + startMonth + "01000000"
        } else {
            //结束 日期
            calendar.add(Calendar.DATE, 1)
            var endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
            if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                endMonth = "0$endMonth"
            }
            var endDay = calendar.get(Calendar.DATE).toString()
            if (calendar.get(Calendar.DATE) < 10) {
                endDay = "0$endDay"
            }
            rangeEnd = calendar.get(Calendar.YEAR).toString() + endMonth + endDay + "000000"

            //开始 日期
            calendar.add(Calendar.DATE, -1)
            calendar.add(Calendar.MONTH, addMonth)
            var startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
            if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                startMonth = "0$startMonth"
            }
            rangeStart = calendar.get(Calendar.YEAR).toString() + startMonth + "01000000"
        }
        return Pair(rangeEnd, rangeStart)
    }

}
