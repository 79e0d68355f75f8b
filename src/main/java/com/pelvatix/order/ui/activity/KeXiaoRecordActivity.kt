/*
 * Shows a paged list of voucher redemption records for one chosen day, filtered by a search
 * keyword, and opens the order detail page when a record is tapped. The date picker, the search
 * box and the list's pull-to-refresh and load-more callbacks all change the shared `date`,
 * `keyword` and `pageNo` fields and then call `loadRecords`, which passes them to
 * `VoucherPresenter`. The presenter reports back through `showVoucher`, which fills the adapter
 * and sets `hasMore`. A tap on a row asks the presenter for the order detail, and
 * `showOrderDetail` then navigates with a source code from `mapOrderStatus`. `onCreate` must run
 * `initViews` (which sets today's date) before the first `loadRecords`.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryVoucherResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.VoucherPresenter
import com.pelvatix.order.view.VoucherView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_hexiao_record.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Acts as the `VoucherView` that receives presenter results, and as the list's refresh and
 * load-more listener.
 */
@Route(path = "/hualalapay_order/he_xiao_record")
class KeXiaoRecordActivity : BaseMvpActivity<VoucherPresenter>(), VoucherView,
    XListView.XListViewListener {

    private lateinit var mTimePicker: TimePickerView2

    /**
     * The selected day as compact `yyyyMMdd` text; `loadRecords` appends times to it to build the
     * day's query range.
     */
    var date: String? = null

    /**
     * Current search text; an empty string means no keyword filter.
     */
    var keyword = ""

    private var adapter:SearchAdapter? = null

    /**
     * One-based page index; every new query (new date, new keyword, refresh) resets it to 1 so
     * that `showVoucher` replaces the list instead of appending to it.
     */
    private var pageNo = 1L

    private var pageSize = 50L

    /**
     * Set from the paging data in `showVoucher`; `onLoadMore` requests the next page only while
     * this is true.
     */
    private var hasMore = false

    private fun initTimePicker() {
        //结束时间
        val endDate = Calendar.getInstance()
        //起始时间
        val startDate = Calendar.getInstance()
        // The picker's range runs from this fixed start day up to the current day taken from
        // `endDate`.
        startDate[Calendar.YEAR] = 2023
        startDate[Calendar.MONTH] = Calendar.JANUARY
        startDate[Calendar.DAY_OF_MONTH] = 1
        val builder = TimePickerBuilder(this,
            OnTimeSelectListener { date, v, index ->
                if(date != null){
                    // Calendar months are zero-based, so the month gets +1 below; month and day
                    // are zero-padded to two digits, so month index 2 becomes "03" and day 5
                    // becomes "05".
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    var month = calendar.get(Calendar.MONTH) + 1
                    var year = calendar.get(Calendar.YEAR)
                    var day = calendar.get(Calendar.DAY_OF_MONTH)
                    var monthStr = if(month < 10) "0$month" else month.toString()
                    var dayStr = if(day < 10) "0$day" else day.toString()
                    date?.let {
                        // Two forms are kept: a `yyyy/MM/dd` label for display and a compact
                        // `yyyyMMdd` value stored in `date` for the query.
                        var dateStr = year.toString() + "/" + monthStr + "/" + dayStr
                        var dateAllStr = year.toString() + monthStr + dayStr
                        mTimeSelectorTv.text  = dateStr
                        this.date = dateAllStr
                        // A new day starts a fresh result set, so paging restarts before the
                        // reload.
                        pageNo = 1
                        loadRecords()
                    }

                }
            }).setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangeDate(startDate, endDate)
        mTimePicker = builder.build()
    }

    private fun initViews(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(this.resources.getColor(com.pelvatix.base.R.color.common_title));
        }

        initTimePicker()

        // Besides returning the label, `getTodayDate` sets `date`, so the first `loadRecords` in
        // `onCreate` queries today.
        mTimeSelectorTv.text = getTodayDate()

        adapter =
            SearchAdapter(this)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        // `mEmptyLL` is shown by the list when the adapter has no rows.
        mSearchListView.setEmptyView(mEmptyLL)

        this.keyword = mSearchMangermentEv.text.toString()
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // While non-empty text is typed, the list is hidden and the clear icon is shown;
                // clearing the text hides the icon but does not change the list's visibility here.
                if (!s.isNullOrEmpty()) {
                    keyword = s.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    mSearchListView.visibility = View.GONE
                } else {
                    keyword = ""
                    mDeleteIV.visibility = View.INVISIBLE
                }
            }

            // Every edit, including the clear done by `mDeleteIV`, reloads from page 1 with the
            // current keyword.
            override fun afterTextChanged(s: Editable?) {
                pageNo = 1
                loadRecords()
            }
        })

        mDeleteIV.setOnClickListener {
            mSearchMangermentEv.setText("")
        }

    }

    private fun initListeners(){
        mTimeSelectorTv.setOnClickListener {
            // Tries to preset the picker to the stored date before showing it.
            syncPickerDate(this.date)
            mTimePicker.show()
        }

    }

    private fun loadRecords(){
        // Queries the whole selected day: with `date` "yyyyMMdd", the range runs from that day's
        // 000000 to 235959 in the same compact form.
        presenter.loadVoucher(pageNo,pageSize,keyword,date + "000000",date + "235959")
    }


    /**
     * Builds the Dagger order component to inject `presenter`, then attaches this activity as its
     * view so that results reach `showVoucher` and `showOrderDetail`.
     */
    override fun initPresenter() {
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hexiao_record)
        initViews()
        initListeners()
        loadRecords()
    }

    /**
     * Returns today's date as `yyyy/MM/dd` for display and, as a side effect, stores it as
     * `yyyyMMdd` in `date`.
     */
    fun getTodayDate(): String {
        val df = SimpleDateFormat("yyyy/MM/dd")
        val calendar = Calendar.getInstance()
        var month = calendar.get(Calendar.MONTH)
        var year = calendar.get(Calendar.YEAR)
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        // `month` is zero-based here, so `month + 1` is padded; for example, month index 8 gives
        // "09".
        this.date = year.toString() + (if (month + 1 < 10) "0" else "") + (month + 1).toString() + (if (day < 10) "0" else "") + day.toString()
        return df.format(calendar.time)
    }

    /**
     * Turns compact timestamps into dotted form. Text longer than 13 characters takes its first 14
     * as `yyyyMMddHHmmss` and gives `yyyy.MM.dd HH:mm:ss`. Text of exactly 12 characters gives
     * `yyyy.MM.dd HH:mm`. Any other length, including 13, is returned unchanged.
     */
    fun formatCreateTime(createTime: String): String {
        if(createTime.isEmpty()){
            return ""
        }
        var newTime = createTime
        // A substring error is swallowed, and the input is then returned as it is.
        try {
            if(createTime.length > 13){
                return  newTime.substring(0,4) + "." + newTime.substring(4,6) + "." + newTime.substring(6,8) + " " + newTime.substring(8,10) +
                        ":" + newTime.substring(10,12) + ":" + newTime.substring(12,14)
            }else if(createTime.length == 12){
                return  newTime.substring(0,4) + "." + newTime.substring(4,6) + "." + newTime.substring(6,8) + " " + newTime.substring(8,10) +
                        ":" + newTime.substring(10,12)
            }
        }catch (e:Exception){

        }
        return newTime
    }

    override fun onRefresh() {
        pageNo = 1
        loadRecords()
        // The refresh indicator is stopped right after the request is issued, not when
        // `showVoucher` runs.
        mSearchListView.stopRefresh();
    }

    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        // With no further pages, the footer is collapsed and `pageNo` stays the same.
        if (hasMore) {
            ++pageNo
            loadRecords()
        } else {
            xListViewFooter?.collapse()
        }
        // The load-more indicator is stopped one second later in both branches.
        Handler().postDelayed(Runnable { mSearchListView.stopLoadMore() }, 1000)
    }

    /**
     * Accepts only a `yyyy-MM-dd` string. It converts the month to zero-based for `Calendar.set`
     * and presets the picker. Strings without "-" are ignored, and parse errors are printed and
     * skipped.
     */
    private fun syncPickerDate(dateStr: String?) {
        try {
            if(!dateStr.isNullOrEmpty() && dateStr.contains("-")){
                var dateArr = dateStr.split("-")
                var year = dateArr[0].toInt()
                var month = dateArr[1].toInt() - 1
                var day = dateArr[2].toInt()
                val selectedDate = Calendar.getInstance()
                selectedDate.set(year,month,day)
                mTimePicker.setDate(selectedDate)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Binds voucher records to list rows; row data comes from `getItemData` of `PagerListAdapter`.
     */
    internal inner class SearchAdapter(context: Context) : PagerListAdapter<QueryVoucherResponse.HjdQueryVoucherData>(context) {
        override fun getItemLayoutId(position: Int): Int = R.layout.item_order_search_record_list

        @SuppressLint("SetTextI18n")
        override fun getItemView(position: Int, view: View, parent: ViewGroup): View {
            // Reuses the `ViewHolder` stored in the row's tag, so that the view lookups run once
            // per inflated row.
            var holder: ViewHolder? = if (view.tag != null) view.tag as ViewHolder else null
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            getItemData(position)?.let{ data ->
                val item = data
                    item.couponName.let{
                        if (!it.isNullOrEmpty()) {
                            holder.nameView.text = it
                        } else {
                            holder.nameView.text = ""
                        }
                    }
                    item.couponCodes.let{
                        if (!it.isNullOrEmpty()) {
                            holder.noView.text = "券号:" + it
                        } else {
                            holder.noView.text = "券号:"
                        }
                    }
                    var price = ""
                    item.couponAmount.let{
                        // Amounts of 1 or more are shown with `formatTwoDecimals`; smaller or
                        // empty amounts go to `formatMoney`. A non-empty amount must be numeric
                        // text for the `BigDecimal` comparison.
                        price = if(!it.isNullOrEmpty() && BigDecimal(it).compareTo(BigDecimal("1")) >= 0){
                            "¥" + CommonUtils.formatTwoDecimals(it)
                        }else "¥" + CommonUtils.formatMoney(item.couponAmount)
                    }
                    var num = ""
                    // A count such as "3" is shown as "x3张"; a null or empty count leaves the
                    // field blank.
                    item.couponNumber?.let {
                    num = if (!it.isNullOrEmpty()) {
                            "x$it" + "张"
                    }else ""
                    }
                    holder.moneyView.text = price
                    if(num.isNotEmpty()){
                        holder.numView.text = num
                    }else holder.numView.text = ""
                    item.createTime.let{
                        if(!it.isNullOrEmpty()){
                            try {
                                // The time prefix is only set when formatting does not throw;
                                // otherwise the row keeps its earlier text.
                                val newTime = formatCreateTime(it)
                                holder.timeView.text = "核销时间:" + newTime
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }else {
                            holder.timeView.text = "核销时间:"
                        }
                    }

                    holder.itemLayout.setOnClickListener{
                        // Builds the order detail request from values kept in `PreferenceUtils`.
                        // The request is sent only when the record has a non-empty `shopOrderKey`,
                        // and its result arrives in `showOrderDetail`.
                        val groupID: Int = PreferenceUtils.getInt("groupID")
                        val shopId: String = PreferenceUtils.getString("shopId")
                        val deviceNo: String = PreferenceUtils.getString("deviceInfo")
                        val operatorID: String = PreferenceUtils.getString("employee")
                        val department: String = PreferenceUtils.getString("shopInfo")
                        item.shopOrderKey?.let{
                            if(!it.isNullOrEmpty()){
                               presenter.loadOrderDetail(groupID.toString(), shopId, deviceNo, operatorID, department, it,"1")
                            }
                        }
                    }


            }
            return view
        }

        /**
         * Adds a page to the end without notifying; `showVoucher` calls `notifyDataSetChanged`
         * afterwards.
         */
        fun appendRecords(items: List<QueryVoucherResponse.HjdQueryVoucherData>){
            this.items.addAll(items)
        }

        private inner class ViewHolder(view: View) {
            val nameView: TextView
            val noView: TextView
            val moneyView: TextView
            val numView: TextView
            val timeView: TextView
            val itemLayout: RelativeLayout

            /**
             * The `!!` on each lookup makes a missing view id in the row layout fail at once on
             * first bind.
             */
            init {
                view.findViewById<ImageView>(R.id.mIv)!!
                nameView = view.findViewById<TextView>(R.id.mName)!!
                noView = view.findViewById<TextView>(R.id.mNo)!!
                moneyView = view.findViewById<TextView>(R.id.mMoney)!!
                numView = view.findViewById<TextView>(R.id.mNum)!!
                timeView = view.findViewById<TextView>(R.id.mTime)!!
                itemLayout = view.findViewById<RelativeLayout>(R.id.mItemLL)!!
            }
        }
    }

    override fun showVoucher(response: QueryVoucherResponse) {
            adapter?.let{ rvAdapter ->
                response.page?.let{
                    var pageNoStr = it.pageNo
                    var pageSizeStr = it.pageSize
                    var totalSizeStr = it.totalSize
                    if(!pageNoStr.isNullOrEmpty() && !pageSizeStr.isNullOrEmpty() && !totalSizeStr.isNullOrEmpty()){
                        // For example, page 2 of size 50 with 120 total gives 100 < 120, so
                        // `hasMore` is true; page 3 gives 150 < 120, which is false. All three
                        // paging values must be non-empty numeric text.
                        hasMore = pageNoStr.toLong() * pageSizeStr.toLong() < totalSizeStr.toLong()
                        // A total of zero clears the rows, because an empty `records` list below
                        // would leave the old rows showing.
                        if(totalSizeStr.toLong() == 0L){
                            rvAdapter.items.clear()
                            rvAdapter.notifyDataSetChanged()
                        }
                    }
                }
                response.records?.let{
                    if(it.size > 0){
                        // Uses the activity's `pageNo`, not the page number in the response, to
                        // decide between replacing the list and appending to it. A non-empty page
                        // 1 replaces all rows.
                        if(pageNo == 1L){
                            rvAdapter.setItems(it)
                            rvAdapter.notifyDataSetChanged()
                        }else{
                            rvAdapter.appendRecords(it)
                            rvAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

    }

    /**
     * Navigates only when both status fields are non-empty, passing the detail object, the code
     * from `mapOrderStatus` and a fixed "from" value.
     */
    override fun showOrderDetail(response: NewOrderDetailResponse) {
        response.data?.let{ detail ->
            if(!detail.deliverStatus.isNullOrEmpty() && !detail.orderTransformStatus.isNullOrEmpty()){
                var source = mapOrderStatus(detail.deliverStatus!!,detail.orderTransformStatus!!)
                ARouter.getInstance()
                    .build("/hualalapay_order/order_detail")
                    .withSerializable("order_detail", response.data)
                    .withInt("source",source)
                    .withString("from","chargement")
                    .navigation()
            }
        }
    }

    /**
     * Maps the deliver status and the order transform status to the source code passed to the order detail page.
     */
    fun mapOrderStatus(deliveryStatus: String, orderStatus: String): Int {
        var sourceStatus = 0
        // Branches are tested in order and the first match wins. Delivery "2" gives 0x0B whatever
        // the order status. Delivery "5" with order "3" gives 0x0D. Delivery "5" with order "2"
        // fails the 0x0D test and falls to 0x0E. Order "10" gives 0x0D with any delivery status
        // not caught earlier.
        if(deliveryStatus == "0" && (orderStatus == "0" || orderStatus == "1" || orderStatus == "4")){
            sourceStatus = 0x09
        }else if(deliveryStatus == "1" && (orderStatus == "0" || orderStatus == "1" || orderStatus == "4")){
            sourceStatus = 0x0A
        }else if(deliveryStatus == "2"){
            sourceStatus = 0x0B
        }else if(deliveryStatus == "3"){
            sourceStatus = 0x0C
        }else if((deliveryStatus == "5" || deliveryStatus == "6" || deliveryStatus == "7" || deliveryStatus == "9" || orderStatus == "10")
            && (orderStatus != "2" && orderStatus != "9")){
            sourceStatus = 0x0D
        }else if(orderStatus == "2" || orderStatus == "9"){
            sourceStatus = 0x0E
        }else if(deliveryStatus == "4" && (orderStatus == "4" || orderStatus == "5" || orderStatus == "7")){
            sourceStatus = 0x0F
        }else {
            // Any combination not matched above gives 0x10.
            sourceStatus = 0x10
        }
        return sourceStatus
    }
}
