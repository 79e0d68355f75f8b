/*
 * Shows a paged, pull-to-refresh order list for one status tab, fetched through
 * OrderOperationPresenter and drawn by the inner SearchAdapter. Resume, becoming visible,
 * pull-down, presenter action callbacks and two EventBus tags restart at page 1 with lastId
 * cleared. onOrderLoaded then replaces the items on page 1 or appends them on later pages. The
 * "tag_update_order" event patches the list in place, keeping an order only when getStatusCode
 * gives 13. loadOrders sends nothing without a stored shop id or while userVisible is false, and
 * row controls call the presenter or navigate by route.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import app.util.CommonUtils as DeviceUtils
import app.util.PreferenceStore
import com.google.gson.Gson
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.OrderResponse.OrderLst
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.NewLineTextView
import com.pelvatix.base.widgets.OrderTrackerMenuDialog as OrderTrackerDialog
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.presenter.OrderOperationPresenter
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.view.OrderOperationView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.ui.widget.AttachFoodDialog
import com.kotlin.base.ui.fragment.BaseMvpFragment
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_new_order.*
import java.math.BigDecimal
import java.util.Calendar

/**
 * Registered as its presenter's view in initViews and as the list's XListViewListener in
 * initListView, so both presenter results and list gestures come back into this class.
 */
class ExceptionOrderFragment : BaseMvpFragment<OrderOperationPresenter>(), OrderOperationView,
        XListView.XListViewListener {

    /**
     * These five query filters are read from the fragment arguments in onViewCreated and passed
     * unchanged to every loadDeliverOrders call.
     */
    private var orderStatus: String? = null
    private var payStatus: String? = null
    private var orderSubType: String? = null
    /**
     * Paging cursor taken from the server in onOrderLoaded; every first-page reload clears it
     * together with pageNo = 1, so a reload does not continue from the previous page.
     */
    private var lastId: String? = null
    private var deliverStatus: String? = null
    private var orderAndDeliverStatus: String? = null
    /**
     * Only one tracking dialog is kept; onStatusHistoryLoaded dismisses a showing one before
     * replacing it.
     */
    private var trackingDialog: OrderTrackerDialog? = null
    /**
     * The three subjects are kept so onDestroy can unsubscribe each one from the tag it was
     * registered under.
     */
    private var updateHomeOrderSubject: PublishSubject<Event>? = null
    private var updateOrderSubject: PublishSubject<Event>? = null
    private var printTimesSubject: PublishSubject<Event>? = null
    /**
     * Both flags gate loading: setUserVisibleHint reloads only after the view exists, and
     * loadOrders sends nothing while userVisible is false.
     */
    private var viewCreated = false
    private var userVisible = false
    private var searchAdapter: SearchAdapter? = null
    private var foodDialog: AttachFoodDialog? = null

    /**
     * Page counter starting at 1. onOrderLoaded replaces the list when it is 1 and appends for any
     * later page, and onLoadMore increments it only while hasMore is true.
     */
    private var pageNo = 1L
    private var pageSize = 200L
    private val eventBus = EventBus.getInstance()
    /**
     * Last hasMore flag from the server; it stays false until a response sets it, so load-more
     * does nothing before the first result arrives.
     */
    private var hasMore = false
    private var filterOrderStatus : String? = null   //筛选条件 订单状态
    private var filterDeliverStatus : String? = null //筛选条件 配送状态

    /**
     * Wires the list to the adapter, to this fragment as its refresh and load-more listener, and
     * to mEmptyLL as the view shown while the adapter is empty. context!! needs the fragment to be
     * attached, which holds when called from onViewCreated.
     */
    private fun initListView() {
        searchAdapter = SearchAdapter(context!!)
        mSearchListView.setAdapter(searchAdapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * Group, shop, device, employee and shop info are read from PreferenceStore on every call, so
     * changes to those stored values take effect on the next load. beforeTime and nowTime come
     * from the same CommonUtils helper on two fresh Calendar instances with different offset
     * arguments.
     */
    private fun loadOrders() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val calendar = Calendar.getInstance()
        val beforeTime = CommonUtils.formatMinuteBoundary(calendar, -1, 1)
        val nowCalendar = Calendar.getInstance()
        val nowTime = CommonUtils.formatMinuteBoundary(nowCalendar, 0, 0)
        // Without a non-empty shop id, or while the fragment is not visible, no request is made
        // and the list keeps its current items; otherwise the presenter answers through
        // onOrderLoaded.
        if (!shopId.isNullOrEmpty() && userVisible) {
            // The literal "false" and null sit in fixed argument positions, and paging is sent as
            // lastId together with pageNo and pageSize.
            presenter.loadDeliverOrders(groupId.toString(), shopId, beforeTime, nowTime,
                    orderAndDeliverStatus, orderSubType, payStatus, orderStatus, deliverStatus,
                    deviceInfo, employee, shopInfo,filterOrderStatus,filterDeliverStatus, "false", null,
                    lastId, pageNo, pageSize)
        }
    }

    /**
     * Subscribes to three EventBus tags bound to the presenter's lifecycle provider and stores
     * each subject for onDestroy. Called from onViewCreated, after the adapter exists.
     */
    private fun registerEventListeners() {
        //监听打印次数变化，刷新列表
        printTimesSubject = EventBus.getInstance()!!.subscribeWithLifecycle(
                "tag_order_print_times_change", this, presenter.lifecycleProvider
        ) {
            // A print-count change restarts paging at page 1 and reloads.
            pageNo = 1
            lastId = null
            loadOrders()
        }
        //监听首页订单刷新，消息格式为 "订单状态-配送状态" 时更新筛选条件
        updateHomeOrderSubject = EventBus.getInstance()!!.subscribeWithLifecycle(
                "tag_update_home_order", this, presenter.lifecycleProvider
        ) {
            pageNo = 1
            lastId = null
            val msg = it.msg
            // A message such as "2-3" is split on '-', each part parsed with toInt and mapped by
            // FilteringOrderFragment to the filter values. A message without '-' leaves the
            // filters as they were but still reloads.
            if (!msg.isNullOrEmpty() && msg.contains("-")) {
                val list = msg.split("-")
                filterOrderStatus = FilteringOrderFragment.orderStatusName(list[0].toInt())
                filterDeliverStatus = FilteringOrderFragment.deliverStatusName(list[1].toInt())
            }
            loadOrders()
        }

        //监听订单更新，在列表中增删异常订单
        updateOrderSubject = EventBus.getInstance()!!.subscribeWithLifecycle("tag_update_order",
                this, presenter.lifecycleProvider) {
            // Any exception in parsing or patching, including a missing deliverStatus or
            // orderTransformStatus reaching the !! below, is caught and only printed; both happen
            // before the list is touched, so the list stays as it was.
            try {
                // Events are ignored while the fragment is not visible; the next resume or
                // visibility change reloads from the server anyway.
                if (isUserVisible()) {
                    it.msg?.let { value ->
                        if (value.isNotEmpty()) {
                            // The message is read as one order serialized as JSON in the OrderLst
                            // shape.
                            val lst = Gson().fromJson(value, OrderLst::class.java)
                            // Orders whose status pair maps to 13 belong in this list. For example
                            // deliverStatus "5" with orderTransformStatus "0" gives 13 and is
                            // kept, while deliverStatus "5" with orderTransformStatus "2" gives 14
                            // and is removed.
                            if (getStatusCode(lst.deliverStatus!!, lst.orderTransformStatus!!) == 13) {
                                // Duplicate check by orderKey, so an order already in the list is
                                // not added a second time.
                                var isExit = false
                                searchAdapter?.items?.let {
                                    for (item in it) {
                                        if (item.orderKey == lst.orderKey) {
                                            isExit = true
                                        }
                                    }
                                }
                                // New matching orders go to the top; an order with a null or empty
                                // key is never inserted.
                                if (!isExit && !lst.orderKey.isNullOrEmpty()) {
                                    searchAdapter?.items?.add(0, lst)
                                }
                            } else {
                                // For any other code the order is removed if present; an event
                                // whose key is null or empty matches nothing and removes nothing.
                                var isExit = false
                                searchAdapter?.items?.let {
                                    for (item in it) {
                                        if ((item.orderKey == lst.orderKey) && !lst.orderKey.isNullOrEmpty()) {
                                            isExit = true
                                        }
                                    }
                                }
                                if (isExit) {
                                    searchAdapter?.items?.let {
                                        // Removal goes through the iterator so the list can be
                                        // changed while it is walked; every entry carrying the
                                        // same key is removed.
                                        val iter = it.iterator()
                                        while (iter.hasNext()) {
                                            val orderLst = iter.next()
                                            if ((orderLst.orderKey == lst.orderKey) && !lst.orderKey.isNullOrEmpty()) {
                                                iter.remove()
                                            }
                                        }
                                    }
                                }
                            }
                            // Redraws after an add, a removal or no change at all, so the rows and
                            // the empty view follow the items.
                            searchAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Injects the presenter through the Dagger component and sets this fragment as its view;
     * registerEventListeners and loadOrders both use the presenter, so injection must have
     * happened before they run.
     */
    override fun initViews() {
        DaggerOrderComponent.builder().baseComponent(activityComponent).module(OrderServiceHolder())
                .build().inject(this)
        presenter.view = this
    }

    fun isUserVisible(): Boolean {
        return userVisible
    }

    /**
     * Reuses the fragment_new_order layout, whose synthetic views mSearchListView and mEmptyLL are
     * used throughout this class.
     */
    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are optional; when absent these filters stay null and are sent as null.
        arguments?.run {
            orderAndDeliverStatus = getString("orderAndDeliverStatus")
            orderSubType = getString("orderSubType")
            payStatus = getString("payStatus")
            orderStatus = getString("orderStatus")
            deliverStatus = getString("deliverStatus")
        }

        // Set before the list and listeners so a later setUserVisibleHint(true) is allowed to
        // load; registerEventListeners runs after initListView so event handlers find the adapter
        // in place.
        viewCreated = true
        initListView()
        registerEventListeners()
    }

    /**
     * 页面可见且视图已创建时重新加载第一页
     * */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Recorded on every call, since loadOrders and the update-order handler both check it.
        userVisible = isVisibleToUser
        if (isVisibleToUser && viewCreated) {
            pageNo = 1
            lastId = null
            loadOrders()
            // Each visible reload also posts an "up_grade_data" event on the shared bus.
            eventBus.post(Event("up_grade_data"))
        }
    }

    /**
     * Unsubscribes each stored subject from its tag; a null subject, where registration never
     * happened, is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateHomeOrderSubject?.let {
            EventBus.getInstance()!!.unsubscribe("tag_update_home_order", it)
        }
        printTimesSubject?.let {
            EventBus.getInstance()!!.unsubscribe("tag_order_print_times_change", it)
        }
        updateOrderSubject?.let {
            EventBus.getInstance()!!.unsubscribe("tag_update_order", it)
        }
    }

    /**
     * Every resume starts again from page 1; loadOrders still does nothing unless userVisible is
     * true.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        lastId = null
        loadOrders()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        pageNo = 1
        lastId = null
        loadOrders()
        eventBus.post(Event("up_grade_data"))
        // stopRefresh is called right away rather than when the response arrives, so the refresh
        // header closes whatever the request's outcome.
        mSearchListView?.stopRefresh()
    }

    /**
     * Loads the next page only when the last response set hasMore, sending that response's lastId
     * with the incremented pageNo; otherwise the footer is collapsed. In both cases the load-more
     * state is stopped one second later through a Handler on the calling thread's looper.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo += 1
            loadOrders()
        } else {
            footer?.collapse()
        }
        Handler().postDelayed(
                {
                    mSearchListView?.stopLoadMore()
                },
                1000
        )
    }

    /**
     * Presenter callback after an order action: the success toast appears only when the flag is
     * true, but page 1 is reloaded and "up_grade_data" posted in both cases.
     */
    override fun setEditable(deliverable: Boolean) {
        deliverable.takeIf { it }?.run {
            Toast.makeText(requireActivity(), "操作成功", Toast.LENGTH_SHORT).show()
        }
        pageNo = 1
        lastId = null
        loadOrders()
        eventBus.post(Event("up_grade_data"))
    }

    /**
     * Unlike setEditable, the toast and the reload both happen only when the flag is true.
     */
    override fun setRiderCallEnabled(deliverable: Boolean) {
        deliverable.takeIf { it }?.run {
            ToastUtils.showToast(context, "操作成功", 0)
            pageNo = 1
            lastId = null
            loadOrders()
        }
    }

    /**
     * hasMore and lastId are stored only when the response carries them, so missing fields keep
     * the previous values. Page 1 replaces the adapter's items and later pages append; an empty or
     * null list clears the items on page 1 so the empty view shows, and leaves them untouched on
     * later pages. Example: pageNo 2 with 20 orders appends those 20 after the current rows.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        searchAdapter?.run {
            response.data?.hasMore?.let { this@ExceptionOrderFragment.hasMore = it }
            response.data?.lastID?.let { lastID -> lastId = lastID }
            val list = response.data?.orderLst
            when {
                list != null -> when {
                    list.size > 0 -> when (pageNo) {
                        1L -> {
                            this.items = list
                            this.notifyDataSetChanged()
                        }
                        else -> {
                            this.addOrders(list)
                            this.notifyDataSetChanged()
                        }
                    }
                    else -> when (pageNo) {
                        1L -> {
                            this.items.clear()
                            this.notifyDataSetChanged()
                        }
                    }
                }
                else -> when (pageNo) {
                    1L -> {
                        this.items.clear()
                        this.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Used here only to confirm a print request with a toast when the flag is true; nothing is
     * reloaded.
     */
    override fun setCancelVisible(deliverable: Boolean) {
        deliverable.takeIf { it }?.run {
            Toast.makeText(requireActivity(), "打印请求成功", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Maps a deliverStatus and orderTransformStatus pair to a code from 9 to 16, testing branches
     * in order so the first match wins. deliverStatus "2" gives 11 even with orderTransformStatus
     * "2" or "9", because that branch precedes the 14 branch; orderTransformStatus "10" gives 13
     * unless deliverStatus is "2" or "3". Anything unmatched, such as deliverStatus "4" with
     * orderTransformStatus "0", falls to 16. Within this class only the result 13 is checked.
     */
    fun getStatusCode(deliverStatus: String, orderTransformStatus: String): Int {
        var code = 0
        when {
            deliverStatus == "0" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4") -> {
                code = 9
            }
            deliverStatus == "1" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4") -> {
                code = 10
            }
            deliverStatus == "2" -> {
                code = 11
            }
            deliverStatus == "3" -> {
                code = 12
            }
            (deliverStatus == "5" || deliverStatus == "6" || deliverStatus == "7" || deliverStatus == "9" || orderTransformStatus == "10") && orderTransformStatus != "2" && orderTransformStatus != "9" -> {
                code = 13
            }
            orderTransformStatus == "2" || orderTransformStatus == "9" -> {
                code = 14
            }
            deliverStatus == "4" && (orderTransformStatus == "4" || orderTransformStatus == "5" || orderTransformStatus == "7") -> {
                code = 15
            }
            else -> {
                code = 16
            }
        }
        return code
    }

    /**
     * These empty callbacks, and the ones below apart from onStatusHistoryLoaded, leave this
     * screen unchanged when the presenter reports those results.
     */
    override fun setReportEnabled(deliverable: Boolean) {
    }

    override fun setDetailLoading(deliverable: Boolean) {
    }

    override fun setPrintEnabled(deliverable: Boolean) {
    }

    override fun onCancelHistoryLoaded(response: CancalOrderHistoryResponse, orderNo: String) {
    }

    /**
     * Reached after a row's delivery-detail tap calls loadPlatformStatusHistory with source 13. A
     * showing tracking dialog is dismissed first so only one stays open; a null history leaves any
     * current dialog in place.
     */
    override fun onStatusHistoryLoaded(data: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, orderLst: OrderLst, source: Int?) {
        if (data.third != null) {
            if (trackingDialog?.isShowing == true)
                trackingDialog?.dismiss()
            trackingDialog = OrderTrackerDialog(context!!, "配送跟踪", data.third, false, orderLst, source)
            trackingDialog?.show()
        }
    }

    override fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse) {
    }

    override fun setRefundEnabled(deliverable: Boolean) {
    }

    override fun setRefreshing(userVisibleHint: Boolean) {
    }

    /**
     * 列表适配器
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderLst>(context) {

        /**
         * Appends without notifying; callers call notifyDataSetChanged themselves.
         */
        fun addOrders(moreItems: List<OrderLst>) {
            items.addAll(moreItems)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_exception_order_list
        }

        /**
         * Binds one order row. convertView and its ViewHolder are reused across rows, so a view
         * field not set for the current order keeps the previous row's value. Click listeners are
         * set again on every bind so they capture the current orderLst.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // The holder is built once per inflated view and cached in its tag, so later binds
            // skip the findViewById lookups.
            val holder = convertView.tag as ViewHolder? ?: ViewHolder(convertView).also { convertView.tag = it }
            val order = itemAt(position)
            // A null item at this position leaves the reused view as it was.
            order?.let { orderLst ->
                holder.topLayout.setOnClickListener {
                    ARouter.getInstance()
                            .build("/hualalapay_order/order_detail")
                            .withSerializable("order_detail", orderLst)
                            .withInt("source", 13)
                            .navigation()
                }
                // Both order-number slots go through bindOrderChannel with opposite flags, so
                // isFirstShowHjdOrderNo decides which number appears in the first slot.
                OrderViewUtils.bindOrderChannel(holder.waiMaiLogo, holder.orderNo, orderLst, orderLst.isFirstShowHjdOrderNo())
                OrderViewUtils.bindOrderChannel(holder.secOrderIcon, holder.secOrderNo, orderLst, !orderLst.isFirstShowHjdOrderNo())
                // TAKE_OUT hides the secondary number slot and its icon.
                if (orderLst.showOrderNoRule == "TAKE_OUT") {
                    holder.secOrderIcon.visibility = View.GONE
                    holder.secOrderNo.visibility = View.GONE
                } else {
                    holder.secOrderIcon.visibility = View.VISIBLE
                    holder.secOrderNo.visibility = View.VISIBLE
                }
                // advanceorderflag "0" is drawn as an ordinary order; any other value, including
                // null, takes the advance-order branch with the book icon and background.
                if (orderLst.advanceorderflag == "0") {//普通单
                    holder.bookIcon.visibility = View.INVISIBLE
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                    // Channels other than the two keys compared here show the submit time; those
                    // two show a deadline built from orderTime.
                    if (orderLst.channelKey != "200_meituan" && orderLst.channelKey != "200_ele") {
                        if (orderLst.orderSubmitTime.isNullOrEmpty().not()) {
                            holder.sendTime.text = "${formatOrderTime(orderLst.orderSubmitTime!!)}下单"
                        } else {
                            holder.sendTime.text = ""
                        }
                    } else {
                        if (orderLst.orderTime.isNullOrEmpty().not()) {
                            val orderTime = orderLst.orderTime!!
                            // A time shorter than 14 characters gets "00" appended, so a
                            // 12-character value becomes 14 characters before formatting; only the
                            // first 12 characters are read by the formatter.
                            val timeStr = if (orderTime.length < 14){
                                orderTime + "00"
                            }else{
                                orderTime
                            }
                            holder.sendTime.text = "${formatOrderTimeSpaced(timeStr)}前送达"
                        }
                    }
                } else {//预订单
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.icon_book)
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                    if (orderLst.orderTime.isNullOrEmpty().not()) {
                        holder.sendTime.text = formatOrderTime(orderLst.orderTime!!)
                    } else {
                        holder.sendTime.text = ""
                    }
                }
                // Runs after the order-type branch, so outType "1" or "2" replaces the book icon
                // with a timeout icon and clears the remaining time.
                if (orderLst.outType == "1") {//超时
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.time_out)
                    holder.remainTime.text = ""
                } else if (orderLst.outType == "2") {//严重超时
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.serious_time_out)
                    holder.remainTime.text = ""
                } else {
                    try {
                        // Remaining time is shown only for the two channel keys, and every '-' in
                        // formatRemainingTime's result is removed before display.
                        if (orderLst.channelKey == "200_meituan" || orderLst.channelKey == "200_ele") {
                            if (orderLst.orderTime.isNullOrEmpty().not()) {
                                val orderTime = orderLst.orderTime!!
                                val timeStr = if (orderTime.length < 14){
                                    orderTime + "00"
                                }else{
                                    orderTime
                                }
                                holder.remainTime.text = "剩余时间" + DeviceUtils.formatRemainingTime(timeStr).replace("-", "")
                            } else {
                                holder.remainTime.text = ""
                            }
                        } else {
                            holder.remainTime.text = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        holder.remainTime.text = ""
                    }
                }
                // The joint-order label is shown only when unionOrderKey is non-empty.
                if (orderLst.unionOrderKey.isNullOrEmpty().not()) {
                    holder.unionText.visibility = View.VISIBLE
                } else {
                    holder.unionText.visibility = View.GONE
                }
                // The transfer icon appears only for transterFlag "IN".
                if ("IN" == orderLst.transterFlag) {
                    holder.transferIcon.visibility = View.VISIBLE
                    holder.transferIcon.setImageResource(R.drawable.transfer_in_list)
                } else {
                    holder.transferIcon.visibility = View.GONE
                }
                holder.shopAddress.text = if (orderLst.platformShopName.isNullOrEmpty().not()) orderLst.platformShopName!! else ""
                if (orderLst.takeoutAddress.isNullOrEmpty().not()) {
                    holder.sendAddress.text = orderLst.takeoutAddress
                } else {
                    holder.sendAddress.text = ""
                }
                if (orderLst.userName.isNullOrEmpty().not()) {
                    holder.receiverName.text = orderLst.userName
                } else {
                    holder.receiverName.text = ""
                }
                if (orderLst.userMobile.isNullOrEmpty().not()) {
                    holder.receiverPhone.text = orderLst.userMobile
                } else {
                    holder.receiverPhone.text = ""
                }
                // INVISIBLE rather than GONE, so the field keeps its space when there is no real
                // mobile.
                if (orderLst.userRealMobile.isNullOrEmpty().not()) {
                    holder.realMobile.text = orderLst.userRealMobile
                    holder.realMobile.visibility = View.VISIBLE
                } else {
                    holder.realMobile.visibility = View.INVISIBLE
                }
                // The call icon is hidden when the stored login phone equals this fixed value, and
                // shown for any other value.
                if(PreferenceStore.getString("loginPhoneNumber")=="13900000000"){
                    holder.receiverCallIcon.visibility = View.GONE
                }else{
                    holder.receiverCallIcon.visibility = View.VISIBLE
                }
                // Dials userMobile, not userRealMobile; an empty number only shows a toast.
                holder.receiverCallIcon.setOnClickListener {
                    if (orderLst.userMobile.isNullOrEmpty().not()) {
                        DeviceUtils.dialPhone(orderLst.userMobile!!, this@ExceptionOrderFragment.context!!)
                    } else {
                        Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                    }
                }
                // The top area and the location icon open the same detail route with this order,
                // differing only in the source extra, 13 versus 8.
                holder.receiverLocationIcon.setOnClickListener {
                    ARouter.getInstance()
                            .build("/hualalapay_order/order_detail")
                            .withSerializable("order_detail", orderLst)
                            .withInt("source", 8)
                            .navigation()
                }
                // The food dialog opens only when hasFood() is true, and a dialog already showing
                // is dismissed first so only one is open.
                holder.shopDetailLayout.setOnClickListener {
                    orderLst.takeIf { it.hasFood() }?.run {
                        if (foodDialog != null && foodDialog?.isShowing == true) {
                            foodDialog?.dismiss()
                        }
                        foodDialog = AttachFoodDialog(this@ExceptionOrderFragment.context!!, simpleOrderFoodList!!)
                        foodDialog?.show()
                    }
                }
                if (orderLst.orderRemark.isNullOrEmpty().not()) {
                    holder.remarkText.text = orderLst.orderRemark
                    holder.remarkLayout.visibility = View.VISIBLE
                } else {
                    holder.remarkLayout.visibility = View.GONE
                }
                if (orderLst.blessingWords.isNullOrEmpty().not()) {
                    holder.blessText.text = orderLst.blessingWords
                    holder.blessLayout.visibility = View.VISIBLE
                } else {
                    holder.blessLayout.visibility = View.GONE
                }
                // paidAmount equal to zero shows "--", 1 or more goes through formatTwoDecimals,
                // and anything in between through formatMoney. For example "0.00" gives "--",
                // "25.5" uses formatTwoDecimals and "0.5" uses formatMoney; an empty amount gives
                // "".
                val realPayMoney = if (orderLst.paidAmount.isNullOrEmpty().not()) {
                    val formatMoney = if (BigDecimal(orderLst.paidAmount).compareTo(BigDecimal("0")) == 0) {
                        "--"
                    } else if (BigDecimal(orderLst.paidAmount).compareTo(BigDecimal("1")) >= 0) {
                        "¥" + CommonUtils.formatTwoDecimals(orderLst.paidAmount)
                    } else {
                        "¥" + CommonUtils.formatMoney(orderLst.paidAmount)
                    }
                    formatMoney
                } else {
                    ""
                }
                holder.realPayMoney.text = realPayMoney

                // The original price uses formatTwoDecimals only when present and at least 1; any
                // other case, an empty value included, goes through formatMoney.
                val originalPriceMoney = if (orderLst.sumOrderTotalAmount.isNullOrEmpty().not() && BigDecimal(orderLst.sumOrderTotalAmount).compareTo(BigDecimal("1")) >= 0) {
                    val formatMoney = "原价:" + "¥" + CommonUtils.formatTwoDecimals(orderLst.sumOrderTotalAmount)
                    formatMoney
                } else {
                    val formatMoney = "原价:" + "¥" + CommonUtils.formatMoney(orderLst.sumOrderTotalAmount)
                    formatMoney
                }

                if (orderLst.foodCount != null) {
                    holder.shopNum.text = "${orderLst.foodCount}件商品"
                } else {
                    holder.shopNum.text = ""
                }
                holder.oldPayMoney.text = originalPriceMoney
                // The summary names the first sub-food of the first food entry. With exactly one
                // entry holding one sub-food the name stands alone; otherwise "等" is appended,
                // with a null name treated as "".
                if (orderLst.hasFood()) {
                    val foodName = orderLst.simpleOrderFoodList!![0].subFoods!![0].foodName
                    val hasOnlyFood = orderLst.simpleOrderFoodList!!.size == 1 && orderLst.simpleOrderFoodList!![0].subFoods!!.size == 1
                    if (hasOnlyFood) {
                        holder.shopDetailNum.text = foodName
                    } else {
                        holder.shopDetailNum.text = (foodName ?: "") + "等"
                    }
                }
                // With orderTransformStatus "8", acceptOrderFlag "1" shows the normal and text
                // bars without the delivery button, and "2" shows only the accept bar; every other
                // case shows the normal bar with the delivery button.
                if(orderLst.acceptOrderFlag == "1" && orderLst.orderTransformStatus == "8"){
                    holder.bottomAcceptLayout.visibility = View.GONE
                    holder.bottomNormalLayout.visibility = View.VISIBLE
                    holder.bottomTextLayout.visibility = View.VISIBLE
                    holder.deliveryButton.visibility = View.GONE
                }else if(orderLst.acceptOrderFlag=="2" && orderLst.orderTransformStatus == "8"){
                    holder.bottomAcceptLayout.visibility = View.VISIBLE
                    holder.bottomTextLayout.visibility = View.GONE
                    holder.bottomNormalLayout.visibility = View.GONE
                }else{
                    holder.bottomAcceptLayout.visibility = View.GONE
                    holder.bottomTextLayout.visibility = View.GONE
                    holder.bottomNormalLayout.visibility = View.VISIBLE
                    holder.deliveryButton.visibility = View.VISIBLE
                }
                // Accept asks the presenter to accept this order; an empty key does nothing.
                holder.acceptButton.setOnClickListener{
                    val orderKey = orderLst.orderKey
                    if(orderKey.isNullOrEmpty().not()){
                        presenter.acceptOrder(orderKey!!)
                    }
                }
                // A non-empty transferOrder switches the two labels to the transferring text and
                // an empty cancel text.
                if (orderLst.transferOrder.isNullOrEmpty().not() ){
                    holder.grabSuccessText.text = "转单中"
                    holder.grabCancelText.text = ""
                }else{
                    holder.grabSuccessText.text = "发起配送"
                    holder.grabCancelText.text = "配送已取消"
                }

                // An appendNo above 1 is added to the key as a suffix: key "K" with appendNo "3"
                // becomes "K_3", while "1" or an empty appendNo leaves it unchanged. The history
                // result comes back through onStatusHistoryLoaded.
                holder.sendDeliverDetailLayout.setOnClickListener {
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    var orderKey = orderLst.orderKey
                    val appendNo = orderLst.appendNo
                    if (!appendNo.isNullOrEmpty()) {
                        val s = appendNo.toInt()
                        when {
                            s > 1 -> orderKey += "_$s"
                        }
                    }
                    presenter.loadPlatformStatusHistory(groupId.toString(), shopId, deviceInfo, employee, shopInfo, orderKey, orderLst, 13)
                }
                // Ignore asks for confirmation first; only onOk calls finishOrderDeliver with
                // status "5" and the fixed remark.
                holder.ignoreButton.setOnClickListener {
                    val dialog = TitledConfirmDialog(this@ExceptionOrderFragment.context!!, "", "确认此订单无需配送？")
                    dialog.show()
                    dialog.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                        override fun onOk(view: View) {
                            presenter.finishOrderDeliver(orderLst.orderKey, "5", "手动设置完成自提")
                        }
                    })
                }
                // Opens the delivery route with the whole order passed as a Serializable extra.
                holder.deliveryButton.setOnClickListener {
                    ARouter.getInstance()
                            .build("/hualalapay_order/dilivery")
                            .withSerializable("info", orderLst)
                            .navigation()
                }

                if (orderLst.orderKey.isNullOrEmpty().not()) {
                    holder.shopOrderNo.text = "订单号:" + orderLst.orderKey
                } else {
                    holder.shopOrderNo.text = ""
                }
                // After printing, the presenter's callback stores the returned count on the order
                // and redraws, so the count text is rebuilt on the next bind.
                holder.printerIcon.setOnClickListener {
                    val orderKey = orderLst.orderKey
                    if (orderKey.isNullOrEmpty().not()) {
                        presenter.printOrderDetail(orderKey!!) {
                            orderLst.printCount = it
                            notifyDataSetChanged()
                        }
                    }
                }
                // A positive printCount is shown as "(n)", e.g. 2 gives "(2)"; null or zero gives
                // "".
                if ((orderLst.printCount ?: 0) > 0) {
                    holder.printCountText.text = "(" + orderLst.printCount + ")"
                } else {
                    holder.printCountText.text = ""
                }
                // Both views are hidden on every bind, whatever count text was set above.
                holder.printerIcon.visibility = View.GONE
                holder.printCountText.visibility = View.GONE
                // The add icon copies the order key to the clipboard; an empty key does nothing.
                holder.addIcon.setOnClickListener {
                    if (orderLst.orderKey.isNullOrEmpty().not()) {
                        DeviceUtils.copyToClipboard(this@ExceptionOrderFragment.context!!, orderLst.orderKey!!)
                    }
                }
                // 拦截条目点击，不做处理
                holder.itemLayout.setOnClickListener { }
            }
            return convertView
        }

        /**
         * Looks up each row view once. The casts and !! make a layout lacking any of these ids
         * fail when the holder is built rather than while binding.
         */
        private inner class ViewHolder(itemView: View) {
            internal val topLayout: RelativeLayout = itemView.findViewById<View>(R.id.mTopRL) as RelativeLayout
            internal val waiMaiLogo: ImageView = itemView.findViewById<View>(R.id.mWaiMaiLogo) as ImageView// 订单渠道
            internal val orderNo: TextView = itemView.findViewById<View>(R.id.mOrderNo) as TextView// 首要单号
            internal val secOrderIcon: ImageView = itemView.findViewById(R.id.ivSecOrderIcon)!!// 次要单号渠道 icon
            internal val secOrderNo: TextView = itemView.findViewById(R.id.tvSecOrderNo)!!// 次要单号
            internal val bookIcon: ImageView = itemView.findViewById<View>(R.id.mBookIv) as ImageView// 预定单
            internal val sendTime: TextView = itemView.findViewById<View>(R.id.mSendTime) as TextView// 送达时间
            internal val shopAddress: TextView = itemView.findViewById<View>(R.id.mShopAddress) as TextView// 平台门店名
            internal val unionText: TextView = itemView.findViewById<View>(R.id.mUnionTv) as TextView// 联单
            internal val transferIcon: ImageView = itemView.findViewById<View>(R.id.mTransferIV) as ImageView
            internal val sendAddress: TextView = itemView.findViewById<View>(R.id.mSendAddress) as TextView// 送货地址
            internal val receiverName: TextView = itemView.findViewById<View>(R.id.mReceiverName) as TextView// 收货人
            internal val receiverPhone: TextView = itemView.findViewById<View>(R.id.mReceiverTelPhone) as TextView// 收货人电话
            internal val receiverCallIcon: ImageView = itemView.findViewById<View>(R.id.mReceiverCall) as ImageView
            internal val receiverLocationIcon: ImageView = itemView.findViewById<View>(R.id.mReceiverLocation) as ImageView
            internal val realMobile: TextView = itemView.findViewById<View>(R.id.userRealMobile) as TextView
            internal val remarkText: NewLineTextView = itemView.findViewById<View>(R.id.mRemarkTv) as NewLineTextView// 订单备注
            internal val remarkLayout: LinearLayout = itemView.findViewById<View>(R.id.mRemarkLL) as LinearLayout
            internal val blessText: NewLineTextView = itemView.findViewById<View>(R.id.mBlessTv) as NewLineTextView// 贺卡留言
            internal val blessLayout: LinearLayout = itemView.findViewById<View>(R.id.mBlessLL) as LinearLayout
            internal val shopDetailLayout: RelativeLayout = itemView.findViewById<View>(R.id.mShopDetailRL) as RelativeLayout
            internal val shopNum: TextView = itemView.findViewById<View>(R.id.mShopNum) as TextView// 菜品数
            internal val shopDetailNum: TextView = itemView.findViewById<View>(R.id.mShopDetailNum) as TextView
            internal val realPayMoney: TextView = itemView.findViewById<View>(R.id.mRealPayMoney) as TextView
            internal val oldPayMoney: TextView = itemView.findViewById<View>(R.id.mOldPayMoney) as TextView
            internal val remainTime: TextView = itemView.findViewById<View>(R.id.mRemainTime) as TextView// 剩余时间

            init {
                // 只做类型校验，不保留引用
                itemView.findViewById<View>(R.id.mSendDeliverRightIv) as ImageView
            }

            internal val sendDeliverDetailLayout: RelativeLayout = itemView.findViewById<View>(R.id.mSendDeliverDetailRL) as RelativeLayout
            internal val grabSuccessText: TextView = itemView.findViewById(R.id.mGrabSuccessTV)!!// 发起配送
            internal val grabCancelText: TextView = itemView.findViewById(R.id.mGrabCancelTV)!!// 配送已取消
            internal val deliveryButton: Button = itemView.findViewById<View>(R.id.mDeliveryBtn) as Button// 配送
            internal val ignoreButton: Button = itemView.findViewById<View>(R.id.mIgnoreDelivery) as Button// 手动置为自提
            internal val shopOrderNo: TextView = itemView.findViewById<View>(R.id.mShopOrderNo) as TextView
            internal val printerIcon: ImageView = itemView.findViewById<View>(R.id.mPrinter) as ImageView
            internal val printCountText: TextView = itemView.findViewById(R.id.tvPrintCount)!!
            internal val addIcon: ImageView = itemView.findViewById<View>(R.id.mAdd) as ImageView
            internal val acceptButton: Button = itemView.findViewById<View>(R.id.mAcceptBtn) as Button
            internal val bottomAcceptLayout: RelativeLayout = itemView.findViewById<View>(R.id.mBottomAcceptLL) as RelativeLayout
            internal val bottomTextLayout: LinearLayout = itemView.findViewById<View>(R.id.mBottomTextLL) as LinearLayout
            internal val bottomNormalLayout: LinearLayout = itemView.findViewById<View>(R.id.mBottomNormalLL) as LinearLayout
            internal val itemLayout: LinearLayout = itemView.findViewById<View>(R.id.mItemLL) as LinearLayout
        }
    }

    /**
     * Reads characters 4–12 as month, day, hour and minute, so a 12-character value becomes
     * "MM月dd日HH:mm" with no space. Values of 11 characters or fewer are returned unchanged, an
     * empty string returns "", and an exception returns the input as given.
     */
    fun formatOrderTime(orderTime: String): String {
        if (orderTime.length == 0) {
            return ""
        }
        var time = orderTime
        try {
            if (time.length > 11) {
                val month = time.subSequence(4, 6) as String
                val day = time.subSequence(6, 8) as String
                val hour = time.subSequence(8, 10) as String
                val minute = time.subSequence(10, 12) as String
                time = "${month}月${day}日${hour}:${minute}"
            }

        } catch (e: Exception) {

        }
        return time
    }

    /**
     * Same steps as formatOrderTime, but with a space between date and time; used for the delivery
     * deadline.
     */
    fun formatOrderTimeSpaced(orderTime: String): String {
        if (orderTime.length == 0) {
            return ""
        }
        var time = orderTime
        try {
            if (time.length > 11) {
                val month = time.subSequence(4, 6) as String
                val day = time.subSequence(6, 8) as String
                val hour = time.subSequence(8, 10) as String
                val minute = time.subSequence(10, 12) as String
                time = "${month}月${day}日 ${hour}:${minute}"
            }

        } catch (e: Exception) {

        }
        return time
    }

    /**
     * Filters set here are sent with the next loadOrders call but do not trigger one, and a
     * home-order event with a '-' message overwrites them.
     */
    fun setFilterOrderStatus(filterOrdersStatus: String){
        filterOrderStatus = filterOrdersStatus
    }

    fun setFilterDeliverStatus(filterDeliverStatus: String){
        this.filterDeliverStatus = filterDeliverStatus
    }

}
