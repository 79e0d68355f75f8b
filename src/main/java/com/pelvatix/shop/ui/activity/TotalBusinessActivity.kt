/*
 * Shows a shop's combined business report. A filter of date range, bill status, order type and
 * employees drives four presenter queries, and their responses fill the summary figures, two
 * payment-subject pies, two order-type pies and an hourly or daily paid-amount line chart. All
 * filter state lives in one FilteringBusinessDataList held in filterData. The date picker, the
 * status dialog and the result of the filter screen each update that object and then call loadData
 * again. loadData turns the filter into request parameters, checks the dates, and sends the
 * queries only when a shop id is stored. Each render method shows or hides its section depending
 * on whether its list is empty.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.PieChartDataProvider
import com.pelvatix.base.widgets.PieChartEntry
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.base.widgets.lineChart.ChartAdapter
import com.pelvatix.base.widgets.lineChart.LineChartEntry
import com.pelvatix.base.widgets.refreshlayout.BGANormalRefreshViewHolder
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.base.widgets.refreshlayout.RefreshViewHolder
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.shop.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.shop.data.protocol.response.CountOrderRes
import com.pelvatix.shop.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.shop.data.protocol.response.OrderChartRes
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.OrderReportPresenter
import com.pelvatix.shop.presenter.view.ShopOrderStatsView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_total_business.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 综合营业数据
 */
@Route(path = "/hualalapay_shop/total_business")
class TotalBusinessActivity : BaseMvpActivity<OrderReportPresenter>(),
        ShopOrderStatsView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Built once in initTimePicker and shared by both date selectors; pickType decides which end
     * of the range a pick updates.
     */
    private lateinit var mTimePicker: TimePickerView2
    /**
     * Single holder of all filter state: loadData reads it, the picker and status dialog edit it
     * in place, the filter screen receives it, and the object that screen returns replaces it.
     */
    private var filterData: FilteringBusinessDataList? = null
    /**
     * Index of the last status dialog option, used only to highlight that option when the dialog
     * reopens; loadData reads statusIndex instead.
     */
    private var selectedStatus = 0
    /**
     * 1 means a pick sets the start date and 2 the end date; the click listeners set it just
     * before showing the picker, and any other value makes a pick do nothing.
     */
    private var pickType = 1


    /**
     * The layout must be set before initView, because initView reaches its views through the
     * synthetic view properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_total_business)

        initView()
    }

    /**
     * Builds the Dagger component from the activity component returned by initSwipeBack and an
     * OrderServiceConverter module; visit(this) injects mPresenter, which must happen before
     * setView hands this activity to it as the view.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .activityComponent(initSwipeBack())
                .setBaseModule(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.setView(this)
    }

    /**
     * Wires the title bar, refresh layout, default filter, status bar, time picker and the three
     * selectors, then starts the first load; loadData comes last because it reads the filter built
     * here.
     */
    private fun initView() {
        mTitleTv.text = "综合营业数据"
        mLeftIv.setOnClickListener {
            this.finish()
        }


        initRefreshLayout()

        // filterData is still null on first creation, so this builds the default filter: today as
        // both ends, type [0], which loadData treats as no order sub type filter, and empty
        // channel and account lists.
        if (filterData == null) {
            var startIndex = arrayListOf(0)
            var type = arrayListOf(0)
            // Both calls pass a zero month offset, so start and end are today's date as
            // yyyy-MM-dd; only the third argument differs.
            var startTime = formatDateRange(Calendar.getInstance(), 0, 0)
            var endTime = formatDateRange(Calendar.getInstance(), 0, 1)
            var displayStartTime = CommonUtils.getMonthOffsetMinuteStart(0)
            var displayEndTime = CommonUtils.getCurrentMinuteEnd()
            var deskList = ArrayList<QueryChannelResponse.SaasChannel>()
            var accountIDs = ArrayList<Int>()
            filterData = FilteringBusinessDataList(startTime, endTime, displayStartTime, displayEndTime, startIndex, null, null,
                    type, deskList, accountIDs)
        }

        initStatusBar()
        // The picker is built after the default filter exists, because its callback writes into
        // filterData.
        initTimePicker()

        // Both selectors start with today's date as yyyy/M/d without zero padding, while later
        // picks show yyyy/MM/dd.
        mStartTimeSelectorTv.text = initActivityComponent()
        mStartTimeSelectorTv.setOnClickListener {
            // Marks the pick as the start date and moves the picker to the current
            // displayStartTime before showing it.
            pickType = 1
            filterData?.apply {
                moveTimePicker(displayStartTime)
            }

            mTimePicker.show()
        }
        mEndTimeSelectorTv.text = initActivityComponent()
        mEndTimeSelectorTv.setOnClickListener {
            // Same as the start selector, but the pick will update the end of the range.
            pickType = 2

            filterData?.apply {
                moveTimePicker(displayEndTime)
            }
            mTimePicker.show()
        }
        mStatusSelectorTv.setOnClickListener {
            showStatusDialog()
        }
        // Opens the full filter screen; the null check repeats the default filter, so the screen
        // always receives a filter object.
        mRightTv.setOnClickListener {
            if (filterData == null) {
                var startIndex = arrayListOf(0)
                var type = arrayListOf(0)
                var startTime = formatDateRange(Calendar.getInstance(), 0, 0)
                var endTime = formatDateRange(Calendar.getInstance(), 0, 1)
                var displayStartTime = CommonUtils.getMonthOffsetMinuteStart(0)
                var displayEndTime = CommonUtils.getCurrentMinuteEnd()
                var deskList = ArrayList<QueryChannelResponse.SaasChannel>()

                var accountIDs = ArrayList<Int>()
                filterData = FilteringBusinessDataList(startTime, endTime, displayStartTime, displayEndTime, startIndex, null, null,
                        type, deskList, accountIDs)
            }
            // The filter travels as a Serializable under the same key that onActivityResult reads
            // back, and request code 1013 matches the check there.
            var intent = Intent(this, FilteringBusinessTradeListActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("filtering_business_trading_list", filterData)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1013)

        }

        loadData()
    }


    /**
     * Turns filterData into request parameters, validates the date range and fires four queries
     * with identical arguments; each response type is drawn by its own show method. The refresh
     * indicators are stopped here, right after the calls are issued, not when the responses
     * arrive.
     */
    private fun loadData() {
        // groupID and shopId come from preferences; without a non-empty shopId nothing is
        // requested.
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")

        // Dashes are removed, so a yyyy-MM-dd display value becomes yyyyMMdd for both the request
        // and the comparison below.
        var beginDate = filterData?.displayStartTime?.replace("-", "")
        var endDate = filterData?.displayEndTime?.replace("-", "")

        var employeeIDs = filterData?.emploayeeID

        // type holds selector indices. Index 0 means all types and leaves orderSubType null.
        // Otherwise the first of 1, 2 or 3 that is present wins: 1 sends "0", 2 sends "21" and 3
        // sends "20", the same codes that showCountBySubType labels 堂食, 自提 and 外卖.
        var orderSubType: String? = null
        filterData?.type?.apply {
            if (size > 0) {
                if (!contains(0)) {
                    if (contains(1)) {
                        orderSubType = "0"
                    } else if (contains(2)) {
                        orderSubType = "21"
                    } else if (contains(3)) {
                        orderSubType = "20"
                    }
                }
            }
        }


        // The status dialog's index: 1 (已结账) sends "40", 2 (已作废) sends "30", and 0 (全部账单)
        // sends both.
        var paymentStatus = ArrayList<String>()
        // If statusIndex is null, paymentStatus stays empty. Any index other than 1 or 2, such as
        // 3, falls into the else branch and sends both codes.
        filterData?.statusIndex?.apply {
            if (contains(1)) {
                paymentStatus.add("40")
            } else if (contains(2)) {
                paymentStatus.add("30")
            } else {
                paymentStatus.add("40")
                paymentStatus.add("30")
            }
        }

        // Each failed check shows a toast and returns before any request is made.
        if (beginDate.isNullOrEmpty()) {
            showToast("开始时间不能为空")
            return
        }
        if (endDate.isNullOrEmpty()) {
            showToast("结束时间不能为空")
            return
        }

        // Compares the dash-free dates as numbers, so yyyyMMdd values order correctly; a string
        // with non-digit characters would make BigDecimal throw here.
        if (BigDecimal(beginDate) > BigDecimal(endDate)) {
            showToast("开始时间不能大于结束时间")
            return
        }


        // Requests only when a shop id is stored; groupID is converted to its decimal string for
        // all four calls.
        if (!shopID.isNullOrEmpty()) {
            mPresenter.countOrders(groupID.toString(), shopID, beginDate, endDate, orderSubType,
                    paymentStatus, null, employeeIDs)

            mPresenter.countOrdersBySubject(groupID.toString(), shopID, beginDate, endDate, orderSubType,
                    paymentStatus, null, employeeIDs)

            mPresenter.queryOrderChart(groupID.toString(), shopID, beginDate, endDate, orderSubType,
                    paymentStatus, null, employeeIDs)

            mPresenter.countOrdersBySubType(groupID.toString(), shopID, beginDate, endDate, orderSubType,
                    paymentStatus, null, employeeIDs)

        }

        // Stops both indicators immediately after the requests are issued, and also when no shop
        // id is stored.
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    /**
     * Offers three bill statuses plus cancel. Each of the first three options replaces statusIndex
     * with a single index, updates the label, closes the dialog and reloads with the new status.
     */
    private fun showStatusDialog() {
        val dialog = OperationModeDialog(this,
                "全部账单",
                "已结账",
                "已作废",
                "取消")
        dialog.setFirstListener {
            setSelectedStatus(0)
            // statusIndex is cleared before adding, so afterwards it holds exactly one choice; if
            // it is null both calls are skipped and loadData then sends an empty status list.
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(0)

            mStatusSelectorTv.text = "全部账单"

            dialog.dismiss()
            loadData()

        }
        dialog.setSecondListener {
            setSelectedStatus(1)
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(1)

            mStatusSelectorTv.text = "已结账"

            dialog.dismiss()
            loadData()
        }
        dialog.setThirdListener {
            setSelectedStatus(2)
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(2)


            mStatusSelectorTv.text = "已作废"

            dialog.dismiss()
            loadData()
        }
        // The fourth option only closes the dialog and leaves the filter and the highlight
        // unchanged.
        dialog.setForthListener(DismissDialogClickListener(dialog))
        dialog.show()
        // Highlights the last chosen option, with 0 as the default before any choice.
        dialog.setSelectedPosition(selectedStatus)
    }

    /**
     * Closes the given dialog on click if it is still showing; used for the cancel option.
     */
    open class DismissDialogClickListener(private var dialog: OperationModeDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Positions the picker on a stored display date. It splits on dashes and reads only the first
     * two characters of the day part, so a value like yyyy-MM-dd HH:mm still works. Text without a
     * dash leaves the picker as it was, and any parse or index error is printed and ignored.
     */
    private fun moveTimePicker(time: String?) {
        try {
            if (!time.isNullOrEmpty()) {
                if (time.contains("-")) {
                    var t = time.split("-")
                    var year = t[0].toInt()
                    // Calendar months start at 0, so a month part of 05 becomes 4.
                    var month = t[1].toInt() - 1
                    // A one-digit day part such as 7 makes substring throw, which the catch below
                    // absorbs.
                    var day = t[2].substring(0, 2).toInt()
                    var pickerDate = Calendar.getInstance()
                    pickerDate.set(year, month, day)
                    mTimePicker.setDate(pickerDate)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Feeds the order-type count pie. The ratios list receives the count strings and data holds
     * the shares, and all four lists are read at the same position.
     */
    private class CountPieDataProvider(var ratios: ArrayList<String>, var names: ArrayList<String>, var colors: ArrayList<Int>,
                                       var data: ArrayList<Float>) : PieChartDataProvider() {
        private class PieData(var order: Int, override var color: Int, override var value: Int,
                              override var ratio: String, override var name: String) : PieChartEntry()

        /**
         * The slice count follows data, so the other three lists must be at least as long.
         */
        override fun getCount(): Int {
            return data.size
        }

        /**
         * The start angle differs per provider: -90 here, -45 for the amount pie and 0 for both
         * subject pies.
         */
        override val suggestStartAngle: Int
            get() = -90

        /**
         * Shares are scaled by 100 and truncated: 0.256 becomes 25, and anything below 0.01
         * becomes 0.
         */
        override fun getItem(position: Int): PieChartEntry {
            return PieData(position, colors[position], (data[position] * 100).toInt(), ratios[position], names[position])
        }
    }

    /**
     * Same as CountPieDataProvider but for the order-type amount pie; ratios receives the amount
     * strings.
     */
    private class MoneyPieDataProvider(var ratios: ArrayList<String>, var names: ArrayList<String>, var colors: ArrayList<Int>,
                                       var data: ArrayList<Float>) : PieChartDataProvider() {
        private class PieData(var order: Int, override var color: Int, override var value: Int,
                              override var ratio: String, override var name: String) : PieChartEntry()

        override fun getCount(): Int {
            return data.size
        }

        override val suggestStartAngle: Int
            get() = -45

        override fun getItem(position: Int): PieChartEntry {
            return PieData(position, colors[position], (data[position] * 100).toInt(), ratios[position], names[position])
        }
    }

    /**
     * Payment-subject count pie. colors is the shared ten-entry palette, so getItem needs no more
     * than ten slices.
     */
    private class CyclicCountPieDataProvider(var ratios: ArrayList<String>, var names: ArrayList<String>, var colors: ArrayList<Int>,
                                             var data: ArrayList<Float>) : PieChartDataProvider() {
        private class PieData(var order: Int, override var color: Int, override var value: Int,
                              override var ratio: String, override var name: String) : PieChartEntry()

        override fun getCount(): Int {
            return data.size
        }

        override val suggestStartAngle: Int
            get() = 0

        override fun getItem(position: Int): PieChartEntry {
            return PieData(position, colors[position], (data[position] * 100).toInt(), ratios[position], names[position])
        }
    }

    /**
     * Payment-subject amount pie, built the same way as the count pie and from the same palette.
     */
    private class CyclicMoneyPieDataProvider(var ratios: ArrayList<String>, var names: ArrayList<String>, var colors: ArrayList<Int>,
                                             var data: ArrayList<Float>) : PieChartDataProvider() {
        private class PieData(var order: Int, override var color: Int, override var value: Int,
                              override var ratio: String, override var name: String) : PieChartEntry()

        override fun getCount(): Int {
            return data.size
        }

        override val suggestStartAngle: Int
            get() = 0

        /**
         * Same scaling as the other providers, so a placeholder share of 0.0001 reaches the chart
         * as value 0.
         */
        override fun getItem(position: Int): PieChartEntry {
            return PieData(position, colors[position], (data[position] * 100).toInt(), ratios[position], names[position])
        }
    }

    /**
     * Returns today's date as yyyy/M/d, used only as the initial text of both date selectors.
     */
    fun initActivityComponent(): String {
        val format = SimpleDateFormat("yyyy/M/d")
        return format.format(Date())
    }

    /**
     * The picker covers the six months before now up to now. Its callback zero-pads the picked
     * date, writes it to the label and filter fields chosen by pickType, and reloads.
     */
    private fun initTimePicker() {
        val currentDate = Calendar.getInstance()
        val historyDate = Calendar.getInstance()
        historyDate.add(Calendar.MONTH, -6)
        // Only date is used; the view and index arguments are ignored.
        val builder = TimePickerBuilder(this, OnTimeSelectListener { date, v, index ->

            date?.apply {
                var calendar = Calendar.getInstance()
                calendar.time = this
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                var mMonth = ""
                var mDay = ""
                var mHour = ""
                var mMinute = ""

                // Pads month, day, hour and minute to two digits: month index 4 gives 05 and day 7
                // gives 07.
                if (month + 1 < 10) {
                    mMonth = "0" + (month + 1)

                } else {
                    mMonth = "" + (month + 1)
                }

                if (day < 10) {
                    mDay = "0" + day
                } else {
                    mDay = "" + day
                }

                if (hour < 10) {
                    mHour = "0" + hour
                } else {
                    mHour = "" + hour
                }

                if (minute < 10) {
                    mMinute = "0" + minute
                } else {
                    mMinute = "" + minute
                }

                // Three forms of the same pick: slashes for the label, dashes for the display
                // field that loadData strips, and a dashed date with hour and minute for parsing
                // into startTime or endTime.
                var time = "" + year + "/" + mMonth + "/" + mDay
                var submitTime = "" + year + "-" + mMonth + "-" + mDay
                var dialogTimePicker = "" + year + "-" + mMonth + "-" + mDay + " " + mHour + ":" + mMinute


                if (pickType == 1) {
                    mStartTimeSelectorTv.text = time

                    // Seconds are appended as :00 for the start and :59 for the end, so both ends
                    // cover whole minutes.
                    filterData?.displayStartTime = submitTime
                    filterData?.startTime = CommonUtils.parseDateTimeToSeconds(dialogTimePicker + ":00")

                    loadData()


                } else if (pickType == 2) {
                    mEndTimeSelectorTv.text = time
                    filterData?.displayEndTime = submitTime
                    filterData?.endTime = CommonUtils.parseDateTimeToSeconds(dialogTimePicker + ":59")

                    loadData()
                }

            }
        })

        // Enables the first three of the six column flags and disables the last three.
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setRangeDate(historyDate, currentDate)
        mTimePicker = builder.build()
    }

    /**
     * Registers this activity as the refresh delegate, so pulls reach onRefresh, and uses a holder
     * with transparent pull and loading backgrounds.
     */
    private fun initRefreshLayout() {

        mRefreshLayout.setDelegate(this)
        val viewHolder: RefreshViewHolder = BGANormalRefreshViewHolder(this, true)
        viewHolder.setPullBgColorRes(com.pelvatix.base.R.color.transparent)
        viewHolder.setLoadingBgColorRes(com.pelvatix.base.R.color.transparent)
        mRefreshLayout.setRefreshViewHolder(viewHolder)
    }

    /**
     * Adds mon months to the given calendar, which changes the caller's object, then copies its
     * date into a new calendar at 00:00 for type 0 or 23:59 otherwise. The result is formatted as
     * yyyy-MM-dd, so the hour and minute set here do not appear in the returned text.
     */
    fun formatDateRange(calendar: Calendar, mon: Int, type: Int): String {

        calendar.add(Calendar.MONTH, mon)
        if (type == 0) {
            var futureDate = Calendar.getInstance()
            futureDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)

            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(futureDate.time)
        } else {
            var futureDate = Calendar.getInstance()    //当前时间
            futureDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)

            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(futureDate.time)
        }
    }

    /**
     * Fills the eight summary figures. Each field is read with let rather than ?.let, so a null or
     * empty value still runs its block with the default. Amounts of at least 1 go through
     * formatTwoDecimals and smaller ones through formatMoney, while counts are shown as received.
     */
    override fun showOrderCount(countOrderRes: CountOrderRes) {
        countOrderRes.countOrder?.let {
            var foodAmount = "0.00"
            it.foodAmount.let {
                if (!it.isNullOrEmpty()) {
                    foodAmount = it
                }
                // A non-numeric amount string would make BigDecimal throw here, and the same holds
                // for the other amount fields.
                if (BigDecimal(foodAmount) >= BigDecimal("1")) {
                    mTradeMoneyTv.text = CommonUtils.formatTwoDecimals(foodAmount)
                } else {
                    mTradeMoneyTv.text = CommonUtils.formatMoney(foodAmount)
                }
            }

            var paidAmount = "0.00"
            it.paidAmount.let {
                if (!it.isNullOrEmpty()) {
                    paidAmount = it
                }
                if (BigDecimal(paidAmount) >= BigDecimal("1")) {
                    mRealMoneyTv.text = CommonUtils.formatTwoDecimals(paidAmount)
                } else {
                    mRealMoneyTv.text = CommonUtils.formatMoney(paidAmount)
                }
            }

            var orderCount = "0"
            it.orderCount.let {
                if (!it.isNullOrEmpty()) {
                    orderCount = it
                }
                mSumNumTv.text = orderCount
            }

            var paidAverageAmount = "0.00"
            it.paidAverageAmount.let {
                if (!it.isNullOrEmpty()) {
                    paidAverageAmount = it
                }
                if (BigDecimal(paidAverageAmount) >= BigDecimal("1")) {
                    mAveragePriceTv.text = CommonUtils.formatTwoDecimals(paidAverageAmount)
                } else {
                    mAveragePriceTv.text = CommonUtils.formatMoney(paidAverageAmount)
                }
            }

            var foodCancelNumber = "0"
            it.foodCancelNumber.let {
                // Unlike the other fields, only null is checked here, and the value is converted
                // with toLong before display.
                if (it != null) {
                    foodCancelNumber = "" + it.toLong()
                }
                mRefundFoodAmountTv.text = foodCancelNumber
            }

            var foodCancelAmount = "0.00"
            it.foodCancelAmount.let {
                if (!it.isNullOrEmpty()) {
                    foodCancelAmount = it
                }
                if (BigDecimal(foodCancelAmount) >= BigDecimal("1")) {
                    mRefundMoneyTv.text = CommonUtils.formatTwoDecimals(foodCancelAmount)
                } else {
                    mRefundMoneyTv.text = CommonUtils.formatMoney(foodCancelAmount)
                }
            }

            var reverseCheckoutCount = "0"
            it.reverseCheckoutCount.let {
                if (!it.isNullOrEmpty()) {
                    reverseCheckoutCount = it
                }
                mAntiSettlementTimeTv.text = reverseCheckoutCount
            }

            var reverseCheckoutNumber = "0"
            it.reverseCheckoutNumber.let {
                if (!it.isNullOrEmpty()) {
                    reverseCheckoutNumber = it
                }
                mAntiSettlementCountTv.text = reverseCheckoutNumber
            }


        }

    }

    /**
     * Returns b divided by a with one decimal place, not a percentage, rounded by DecimalFormat's
     * default half-even mode: 123456 and 10000 give 12.3. An exception yields an empty string.
     */
    fun formatPercent(b: Int, a: Int): String {

        // 创建一个数值格式化对象
        var oft: NumberFormat? = null
        return try {
            var c = b.toFloat() / a.toFloat()
            oft = DecimalFormat("0.0")
            oft.format(c)
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * Builds the two payment-subject pies from one list. The count pie drops items whose count
     * share is zero, while the amount pie keeps them with a 0.0001 share so they are still listed.
     * A null or empty list hides both sections, but a non-empty list shows them even when every
     * item is filtered out.
     */
    override fun showCountBySubject(countOrderBySubjectRes: CountOrderBySubjectRes) {
        // Ten-entry palette shared by both pies and assigned by position rather than by subject,
        // so one subject can get different colors in the two pies when the count pie drops an
        // earlier item.
        var colors = ArrayList<Int>()
        colors.add(Color.parseColor("#73A0FA"))
        colors.add(Color.parseColor("#79D418"))
        colors.add(Color.parseColor("#F88D16"))
        colors.add(Color.parseColor("#F7C739"))
        colors.add(Color.parseColor("#8B7355"))
        colors.add(Color.parseColor("#FF6347"))
        colors.add(Color.parseColor("#F5F5DC"))
        colors.add(Color.parseColor("#9ACD32"))
        colors.add(Color.parseColor("#8FBC8F"))
        colors.add(Color.parseColor("#B0E0E6"))
        countOrderBySubjectRes.subjectCountList?.let {
            if (it.size > 0) {
                var subjectCountNames = ArrayList<String>()
                var subjectSumNames = ArrayList<String>()
                var subjectNums = ArrayList<String>()
                var subjectMoneys = ArrayList<String>()
                var subjectCountPercent = ArrayList<Float>()
                var subjectSumPercent = ArrayList<Float>()
                for (item: CountOrderBySubjectRes.OrderSubjectCountVO? in it) {

                    item?.let {
                        if (!item.paySubjectName.isNullOrEmpty() &&
                                !item.subjectCountPercent.isNullOrEmpty() && !item.subjectCount.isNullOrEmpty()) {
                            // Items need a name, a share and a count. BigDecimal's compareTo
                            // ignores scale, so a share of 0.00 counts as zero and is dropped.
                            if (BigDecimal(item.subjectCountPercent).compareTo(BigDecimal("0")) != 0) {
                                subjectCountPercent.add(item.subjectCountPercent!!.toFloat())
                                subjectCountNames.add(item.paySubjectName!!)
                                subjectNums.add(item.subjectCount!!)
                            }
                        }

                        // The amount pie checks its own fields, and zero-share items stay in it,
                        // so the two pies can list different subjects.
                        if (!item.paySubjectName.isNullOrEmpty() &&
                                !item.subjectAmountPercent.isNullOrEmpty() && !item.subjectAmount.isNullOrEmpty()) {
                            if (BigDecimal(item.subjectAmountPercent).compareTo(BigDecimal("0")) != 0) {
                                subjectSumPercent.add(item.subjectAmountPercent!!.toFloat())
                                subjectSumNames.add(item.paySubjectName!!)
                                subjectMoneys.add(item.subjectAmount!!)
                            } else {
                                subjectSumPercent.add(0.0001f)
                                subjectSumNames.add(item.paySubjectName!!)
                                subjectMoneys.add(item.subjectAmount!!)
                            }
                        }

                    }

                }

                if (subjectCountNames.size == subjectCountPercent.size) {

                    mSubjectsCountStatistics.adapter = CyclicCountPieDataProvider(subjectNums, subjectCountNames, colors, subjectCountPercent)
                }
                if (subjectSumNames.size == subjectSumPercent.size) {

                    mSubjectsMoneyStatistics.adapter = CyclicMoneyPieDataProvider(subjectMoneys, subjectSumNames, colors, subjectSumPercent)
                }

                mSubjectsCountLL.visibility = View.VISIBLE
                mSubjectsMoneyLL.visibility = View.VISIBLE

            } else {
                mSubjectsCountLL.visibility = View.GONE
                mSubjectsMoneyLL.visibility = View.GONE
            }
        } ?: run {
            mSubjectsCountLL.visibility = View.GONE
            mSubjectsMoneyLL.visibility = View.GONE
        }
    }

    /**
     * Turns a value of at least ten characters laid out as yyyyMMddHH into MM-dd HH:00 by slicing
     * characters 4 to 9; shorter non-empty text is returned unchanged, and an error gives an empty
     * string.
     */
    fun formatDateTimeShort(dataTime: String): String {
        try {
            if (dataTime.isEmpty())
                return ""
            return if (dataTime.length > 9) {
                dataTime.substring(4, 6) + "-" + dataTime.substring(6, 8) + " " + dataTime.substring(8, 10) + ":00"
            } else {
                dataTime
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same slicing as formatDateTimeShort but with a dot, so yyyyMMddHH becomes MM.dd HH:00; used
     * for the hourly chart's axis labels.
     */
    fun formatDateDot(originDate: String): String {
        return try {
            if (originDate.isEmpty())
                return ""
            if (originDate.length > 9) {
                val date = """${originDate.substring(4, 6)}.${originDate.substring(6, 8)} ${originDate.substring(8, 10)}:00"""
                date
            } else {
                originDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Turns a value of at least eight characters laid out as yyyyMMdd into yyyy-MM-dd; shorter
     * text is returned unchanged.
     */
    fun formatDashDate(originDate: String): String {
        return try {
            if (originDate.isEmpty())
                return ""
            if (originDate.length > 7) {
                val date = """${originDate.substring(0, 4)}-${originDate.substring(4, 6)}-${originDate.substring(6, 8)}"""
                date
            } else {
                originDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Keeps only month and day from a yyyyMMdd value as MM.dd, for the daily chart's axis labels.
     */
    fun formatMonthDay(originDate: String): String {
        return try {
            if (originDate.isEmpty())
                return ""
            if (originDate.length > 7) {
                val date = """${originDate.substring(4, 6)}.${originDate.substring(6, 8)}"""
                date
            } else {
                originDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Draws the paid amount over time. temporalUnit HOURS selects the hourly chart and its date
     * formats, and any other value, including null, selects the daily chart. Only one chart is
     * visible at a time, and the whole section hides when the list is null or empty.
     */
    override fun showOrderChart(orderChartRes: OrderChartRes) {
        orderChartRes.chartList?.let { chartList ->
            if (chartList.size > 0) {
                var entries = ArrayList<LineChartEntry>()
                if (orderChartRes.temporalUnit == "HOURS") {

                    for (item: OrderChartRes.OrderChartVO in chartList) {
                        // A missing amount counts as 0; a non-numeric one would make toFloat
                        // throw.
                        var amount = "0"
                        item.paidAmount.let {
                            if (!it.isNullOrEmpty()) {
                                amount = it
                            }
                        }
                        var entity = LineChartEntry()
                        entity.value = amount.toFloat()
                        item.groupDateTime.let {
                            if (!it.isNullOrEmpty()) {
                                entity.originDate = it
                                // date is first set to the raw value and then overwritten with the
                                // short form, while originDate keeps the raw text for formatLabel.
                                entity.date = it

                                entity.date = formatDateTimeShort(it)


                            }
                        }

                        entries.add(entity)

                    }
                    mBusinessTradeHourLine.visibility = View.VISIBLE
                    mBusinessTradeDayLine.visibility = View.GONE
                    if (entries.size > 0)
                        // The adapter reads from entries, which is not changed after this point.
                        mBusinessTradeHourLine.adapter = object : ChartAdapter() {
                            override fun getCount(): Int {
                                return entries.size
                            }

                            override fun getItem(position: Int): LineChartEntry {
                                return entries[position]
                            }

                            override fun formatLabel(entry: LineChartEntry): String {
                                try {
                                    entry.originDate.let {
                                        return formatDateDot(it)
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }

                                return super.formatLabel(entry)
                            }

                            // Shortens large values: 250000000 gives 2.5亿 and 123456 gives 12.3万.
                            // Negative values mirror this, and values from -9999 to 9999 use the
                            // base format.
                            override fun formatValue(value: Int): String {
                                if (value >= 100000000) {
                                    return formatPercent(value, 100000000) + "亿"
                                } else if (value >= 10000) {
                                    return formatPercent(value, 10000) + "万"
                                } else if (value <= -100000000) {
                                    return formatPercent(value, 100000000) + "亿"
                                } else if (value <= -10000) {
                                    return formatPercent(value, 10000) + "万"
                                }
                                return super.formatValue(value)
                            }
                        }
                } else {
                    // Daily branch: entries are built the same way, with formatDashDate for the
                    // entry date and formatMonthDay for axis labels.
                    for (item: OrderChartRes.OrderChartVO in chartList) {
                        var amount = "0"
                        item.paidAmount.let {
                            if (!it.isNullOrEmpty()) {
                                amount = it
                            }
                        }
                        var entity = LineChartEntry()
                        entity.value = amount.toFloat()
                        item.groupDateTime.let {
                            if (!it.isNullOrEmpty()) {
                                entity.originDate = it
                                entity.date = it

                                entity.date = formatDashDate(it)

                            }
                        }

                        entries.add(entity)

                    }
                    mBusinessTradeHourLine.visibility = View.GONE
                    mBusinessTradeDayLine.visibility = View.VISIBLE
                    if (entries.size > 0)
                        mBusinessTradeDayLine.adapter = object : ChartAdapter() {
                            override fun getCount(): Int {
                                return entries.size
                            }

                            override fun getItem(position: Int): LineChartEntry {
                                return entries[position]
                            }

                            override fun formatLabel(entry: LineChartEntry): String {
                                try {
                                    entry.originDate.let {
                                        return formatMonthDay(it)
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }

                                return super.formatLabel(entry)
                            }

                            // Same thresholds and units as the hourly chart's formatValue.
                            override fun formatValue(value: Int): String {
                                if (value >= 100000000) {
                                    return formatPercent(value, 100000000) + "亿"
                                } else if (value >= 10000) {
                                    return formatPercent(value, 10000) + "万"
                                } else if (value <= -100000000) {
                                    return formatPercent(value, 100000000) + "亿"
                                } else if (value <= -10000) {
                                    return formatPercent(value, 10000) + "万"
                                }
                                return super.formatValue(value)
                            }
                        }


                }
                mBusinessTradeLL.visibility = View.VISIBLE
            } else {
                mBusinessTradeLL.visibility = View.GONE
            }
        } ?: run {
            mBusinessTradeLL.visibility = View.GONE
        }
    }

    /**
     * Only records the highlight index for the next showStatusDialog and does not change the
     * filter.
     */
    fun setSelectedStatus(status: Int) {
        selectedStatus = status
    }

    /**
     * Builds the two order-type pies. Each code gets a fixed label and color: 0 is 堂食, 20 is 外卖,
     * 21 is 自提 and anything else is 其他, so unlike the subject pies a type keeps its color in both
     * charts. As with subjects, zero count shares are dropped and zero amount shares are kept as
     * 0.0001.
     */
    override fun showCountBySubType(countByOrderSubTypeRes: CountByOrderSubTypeRes) {
        countByOrderSubTypeRes.orderSubTypeCountList?.let {
            if (it.size > 0) {
                var subjectCountNames = ArrayList<String>()
                var subjectCountColors = ArrayList<Int>()
                var subjectSumNames = ArrayList<String>()
                var subjectSumColors = ArrayList<Int>()
                var subjectNums = ArrayList<String>()
                var subjectMoneys = ArrayList<String>()
                var subjectCountPercent = ArrayList<Float>()
                var subjectSumPercent = ArrayList<Float>()
                for (item: CountByOrderSubTypeRes.OrderSubTypeCountVO? in it) {
                    item?.let {
                        // Unknown codes are not merged: each one becomes its own 其他 slice, all in
                        // the same color.
                        if (!item.orderSubType.isNullOrEmpty() &&
                                !item.orderSubTypeCountPercent.isNullOrEmpty() && !item.orderSubTypeCount.isNullOrEmpty()) {
                            if (BigDecimal(item.orderSubTypeCountPercent).compareTo(BigDecimal("0")) != 0) {
                                if (item.orderSubType == "0") {
                                    subjectCountColors.add(Color.parseColor("#73A0FA"))
                                    subjectCountNames.add("堂食")
                                } else if (item.orderSubType == "20") {
                                    subjectCountColors.add(Color.parseColor("#79D418"))
                                    subjectCountNames.add("外卖")
                                } else if (item.orderSubType == "21") {
                                    subjectCountColors.add(Color.parseColor("#F88D16"))
                                    subjectCountNames.add("自提")
                                } else {
                                    subjectCountColors.add(Color.parseColor("#F7C739"))
                                    subjectCountNames.add("其他")
                                }
                                subjectCountPercent.add(item.orderSubTypeCountPercent!!.toFloat())
                                subjectNums.add(item.orderSubTypeCount!!)
                            }
                        }

                        if (!item.orderSubType.isNullOrEmpty() &&
                                !item.orderSubTypeAmountPercent.isNullOrEmpty() && !item.orderSubTypeAmount.isNullOrEmpty()) {

                            if (BigDecimal(item.orderSubTypeAmountPercent).compareTo(BigDecimal("0")) != 0) {
                                if (item.orderSubType == "0") {
                                    subjectSumColors.add(Color.parseColor("#73A0FA"))
                                    subjectSumNames.add("堂食")
                                } else if (item.orderSubType == "20") {
                                    subjectSumColors.add(Color.parseColor("#79D418"))
                                    subjectSumNames.add("外卖")
                                } else if (item.orderSubType == "21") {
                                    subjectSumColors.add(Color.parseColor("#F88D16"))
                                    subjectSumNames.add("自提")
                                } else {
                                    subjectSumColors.add(Color.parseColor("#F7C739"))
                                    subjectSumNames.add("其他")
                                }
                                subjectSumPercent.add(item.orderSubTypeAmountPercent!!.toFloat())
                                subjectMoneys.add(item.orderSubTypeAmount!!)
                            } else {
                                if (item.orderSubType == "0") {
                                    subjectSumColors.add(Color.parseColor("#73A0FA"))
                                    subjectSumNames.add("堂食")
                                } else if (item.orderSubType == "20") {
                                    subjectSumColors.add(Color.parseColor("#79D418"))
                                    subjectSumNames.add("外卖")
                                } else if (item.orderSubType == "21") {
                                    subjectSumColors.add(Color.parseColor("#F88D16"))
                                    subjectSumNames.add("自提")
                                } else {
                                    subjectSumColors.add(Color.parseColor("#F7C739"))
                                    subjectSumNames.add("其他")
                                }
                                subjectSumPercent.add(0.0001f)
                                subjectMoneys.add(item.orderSubTypeAmount!!)
                            }
                        }

                    }

                }

                // Colors are collected per item here, so the size check includes them before the
                // adapter is set.
                if (subjectCountNames.size == subjectCountPercent.size &&
                        subjectCountNames.size == subjectCountColors.size) {

                    mTypeCountStatistics.adapter = CountPieDataProvider(subjectNums, subjectCountNames, subjectCountColors, subjectCountPercent)
                }

                if (subjectSumNames.size == subjectSumPercent.size &&
                        subjectSumNames.size == subjectSumColors.size) {

                    mTypeMoneyStatistics.adapter = MoneyPieDataProvider(subjectMoneys, subjectSumNames, subjectSumColors, subjectSumPercent)
                }


                mOrderTypeCountLL.visibility = View.VISIBLE
                mOrderTypeMoneyLL.visibility = View.VISIBLE

            } else {
                mOrderTypeCountLL.visibility = View.GONE
                mOrderTypeMoneyLL.visibility = View.GONE
            }
        } ?: run {
            mOrderTypeCountLL.visibility = View.GONE
            mOrderTypeMoneyLL.visibility = View.GONE
        }
    }

    /**
     * After the base error handling, stops both refresh indicators so a failed load does not leave
     * them running.
     */
    override fun onError(error: String) {
        super.onError(error)
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    /**
     * A pull reloads with the unchanged filter.
     */
    override fun onRefresh(refreshLayout: BGARefreshLayout?) {
        loadData()
    }

    /**
     * Returning false declines loading more, so only pull-to-refresh triggers reloads.
     */
    override fun onLoadMore(refreshLayout: BGARefreshLayout?): Boolean {
        return false
    }

    /**
     * Takes back the filter screen's result for request 1013. The returned object replaces
     * filterData entirely, the date labels are rebuilt from its display dates with dashes turned
     * into slashes, the status label follows statusIndex, and the report reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request code and a non-null data intent are checked before the extra is read.
        if (requestCode == 1013 && data != null) {
            val bundle = data.getSerializableExtra("filtering_business_trading_list")

            bundle?.apply {
                // The cast accepts null, but a non-null value of another type would throw
                // ClassCastException.
                filterData = bundle as FilteringBusinessDataList?
                filterData?.displayStartTime?.apply {
                    if (!this.isNullOrEmpty()) {
                        if (this.contains("-")) {
                            var time = this.replace("-", "/")

                            mStartTimeSelectorTv.text = time
                        }
                    }
                }
                filterData?.displayEndTime?.apply {
                    if (!this.isNullOrEmpty()) {
                        if (this.contains("-")) {
                            var time = this.replace("-", "/")

                            mEndTimeSelectorTv.text = time
                        }
                    }
                }
                filterData?.statusIndex?.apply {
                    if (contains(0)) {
                        // Here index 0 is labeled 全部 rather than the dialog's 全部账单, and indices 2
                        // and 3 both show 已作废.
                        mStatusSelectorTv.text = "全部"
                    } else if (contains(1)) {
                        mStatusSelectorTv.text = "已结账"
                    } else if (contains(2)) {
                        mStatusSelectorTv.text = "已作废"
                    } else if (contains(3)) {
                        mStatusSelectorTv.text = "已作废"
                    }
                }

                loadData()

            }

        }


    }

    /**
     * Makes the status bar translucent. On API 21 and above it also draws a transparent status
     * bar, extends the layout beneath it and calls StatusBarHelper with light mode off. Any
     * exception is printed and ignored.
     */
    fun initStatusBar() {
        try {
            com.githang.statusbar.StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= 21) {
                val window: Window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarHelper.setStatusBarLightMode(this, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object

}
