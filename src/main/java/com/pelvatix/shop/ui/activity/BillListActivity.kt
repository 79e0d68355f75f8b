/*
 * Shows a paged list of a shop's bills, filtered by day, bill status and other criteria, and loads
 * each page through QueryOrderListPresenter. The shared FilteringBillDataList holds all filter
 * state. The date picker, the status dialog and the result from FilteringBillListActivity each
 * write into it, reset pageNo to 1 and call loadBills, which turns it into query codes. The
 * presenter answers through onOrderListLoaded, which replaces the adapter's rows on page 1 and
 * appends them on later pages. Pull-to-refresh and load-more on the XListView drive pageNo, and
 * hasMore from the last response decides whether another page is requested.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringBillDataList
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderListResponse
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.QueryOrderListPresenter
import com.pelvatix.shop.presenter.view.OrderListCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_bill_list.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * ARouter opens this screen by the path below. The activity is the presenter's view through
 * OrderListCallback and the list's listener for refresh and load-more.
 */
@Route(path = "/hualalapay_shop/bill_list")
class BillListActivity : BaseMvpActivity<QueryOrderListPresenter>(), OrderListCallback,
    XListView.XListViewListener {

    /**
     * Created once in initViews. It holds every loaded row across pages until a page-1 response
     * replaces them or a refresh clears them.
     */
    private var adapter: BillListAdapter? = null

    /**
     * Page requested by loadBills. Every filter change and refresh resets it to 1, which also
     * tells onOrderListLoaded to replace the rows rather than append to them.
     */
    private var pageNo: Long = 1
    /**
     * Rows per page, sent unchanged with every query.
     */
    private var pageSize: Long = 10
    /**
     * Copied from each response. While it is false, onLoadMore stops asking for pages and marks
     * the footer finished.
     */
    private var hasMore: Boolean = false

    /**
     * The filter state every query is built from. initViews creates a default when it is null, and
     * onActivityResult replaces it with the filter screen's result.
     */
    var filterList: FilteringBillDataList? = null
    /**
     * Row highlighted when the status dialog opens. The value 2 matches the default statusIndex of
     * [2] built in initViews.
     */
    var selectedStatus: Int = 2


    /**
     * Built by initTimePicker, which initViews calls before any click can reach this lateinit
     * field.
     */
    private lateinit var timePicker: TimePickerView2

    /**
     * The views and the default filter must exist before the first loadBills, because it reads
     * filterList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_list)
        initViews()
        loadBills()
    }

    /**
     * Builds the day picker, whose range runs from six months before now up to now. Of the six
     * type flags, only the first three are set. On a pick, the date is written in three forms:
     * with slashes for the label, with dashes into filterList.displayTime for loadBills, and with
     * dashes plus hour and minute for the time value. Then page 1 is reloaded.
     */
    private fun initTimePicker() {

        val nowCalendar = Calendar.getInstance()
        val minCalendar = Calendar.getInstance()
        minCalendar.add(Calendar.MONTH, -6)

        val props = booleanArrayOf(true, true, true, false, false, false)

        timePicker = TimePickerBuilder(this@BillListActivity, OnTimeSelectListener { date, _, _ ->
            date?.let {
                val selectCal = Calendar.getInstance()
                selectCal.time = it
                val month = selectCal.get(Calendar.MONTH)
                val year = selectCal.get(Calendar.YEAR)
                val day = selectCal.get(Calendar.DAY_OF_MONTH)
                val hour = selectCal.get(Calendar.HOUR_OF_DAY)
                val minute = selectCal.get(Calendar.MINUTE)
                // Calendar.MONTH is zero-based, hence month + 1. Month and day are zero-padded, so
                // month index 2 and day 7 become "03" and "07".
                val displayTime = "${year}/${if (month + 1 < 10) "0${month + 1}" else "" + (month + 1)}/${if (day < 10) "0$day" else day}"
                val dashedDate = "${year}-${if (month + 1 < 10) "0${month + 1}" else "" + (month + 1)}-${if (day < 10) "0$day" else day}"
                val dashedDateTime = "${year}-${if (month + 1 < 10) "0${month + 1}" else "" + (month + 1)}-${if (day < 10) "0$day" else day} ${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
                mTimeSelectorTv.text = displayTime
                filterList?.displayTime = dashedDate
                // ":00" is appended to supply the seconds that dashedDateTime lacks.
                filterList?.time = CommonUtils.parseDateTimeToSeconds(dashedDateTime + ":00")
                // A new date starts a fresh result set, so paging restarts before the query.
                pageNo = 1
                loadBills()
            }
        })
            .setType(props)
            .setRangeDate(minCalendar, nowCalendar)
            .build()

    }

    /**
     * Ensures a default filter exists (status index 2, type index 0), builds the time picker,
     * wires the date, status and more-filters controls, and attaches the adapter.
     */
    private fun initViews() {

        if (filterList == null) {
            val statusIndex = ArrayList<Int>()
            statusIndex.add(2)
            val typeList = ArrayList<Int>()
            typeList.add(0)
            val selectPayWay = formatDateRange(Calendar.getInstance(), 0, 0)
            val harvestTime = CommonUtils.getMonthOffsetMinuteStart(0)
            val payWay = ArrayList<QueryChannelResponse.SaasChannel>()
            val selectResouces = ArrayList<Int>()
            val selectShopSubject = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()
            val selectShops = ArrayList<Int>()


            filterList = FilteringBillDataList(
                selectPayWay,
                harvestTime,
                null,
                statusIndex,
                typeList,
                payWay,
                selectResouces,
                selectShopSubject,
                selectShops
            )
        }


        initTimePicker()
        mTimeSelectorTv.text = getDefaultDisplayDate()
        // Before the picker is shown, it is moved to the currently filtered day if displayTime is
        // set.
        mTimeSelectorTv.setOnClickListener {
            filterList?.displayTime?.let { setPickerDate(it) }
            timePicker.show()
        }
        mStatusSelectorTv.setOnClickListener { showStatusDialog() }
        mMoreTv.setOnClickListener {

            // Same default as in initViews, so the filter screen always receives a non-null
            // filter.
            if (filterList == null) {
                val statusIndex = ArrayList<Int>()
                statusIndex.add(2)
                val typeList = ArrayList<Int>()
                typeList.add(0)
                val selectPayWay = formatDateRange(Calendar.getInstance(), 0, 0)
                val harvestTime = CommonUtils.getMonthOffsetMinuteStart(0)
                val payWay = ArrayList<QueryChannelResponse.SaasChannel>()
                val selectResouces = ArrayList<Int>()
                val selectShopSubject = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()
                val selectShops = ArrayList<Int>()

                filterList = FilteringBillDataList(
                    selectPayWay,
                    harvestTime,
                    null,
                    statusIndex,
                    typeList,
                    payWay,
                    selectResouces,
                    selectShopSubject,
                    selectShops
                )
            }

            // The filter travels as a Serializable extra under the key that onActivityResult reads
            // back. Request code 1013 matches the check there.
            val intentSearch = Intent(this@BillListActivity, FilteringBillListActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("filtering_business_trading_list", filterList)
            intentSearch.putExtras(bundle)
            startActivityForResult(intentSearch, 1013)

        }



        // Pull-to-load is enabled and mEmptyLL serves as the list's empty view. The adapter starts
        // with no rows.
        adapter = BillListAdapter(this@BillListActivity, filterList)
        mListView.setAdapter(adapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)

    }


    /**
     * Turns filterList into query parameters and asks the presenter for page pageNo. The day is
     * sent as displayTime without dashes, so "yyyy-MM-dd" becomes eight digits. The same value is
     * passed as both range start and range end.
     */
    private fun loadBills() {
        val groupID = PreferenceStore.getInt("groupID")
        var shopID = PreferenceStore.getString("shopId")
        var harvestTime: String? = null
        harvestTime = filterList?.displayTime?.let { it.replace("-", "") }
        var orderCode = filterList?.billNo
        // 筛选状态映射为订单状态码
        var status: ArrayList<String>? = null
        val statusIndex = filterList?.statusIndex
        if (statusIndex != null) {
            // Index 0 or an empty list means no status filter, and status stays null. Otherwise
            // the first match in the order 1, 2, 3 wins: 1 sends codes "10" and "20", 2 sends
            // "40", and 3 sends "30". These are the same codes the adapter turns into labels.
            if (statusIndex.size > 0 && !statusIndex.contains(0)) {
                if (statusIndex.contains(1)) {
                    status = ArrayList<String>()
                    status.add("10")
                    status.add("20")
                } else if (statusIndex.contains(2)) {
                    status = ArrayList<String>()
                    status.add("40")
                } else if (statusIndex.contains(3)) {
                    status = ArrayList<String>()
                    status.add("30")
                }
            }
        }
        // 筛选来源映射为来源编码
        var dishSource: String? = null
        if (filterList?.type != null) {
            val sourceIndex = filterList?.type
            // Source follows the same pattern. Index 0 or an empty list sends no source; otherwise
            // 1 gives "0", 2 gives "21" and 3 gives "20", with the first match winning.
            if (sourceIndex!!.size > 0 && !sourceIndex.contains(0)) {

                if (sourceIndex.contains(1)) {
                    dishSource = "0"
                } else if (sourceIndex.contains(2)) {
                    dishSource = "21"
                } else if (sourceIndex.contains(3)) {
                    dishSource = "20"
                }
            }
        }



        var orderSource: String? = null

        var selectPayWay: String? = null

        if (filterList?.selectPayWay != null) {
            val selectCashierIndex = filterList?.selectPayWay
            val payWays = filterList?.payWay

            if (selectCashierIndex!!.size > 0 && !selectCashierIndex.contains(0)) {


                for (i in selectCashierIndex) {
                    selectPayWay = payWays?.get(i)?.subjectCode


                }

            }
        }


        // No request is made without a stored shop ID and a day, and the list then keeps its
        // current rows.
        if (!TextUtils.isEmpty(shopID) && !TextUtils.isEmpty(harvestTime)) {
            presenter.queryOrderList(
                groupID.toString(),
                shopID,
                harvestTime,
                harvestTime,
                dishSource,
                status,
                orderCode,
                selectPayWay,
                pageNo,
                pageSize, orderSource
            )
        }
    }

    /**
     * Injects the presenter through the Dagger component and registers this activity as its view.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }

    /**
     * Today as "yyyy/MM/dd", the same layout the picker writes to the label.
     */
    fun getDefaultDisplayDate(): String = SimpleDateFormat("yyyy/MM/dd").format(Date())

    /**
     * Acts only on the filter screen's request code 1013, and only when the result carries a
     * filter. The label shows the day with dashes turned into slashes. The status label uses the
     * same precedence as loadBills, checking index 0 first, then 1, 2 and 3.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1013 && data != null) {
            val result = data.getSerializableExtra("filtering_business_trading_list")
            if (result != null) {
                filterList = result as FilteringBillDataList
                filterList?.displayTime?.let {
                    if (!TextUtils.isEmpty(it)) {
                        if (it.contains("-")) {
                            val displayTime = it.replace("-", "/")
                            mTimeSelectorTv.text = displayTime
                        }
                    }
                }

                filterList?.statusIndex?.let {
                    if (it.contains(0)) {
                        mStatusSelectorTv.text = "全部"
                    } else if (it.contains(1)) {
                        mStatusSelectorTv.text = "未结账"
                    } else if (it.contains(2)) {
                        mStatusSelectorTv.text = "已结账"
                    } else if (it.contains(3)) {
                        mStatusSelectorTv.text = "已作废"
                    }
                }


                // Any returned filter restarts paging from the first page.
                pageNo = 1
                loadBills()

            }
        }
    }

    /**
     * Rows are cleared at once rather than when the reply arrives. The refresh indicator stops
     * right after the request is sent.
     */
    override fun onRefresh() {
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        pageNo = 1
        loadBills()
        mListView.stopRefresh()
    }

    /**
     * The footer is hidden one second later in both branches, whether or not a page was requested.
     */
    override fun onLoadMore(footerView: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            loadBills()
        } else footerView?.onLoadFinished()
        // 延迟隐藏加载条
        Handler().postDelayed({
            run {
                mListView.stopLoadMore()
            }
        }, 1000)
    }


    /**
     * Moves the picker to a "yyyy-MM-dd" string. The month is reduced by one for Calendar's
     * zero-based months, and only the first two characters of the day part are read, so anything
     * appended after the day is ignored. Strings without "-" are left alone, and a parse error is
     * printed while the picker keeps its date.
     */
    private fun setPickerDate(time: String) {
        try {
            if (!TextUtils.isEmpty(time)) {
                if (time.contains("-")) {
                    val dates = time.split("-")
                    val year = dates[0].toInt()
                    val month = dates[1].toInt() - 1
                    val day = dates[2].substring(0, 2).toInt()
                    val selectCal = Calendar.getInstance()
                    selectCal.set(year, month, day)
                    timePicker.setDate(selectCal)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shifts the passed calendar itself by offset months, then formats its day as "yyyy-MM-dd".
     * Each branch sets only a time of day (00:00 or 23:59), which the format drops, so type does
     * not change the returned text. An offset of 0 yields today.
     */
    fun formatDateRange(calendar: Calendar, offset: Int, type: Int): String {
        calendar.add(Calendar.MONTH, offset)
        if (type == 0) {
            val monthFirstDay = Calendar.getInstance()
            monthFirstDay[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0] =
                0
            val format = SimpleDateFormat("yyyy-MM-dd")

            return format.format(monthFirstDay.time)
        } else {
            val monthLastDay = Calendar.getInstance()
            monthLastDay[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23] =
                59
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(monthLastDay.time)
        }
    }

    /**
     * Runs only when the adapter exists. hasMore is stored first so the next onLoadMore sees it.
     * Page 1 replaces the rows, later pages append, and a null list leaves the rows as they are.
     * The empty view and the list then swap visibility based on the resulting row count.
     */
    override fun onOrderListLoaded(response: QueryOrderListResponse) {
        adapter?.let {
            it.notifyDataSetChanged()
            hasMore = response.hasMore
            response.orderMasterList?.let {
                if (response.orderMasterList != null) {
                    if (pageNo == 1L) {
                        adapter?.setItems(it)
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter?.appendItems(it)
                        adapter?.notifyDataSetChanged()
                    }

                }
            }

            if (adapter!!.getCount() == 0) {
                mEmptyLL.setVisibility(View.VISIBLE)
                mListView.setVisibility(View.GONE)
            } else {
                mEmptyLL.setVisibility(View.GONE)
                mListView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Each of the four status choices replaces statusIndex with that single index, updates
     * selectedStatus and the label, and reloads from page 1. The fifth button only closes the
     * dialog, and the highlight is applied after show.
     */
    private fun showStatusDialog() {

        val dialog = OperationModeDialog(this, "全部", "未结账", "已结账", "已作废", "取消")



        dialog.setFirstListener(View.OnClickListener {
            selectedStatus = 0
            filterList?.statusIndex?.clear()
            filterList?.statusIndex?.add(0)
            mStatusSelectorTv.text = "全部"
            dialog.dismiss()
            pageNo = 1
            loadBills()
        })
        dialog.setSecondListener(View.OnClickListener {
            selectedStatus = 1
            filterList?.statusIndex?.clear()
            filterList?.statusIndex?.add(1)
            mStatusSelectorTv.text = "未结账"
            dialog.dismiss()
            pageNo = 1
            loadBills()
        })
        dialog.setThirdListener(View.OnClickListener {
            selectedStatus = 2
            filterList?.statusIndex?.clear()
            filterList?.statusIndex?.add(2)
            mStatusSelectorTv.text = "已结账"
            dialog.dismiss()
            pageNo = 1
            loadBills()
        })
        dialog.setForthListener(View.OnClickListener {
            selectedStatus = 3
            filterList?.statusIndex?.clear()
            filterList?.statusIndex?.add(3)
            mStatusSelectorTv.text = "已作废"
            dialog.dismiss()
            pageNo = 1
            loadBills()
        })

        dialog.setFifthListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
        dialog.setSelectedPosition(selectedStatus)


    }




    /**
     * Renders one bill per row and opens that bill's detail screen when the row is tapped.
     */
    class BillListAdapter
        (context: Context, filterList: FilteringBillDataList?) :
        PagerListAdapter<QueryOrderListResponse.OrderMasterVO>(context) {


        override fun getItemLayoutId(position: Int): Int = R.layout.item_bill_list

        // Reuses the ViewHolder kept in the view's tag. Any exception while binding is printed,
        // and binding for that row stops at that point.
        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {

            var holder = view.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }

            try {
                if (getItemAt(position) != null) {
                    val item = getItemAt(position) as QueryOrderListResponse.OrderMasterVO


                    var orderNo = ""
                    if (!TextUtils.isEmpty(item.saasOrderNo)) orderNo = item.saasOrderNo!!
                    // The label is "saasOrderNo-channelName". It is shown only when channelName is
                    // present and cleared otherwise, and with no order number it starts with "-".
                    if (!TextUtils.isEmpty(item.channelName)) holder.channelNameTv.setText(orderNo + "-" + item.channelName)
                    else holder.channelNameTv.setText("")
                    if (!TextUtils.isEmpty(item.createTime)) {
                        // createTime is read by position: characters 8 to 13 become HH:mm:ss, so a
                        // compact 14-character timestamp is expected. A shorter string throws into
                        // the outer catch.
                        val hour = item.createTime!!.substring(8, 10)
                        val minute = item.createTime!!.substring(10, 12)
                        val second = item.createTime!!.substring(12, 14)
                        holder.orderTimeTv.setText(hour + ":" + minute + ":" + second)
                    } else holder.orderTimeTv.setText("")
                    if (!TextUtils.isEmpty(item.orderStatus)) {
                        var statusTxt = "其他"
                        // The codes mirror loadBills: "10" and "20" are unsettled, "30" voided and
                        // "40" settled, and anything else is labelled as other.
                        if (item.orderStatus == "10" || item.orderStatus == "20") {
                            statusTxt = "未结账"
                        } else if (item.orderStatus == "30") {
                            statusTxt = "已作废"
                        } else if (item.orderStatus == "40") {
                            statusTxt = "已结账"
                        }
                        holder.statusTv.setText(statusTxt)
                    } else holder.statusTv.setText("")
                    var foodAmountS = "0.00"
                    if (!TextUtils.isEmpty(item.foodAmount)) foodAmountS = item.foodAmount!!
                    // Amounts of 1 or more go through formatTwoDecimals and smaller ones through
                    // formatMoney. An empty amount counts as "0.00", and a non-numeric one makes
                    // BigDecimal throw into the outer catch.
                    if (BigDecimal(foodAmountS).compareTo(BigDecimal("1")) >= 0) {
                        //大于等于1
                        holder.moneyTv.setText(CommonUtils.formatTwoDecimals(foodAmountS))
                    } else {
                        holder.moneyTv.setText(CommonUtils.formatMoney(foodAmountS))
                    }
                    if (!TextUtils.isEmpty(item.reverseCheckoutCount)) {
                        try {
                            val i = item.reverseCheckoutCount!!.toInt()
                            // The reverse-checkout tag shows only for a count above zero. An
                            // unparsable count is printed and leaves the tag's visibility
                            // unchanged.
                            if (i > 0) {
                                holder.reverseCheckoutTv.setVisibility(View.VISIBLE)
                            } else holder.reverseCheckoutTv.setVisibility(View.GONE)

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else holder.reverseCheckoutTv.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(item.foodCancelNumber)) {
                        try {
                            val i = item.foodCancelNumber!!.toInt()
                            if (i > 0) {
                                holder.foodCancelTv.setVisibility(View.VISIBLE)
                            } else holder.foodCancelTv.setVisibility(View.GONE)

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The listener captures this row's item, so a tap opens the detail route with
                    // that bill serialized as "bill_info".
                    holder.container.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ARouter.getInstance()
                                .build("/hualalapay_shop/bill_list_detail")
                                .withSerializable("bill_info", item)
                                .navigation()
                        }
                    })


                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view
        }


        // Adds the rows after the existing ones without notifying. onOrderListLoaded calls
        // notifyDataSetChanged afterwards.
        fun appendItems(appendItems: List<QueryOrderListResponse.OrderMasterVO>) {
            items.addAll(appendItems)

        }


        // Looked up once per inflated view. The non-null assertions throw if item_bill_list lacks
        // any of these IDs.
        private class ViewHolder(view: View) {
            val container: LinearLayout = view.findViewById(R.id.mLL)!!
            val channelNameTv: TextView = view.findViewById(R.id.mChannelNameTv)!!
            val reverseCheckoutTv: TextView = view.findViewById(R.id.mReverseCheckoutTv)!!
            val foodCancelTv: TextView = view.findViewById(R.id.mFoodCancelTv)!!
            val orderTimeTv: TextView = view.findViewById(R.id.mOrderTimeTv)!!
            val statusTv: TextView = view.findViewById(R.id.mStatusTv)!!
            val moneyTv: TextView = view.findViewById(R.id.mMoneyTv)!!

        }

    }


}
