/*
 * Shows order statistics in a pull-to-refresh list, grouped either by delivery distance or by time
 * period, for a chosen date range. Radio buttons set analysisType and dateRange and call loadData.
 * loadData reads shop and session values from PreferenceStore, builds a yyyyMMddHHmmss start/end
 * pair and asks the presenter for distance or time statistics. A custom range comes back from a
 * calendar screen as an EventBus message holding two millisecond timestamps joined by "-", and
 * each analysis type keeps its own range. Results arrive through onOrderTimeLoaded, which turns
 * every entry into a row with a whole-number percentage for SearchAdapter.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.data.protocol.response.MoreStaticResponse
import com.pelvatix.order.data.protocol.response.OrderTimeStatisticResponse
import com.pelvatix.order.presenter.OrderStatisticPresenter
import com.pelvatix.order.view.OrderTimeView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_more_data_static.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as the presenter's OrderTimeView and as the XListView listener for pull-to-refresh and
 * load-more gestures.
 */
class MoreDataStaticFragment: BaseMvpFragment<OrderStatisticPresenter>(),
    OrderTimeView, XListView.XListViewListener{

    /**
     * Starts false; onLoadMore checks it to choose between requesting another page and collapsing
     * the footer.
     */
    private var hasMore = false // 是否有下一页
    /**
     * Becomes true only at the end of onViewCreated, so setUserVisibleHint cannot trigger loadData
     * before the list, listeners and subscriptions exist.
     */
    private var hasLoaded = false // viewHasCreated 是否创建成功
    /**
     * Reset to 1 on refresh and whenever the fragment becomes visible, and incremented by
     * load-more.
     */
    private var page = 1L // 当前页

    /**
     * Chooses which presenter call loadData makes, and which calendar page key the custom-range
     * button sends.
     */
    var analysisType = 0 //分析类型 0: 距离分析 1: 时段分析
    /**
     * For values 0 to 2, loadData computes the range from today's date; any other value uses the
     * stored custom pair for the current analysis type.
     */
    var dateRange = 0 // 日期范围 0：昨日， 1：近7日， 2：本月， 3：自定义
    /**
     * Custom range for time-period analysis, filled only from "tag_data_more_time" messages and
     * stored as yyyyMMddHHmmss strings.
     */
    var timeStart = "" // 开始时间
    var timeEnd = ""  //结束时间
    /**
     * Custom range for distance analysis, filled only from "tag_data_more_distance" messages and
     * independent of timeStart and timeEnd.
     */
    var distanceStart = "" //距离分析开始时间
    var distanceEnd = ""  // 距离分析结束时间

    private var adapter: SearchAdapter? = null // 适配器

    /**
     * Injects the presenter, which must exist before onViewCreated calls loadData or subscribes
     * with presenter.lifecycleProvider.
     */
    override fun initViews() {

        DaggerOrderComponent
            .builder()
            .baseComponent(this.activityComponent)
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this)

        // Connects the presenter to this fragment so results can reach onOrderTimeLoaded.
        presenter.setView(this)
    }

    private fun initListAndFilters() {
        // context!! throws if the fragment is not attached; onViewCreated is the only caller, and
        // the fragment is attached there.
        adapter = SearchAdapter(this.context!!)
        mSearchListView.setAdapter(adapter)

        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)

        // Switching the analysis type keeps the current dateRange. With a custom range, a type
        // whose own pair was never set therefore requests nothing.
        mDistanceAnalysis.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // 距离分析
                analysisType = 0
                // The first column header follows the analysis type.
                mFirstTv.text = "距离"
                loadData()
            }
        }

        mTimeAnalysis.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // 时段分析
                analysisType = 1
                mFirstTv.text = "时段"
                loadData()
            }
        }

        // Each preset date button restyles all four segments so the segment shapes match the
        // selection, then sets dateRange and reloads.
        mYesterday.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                //昨日
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                dateRange = 0
                loadData()
            }
        }
        mSevenDay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                //近7日
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_selected_left_three)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                dateRange = 1
                loadData()
            }
        }
        mMonth.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                //本月
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_left_two)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_right_three)
                dateRange = 2
                loadData()
            }
        }
        // Checking the custom button only restyles the segments. The request waits for the
        // calendar result that arrives through EventBus.
        mUserDefined.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                //自定义
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
            }
        }
        // A click sets dateRange to 3 at once and opens the calendar. The page key ends in _0 or
        // _1 to match analysisType, so the result returns under the matching event tag.
        mUserDefined.setOnClickListener {
            dateRange = 3

            if (analysisType == 0){
                ARouter.getInstance().build("/pelvatix_rider_provider/calendar")
                    .withString("page", "MoreDataStaticFragment_0").navigation()
            }else {
                ARouter.getInstance().build("/pelvatix_rider_provider/calendar")
                    .withString("page", "MoreDataStaticFragment_1").navigation()
            }

        }
    }

    /**
     * Wires the list, makes the first load with the defaults (distance analysis, yesterday),
     * subscribes to calendar results, and only then marks the view as loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListAndFilters()
        loadData()
        registerEventCallbacks()
        hasLoaded = true
    }

    private fun registerEventCallbacks(){
        // The subscription is tied to the presenter's lifecycle provider. msg!! throws on a null
        // message, and a message without "-" is ignored.
        EventBus.getInstance().subscribeWithLifecycle("tag_data_more_distance", this, presenter.lifecycleProvider) {
            it.apply {
                if (it.msg!!.contains("-")){
                    // split("-") yields the start at index 0 and the end at index 1. For "123-",
                    // the end is empty, conversion is skipped and loadData requests nothing.
                    distanceStart = it.msg.split("-")[0]
                    distanceEnd = it.msg.split("-")[1]

                    if (distanceStart.isNotEmpty()) {
                        // The text is read as epoch milliseconds; toLong throws if it is not
                        // numeric.
                        val sDate = Date(distanceStart.toLong())
                        val sFormat = SimpleDateFormat("yyyyMMddHHmmss")
                        distanceStart = sFormat.format(sDate)
                    }

                    if (distanceEnd.isNotEmpty()) {
                        val eDate = Date(distanceEnd.toLong())
                        val eFormat = SimpleDateFormat("yyyyMMddHHmmss")
                        val endStamp = eFormat.format(eDate)
                        // Keeps the yyyyMMdd prefix of the end and forces 23:59:59, so the whole
                        // last day is included.
                        distanceEnd = endStamp.substring(0, 8) + "235959"
                    }
                    // Sets dateRange again so that loadData takes the custom branch even if no
                    // click set it.
                    dateRange = 3
                    loadData()
                }
            }
        }

        // Mirrors the distance handler but fills timeStart and timeEnd, so each analysis type
        // keeps its own custom range.
        EventBus.getInstance().subscribeWithLifecycle("tag_data_more_time", this, presenter.lifecycleProvider) {
            it.apply {
                if (it.msg!!.contains("-")){
                    timeStart = it.msg.split("-")[0]
                    timeEnd = it.msg.split("-")[1]

                    if (timeStart.isNotEmpty()) {
                        val sDate = Date(timeStart.toLong())
                        val sFormat = SimpleDateFormat("yyyyMMddHHmmss")
                        timeStart = sFormat.format(sDate)
                    }

                    if (timeEnd.isNotEmpty()) {
                        val eDate = Date(timeEnd.toLong())
                        val eFormat = SimpleDateFormat("yyyyMMddHHmmss")
                        val endStamp = eFormat.format(eDate)
                        timeEnd = endStamp.substring(0, 8) + "235959"
                    }
                    dateRange = 3
                    loadData()
                }
            }
        }
    }

    /**
     * Reads the session values on every call. The single shopId goes into a one-element list, and
     * groupID is sent as a string.
     */
    private fun loadData() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val shopIdList = ArrayList<String>()
        shopIdList.add(shopId)
        // Every preset range starts at 00:00 of its first day and ends at 23:59 of its last day.
        if (dateRange == 0){
            //昨日
            val calendar = Calendar.getInstance();
            // Yesterday runs from 00:00 to 23:59. A second Calendar is used because
            // formatDateBoundary moves the Calendar it is given.
            val startDate = formatDateBoundary(calendar, -1, 1)
            val endCalendar = Calendar.getInstance();
            val endDate = formatDateBoundary(endCalendar, -1, 0)

            if (analysisType == 0){
                presenter.loadOrderDistanceStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, startDate, endDate)
            }else{
                presenter.loadOrderTimeStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, startDate, endDate)
            }

        }else if (dateRange == 1){
            //近七日
            val calendar = Calendar.getInstance();
            // An offset of -6 gives seven days counting today, from six days ago at 00:00 to today
            // at 23:59.
            val startDate = formatDateBoundary(calendar, -6, 1)
            val endCalendar = Calendar.getInstance();
            val endDate = formatDateBoundary(endCalendar, 0, 0)

            if (analysisType == 0){
                presenter.loadOrderDistanceStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, startDate, endDate)
            }else{
                presenter.loadOrderTimeStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, startDate, endDate)
            }

        }else if (dateRange == 2){
            //本月
            val calendar = Calendar.getInstance();
            // An offset of -29 gives thirty days counting today, ending today at 23:59.
            val startDate = formatDateBoundary(calendar, -29, 1)
            val endCalendar = Calendar.getInstance();
            val endDate = formatDateBoundary(endCalendar, 0, 0)

            if (analysisType == 0){
                presenter.loadOrderDistanceStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, startDate, endDate)
            }else{
                presenter.loadOrderTimeStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, startDate, endDate)
            }

        }else{
            //自定义
            if (analysisType == 0){
                // Both ends must be non-empty; otherwise no request is made and the list keeps its
                // current rows.
                if (distanceStart.isNotEmpty() && distanceEnd.isNotEmpty()){

                    presenter.loadOrderDistanceStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, distanceStart, distanceEnd)
                }
            }else{
                if (timeStart.isNotEmpty() && timeEnd.isNotEmpty()){

                    presenter.loadOrderTimeStatistic(groupId.toString(), shopId, deviceInfo, employee, shopInfo, shopIdList, timeStart, timeEnd)
                }
            }

        }
    }

    /**
     * Clears the rows at once and reloads from page 1. The refresh indicator stops immediately
     * instead of waiting for the response.
     */
    override fun onRefresh() {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        page = 1L
        loadData()

        mSearchListView.stopRefresh();
    }

    /**
     * Requests the next page only while hasMore is set; otherwise it collapses the footer.
     */
    override fun onLoadMore(xListViewFooter: XListViewFooter?) {

        if (hasMore) {
            page++
            loadData()
        } else {
            xListViewFooter?.collapse()
        }

        // In both cases the load-more indicator stops after one second, whatever the state of the
        // request.
        val handler = Handler()
        handler.postDelayed({
            // Skips stopLoadMore if the list view is gone when the delayed task runs.
            if (mSearchListView != null) {
                mSearchListView.stopLoadMore()
            }
        },
            1000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This callback can arrive before the view exists, so hasLoaded guards it. Each time the
     * fragment is shown, it reloads from page 1.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && hasLoaded) {
            page = 1L
            loadData()
        }
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_more_data_static, container, false)

    /**
     * Replaces the rows with both distance and time entries; either list may be null and is then
     * skipped.
     */
    override fun onOrderTimeLoaded(response: OrderTimeStatisticResponse) {
        adapter?.data?.clear()
        val list = ArrayList<MoreStaticResponse>()

        response.distanceStatisticInfos?.iterator()?.forEach {
            val percent: String
            val percentNum: String
            if (it.countRatio == null){
                percent = "0%"
                percentNum = "0"
            }else{
                // countRatio 0.256 gives 25.6, truncated to 25, so percentNum is "25" and percent
                // is "25%". A null ratio gives "0" and "0%".
                percentNum = (it.countRatio * 100).toInt().toString()
                percent = "$percentNum%"
            }
            list.add(MoreStaticResponse(it.distanceRegion,it.orderCount, percentNum,percent))
        }
        response.timeStatisticInfos?.iterator()?.forEach {
            val percent: String
            val percentNum: String
            if (it.countRatio == null){
                percent = "0%"
                percentNum = "0"
            }else{
                percentNum = (it.countRatio * 100).toInt().toString()
                percent = "$percentNum%"
            }

            list.add(MoreStaticResponse(it.timeRegion,it.orderCount, percentNum,percent))
        }
        adapter?.setData(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Caches a ViewHolder in each row's tag so that reused rows skip the findViewById lookups.
     */
    inner class SearchAdapter(context: Context):PagerListAdapter<MoreStaticResponse>(context) {
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder = if (convertView.tag != null) convertView.tag as ViewHolder else null
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }

            // Every field falls back to an empty text or 0 progress so that a reused row never
            // shows a previous row's values.
            if (getItemData(position) != null){
                (getItemData(position) as MoreStaticResponse)?.let {
                    if (!it.distanceORTime.isNullOrEmpty()){
                        holder.distanceTimeView.text = it.distanceORTime
                    }else{
                        holder.distanceTimeView.text = ""
                    }

                    if (!it.num.isNullOrEmpty()){
                        holder.numView.text = it.num
                    }else{
                        holder.numView.text = ""
                    }

                    if (!it.percent.isNullOrEmpty()){
                       holder.percentView.text = it.percent
                    }else{
                        holder.percentView.text = ""
                    }

                    if (!it.percentNum.isNullOrEmpty()){
                       // For rows built by onOrderTimeLoaded, percentNum is always an integer
                       // string, so toInt succeeds.
                       holder.progressBar.progress = it.percentNum!!.toInt()
                    }else{
                        holder.progressBar.progress = "0".toInt()
                    }

                    when {
                        // Alternates the background color by row parity: even rows are white and
                        // odd rows are light.
                        position % 2 == 0 -> holder.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        else -> holder.itemLayout.setBackgroundColor(Color.parseColor("#F8FBFC"))
                    }

                    holder.itemLayout.setOnClickListener { }

                }
            }
            return convertView
        }

        override fun getItemLayoutId(position: Int): Int = R.layout.item_more_static_list

        /**
         * Each !! fails at once if item_more_static_list lacks one of these ids.
         */
        private inner class ViewHolder(view: View) {
            val distanceTimeView: TextView = view.findViewById<TextView>(R.id.mDistanceTime)!!
            val numView: TextView = view.findViewById<TextView>(R.id.mNum)!!
            val percentView: TextView = view.findViewById<TextView>(R.id.mPercentage)!!
            val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.mProgress)!!
            val itemLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.mItemLL)!!
        }
    }

    /**
     * Moves the given calendar by days, then formats that date at 23:59 when flag is 0, or at
     * 00:00 for any other flag, as yyyyMMddHHmmss. For example, days -1 with flag 1 gives
     * yesterday at 00:00.
     */
    fun formatDateBoundary(calendar: Calendar, days: Int, flag: Int): String {
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return if (flag == 0){
            val boundary = Calendar.getInstance()
            boundary.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
            val format = SimpleDateFormat("yyyyMMddHHmmss")
            format.format(boundary.time)
        }else{
            val boundary = Calendar.getInstance()
            boundary.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
            val format = SimpleDateFormat("yyyyMMddHHmmss")
            format.format(boundary.time)
        }
    }
}
