/*
 * Shows a pageable, pull-to-refresh list of past orders for the current shop, filtered by status
 * arguments and a time window. The status filters come from the fragment arguments. The window is
 * either one of four preset spans chosen by deliverTime or a custom startTime/endTime delivered by
 * an event-bus message. loadOrders reads shop and device data from PreferenceStore and asks the
 * presenter for one page; the presenter answers through showOrder, which replaces or appends rows
 * in SearchAdapter depending on pageNo. Refresh, becoming visible and the update event all reset
 * pageNo to 1 and lastId to null before loading, while load-more moves on to the next page only
 * when the last response set hasMore.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.OrderResponse.OrderLst
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus as RxEventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.NewLineTextView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.presenter.HistoryOrderRepository
import com.pelvatix.order.view.OrderView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.ui.widget.AttachFoodDialog
import com.kotlin.base.ui.fragment.BaseMvpFragment
import app.util.CommonUtils as DeviceUtils
import app.util.PreferenceStore
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONObject

/**
 * Acts as the presenter's OrderView, receiving results in showOrder, and as the list's
 * XListViewListener, receiving onRefresh and onLoadMore; the presenter itself is injected in
 * initViews.
 */
class HistoryOrderFragment : BaseMvpFragment<HistoryOrderRepository>(), OrderView, XListView.XListViewListener {

    /**
     * One shared stateless instance is set on every row's item layout, so binding a row never
     * creates a new listener.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // 空实现，拦截点击事件
        }
    }

    /**
     * Created in initListView and null until then; showOrder ignores any response that arrives
     * while it is null.
     */
    private var adapter: SearchAdapter? = null
    private var foodDialog: AttachFoodDialog? = null
    /**
     * One-based page counter sent with every query: 1 means the response replaces the list, higher
     * values append to it.
     */
    private var pageNo = 1L
    private var pageSize = 10L
    /**
     * Copied from the last response's hasMore; onLoadMore only requests another page while this is
     * true.
     */
    private var hasMore = false
    /**
     * Cursor taken from the last response's lastID and sent with the next query; it is reset to
     * null together with pageNo so that page one is requested fresh.
     */
    private var lastId: String? = null

    /**
     * Compared with the deliverTime argument in loadOrders; any other value, including null, falls
     * through to the custom startTime/endTime range.
     */
    private val typeToday = "1"
    private val typeThreeDays = "2"
    private val typeWeek = "3"
    private val typeMonth = "4"

    /**
     * Filter values read from the arguments bundle in onViewCreated and passed unchanged to every
     * query; each one stays null when its argument is missing.
     */
    private var orderAndDeliverStatus: String? = null
    private var orderSubType: String? = null
    private var payStatus: String? = null
    private var orderStatus: String? = null
    private var deliverStatus: String? = null
    private var deliverTime: String? = null

    /**
     * Custom range set by the update event and kept afterwards, so later refresh and load-more
     * pages reuse it; loadOrders only uses it when deliverTime matches no preset and both values
     * are non-empty.
     */
    var startTime = ""
    var endTime = ""

    /**
     * Guards setUserVisibleHint: before onViewCreated the adapter and list are not built and the
     * filter arguments are not read, so a reload at that point is skipped.
     */
    private var viewCreated = false

    /**
     * Kept so that onDestroy can unsubscribe the same subject under the same tag.
     */
    private var updateSubject: PublishSubject<Event>? = null

    /**
     * Each time the page becomes visible after its view exists, the list restarts from page one,
     * and showOrder replaces the rows because pageNo is 1.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewCreated) {
            pageNo = 1L
            lastId = null
            loadOrders()
        }
    }

    /**
     * The inflated layout must contain mSearchListView and mEmptyLL, since initListView looks both
     * up.
     */
    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_order, container, false)
    }

    override fun initViews() {
        val builder = DaggerOrderComponent.create()
        builder.baseComponent(activityComponent)
        builder.orderServiceHolder(OrderServiceHolder())
        // Injection must happen before attachView, since presenter is only available once
        // inject has run.
        builder.build().inject(this)
        presenter.attachView(this)
    }

    /**
     * The order of steps matters: arguments are read first so the first loadOrders carries the
     * filters, and the list is built before that so showOrder has an adapter to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            orderAndDeliverStatus = bundle.getString("orderAndDeliverStatus")
            orderSubType = bundle.getString("orderSubType")
            payStatus = bundle.getString("payStatus")
            orderStatus = bundle.getString("orderStatus")
            deliverStatus = bundle.getString("deliverStatus")
            deliverTime = bundle.getString("deliverTime")
        }

        // Set before the first load so that later visibility changes are allowed to trigger
        // reloads.
        viewCreated = true

        initListView()
        loadOrders()
        registerUpdateListener()
    }

    /**
     * Pull-to-refresh and load-more both call back into this fragment, and the list shows mEmptyLL
     * whenever the adapter has no rows.
     */
    private fun initListView() {
        this.adapter = SearchAdapter(context!!)
        val listView = requireView().findViewById<CustomDragListView>(R.id.mSearchListView)!!
        listView.adapter = adapter
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(true)
        listView.setEmptyView(requireView().findViewById(R.id.mEmptyLL))
    }

    /**
     * Chooses the query window from deliverTime and calls presenter.queryOrders with the current
     * pageNo and lastId. No query is sent when the stored shopId is null or empty. Results come
     * back later through showOrder.
     */
    private fun loadOrders() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")

        when (deliverTime) {
            typeToday -> {
                // Today runs from 00:00 to 23:59 of the current day. Each call gets a fresh
                // Calendar because formatDayTime moves the calendar it is given.
                val todayStart = formatDayTime(Calendar.getInstance(), 0, 1)
                val todayEnd = formatDayTime(Calendar.getInstance(), 0, 0)
                if (!shopId.isNullOrEmpty()) {
                    presenter.queryOrders(groupId.toString(), shopId, todayStart, todayEnd,
                        orderAndDeliverStatus, orderSubType, payStatus, orderStatus, deliverStatus,
                        deviceInfo, employee, shopInfo, "DESC", null, "false", "false",
                        lastId, pageNo, pageSize)
                }
            }

            typeThreeDays -> {
                // Offset -2 at 00:00 through today at 23:59 covers three calendar days, today
                // included.
                val threeDayStart = formatDayTime(Calendar.getInstance(), -2, 1)
                val threeDayEnd = formatDayTime(Calendar.getInstance(), 0, 0)
                if (!shopId.isNullOrEmpty()) {
                    presenter.queryOrders(groupId.toString(), shopId, threeDayStart, threeDayEnd,
                        orderAndDeliverStatus, orderSubType, payStatus, orderStatus, deliverStatus,
                        deviceInfo, employee, shopInfo, "DESC", null, "false", "false",
                        lastId, pageNo, pageSize)
                }
            }

            typeWeek -> {
                // Offset -6 gives seven calendar days ending today at 23:59.
                val weekStart = formatDayTime(Calendar.getInstance(), -6, 1)
                val weekEnd = formatDayTime(Calendar.getInstance(), 0, 0)
                if (!shopId.isNullOrEmpty()) {
                    presenter.queryOrders(groupId.toString(), shopId, weekStart, weekEnd,
                        orderAndDeliverStatus, orderSubType, payStatus, orderStatus, deliverStatus,
                        deviceInfo, employee, shopInfo, "DESC", null, "false", "false",
                        lastId, pageNo, pageSize)
                }
            }

            typeMonth -> {
                // With hour 1, formatYearTime shifts by days, so -29 starts a 30-day span. With
                // hour 0 and offset 0 the year shift changes nothing, so the end is today at
                // 23:59.
                val monthStart = formatYearTime(Calendar.getInstance(), -29, 1)
                val monthEnd = formatYearTime(Calendar.getInstance(), 0, 0)
                if (!shopId.isNullOrEmpty()) {
                    presenter.queryOrders(groupId.toString(), shopId, monthStart, monthEnd,
                        orderAndDeliverStatus, orderSubType, payStatus, orderStatus, deliverStatus,
                        deviceInfo, employee, shopInfo, "DESC", null, "false", "false",
                        lastId, pageNo, pageSize)
                }
            }

            else -> {
                // Used when deliverTime is absent or unknown, for example after the update event
                // has set startTime and endTime; if either is empty, nothing is loaded.
                if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                    val gid = PreferenceStore.getInt("groupID")
                    val sid = PreferenceStore.getString("shopId")

                    val deviceJson = JSONObject().apply {
                        put("deviceKey", DeviceUtils.getDeviceId(context!!))
                        put("deviceName", Build.BRAND)
                        put("deviceType", "666")
                    }
                    val devInfo = deviceJson.toString()

                    val empJson = JSONObject().apply {
                        put("empCode", "001")
                        put("empName", "老板")
                    }
                    val emp = empJson.toString()

                    val shopJson = JSONObject().apply {
                        put("groupID", "28034")
                        put("groupName", "示例门店")
                        put("shopID", "76517593")
                        put("shopName", "示例门店")
                    }
                    val shop = shopJson.toString()

                    if (!sid.isNullOrEmpty()) {
                        presenter.queryOrders(gid.toString(), sid, startTime, endTime,
                            orderAndDeliverStatus, orderSubType, payStatus, orderStatus,
                            deliverStatus, PreferenceStore.getString("deviceInfo"), PreferenceStore.getString("employee"), PreferenceStore.getString("shopInfo"), "DESC", null, "false", "false",
                            lastId, pageNo, pageSize)
                    }
                }
            }
        }
    }

    /**
     * Resets paging and reloads page one. The refresh header is stopped right after the request is
     * sent, not when showOrder runs.
     */
    override fun onRefresh() {
        pageNo = 1L
        lastId = null
        loadOrders()
        val listView = view?.findViewById<XListView>(R.id.mSearchListView)
        listView?.stopRefresh()
    }

    /**
     * When there are no more pages, the footer is collapsed instead of sending a request. In both
     * cases the load-more indicator is stopped after a fixed 1000 ms Handler delay, whenever the
     * response arrives.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            // Incremented before the request so that showOrder sees pageNo above 1 and appends.
            pageNo++
            loadOrders()
        } else {
            footer?.collapse()
        }
        Handler().postDelayed({
            val listView = view?.findViewById<CustomDragListView>(R.id.mSearchListView)
            listView?.stopLoadMore()
        }, 1000)
    }

    /**
     * hasMore and lastId are only overwritten when the response carries them. A non-empty list
     * replaces the rows on page 1 and is appended on later pages. An empty or missing list clears
     * the rows on page 1 and leaves them as they are on later pages; for example, an empty page 3
     * keeps pages 1 and 2 on screen.
     */
    override fun showOrder(result: OrderResponse) {
        if (adapter != null) {
            result.data?.hasMore?.let { hasMore = it }
            result.data?.lastID?.let { lastId = it }

            result.data?.orderLst?.let { list ->
                if (list.size > 0) {
                    if (pageNo == 1L) {
                        adapter!!.setData(result.data?.orderLst)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        adapter!!.appendOrders(result.data?.orderLst!!)
                        adapter!!.notifyDataSetChanged()
                    }
                } else if (pageNo == 1L) {
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }
            } ?: run {
                if (pageNo == 1L) {
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Binds one OrderLst per row on top of PagerListAdapter's items list, which setData,
     * appendOrders and clear change directly.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderLst>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_history_order_list
        }

        /**
         * The ViewHolder is cached in the view's tag, so the findViewById lookups run once per
         * recycled view. Because rows are recycled, every field and listener is set on each bind,
         * and each visibility is set in both branches so nothing is left over from an earlier
         * order.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            val holder: ViewHolder = (convertView.tag as ViewHolder?) ?: run {
                val newHolder = ViewHolder(convertView)
                convertView.tag = newHolder
                newHolder
            }

            val order = getItemAt(position)

            // If there is no item at this position, the recycled view keeps whatever it showed
            // before.
            order?.let { currentOrder ->
                holder.topLayout.setOnClickListener {
                    val status = currentOrder.deliverStatus
                    if (!status.isNullOrEmpty()) {
                        val type = currentOrder.orderTransformStatus
                        if (!type.isNullOrEmpty()) {
                            val sourceUi = resolveOrderType(status, type)
                            ARouter.getInstance().build("/hualalapay_order/order_detail")
                                .withSerializable("order_detail", currentOrder)
                                .withInt("source", sourceUi)
                                .withString("flag", "1")
                                .navigation()
                        }
                    }
                }

                // Bound twice with opposite flags, so the primary and secondary rows show the two
                // order numbers in the order chosen by isFirstShowHjdOrderNo.
                OrderViewUtils.bindOrderChannel(holder.waiMaiLogo, holder.orderNo, currentOrder, currentOrder.isFirstShowHjdOrderNo())
                OrderViewUtils.bindOrderChannel(holder.secOrderIcon, holder.secOrderNo, currentOrder, !currentOrder.isFirstShowHjdOrderNo())

                // For TAKE_OUT only the primary order-number row stays visible.
                if (currentOrder.showOrderNoRule == "TAKE_OUT") {
                    holder.secOrderIcon.visibility = View.GONE
                    holder.secOrderNo.visibility = View.GONE
                } else {
                    holder.secOrderIcon.visibility = View.VISIBLE
                    holder.secOrderNo.visibility = View.VISIBLE
                }

                // Always hidden here, but INVISIBLE keeps its space in the layout.
                holder.bookIcon.visibility = View.INVISIBLE
                holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)

                // The let handles a non-null time, and the trailing lambda, invoked with (),
                // handles null. Both null and empty clear the text so that a recycled row shows no
                // old time.
                currentOrder.orderSubmitTime?.let {
                    if (!it.isNullOrEmpty()) {
                        holder.sendTime.text = formatOrderTime(it) + "下单"
                    } else {
                        holder.sendTime.text = ""
                    }
                } ?: {
                    holder.sendTime.text = ""
                }()

                holder.shopAddress.text = currentOrder.platformShopName ?: ""
                holder.sendAddress.text = currentOrder.takeoutAddress ?: ""
                holder.receiverName.text = currentOrder.userName ?: ""
                holder.receiverTelPhone.text = currentOrder.userMobile ?: ""

                // Shown only for a non-empty number; INVISIBLE keeps its space so the row layout
                // does not shift.
                currentOrder.userRealMobile?.let { mobile ->
                    if (!mobile.isNullOrEmpty()) {
                        holder.userRealMobile.text = mobile
                        holder.userRealMobile.visibility = View.VISIBLE
                    } else {
                        holder.userRealMobile.visibility = View.INVISIBLE
                    }
                } ?: {
                    holder.userRealMobile.visibility = View.INVISIBLE
                }()

                // The call button is hidden when the stored login phone number equals one fixed
                // value.
                if (PreferenceStore.getString("loginPhoneNumber") == "13000000000") {
                    holder.receiverCall.visibility = View.GONE
                } else {
                    holder.receiverCall.visibility = View.VISIBLE
                }

                // Dials userMobile; a null or empty number shows a toast instead.
                holder.receiverCall.setOnClickListener {
                    currentOrder.userMobile?.let { userMobile ->
                        if (!userMobile.isNullOrEmpty()) {
                            DeviceUtils.dialPhone(userMobile, this@HistoryOrderFragment.context!!)
                        } else {
                            Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                        }
                    } ?: {
                        Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                    }()
                }

                // Unlike the top layout, this opens the detail screen with the fixed source 8 and
                // no flag extra.
                holder.receiverLocation.setOnClickListener {
                    ARouter.getInstance().build("/hualalapay_order/order_detail")
                        .withSerializable("order_detail", currentOrder)
                        .withInt("source", 8)
                        .navigation()
                }

                // Any food dialog this fragment is still showing is dismissed before the new one
                // opens, so at most one is on screen from here.
                holder.shopDetailLayout.setOnClickListener {
                    if (currentOrder.hasFood()) {
                        if (foodDialog != null && foodDialog!!.isShowing) {
                            foodDialog!!.dismiss()
                        }
                        foodDialog = AttachFoodDialog(this@HistoryOrderFragment.context!!, currentOrder.simpleOrderFoodList!!)
                        foodDialog?.show()
                    }
                }

                // The remark and blessing blocks are GONE, taking no space, when their text is
                // null or empty.
                currentOrder.orderRemark?.let {
                    if (!it.isNullOrEmpty()) {
                        holder.remarkText.text = it
                        holder.remarkLayout.visibility = View.VISIBLE
                    } else {
                        holder.remarkLayout.visibility = View.GONE
                    }
                } ?: {
                    holder.remarkLayout.visibility = View.GONE
                }()

                currentOrder.blessingWords?.let {
                    if (!it.isNullOrEmpty()) {
                        holder.blessText.text = it
                        holder.blessLayout.visibility = View.VISIBLE
                    } else {
                        holder.blessLayout.visibility = View.GONE
                    }
                } ?: {
                    holder.blessLayout.visibility = View.GONE
                }()

                // Cases for the paid amount: a value equal to zero, such as "0.00", shows "--". A
                // value of 1 or more, such as "12.5", uses formatTwoDecimals. Any other non-zero
                // value, such as "0.5", uses formatMoney. Null or empty gives an empty label.
                // compareTo ignores scale, so "0" and "0.00" both count as zero.
                val realOrigin = currentOrder.paidAmount
                val realPrice = if (!realOrigin.isNullOrEmpty()) {
                    if (BigDecimal(realOrigin).compareTo(BigDecimal("0")) == 0) {
                        "--"
                    } else if (BigDecimal(realOrigin).compareTo(BigDecimal("1")) >= 0) {
                        "¥" + CommonUtils.formatTwoDecimals(realOrigin)
                    } else {
                        "¥" + CommonUtils.formatMoney(realOrigin)
                    }
                } else ""

                holder.realPayMoney.text = realPrice

                // Values of 1 or more use formatTwoDecimals; every other case, including null or
                // empty, goes to formatMoney.
                val priceOrigin = currentOrder.sumOrderTotalAmount
                val originText = if (!priceOrigin.isNullOrEmpty() && BigDecimal(priceOrigin).compareTo(BigDecimal("1")) >= 0) {
                    "原价:¥" + CommonUtils.formatTwoDecimals(priceOrigin)
                } else {
                    "原价:¥" + CommonUtils.formatMoney(priceOrigin)
                }

                // For example, foodCount 3 gives "3件商品"; null gives an empty label.
                holder.shopNum.text = currentOrder.foodCount?.let { "${it}件商品" } ?: ""

                // The label uses the first sub-food of the first food. Exactly one food with
                // exactly one sub-food shows that name alone; anything more appends "等". Reading
                // index 0 relies on hasFood() holding for this order.
                if (currentOrder.hasFood()) {
                    val foodName = currentOrder.simpleOrderFoodList!![0].subFoods!![0].foodName
                    if (currentOrder.simpleOrderFoodList!!.size == 1 && currentOrder.simpleOrderFoodList!![0].subFoods!!.size == 1) {
                        holder.shopDetailNum.text = foodName
                    } else {
                        holder.shopDetailNum.text = (foodName ?: "") + "等"
                    }
                } else {
                    holder.shopDetailNum.text = ""
                }

                holder.oldPayMoney.text = originText
                holder.itemLayout.setOnClickListener(EmptyClickListener)
            }

            return convertView
        }

        /**
         * Looks up every child once; the !! makes the holder fail at construction if the item
         * layout lacks any of these ids.
         */
        private inner class ViewHolder(view: View) {
            val topLayout: RelativeLayout = view.findViewById(R.id.mTopRL)!!
            val waiMaiLogo: ImageView = view.findViewById(R.id.mWaiMaiLogo)!!
            val orderNo: TextView = view.findViewById(R.id.mOrderNo)!!
            val secOrderIcon: ImageView = view.findViewById(R.id.ivSecOrderIcon)!!
            val secOrderNo: TextView = view.findViewById(R.id.tvSecOrderNo)!!
            val bookIcon: ImageView = view.findViewById(R.id.mBookIv)!!
            val sendTime: TextView = view.findViewById(R.id.mSendTime)!!
            val shopAddress: TextView = view.findViewById(R.id.mShopAddress)!!
            val sendAddress: TextView = view.findViewById(R.id.mSendAddress)!!
            val receiverName: TextView = view.findViewById(R.id.mReceiverName)!!
            val receiverTelPhone: TextView = view.findViewById(R.id.mReceiverTelPhone)!!
            val receiverCall: ImageView = view.findViewById(R.id.mReceiverCall)!!
            val receiverLocation: ImageView = view.findViewById(R.id.mReceiverLocation)!!
            val userRealMobile: TextView = view.findViewById(R.id.userRealMobile)!!
            val remarkText: NewLineTextView = view.findViewById(R.id.mRemarkTv)!!
            val remarkLayout: LinearLayout = view.findViewById(R.id.mRemarkLL)!!
            val blessText: NewLineTextView = view.findViewById(R.id.mBlessTv)!!
            val blessLayout: LinearLayout = view.findViewById(R.id.mBlessLL)!!
            val shopDetailLayout: RelativeLayout = view.findViewById(R.id.mShopDetailRL)!!
            val shopNum: TextView = view.findViewById(R.id.mShopNum)!!
            val shopDetailNum: TextView = view.findViewById(R.id.mShopDetailNum)!!
            val realPayMoney: TextView = view.findViewById(R.id.mRealPayMoney)!!
            val oldPayMoney: TextView = view.findViewById(R.id.mOldPayMoney)!!
            val itemLayout: LinearLayout = view.findViewById(R.id.mItemLL)!!
        }

        /**
         * Adds to the backing list without notifying; showOrder calls notifyDataSetChanged
         * afterwards.
         */
        fun appendOrders(list: List<OrderLst>) {
            items.addAll(list)
        }
    }

    /**
     * Listens on the "tag_update_history_order" tag, with its lifetime tied to
     * presenter.lifecycleProvider. Each event clears the rows at once and resets paging. When msg
     * holds a start and an end joined by "-", it stores them in startTime and endTime and queries
     * page one with that range.
     */
    private fun registerUpdateListener() {
        updateSubject = RxEventBus.getInstance().subscribeWithLifecycle(
            "tag_update_history_order",
            this,
            presenter.lifecycleProvider,
            {
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()
                pageNo = 1L
                lastId = null

                val time = it.msg
                if (!time.isNullOrEmpty() && time.contains("-")) {
                    val parts = time.split("-")

                    // parts[0] becomes startTime and parts[1] becomes endTime; anything after a
                    // second "-" is ignored.
                    startTime = parts[0]
                    endTime = parts[1]
                    val suffix = endTime.substring(endTime.length - 4, endTime.length)

                    // A range ending at midnight is extended to the end of that day
                    if (suffix == "0000") {
                        // For example, an end whose last four characters are 0000 keeps its
                        // leading part and ends in 2359 instead.
                        endTime = endTime.substring(0, endTime.length - 4) + "2359"
                    }

                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")

                    if (!shopId.isNullOrEmpty()) {
                        presenter.queryOrders(
                            groupId.toString(), shopId, startTime, endTime,
                            orderAndDeliverStatus, orderSubType, payStatus, orderStatus, deliverStatus,
                            deviceInfo, employee, shopInfo, "DESC", null,
                            "false", "false", lastId, pageNo, pageSize
                        )
                    }
                }
            })
    }

    // Maps the delivery status and transform status to the order detail source
    fun resolveOrderType(dStatus: String, orderStatus: String): Int {
        // Branches are checked from top to bottom and the first match wins, so their order settles
        // overlaps. dStatus "2" with orderStatus "9" gives 11, not 14. dStatus "5" with
        // orderStatus "2" skips 13 and gives 14. Anything that matches no branch stays 16.
        var orderDetailUi = 16

        if (dStatus == "0" && (orderStatus == "0" || orderStatus == "1" || orderStatus == "4")) {
            orderDetailUi = 9
        } else if (dStatus == "1" && (orderStatus == "0" || orderStatus == "1" || orderStatus == "4")) {
            orderDetailUi = 10
        } else if (dStatus == "2") {
            orderDetailUi = 11
        } else if (dStatus == "3") {
            orderDetailUi = 12
        } else if ((dStatus == "5" || dStatus == "6" || dStatus == "7" || dStatus == "9" || orderStatus == "10") &&
            orderStatus != "2" && orderStatus != "9") {
            // Reached by dStatus 5, 6, 7 or 9, or by orderStatus "10" with any dStatus not caught
            // earlier, unless orderStatus is "2" or "9".
            orderDetailUi = 13
        } else if (orderStatus == "2" || orderStatus == "9") {
            orderDetailUi = 14
        } else if (dStatus == "4" && (orderStatus == "4" || orderStatus == "5" || orderStatus == "7")) {
            // dStatus "4" only reaches here with orderStatus 4, 5 or 7; for example, "4" with "1"
            // falls through to 16.
            orderDetailUi = 15
        } else {
            orderDetailUi = 16
        }

        return orderDetailUi
    }

    /**
     * For input longer than 11 characters, characters 4–5, 6–7, 8–9 and 10–11 are rearranged as
     * month, day, hour and minute, so a yyyyMMddHHmm value becomes MM月dd日HH:mm. Shorter input is
     * returned unchanged.
     */
    fun formatOrderTime(time: String): String {
        var formatted = time
        if (formatted.isEmpty()) {
            return formatted
        }

        try {
            if (formatted.length > 11) {
                val month = formatted.substring(4, 6)
                val day = formatted.substring(6, 8)
                val hour = formatted.substring(8, 10)
                val minute = formatted.substring(10, 12)
                formatted = "$month" + "月" + "$day" + "日" + "$hour" + ":" + "$minute"
            }
        } catch (e: Exception) {
            formatted = time
        }

        return formatted
    }

    // Shifts by offsetDays; hour == 0 gives 23:59 of that day, otherwise 00:00
    fun formatDayTime(calendar: Calendar, offsetDays: Int, hour: Int): String {
        // Changes the Calendar passed in, so callers hand in a fresh instance for each value.
        calendar.add(Calendar.DAY_OF_YEAR, offsetDays)
        val result: Calendar

        // Only the date fields of the shifted calendar are kept. For example, offset -2 with hour
        // 1 gives 00:00 two days back, and offset 0 with hour 0 gives today at 23:59. Any non-zero
        // hour gives 00:00, not that hour. The seconds left from getInstance do not appear because
        // the pattern stops at minutes.
        if (hour == 0) {
            result = Calendar.getInstance()
            result.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                23,
                59
            )
            // Uses the default locale and time zone and produces 12 digits in yyyyMMddHHmm form.
            val sdf = SimpleDateFormat("yyyyMMddHHmm")
            return sdf.format(result.time)
        } else {
            result = Calendar.getInstance()
            result.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                0,
                0
            )
            val sdf = SimpleDateFormat("yyyyMMddHHmm")
            return sdf.format(result.time)
        }
    }

    // hour == 0 shifts by years and gives 23:59; otherwise shifts by days and gives 00:00
    fun formatYearTime(calendar: Calendar, offsetUnits: Int, hour: Int): String {
        // Works like formatDayTime except that the unit depends on hour: hour 0 shifts the given
        // calendar by years, any other value by days. loadOrders only passes offset 0 together
        // with hour 0.
        var result: Calendar

        if (hour == 0) {
            calendar.add(Calendar.YEAR, offsetUnits)
            result = Calendar.getInstance()
            result.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                23,
                59
            )
            val sdf = SimpleDateFormat("yyyyMMddHHmm")
            return sdf.format(result.time)
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, offsetUnits)
            result = Calendar.getInstance()
            result.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                0,
                0
            )
            val sdf = SimpleDateFormat("yyyyMMddHHmm")
            return sdf.format(result.time)
        }
    }

    /**
     * Removes the bus subscription under the same tag that registerUpdateListener used.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateSubject?.let {
            RxEventBus.getInstance().unsubscribe("tag_update_history_order", it)
        }
    }
}
