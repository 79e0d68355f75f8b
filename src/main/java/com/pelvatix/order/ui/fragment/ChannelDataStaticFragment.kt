/*
 * Shows per-platform order statistics for a chosen date range, with a nested per-shop breakdown
 * under each platform row. A date option or a custom range picked on a calendar screen sets
 * dateType and the range fields, and loadData turns that state into epoch-millisecond bounds and
 * asks the injected presenter for stats. The presenter answers through onPlatformStatsLoaded,
 * which computes each platform's share of all orders and hands rows to ChannelStatAdapter. Each
 * row builds its own ShopStatAdapter for the shop list. initViews must inject the presenter before
 * onViewCreated wires the list and runs the first load, and the custom range arrives back through
 * an event bus subscription.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ChannelStaticResponse
import com.pelvatix.order.data.protocol.response.PlatformOrderStatsByCustomTimeResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.PlatformOrderStatsPresenter
import com.pelvatix.order.view.PlatformStatsView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_channel_data_static.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 渠道数据统计
 */

class ChannelDataStaticFragment : BaseMvpFragment<PlatformOrderStatsPresenter>(), PlatformStatsView,
    XListView.XListViewListener {

    /**
     * Selected range: 0 yesterday, 1 last seven days, 2 last thirty days, 3 custom range taken
     * from startDate and endDate.
     */
    private var dateType: Int = 0
    /**
     * Custom range bounds as epoch-millisecond strings filled from the calendar event; empty means
     * the custom range is not set yet and loadData sends no request.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Gates onLoadMore: while false, a pull-up only collapses the footer instead of loading again.
     */
    private var loadingMore = false
    /**
     * Set at the end of onViewCreated so setUserVisibleHint only reloads once the list and the
     * first load are in place.
     */
    private var viewCreated = false
    private var adapter: ChannelStatAdapter? = null
    /**
     * Held so onDestroy can unsubscribe the same subject from the event bus.
     */
    private var eventSubject: PublishSubject<Event>? = null

    /**
     * Builds the Dagger component on the activity component, injects mPresenter and registers this
     * fragment as its view so results come back to onPlatformStatsLoaded; loadData depends on this
     * having run.
     */
    override fun initViews() {
        val component = DaggerOrderComponent.builder().orderModule(OrderServiceHolder()).baseComponent(activityComponent).build()
        component.inject(this)
        mPresenter.setView(this)
    }

    /**
     * The adapter is created here, before the first loadData in onViewCreated, so loaded results
     * always find an adapter to fill.
     */
    private fun initActivityComponent() {
        adapter = ChannelStatAdapter(context!!)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        // mEmptyLL is shown by the list whenever the adapter holds no rows.
        mSearchListView.setEmptyView(mEmptyLL)
        // The four options share a segmented look, so each checked option restyles all four
        // backgrounds before switching dateType and reloading.
        mYesterday.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                setDateType(0)
                loadData()
            }
        }
        mSevenDay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_selected_left_three)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                setDateType(1)
                loadData()
            }
        }

        mMonth.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_left_two)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_right_three)
                setDateType(2)
                loadData()
            }
        }

        // Checking the custom option only restyles; it does not load, because no range exists
        // until the calendar screen returns one.
        mUserDefined.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
            }
        }

        // The click marks the custom type and opens the calendar route; the chosen range comes
        // back as a "tag_data_channel" event handled in subscribeEvents.
        mUserDefined.setOnClickListener {
            setDateType(3)
            ARouter.getInstance().build("/pelvatix_rider_provider/calendar").withString("page", "ChannelDataStaticFragment").navigation()
        }

    }

    /**
     * Reads the session values from PreferenceStore on every call, so each request uses the values
     * stored at that moment; the platform code list carries only the shop id.
     */
    private fun loadData() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceMsg = PreferenceStore.getString("deviceInfo")
        val employeeMsg = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val platformCodes = ArrayList<String>()
        platformCodes.add(shopId)
        // Each preset passes a fresh Calendar because toTimeMillisBound moves the calendar it is
        // given.
        if (dateType == 0) {//昨日
            // -1 with type 1 gives the start of yesterday and -1 with type 0 its end, so the range
            // covers one full day.
            val startDate = toTimeMillisBound(Calendar.getInstance(), -1, 1)
            val endDate = toTimeMillisBound(Calendar.getInstance(), -1, 0)
            mPresenter.loadPlatformOrderStats(groupID.toString(), shopId, deviceMsg, employeeMsg, shopInfo, platformCodes, startDate, endDate)
        } else if (dateType == 1) { //近七天
            // -6 to 0 spans six earlier days plus today, seven calendar days in all.
            val startDate = toTimeMillisBound(Calendar.getInstance(), -6, 1)
            val endDate = toTimeMillisBound(Calendar.getInstance(), 0, 0)
            mPresenter.loadPlatformOrderStats(groupID.toString(), shopId, deviceMsg, employeeMsg, shopInfo, platformCodes, startDate, endDate)
        } else if (dateType == 2) { //近三十天
            // -29 to 0 spans thirty calendar days including today.
            val startDate = toTimeMillisBound(Calendar.getInstance(), -29, 1)
            val endDate = toTimeMillisBound(Calendar.getInstance(), 0, 0)
            mPresenter.loadPlatformOrderStats(groupID.toString(), shopId, deviceMsg, employeeMsg, shopInfo, platformCodes, startDate, endDate)
        } else { //自定义
            // Without both custom bounds no request is made and the list keeps whatever it already
            // shows.
            if (this.startDate.isNotEmpty() && this.endDate.isNotEmpty()) {
                val startDate = startDate
                val endDate = endDate
                mPresenter.loadPlatformOrderStats(groupID.toString(), shopId, deviceMsg, employeeMsg, shopInfo, platformCodes, startDate, endDate)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery to this fragment once it is destroyed.
        eventSubject?.let { EventBus.getInstance().unsubscribe("tag_data_channel", it) }
    }

    private fun subscribeEvents() {
        // The event message is expected as "startMillis-endMillis"; messages without a dash are
        // ignored.
        eventSubject = EventBus.getInstance().subscribeWithLifecycle("tag_data_channel", this, mPresenter.lifecycleProvider) { event ->
            if (event.msg!!.contains("-")) {
                // The start bound is stored exactly as sent, while the end bound is rewritten
                // below.
                setStartDate(event.msg.split("-")[0])
                val endDate = event.msg.split("-")[1]//168545443-123456487
                if (endDate.isNotEmpty()) {
                    // The end timestamp is reduced to its calendar day, then rebuilt as 23:59:59
                    // of that day so the whole last day falls in range.
                    val timeStamp = java.lang.Long.parseLong(endDate)
                    val date = Date(timeStamp)
                    val year = SimpleDateFormat("yyyy").format(date.time)
                    val month = SimpleDateFormat("MM").format(date.time)
                    val day = SimpleDateFormat("dd").format(date.time)
                    val endTimeCalendar = Calendar.getInstance()
                    // Calendar months are zero-based, so the formatted month "03" becomes index 2.
                    endTimeCalendar.set(year.toInt(), month.toInt() - 1, day.toInt(), 23, 59, 59)
                    setEndDate(endTimeCalendar.timeInMillis.toString())
                }
                // Forcing the custom type here makes loadData use the stored range even when the
                // custom option was never checked.
                setDateType(3)
                loadData()
            }
        }
    }

    fun setStartDate(startDate: String) {
        this.startDate = startDate
    }

    fun setEndDate(endDate: String) {
        this.endDate = endDate
    }

    /**
     * Order matters: the list and adapter first, then the initial load, then the event
     * subscription, and only then is the view marked ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActivityComponent()
        loadData()
        subscribeEvents()
        viewCreated = true
    }

    /**
     * Reloads each time the fragment becomes visible in a pager, but only after onViewCreated has
     * run.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewCreated) {
            loadData()
        }
    }


    fun setDateType(dateType: Int) {
        this.dateType = dateType
    }

    /**
     * Old rows are cleared only when a request will actually be sent; an incomplete custom range
     * keeps the current rows since loadData would do nothing.
     */
    override fun onRefresh() {
        if (dateType != 3 || (startDate.isNotEmpty() && endDate.isNotEmpty())) {
            adapter?.getItems()?.clear()
            adapter?.notifyDataSetChanged()
        }
        loadData()
        // The refresh header is stopped right away, not when the response arrives.
        mSearchListView.stopRefresh()
    }

    /**
     * Either branch ends with the load-more state stopped one second later on the main looper.
     */
    override fun onLoadMore(footerView: XListViewFooter?) {
        if (loadingMore) {
            loadData()
        } else {
            footerView?.collapse()
        }

        Handler().postDelayed({
            mSearchListView?.stopLoadMore()
        }, 1000L)
    }

    /**
     * Moves [calendar] by [amount] days and returns the start (type != 0, 00:00)
     * or the end (type == 0, 23:59) of that day in milliseconds.
     */
    fun toTimeMillisBound(calendar: Calendar, amount: Int, type: Int): String {
        // Moves the caller's calendar in place; the day, month and year are then read from it.
        calendar.add(Calendar.DAY_OF_YEAR, amount)
        if (type == 0) {
            val date = Calendar.getInstance()
            // Example: with amount 0 on a given day, type 0 returns that day's 23:59 and type 1
            // returns its 00:00 as a millisecond string.
            date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
            return date.timeInMillis.toString()
        }
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
        return date.timeInMillis.toString()
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_channel_data_static, container, false)
    }

    /**
     * Binds one platform row per ChannelStaticResponse, reusing the holder kept in the view tag.
     */
    inner class ChannelStatAdapter(context: Context) : PagerListAdapter<ChannelStaticResponse>(context) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_channel_static_list
        }

        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            // A recycled view already carries its holder in the tag; a fresh view gets one created
            // and stored.
            val holder: PlatformViewHolder? = if (view.tag != null) {
                view.tag as PlatformViewHolder
            } else {
                PlatformViewHolder(view).also { view.tag = it }
            }

            if (getDataItem(position) != null) {
                (getDataItem(position) as ChannelStaticResponse).apply {

                    // Known platform codes pick a dedicated icon, and any other non-empty code
                    // gets the fallback icon.
                    if (this.platformCode?.isNotEmpty() == true) {

                        when (this.platformCode) {
                            "1" -> {
                                holder?.icon?.setImageResource(R.drawable.icon_meituan)
                            }
                            "2" -> {
                                holder?.icon?.setImageResource(R.drawable.eleme_icon)
                            }
                            "9" -> {
                                holder?.icon?.setImageResource(R.drawable.icon_ebai)
                            }
                            "199" -> {
                                holder?.icon?.setImageResource(R.drawable.shangou)
                            }
                            else -> {
                                holder?.icon?.setImageResource(R.drawable.icon_divery)
                            }
                        }
                    }

                    // Each text field is set to an empty string when absent so a recycled row does
                    // not show another row's value.
                    if (this.platformName?.isNotEmpty() == true) {
                        holder?.expressName?.setText(this.platformName)
                    } else {
                        holder?.expressName?.setText("")
                    }

                    if (this.percentage?.isNotEmpty() == true) {
                        holder?.percentage?.setText(this.percentage)
                    } else {
                        holder?.percentage?.setText("")
                    }
                    if (this.shopReceiverMoney?.isNotEmpty() == true) {
                        holder?.receiverMoney?.setText(this.shopReceiverMoney)
                    } else {
                        holder?.receiverMoney?.setText("")
                    }
                    if (this.averagePrice?.isNotEmpty() == true) {
                        holder?.averagePrice?.setText(this.averagePrice)
                    } else {
                        holder?.averagePrice?.setText("")
                    }
                    if (this.validOrder?.isNotEmpty() == true) {
                        holder?.validOrder?.setText(this.validOrder)
                    } else {
                        holder?.validOrder?.setText("")
                    }
                    if (this.process?.isNotEmpty() == true) {
                        // process holds the whole-number percent built in onPlatformStatsLoaded,
                        // so it parses as an Int.
                        holder?.progressBar?.setProgress(this.process!!.toInt())
                    } else {
                        holder?.progressBar?.setProgress("0".toInt())
                    }

                    // A new ShopStatAdapter is made on every bind of a row with shops; rows
                    // without shops hide the nested list.
                    if(this.list != null && this.list!!.size>0){
                        val shopStatAdapter = ShopStatAdapter(this@ChannelDataStaticFragment.context!!)
                        holder?.listView?.setAdapter(shopStatAdapter)

                        shopStatAdapter.setData(this.list)
                        shopStatAdapter.notifyDataSetChanged()
                        holder?.listView?.visibility = View.VISIBLE
                    }else{
                        holder?.listView?.visibility = View.GONE
                    }
                    holder?.itemLayout?.setOnClickListener { }

                    // Tapping the hint shows a fixed explanatory toast.
                    holder?.hintText?.setOnClickListener {
                        ToastUtils.show(
                            this@ChannelDataStaticFragment.context,
                            "用户实付金额/完成及进行中订单",
                            0
                        )

                    }

                }
            }
            return view
        }

        /**
         * Lookups ending in !! must exist in the row layout; inView, inContentTv and itemLayout
         * may be null.
         */
        private inner class PlatformViewHolder(view: View) {
            var icon: ImageView = view.findViewById(R.id.mExpressIcon)!! //平台图标
            var expressName: TextView = view.findViewById(R.id.mExpressTv)!!
            var percentage: TextView = view.findViewById(R.id.mPercentage)!!
            var receiverMoney: TextView = view.findViewById(R.id.mShopRealReceiverMoney)!!
            var validOrder: TextView = view.findViewById(R.id.mValidOrder)!!
            var averagePrice: TextView = view.findViewById(R.id.mAveragePrice)!!
            var hintText: TextView = view.findViewById(R.id.mHintTv)!!
            var listView: WrapContentListView = view.findViewById(R.id.mListView)!!
            var progressBar: ProgressBar = view.findViewById(R.id.mProgress)!!

            val inView = view.findViewById<LinearLayout>(R.id.mTransferInLL)
            val inContentTv = view.findViewById<TextView>(R.id.mTransferInNum)
            var itemLayout = view.findViewById<LinearLayout>(R.id.mItemLL)

        }
    }

    /**
     * Binds one shop line inside a platform row from ChannelStaticResponse.ShopInfo.
     */
    inner class ShopStatAdapter(context: Context) : PagerListAdapter<ChannelStaticResponse.ShopInfo>(context) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_channel_static_data_list
        }

        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            val holder: ShopViewHolder? = if (view.tag != null) {
                view.tag as ShopViewHolder
            } else {
                ShopViewHolder(view).also { view.tag = it }
            }

            if (getDataItem(position) != null) {
                (getDataItem(position) as ChannelStaticResponse.ShopInfo).apply {

                    // Empty or missing values are shown as blank text so recycled lines are
                    // overwritten.
                    if(this.shopName?.isNotEmpty() == true){
                        holder!!.shopName.setText(this.shopName)
                    }else{
                        holder!!.shopName.setText("")
                    }

                    if(this.validOrder?.isNotEmpty() == true){
                        holder!!.validOrder.setText(this.validOrder)
                    }else{
                        holder!!.validOrder.setText("")
                    }

                    if(this.platformRent?.isNotEmpty() == true){
                        holder!!.platformRent.setText(this.platformRent)
                    }else{
                        holder!!.platformRent.setText("")
                    }

                    if(this.realCost?.isNotEmpty() == true){
                        holder!!.realCost.setText(this.realCost)
                    }else{
                        holder!!.realCost.setText("")
                    }
                    holder!!.itemLayout.setOnClickListener { }
                }
            }

            return view
        }

        /**
         * All lookups except inView and inContentTv are required by !!; itemLayout here is a
         * RelativeLayout, unlike the platform row.
         */
        private inner class ShopViewHolder(view: View) {
            var shopName = view.findViewById<TextView>(R.id.mShopName)!!

            var validOrder = view.findViewById<TextView>(R.id.mValidOrder)!!

            var platformRent = view.findViewById<TextView>(R.id.mPlatformRent)!!

            var realCost = view.findViewById<TextView>(R.id.mRealCost)!!

            val inView = view.findViewById<LinearLayout>(R.id.mTransferInLL)
            val inContentTv = view.findViewById<TextView>(R.id.mTransferInNum)
            var itemLayout = view.findViewById<RelativeLayout>(R.id.mItemLL)!!

        }
    }

    /**
     * Two passes: the first sums platformTotalOrderCount over all platforms, the second builds one
     * row per platform with its share of that sum.
     */
    override fun onPlatformStatsLoaded(response: PlatformOrderStatsByCustomTimeResponse) {
        val platformStaticResponseList = ArrayList<ChannelStaticResponse>()
        var transactionCountAllPlatformSum = 0L
        response.platformStatsList?.forEach { item ->
            item.platformTotalOrderCount?.let {
                // Platforms with a null count add nothing to the sum.
                transactionCountAllPlatformSum = transactionCountAllPlatformSum?.plus(it)
            }
        }
        response.platformStatsList?.forEach { item ->
            var list = ArrayList<ChannelStaticResponse.ShopInfo>()
            // Shop fields are passed positionally: name, valid order count, order service fee and
            // income.
            item.platformShopStatsList?.forEach { it ->
                list.add(ChannelStaticResponse.ShopInfo(it.shopName,it.validOrderCount,
                    it.totalOrderServiceFee,it.totalIncome))
            }
            // Defaults apply when the platform has no count or the sum is zero, which also avoids
            // dividing by zero.
            var percentage = "0%"
            var process = "0"
            if(item.platformTotalOrderCount != null && transactionCountAllPlatformSum != 0L){
                // num starts as the truncated percent, and string keeps the float text to read the
                // first decimal digit.
                var num = item.platformTotalOrderCount?.toFloat()?.div(transactionCountAllPlatformSum.toFloat())?.times(100)?.toInt().toString()
                val string = item.platformTotalOrderCount?.toFloat()?.div(transactionCountAllPlatformSum.toFloat())?.times(100).toString()

                // round half up on the first decimal digit
                if(string.contains(".")){
                    val dotString = string.split(".")[1]
                    val firstValue = dotString.substring(0,1).toInt()
                    if(firstValue >= 5){
                        num = (item.platformTotalOrderCount?.toFloat()?.div(transactionCountAllPlatformSum.toFloat())?.times(100)?.toInt()?.plus(1)).toString()
                    }
                }
                // The same whole number feeds both the shown text and the progress bar value.
                percentage = "${num}%"
                process = num
            }

            // The share is based on total order count, while the row's order figure is
            // platformTotalValidOrderCount.
            platformStaticResponseList.add(
                ChannelStaticResponse(item.platformCode, item.platformName,
                    percentage,item.platformTotalIncome,item.platformTotalValidOrderCount ,item.platformPerCustomerTransaction ,list,process)
            )
        }
        // Replaces all rows with the new list, so each response shows only the platforms in that
        // response.
        adapter?.setData(platformStaticResponseList)
        adapter?.notifyDataSetChanged()
    }

}
