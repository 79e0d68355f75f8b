/*
 * Shows a paged, pull-to-refresh list of orders where each row, or all rows at once, can be ticked
 * for selection. onCreate sets fixed filter codes, wires OrderAdapter into the list view, then
 * asks the presenter for orders from the start of yesterday to 23:59 today. Results come back
 * through onOrderLoaded, which replaces the rows on page 1 and appends them on later pages.
 * onRefresh resets the paging state and onLoadMore advances it. Selection is held in two shared
 * structures: checkedStates, keyed by row position, and selectedOrders, matched by orderKey. The
 * select-all box and each row checkbox both update these and the header labels.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.PreferenceStore
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.NewOrderListPresenter
import com.pelvatix.order.view.SimpleOrderView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import java.text.SimpleDateFormat
import java.util.Calendar

@Route(path = "/hualalapay_order/new_order_lists")
class NewOrderListActivity : BaseMvpActivity<NewOrderListPresenter>(), SimpleOrderView, XListView.XListViewListener {

    /**
     * Assigned in initViews; onOrderLoaded checks isInitialized, so a response that arrives before
     * then is dropped.
     */
    private lateinit var adapter: OrderAdapter

    /**
     * Cursor taken from the last response and sent back with pageNo; it is reset to null on
     * refresh.
     */
    private var lastId: String? = null
    /**
     * Copied from the last response; onLoadMore requests another page only while this is true.
     */
    private var hasMore = false
    /**
     * A value of 1 tells onOrderLoaded to replace the rows rather than append them.
     */
    private var pageNo: Long = 1
    private var pageSize: Long = 200

    /**
     * Filter codes set in onCreate and passed unchanged to every queryOrderList call.
     */
    private lateinit var orderType: String
    private lateinit var orderStatus: String
    private lateinit var deliveryType: String
    private lateinit var payType: String
    private lateinit var refundType: String

    /**
     * Only true entries are stored and unchecked rows are removed, so size is the number of
     * checked rows.
     */
    private val checkedStates = HashMap<Int, Boolean>()
    /**
     * Survives paging and refresh; entries are matched by orderKey rather than by row position.
     */
    private val selectedOrders = ArrayList<OrderResponse.OrderLst>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_order_list)
        // The codes must be set before fetchOrderList reads them, because reading a lateinit field
        // first would throw.
        orderType = "1"
        orderStatus = "0"
        deliveryType = "3"
        payType = "4"
        refundType = "-1"
        // initViews must run first so that adapter exists when the response arrives.
        initViews()
        fetchOrderList()
    }

    /**
     * Injects the presenter through the order component, then attaches this activity so the
     * presenter's callbacks reach onOrderLoaded.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
            .apply {
                activityComponent(this@NewOrderListActivity.activityComponent)
                orderServiceHolder(OrderServiceHolder())
            }
            .build()
            .inject(this)
        presenter.attachView(this)
    }

    private fun initViews() {
        // When checked, every current row position is marked and rows not yet selected are added.
        // When unchecked, every selected order sharing an orderKey with a visible row is removed.
        // Selected orders that are no longer among the rows stay selected.
        findViewById<CheckBox>(R.id.mAllCheckBox)!!.setOnClickListener {
            val selectedKeys = adapter.items.mapNotNull { order ->
                order.orderKey.takeIf { key -> !key.isNullOrEmpty() && selectedOrders.any { it.orderKey == key } }
            }
            val selectedIds = selectedOrders.mapNotNull { it.orderKey.takeIf { key -> !key.isNullOrEmpty() } }

            if (findViewById<CheckBox>(R.id.mAllCheckBox)!!.isChecked) {
                checkedStates.clear()
                for (i in adapter.items.indices) {
                    checkedStates[i] = true
                }
                adapter.items.filter { it.orderKey !in selectedIds }.forEach { selectedOrders.add(it) }
                // The rebind lets getItemView set each row checkbox from selectedOrders.
                adapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.mAllSelectedTv)!!.text = "取消全选"
            } else {
                checkedStates.clear()
                adapter.items.forEach { order ->
                    selectedOrders.removeAll { it.orderKey == order.orderKey }
                }
                adapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.mAllSelectedTv)!!.text = "全选"
            }
        }

        // This activity becomes the listener for onRefresh and onLoadMore, and mEmptyLL is shown
        // while the adapter has no rows.
        adapter = OrderAdapter(this).also { adapter ->
            findViewById<CustomDragListView>(R.id.mSearchListView).apply {
                setAdapter(adapter)
                setOnOff(false)
                setXListViewListener(this@NewOrderListActivity)
                setPullLoadEnable(true)
                setEmptyView(findViewById<LinearLayout>(R.id.mEmptyLL))
            }
        }
        selectedOrders.clear()
    }

    /**
     * Session values come from PreferenceStore. On day D, startTime is day D−1 at 0000 and endTime
     * is day D at 2359, both in yyyyMMddHHmm format.
     */
    private fun fetchOrderList() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val startTime = formatDate(Calendar.getInstance(), -1, 1)
        val endTime = formatDate(Calendar.getInstance(), 0, 0)

        // Without a shop id no request is made and the current rows stay on screen.
        if (shopId.isNullOrEmpty()) return

        // Arguments are positional; the three nulls and "false" are fixed values, and lastId and
        // pageNo are both sent.
        presenter.queryOrderList(
            groupId.toString(),
            shopId,
            startTime,
            endTime,
            orderType,
            orderStatus,
            deliveryType,
            payType,
            refundType,
            deviceInfo,
            employee,
            shopInfo,
            null,
            null,
            "false",
            null,
            lastId,
            pageNo,
            pageSize
        )
    }

    /**
     * Resetting pageNo to 1 makes onOrderLoaded replace the rows. The refresh indicator is stopped
     * at once, not when the response arrives.
     */
    override fun onRefresh() {
        pageNo = 1
        lastId = null
        fetchOrderList()
        findViewById<XListView>(R.id.mSearchListView)?.stopRefresh()
    }

    /**
     * When hasMore is false, the footer collapses and no request is made. In either case the
     * load-more indicator stops 1000 ms later, whether or not a response has come.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            fetchOrderList()
        } else {
            footer?.collapse()
        }
        Handler().postDelayed({
            findViewById<CustomDragListView>(R.id.mSearchListView)?.stopLoadMore()
        }, 1000)
    }

    /**
     * A missing hasMore or lastID keeps the previous value. On page 1, rows are replaced, or
     * cleared when the list is empty or null; a later empty page changes nothing. checkedStates is
     * not touched here.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        if (::adapter.isInitialized) {
            response.data?.hasMore?.let { hasMore = it }
            response.data?.lastID?.let { lastId = it }
            response.data?.orderLst?.let {
                if (it.isNotEmpty()) {
                    if (pageNo == 1L) {
                        adapter.setData(it)
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.appendItems(it)
                        adapter.notifyDataSetChanged()
                    }
                } else if (pageNo == 1L) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
            } ?: run {
                if (pageNo == 1L) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Returns the live map itself, so a caller's changes alter this screen's state.
     */
    fun getCheckedStates(): HashMap<Int, Boolean> = checkedStates

    /**
     * Also returns the live list rather than a copy.
     */
    fun getSelectedOrders(): ArrayList<OrderResponse.OrderLst> = selectedOrders

    // Turns "yyyyMMddHHmm..." into "MM月dd日HH:mm"; shorter input is returned unchanged
    fun formatTime(time: String): String {
        if (time.isEmpty()) return ""
        return try {
            // Characters 4–5 give the month, 6–7 the day, 8–9 the hour and 10–11 the minute;
            // anything past 12 characters is ignored. An 11-character string is returned as is.
            if (time.length > 11) {
                val month = time.substring(4, 6)
                val day = time.substring(6, 8)
                val hour = time.substring(8, 10)
                val minute = time.substring(10, 12)
                "${month}月${day}日$hour:$minute"
            } else {
                time
            }
        } catch (e: Exception) {
            time
        }
    }

    // timeOfDay 0: shift by years and take 23:59 of that day; otherwise shift by days and take 00:00
    fun formatDate(calendar: Calendar, field: Int, timeOfDay: Int): String {
        // The add calls below change the caller's Calendar. The value passed as field is used as
        // an amount, not as a Calendar field.
        var cal = calendar
        if (timeOfDay == 0) {
            cal.add(Calendar.YEAR, field)
            // The new Calendar keeps the current seconds, but the pattern drops them.
            // fetchOrderList passes field 0, which gives today at 23:59.
            cal = Calendar.getInstance().apply {
                set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59)
            }
            return SimpleDateFormat("yyyyMMddHHmm").format(cal.time)
        } else {
            cal.add(Calendar.DAY_OF_YEAR, field)
            // With field −1 this gives yesterday at 00:00.
            cal = Calendar.getInstance().apply {
                set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0)
            }
            return SimpleDateFormat("yyyyMMddHHmm").format(cal.time)
        }
    }

    /**
     * Declared inner so that bound rows can reach checkedStates, selectedOrders and the activity's
     * header views.
     */
    private inner class OrderAdapter(context: Context) : PagerListAdapter<OrderResponse.OrderLst>(context) {

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_new_order_lists

        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            // A recycled view reuses the holder stored in its tag; a new view gets a holder
            // created and tagged here.
            val holder = (view.tag as ViewHolder?) ?: ViewHolder(view).also { view.tag = it }

            itemAt(position)?.let { orderItem ->
                with(holder) {
                    // Both slots are bound with the same order, and the last argument is negated
                    // between the two calls, so exactly one of them gets true.
                    OrderViewUtils.bindOrderChannel(waiMaiLogo, orderNoTv, orderItem, orderItem.isFirstShowHjdOrderNo())
                    OrderViewUtils.bindOrderChannel(
                        secOrderIcon,
                        secOrderNoTv,
                        orderItem,
                        !orderItem.isFirstShowHjdOrderNo()
                    )

                    // Only "0" takes this branch, which shows the submit time with the 下单 suffix.
                    // Any other value, null included, shows the booking icon, the booking
                    // background and orderTime.
                    if (orderItem.advanceorderflag == "0") {
                        bookIcon.visibility = View.INVISIBLE
                        topRL.setBackgroundResource(R.drawable.order_list_item_bg)
                        sendTimeTv.text = orderItem.orderSubmitTime
                            ?.takeIf { it.isNotEmpty() }?.let { formatTime(it) + "下单" } ?: ""
                    } else {
                        bookIcon.visibility = View.VISIBLE
                        topRL.setBackgroundResource(R.drawable.order_list_item_book_bg)
                        sendTimeTv.text = orderItem.orderTime?.takeIf { it.isNotEmpty() }?.let { formatTime(it) } ?: ""
                    }

                    shopAddressTv.text = orderItem.platformShopName?.takeIf { it.isNotEmpty() } ?: ""
                    sendAddressTv.text = orderItem.takeoutAddress?.takeIf { it.isNotEmpty() } ?: ""
                    receiverNameTv.text = orderItem.userName?.takeIf { it.isNotEmpty() } ?: ""
                    receiverTelTv.text = orderItem.userMobile?.takeIf { it.isNotEmpty() } ?: ""

                    if (!orderItem.userRealMobile.isNullOrEmpty()) {
                        userRealMobileTv.text = orderItem.userRealMobile
                        userRealMobileTv.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE, so the row keeps its height.
                        userRealMobileTv.visibility = View.INVISIBLE
                    }

                    // Attached on every bind with this bind's position and order, replacing the
                    // listener a recycled view had before. Because it is attached before isChecked
                    // is assigned below, that assignment also runs it whenever the value changes.
                    selectCb.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            checkedStates[position] = true
                            val checkedCount = checkedStates.size
                            // For example, with 3 rows, checking the third row makes the size 3,
                            // so the select-all box is ticked. Setting isChecked in code does not
                            // fire that box's click listener.
                            if (checkedCount > 0 && checkedCount == adapter.items.size) {
                                findViewById<TextView>(R.id.mAllSelectedTv)!!.text = "取消全选"
                                findViewById<CheckBox>(R.id.mAllCheckBox)!!.isChecked = true
                            } else {
                                findViewById<TextView>(R.id.mAllSelectedTv)!!.text = "全选"
                                findViewById<CheckBox>(R.id.mAllCheckBox)!!.isChecked = false
                            }

                            val selectedKeys =
                                selectedOrders.mapNotNull { it.orderKey.takeIf { key -> !key.isNullOrEmpty() } }
                            // Deduplication by orderKey prevents adding the same order twice.
                            if (!selectedKeys.contains(orderItem.orderKey)) {
                                selectedOrders.add(orderItem)
                            }
                            findViewById<TextView>(R.id.mSelectedNumTv)!!.text = "已选${selectedOrders.size}单"
                        } else {
                            // Unticking any row always clears the select-all box. The count label
                            // falls back to 请选择 once nothing is selected.
                            checkedStates.remove(position)
                            findViewById<TextView>(R.id.mAllSelectedTv)!!.text = "全选"
                            findViewById<CheckBox>(R.id.mAllCheckBox)!!.isChecked = false
                            selectedOrders.removeAll { it.orderKey == orderItem.orderKey }

                            val selectedCount = selectedOrders.size
                            if (selectedCount > 0) {
                                findViewById<TextView>(R.id.mSelectedNumTv)!!.text = "已选${selectedCount}单"
                            } else {
                                findViewById<TextView>(R.id.mSelectedNumTv)!!.text = "请选择"
                            }
                        }
                    }

                    val selectedKeys = selectedOrders.mapNotNull { it.orderKey.takeIf { key -> !key.isNullOrEmpty() } }
                    // Restores the tick from selectedOrders by orderKey, so it survives view
                    // recycling and refresh.
                    selectCb.isChecked = selectedKeys.contains(orderItem.orderKey)

                    // Makes the row clickable without any action.
                    itemLayout.setOnClickListener { }
                }
            }
            return view
        }

        /**
         * The caller must call notifyDataSetChanged afterwards, as onOrderLoaded does.
         */
        fun appendItems(items: List<OrderResponse.OrderLst>) {
            dataList.addAll(items)
        }
    }

    /**
     * Looks up each child view once per inflated row. The !! means a layout that lacks any of
     * these ids throws when the holder is created.
     */
    private class ViewHolder(view: View) {
        val topRL: RelativeLayout = view.findViewById<RelativeLayout>(R.id.mTopRL)!!
        val waiMaiLogo: ImageView = view.findViewById<ImageView>(R.id.mWaiMaiLogo)!!
        val orderNoTv: TextView = view.findViewById<TextView>(R.id.mOrderNo)!!
        val secOrderIcon: ImageView = view.findViewById<ImageView>(R.id.ivSecOrderIcon)!!
        val secOrderNoTv: TextView = view.findViewById<TextView>(R.id.tvSecOrderNo)!!
        val bookIcon: ImageView = view.findViewById<ImageView>(R.id.mBookIv)!!
        val sendTimeTv: TextView = view.findViewById<TextView>(R.id.mSendTime)!!
        val shopAddressTv: TextView = view.findViewById<TextView>(R.id.mShopAddress)!!
        val sendAddressTv: TextView = view.findViewById<TextView>(R.id.mSendAddress)!!
        val receiverNameTv: TextView = view.findViewById<TextView>(R.id.mReceiverName)!!
        val receiverTelTv: TextView = view.findViewById<TextView>(R.id.mReceiverTelPhone)!!
        val selectCb: CheckBox = view.findViewById<CheckBox>(R.id.mSelectCb)!!
        val userRealMobileTv: TextView = view.findViewById<TextView>(R.id.userRealMobile)!!
        val itemLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.mItemLL)!!
    }
}
