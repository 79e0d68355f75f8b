/*
 * Shows per-shop order statistics in a pull-to-refresh list for a time window picked with radio
 * buttons or a custom date range. onViewCreated wires the list and buttons, requests data once,
 * and subscribes to the "tag_data_store" event channel for custom ranges. requestData reads shop
 * identifiers from PreferenceStore and turns queryMode, dayRange, startDate and endDate into
 * epoch-millisecond strings, mostly through toDayBoundary. It then calls the presenter, which
 * answers through onOrderStatsLoaded; that callback maps each shop into a ShopStaticResponse row
 * and replaces the adapter's data. The presenter is injected in initViews and must exist before
 * any request runs.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.OrderStatsByCustomTimeResponse
import com.pelvatix.order.data.protocol.response.ShopStaticResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderStatsPresenter
import com.pelvatix.order.view.OrderStatsView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ShopDataStaticFragment : BaseMvpFragment<OrderStatsPresenter>(), OrderStatsView, XListView.XListViewListener {

    override fun inflateContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the returned view is not added to the container here.
        return layoutInflater!!.inflate(R.layout.fragment_shop_data_static, viewGroup, false)
    }

    override fun initViews() {
        // Builds the order component on top of the activity component; injection fills presenter,
        // and setView routes its results back to onOrderStatsLoaded.
        val dagger = DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
        dagger.inject(this)
        presenter.setView(this)
    }

    /**
     * Becomes true only at the end of onViewCreated, so a visibility change that arrives before
     * the views and adapter exist does not trigger a request.
     */
    private var viewCreated = false

    fun setDayRange(range: Int) {
        dayRange = range
    }

    fun setQueryMode(type: Int) {
        queryMode = type
    }

    /**
     * Each time the page becomes visible after its view exists, the statistics are fetched again
     * for the current mode and range.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewCreated) {
            requestData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before requestData so searchAdapter is assigned; onOrderStatsLoaded uses
        // searchAdapter?., and a null adapter would silently drop the rows.
        initActivityComponent()
        requestData()
        observeTagChanges()
        viewCreated = true//标示fragment视图已加载完毕
    }

    private var queryMode = 0 //1-历史数据，0-实时监控
    private var dayRange = 0//0代表昨天，1代表7天，2代表30天,3代表日历选取
    /**
     * startDate and endDate hold epoch-millisecond strings. They are used only in history mode
     * with dayRange 3, and only when both are non-empty.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Kept so onDestroy can remove exactly this subscription from the channel.
     */
    private var tagSubject: PublishSubject<Event>? = null
    /**
     * Expects messages shaped "start-end". Messages without "-" are ignored. Only the first two
     * parts are read; start is stored as is, and end is parsed as epoch millis.
     */
    private fun observeTagChanges() {
        tagSubject = EventBus.getInstance().subscribeWithLifecycle("tag_data_store",this, presenter.lifecycleProvider, { response ->
            var tag = response.msg
            if(tag!!.contains("-")) {
                val arr = tag.split("-")
                setStartDate(arr[0])
                val str = arr[1]
                // With an empty end part, endDate keeps its previous value, but the range still
                // switches to custom and reloads.
                if(str.isNotEmpty()) {
                    val date = Date(str.toLong())
                    val year = SimpleDateFormat("yyyy")
                            .format(date.time)
                    val month = SimpleDateFormat("MM")
                            .format(date.time)
                    val day = SimpleDateFormat("dd")
                            .format(date.time)
                    val currentDate = Calendar.getInstance()
                    // Rebuilds the end as 23:59:59 of that day in the default time zone. Calendar
                    // months are zero-based, so a formatted "03" becomes 2.
                    currentDate.set(year.toInt(),month.toInt()-1, day.toInt(),23,59, 59)
                    setEndDate(currentDate.timeInMillis.toString())
                }
                // Only dayRange changes here; if queryMode is still 0, the following request uses
                // the real-time window, not these dates.
                setDayRange(3)
                requestData()
            }
        })
    }

    private fun initActivityComponent() {

        searchAdapter = SearchAdapter(context!!)
        // The empty-layout view is shown by the list whenever the adapter has no rows.
        requireView().findViewById<CustomDragListView>(R.id.mSearchListView)!!.run {
            adapter = searchAdapter
            setOnOff(false)
            setXListViewListener(this@ShopDataStaticFragment)
            setPullLoadEnable(true)
            setEmptyView(requireView().findViewById<LinearLayout>(R.id.mEmptyLL))
        }

        // Real-time mode hides the period selector; requestData then ignores dayRange.
        requireView().findViewById<RadioButton>(R.id.mRealMonitoring)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<RadioGroup>(R.id.mTimeRG)!!.visibility = View.GONE
                setQueryMode(0)
                requestData()
            }
        }

        requireView().findViewById<RadioButton>(R.id.mHistoryData)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<RadioGroup>(R.id.mTimeRG)!!.visibility = View.VISIBLE
                setQueryMode(1)
                requestData()
            }
        }

        // Each period handler resets all four segment backgrounds so the edges of the segmented
        // control match the newly selected button.
        requireView().findViewById<RadioButton>(R.id.mYesterday)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<RadioButton>(R.id.mYesterday)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                requireView().findViewById<RadioButton>(R.id.mSevenDay)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                requireView().findViewById<RadioButton>(R.id.mMonth)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                requireView().findViewById<RadioButton>(R.id.mUserDefined)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                setDayRange(0)
                requestData()
            }
        }

        requireView().findViewById<RadioButton>(R.id.mSevenDay)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<RadioButton>(R.id.mYesterday)!!.setBackgroundResource(R.drawable.radio_data_static_check_selected_left_three)
                requireView().findViewById<RadioButton>(R.id.mSevenDay)!!.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                requireView().findViewById<RadioButton>(R.id.mMonth)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                requireView().findViewById<RadioButton>(R.id.mUserDefined)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                setDayRange(1)
                requestData()
            }
        }

        requireView().findViewById<RadioButton>(R.id.mMonth)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<RadioButton>(R.id.mYesterday)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                requireView().findViewById<RadioButton>(R.id.mSevenDay)!!.setBackgroundResource(R.drawable.radio_data_static_check_left_two)
                requireView().findViewById<RadioButton>(R.id.mMonth)!!.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                requireView().findViewById<RadioButton>(R.id.mUserDefined)!!.setBackgroundResource(R.drawable.radio_data_static_check_right_three)
                setDayRange(2)
                requestData()
            }
        }

        // Checking the custom button only restyles the segments; it sends no request, because its
        // dates come later through the event channel.
        requireView().findViewById<RadioButton>(R.id.mUserDefined)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<RadioButton>(R.id.mYesterday)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                requireView().findViewById<RadioButton>(R.id.mSevenDay)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                requireView().findViewById<RadioButton>(R.id.mMonth)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                requireView().findViewById<RadioButton>(R.id.mUserDefined)!!.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
            }
        }

        // A click sets custom mode and opens the calendar route tagged with this page's name. The
        // dates are applied only when a matching message arrives in observeTagChanges.
        requireView().findViewById<RadioButton>(R.id.mUserDefined)!!.setOnClickListener {
            setDayRange(3)
            ARouter.getInstance().build("/pelvatix_rider_provider/calendar").withString("page", "ShopDataStaticFragment").navigation()
        }
    }

    /**
     * Every branch sends the same identifiers; shopList always holds just the stored shopId.
     */
    private fun requestData() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employeeInfo = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val shopList = ArrayList<String>().apply { this.add(shopId) }
        // Real time covers today from 00:00 to 23:59.
        if (queryMode == 0) {
            val yesterdayStart = Calendar.getInstance()
            val start = toDayBoundary(yesterdayStart,0,1)
            val currentDay = Calendar.getInstance()
            val currentDayEnd =  toDayBoundary(currentDay,0, 0)
            presenter.loadOrderStats(groupId.toString(), shopId, deviceInfo, employeeInfo, shopInfo, shopList, start, currentDayEnd)
        } else {
            // Yesterday is offset -1 at both ends, giving 00:00 to 23:59 of that day.
            if (dayRange == 0) {
                val yesterdayStart = Calendar.getInstance()
                val start = toDayBoundary(yesterdayStart,-1,1)
                val yesterdayEnd = Calendar.getInstance()
                val end = toDayBoundary(yesterdayEnd,-1,0)
                presenter.loadOrderStats(groupId.toString(), shopId, deviceInfo, employeeInfo, shopInfo, shopList, start, end)
            } else if (dayRange == 1) {
                // An offset of -6 plus today gives seven calendar days, inclusive.
                val sevenDaysAgo = Calendar.getInstance()
                val start = toDayBoundary(sevenDaysAgo,-6,1)
                val currentDay = Calendar.getInstance()
                val end =  toDayBoundary(currentDay,0, 0)
                presenter.loadOrderStats(groupId.toString(), shopId, deviceInfo, employeeInfo, shopInfo, shopList, start, end)
            } else if (dayRange == 2) {
                val thirtyDaysAgo = Calendar.getInstance()
                // An offset of -29 plus today gives thirty calendar days, inclusive.
                val start = toDayBoundary(thirtyDaysAgo,-29,1)

                val currentDay = Calendar.getInstance()
                val end =  toDayBoundary(currentDay,0, 0)
                presenter.loadOrderStats(groupId.toString(), shopId, deviceInfo, employeeInfo, shopInfo, shopList, start, end)
            } else if(startDate.isNotEmpty() && endDate.isNotEmpty()) {
                presenter.loadOrderStats(groupId.toString(), shopId, deviceInfo, employeeInfo, shopInfo, shopList, startDate, endDate)
            }
        }
    }

    fun setStartDate(date: String) {
        startDate = date
    }

    fun setEndDate(date: String) {
        endDate = date
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes with the same subject returned by subscribeWithLifecycle.
        tagSubject?.let {
            EventBus.getInstance().unsubscribe("tag_data_store", it)
        }
    }

    /**
     * Stays null until initActivityComponent runs; callers use safe calls.
     */
    private var searchAdapter: SearchAdapter? = null
    /**
     * Gates onLoadMore: while false, the footer collapses instead of starting another request.
     */
    private var autoLoad = false
    /**
     * Clears the rows at once, then reloads. The refresh indicator is stopped right away, without
     * waiting for the response.
     */
    override fun onRefresh() {
        searchAdapter?.data?.clear()
        searchAdapter?.notifyDataSetChanged()
        requestData()
        requireView().findViewById<CustomDragListView>(R.id.mSearchListView)!!.stopRefresh()
    }

    /**
     * stopLoadMore is posted one second later on the current thread's looper. It goes through
     * view?, so nothing happens if the fragment's view is gone by then.
     */
    override fun onLoadMore(lvp: XListViewFooter?) {
        if (autoLoad) {
            requestData()
        } else {
            lvp?.collapse()
        }
        Handler().postDelayed({
            val listView = this@ShopDataStaticFragment.view?.findViewById<XListView>(R.id.mSearchListView)
            listView?.stopLoadMore()
        }, 1000L)
    }
    /**
     * The whole list is replaced, not appended. A null response or null shop list yields an empty
     * list, which clears the adapter and shows the empty view.
     */
    override fun onOrderStatsLoaded(data: OrderStatsByCustomTimeResponse) {
        val orders = ArrayList<ShopStaticResponse>()
        data?.shopOrderStatsList?.run {
            for (child in this) {
                val model = ShopStaticResponse(
                        shopName = child.shopName,
                        shopRealReceiverMoney = child.totalIncome,
                        validOrder = child.validOrderCount,
                        turnover = "",
                        averagePrice = child.perCustomerTransaction,
                        totalCount = child.totalCount
                )
                orders.add(model)
            }
        }
        searchAdapter?.data = orders
        searchAdapter?.notifyDataSetChanged()
    }

    /**
     * Mutates the passed calendar with add, so callers pass a fresh instance for each boundary.
     * Example: days -1 with boundary 0 returns yesterday at 23:59 as a millisecond string. set
     * leaves the seconds and milliseconds of the new instance at the current time's values.
     */
    fun toDayBoundary(
            calendar: Calendar,
            days: Int,//0代表当天，－1代表昨天，以此类推
            boundary: Int//0代表当天二十三时五十九分，其他代表当天零时
    ): String {
        //获取一段时间内开始或结束天边界时间
        //按天数偏移日期
        calendar.add(Calendar.DAY_OF_YEAR,days)
        // Only 0 selects the end of the day; any other boundary value selects 00:00.
        if(boundary == 0) {
            //设置为23时，59分
            val endDay = Calendar.getInstance()
            endDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
            return (endDay.timeInMillis).toString()
        } else {
            //设置为零时，零分
            val firstDay = Calendar.getInstance()
            firstDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
            return (firstDay.timeInMillis).toString()
        }
    }



    /**
     * Binds ShopStaticResponse rows into a single item layout, reusing views through their tag.
     */
    inner class SearchAdapter constructor(context: Context) : PagerListAdapter<ShopStaticResponse>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_shop_static_list
        }

        override fun getItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView
            // A holder is created and cached on the view's tag the first time; later calls reuse
            // it from the tag.
            var viewHolder = if (view == null || view.tag == null) {
                val holder = ViewHolder(view!!)
                view.tag = holder
                holder
            } else {
                view.tag as ViewHolder
            }
            this.getItem(position)?.let {
                // Null or empty fields are shown as an empty string, so a recycled row never shows
                // stale text.
                viewHolder.shopNameView.text = if (it.shopName.isNullOrEmpty()) "" else it.shopName
                viewHolder.receiverMoneyView.text = if (it.shopRealReceiverMoney.isNullOrEmpty()) "" else it.shopRealReceiverMoney
                viewHolder.validOrderView.text = if (it.validOrder.isNullOrEmpty()) "" else it.validOrder
                // The turnover column shows totalCount.
                viewHolder.turnoverView.text = if (it.totalCount.isNullOrEmpty()) "" else it.totalCount
                viewHolder.averagePriceView.text = if (it.averagePrice.isNullOrEmpty()) "" else it.averagePrice
                // The row gets a listener that does nothing, so a tap on it has no effect.
                viewHolder.itemLayout.setOnClickListener(NoOpClickListener)
                // Tapping the hint shows a short toast that explains how the figures are defined.
                viewHolder.hintView.setOnClickListener {
                    ToastUtils.show(this@ShopDataStaticFragment.context, "用户实付金额/完成及进行中订单", 0)
                }
            }
            view = viewHolder.itemView
            return view
        }

        /**
         * Looks up every child view once per inflated row, so scrolling does not repeat
         * findViewById.
         */
        private inner class ViewHolder(view: View) {
            var itemView: View = view
            val shopNameView = itemView.findViewById<View>(R.id.mShopName) as TextView
            val receiverMoneyView = itemView.findViewById<View>(R.id.mShopRealReceiverMoney) as TextView
            val validOrderView = itemView.findViewById<View>(R.id.mValidOrder) as TextView
            val turnoverView = itemView.findViewById<View>(R.id.mTurnover) as TextView
            val averagePriceView = itemView.findViewById<View>(R.id.mAveragePrice) as TextView
            val hintView = itemView.findViewById<View>(R.id.mHintTv) as TextView
            val itemLayout = itemView.findViewById<View>(R.id.mItemLL) as RelativeLayout
        }
    }

    /**
     * A single stateless instance is shared by every row.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
