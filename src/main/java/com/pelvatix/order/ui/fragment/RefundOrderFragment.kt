/*
 * Shows a paged list of refund orders for the current shop and lets staff agree to or reject each
 * refund, view refund and delivery history, and open order details. Orders load through the
 * presenter using shop and device values read from PreferenceStore. A fresh load resets pageIndex
 * to 1 and lastId to null, and onOrderLoaded replaces the list on page 1 and appends on later
 * pages. Three event-bus subscriptions either reload the list or add and remove single orders
 * pushed as JSON, and onDestroy unsubscribes them. Tapping a row's refund area sets currentOrder
 * and starts a cancel-history request, and onCancelHistoryLoaded and onStatusHistoryLoaded then
 * pick which dialog to show.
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
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.OrderResponse.OrderLst
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.NewLineTextView
import com.pelvatix.base.widgets.OrderTrackerWithRefundMenuDialog
import com.pelvatix.base.widgets.RefundMoneyDialog
import com.pelvatix.base.widgets.RejectRefundDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.presenter.OrderOperationPresenter
import com.pelvatix.order.view.OrderOperationView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.ui.widget.AttachFoodDialog
import com.kotlin.base.ui.fragment.BaseMvpFragment
import app.util.CommonUtils as DeviceUtils
import app.util.PreferenceStore
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_new_order.*
import java.math.BigDecimal
import java.util.Calendar

/**
 * 退款订单
 */
class RefundOrderFragment : BaseMvpFragment<OrderOperationPresenter>(), OrderOperationView,
    XListView.XListViewListener {

    /**
     * One-based page number. It is reset to 1 before every full reload and increased only by
     * onLoadMore. The value 1 is what makes onOrderLoaded replace the list instead of appending to
     * it.
     */
    private var pageIndex = 1L
    /**
     * Page size sent with every load request.
     */
    private var pageSize = 200L
    /**
     * Paging cursor sent with each load. It is taken from the last response's lastID and cleared
     * whenever pageIndex goes back to 1.
     */
    private var lastId: String? = null
    /**
     * Set from the response's hasMore flag. It stays at its previous value when the response omits
     * that flag, and onLoadMore checks it to decide whether to fetch another page.
     */
    private var hasMoreData = false
    private var adapter: SearchAdapter? = null
    /**
     * Becomes true in onViewCreated once the list is bound. setUserVisibleHint checks it so a
     * visibility change never triggers a load before the adapter exists.
     */
    private var viewReady = false
    /**
     * Mirrors the last setUserVisibleHint value. loadOrders and the tag_update_order handler do
     * nothing while it is false.
     */
    private var isVisibleToUser = false

    /**
     * Order whose refund area was tapped last. onCancelHistoryLoaded reads it to build the
     * status-history request.
     */
    private var currentOrder: OrderLst? = null
    private var printTimesSubject: PublishSubject<Event>? = null

    private var updateHomeOrderSubject: PublishSubject<Event>? = null
    private var updateOrderSubject: PublishSubject<Event>? = null
    /**
     * These filters come from the fragment arguments in onViewCreated and are passed unchanged to
     * every load request.
     */
    private var orderAndDeliverStatus: String? = null
    private var orderStatus: String? = null
    private var payStatus: String? = null
    private var orderSubType: String? = null
    private var deliverStatus: String? = null

    /**
     * Both filters are set through the public setters, and the tag_update_home_order handler also
     * sets them from its message.
     */
    private var shopTypeFilter: String? = null
    private var orderTypeFilter: String? = null

    private var foodDialog: AttachFoodDialog? = null
    private var reasonDialog: RejectRefundDialog? = null
    /**
     * Status code delivered with the cancel history. onStatusHistoryLoaded uses it to choose the
     * refund dialog's title.
     */
    private var refundStatusCode: String? = null
    private var deliveryTrackDialog: OrderTrackerWithRefundMenuDialog? = null
    private var refundStatusDialog: RefundMoneyDialog? = null
    /**
     * Saved in onCancelHistoryLoaded. Neither dialog opens in onStatusHistoryLoaded while this is
     * still null.
     */
    private var cancelHistory: CancalOrderHistoryResponse? = null

    private val eventBus: EventBus = EventBus.getInstance()

    /**
     * Needs a non-null context, so it is only called from onViewCreated. The empty view shows
     * whenever the adapter has no items.
     */
    private fun bindListView() {
        adapter = SearchAdapter(context!!)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * 加载数据
     */
    private fun loadOrders() {
        // The shop identity and session values are re-read from preferences on every call, so a
        // change of shop is picked up by the next load.
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        // The two time bounds come from CommonUtils.formatMinuteBoundary with the arguments (0, 1)
        // and (0, 0), based on the current time.
        val startTime = CommonUtils.formatMinuteBoundary(Calendar.getInstance(), 0, 1)
        val endTime = CommonUtils.formatMinuteBoundary(Calendar.getInstance(), 0, 0)
        // With no shop id, or while the fragment is hidden, the call is skipped and the list keeps
        // its current items.
        if (!shopId.isNullOrEmpty() && isVisibleToUser) {
            presenter.loadDeliverOrders(
                groupId.toString(),
                shopId,
                startTime,
                endTime,
                orderAndDeliverStatus,
                orderSubType,
                payStatus,
                orderStatus,
                deliverStatus,
                deviceInfo,
                employee,
                shopInfo,
                shopTypeFilter, orderTypeFilter, "false", null, lastId, pageIndex, pageSize
            )
        }
    }

    /**
     * 注册订阅者
     */
    private fun registerSubjects() {

        // Each subscription is tied to the presenter's lifecycle provider, and the returned
        // subject is kept so onDestroy can unsubscribe it by the same tag.
        printTimesSubject =
            EventBus.getInstance().subscribeWithLifecycle("tag_order_print_times_change",
                this,
                presenter.lifecycleProvider) {
                    // A change in print times reloads the list from the first page.
                    pageIndex = 1
                    lastId = null
                    loadOrders()
                }

        // Reloads from the first page. If the message has a "-", it also replaces both filters
        // first.
        updateHomeOrderSubject =
            EventBus.getInstance().subscribeWithLifecycle("tag_update_home_order",
                this,
                presenter.lifecycleProvider) {

                    pageIndex = 1
                    lastId = null
                    // The message is split on "-": the first part is turned into the shop type
                    // filter and the second into the order type filter. For example, "2-3" calls
                    // shopTypeFilterOf(2) and orderTypeFilterOf(3). toInt throws on non-numeric
                    // parts, and the surrounding subscription has no catch here.
                    if (!it.msg.isNullOrEmpty() && it.msg.contains("-")) {
                        val array = it.msg.split("-")
                        setShopTypeFilter(FilteringOrderFragment.shopTypeFilterOf(array[0].toInt()))
                        setOrderTypeFilter(FilteringOrderFragment.orderTypeFilterOf(array[1].toInt()))
                    }
                    loadOrders()
                }
        // Applies one pushed order as a JSON OrderLst to the current list without a server round
        // trip.
        updateOrderSubject =
            EventBus.getInstance().subscribeWithLifecycle("tag_update_order",
                this,
                presenter.lifecycleProvider) {
                    try {

                        // Pushed orders are ignored while the fragment is hidden. The next visible
                        // reload brings the list up to date instead.
                        if (isUserVisible()) {
                            if (!it.msg.isNullOrEmpty()) {
                                val tmpOrderLst: OrderLst =
                                    Gson().fromJson<OrderLst>(it.msg, OrderLst::class.java)

                                // Orders whose status resolves to 14 are added to the list and all
                                // others are removed. The !! on both status fields throws when
                                // either is missing, and the catch below absorbs that.
                                if ((resolveOrderStatus(tmpOrderLst.deliverStatus!!, tmpOrderLst.orderTransformStatus!!)
                                            == 14)
                                ) {
                                    // Duplicates are avoided: an order whose orderKey is already
                                    // listed is not added again. A new order goes to position 0 so
                                    // it appears at the top.
                                    if (adapter?.items?.any { it.orderKey == tmpOrderLst.orderKey } != true) {
                                        if (!tmpOrderLst.orderKey.isNullOrEmpty()) {
                                            adapter?.items?.add(0, tmpOrderLst)//新增订单
                                        }
                                    }

                                } else {
                                    // Removal happens only when a listed item has the same
                                    // non-empty orderKey. A pushed order with an empty key never
                                    // removes anything.
                                    if (adapter?.items?.any { it.orderKey == tmpOrderLst.orderKey && !tmpOrderLst.orderKey.isNullOrEmpty() } == true) {

                                        // An explicit iterator is used so that items can be
                                        // removed while walking the list. Every matching entry is
                                        // removed, not just the first one.
                                        val iterator: MutableIterator<OrderLst>? =
                                            adapter?.items?.iterator()

                                        //游标
                                        while (iterator != null && iterator.hasNext()) {
                                            if (iterator.next().orderKey == tmpOrderLst.orderKey && !tmpOrderLst.orderKey.isNullOrEmpty()) {
                                                iterator.remove()
                                            }
                                        }

                                    }
                                }
                                // Runs after both the add branch and the remove branch. It also
                                // runs when neither branch changed the list.
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed message is logged and dropped, and the subscription stays
                        // active.
                        e.printStackTrace()
                    }
                }

    }


    /**
     * 设置订单类型
     */
    fun setOrderTypeFilter(type: String?) {
        orderTypeFilter = type
    }
    /**
     * 设置订单来源
     */
    fun setShopTypeFilter(type: String?) {
        shopTypeFilter = type
    }

    override fun setEditable(editable: Boolean) {

    }

    override fun setRefreshing(refreshing: Boolean) {

    }

    override fun setDetailLoading(loading: Boolean) {

    }

    /**
     * A true value shows a toast and reloads from the first page, so the changed order's new state
     * appears in the list.
     */
    override fun setPrintEnabled(enabled: Boolean) {
        if (enabled) {
            Toast.makeText(requireActivity(), "拒绝退款成功", Toast.LENGTH_SHORT).show()
            pageIndex = 1
            lastId = null
            loadOrders()
        }
    }

    override fun setRefundEnabled(enabled: Boolean) {

    }

    override fun setReportEnabled(enabled: Boolean) {

    }

    override fun onRiderPhoneLoaded(riderPhoneResponse: RpcRiderPhoneResponse) {

    }

    override fun setRiderCallEnabled(enabled: Boolean) {

    }

    /**
     * Only a true value has an effect: it shows a toast.
     */
    override fun setCancelVisible(confirmed: Boolean) {
        if (confirmed) {
            Toast.makeText(requireActivity(), "打印请求成功", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Injection must happen before presenter is used. Every later presenter call in this class
     * depends on setView having been called here.
     */
    override fun initViews() {
        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    /**
     * Each subject is unsubscribed only if registerSubjects ran, which means only if the view was
     * created.
     */
    override fun onDestroy() {
        super.onDestroy()

        val printTimes = printTimesSubject
        if (printTimes != null) {
            EventBus.getInstance().unsubscribe("tag_order_print_times_change", printTimes)
        }
        val updateHomeOrder = updateHomeOrderSubject
        if (updateHomeOrder != null) {
            EventBus.getInstance().unsubscribe("tag_update_home_order", updateHomeOrder)
        }
        val updateOrder = updateOrderSubject
        if (updateOrder != null) {
            EventBus.getInstance().unsubscribe("tag_update_order", updateOrder)
        }
    }

    override fun inflateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_order, container, false)
    }

    /**
     * Pulling to refresh resets paging and reloads. It also posts up_grade_data on the event bus,
     * then ends the refresh indicator right away without waiting for the response.
     */
    override fun onRefresh() {
        pageIndex = 1
        lastId = null
        loadOrders()
        eventBus.post(Event("up_grade_data"))
        mSearchListView?.stopRefresh()
    }

    /**
     * Each resume reloads from page 1. loadOrders still skips the request while the fragment is
     * not visible to the user.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        lastId = null
        loadOrders()
    }

    /**
     * Order matters here: the arguments must be read first because loadOrders sends them, and the
     * list must be bound before any subscription can change adapter items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            orderAndDeliverStatus = getString("orderAndDeliverStatus")
            orderSubType = getString("orderSubType")
            payStatus = getString("payStatus")
            orderStatus = getString("orderStatus")
            deliverStatus = getString("deliverStatus")
        }
        viewReady = true
        bindListView()
        registerSubjects()
    }

    /**
     * The flag is stored even when the view is not ready, so loadOrders later sees the right
     * visibility. A reload and an up_grade_data post happen only when the fragment becomes visible
     * after its view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && viewReady) {
            pageIndex = 1
            lastId = null
            loadOrders()
            eventBus.post(Event("up_grade_data"))
        }
    }


    /**
     * When no more data is flagged, the footer collapses and no request is sent. In either case
     * the load-more state is cleared after a fixed 1000 ms delay, not when the response arrives.
     */
    override fun onLoadMore(showIndicator: XListViewFooter?) {
        if (hasMoreData) {
            pageIndex++
            loadOrders()
        } else {
            showIndicator?.collapse()
        }
        Handler().postDelayed({ mSearchListView?.stopLoadMore() }, 1000L)
    }

    /**
     * Does nothing if the adapter is not bound yet. The hasMore and lastID values are applied
     * before the items, so the next onLoadMore call uses the new cursor.
     */
    override fun onOrderLoaded(orderResponse: OrderResponse) {
        adapter?.apply {

            // A missing hasMore keeps the old value, and a missing lastID keeps the old cursor.
            if (orderResponse.data?.hasMore != null) {
                hasMoreData = orderResponse.data?.hasMore!!
            }
            if (orderResponse.data?.lastID != null) {
                lastId = orderResponse.data?.lastID!!
            }

            if (orderResponse.data?.orderLst != null) {
                val mOrderLst = orderResponse.data?.orderLst!!
                if (mOrderLst.size > 0) {
                    // On page 1 the list is replaced; on later pages the orders are appended. For
                    // example, after onLoadMore raises pageIndex to 2, these results are added
                    // after the existing items.
                    if (pageIndex == 1L) {
                        setItems(mOrderLst)
                        notifyDataSetChanged()
                    } else {
                        addOrders(mOrderLst)
                        notifyDataSetChanged()

                    }
                } else {
                    // An empty or missing order list clears the items only on page 1. An empty
                    // later page leaves the current items as they are.
                    if (pageIndex == 1L) {
                        items.clear()
                        notifyDataSetChanged()
                    }
                }
            } else {
                if (pageIndex == 1L) {
                    items.clear()
                    notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * A result code of "000" opens the delivery-tracking dialog with the status history. Any other
     * code opens the refund-money dialog. Both need the cancelHistory saved by
     * onCancelHistoryLoaded.
     */
    override fun onStatusHistoryLoaded(
        result: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>,
        orderLst: OrderLst,
        uniqueCode: Int?
    ) {
        // The delivery-tracking dialog also needs a non-null third value. If that value is missing
        // while the code is "000", no dialog opens at all.
        if (result.first == "000") {
            if (result.third != null && cancelHistory != null) {
                // Any dialog of the same kind that is still showing is dismissed first, so only
                // one tracking dialog is on screen at a time.
                if (deliveryTrackDialog != null) {
                    if (deliveryTrackDialog!!.isShowing) {
                        deliveryTrackDialog!!.dismiss()
                    }
                }
                deliveryTrackDialog = OrderTrackerWithRefundMenuDialog(
                    context!!,
                    "配送跟踪",
                    result.third,
                    false,
                    orderLst,
                    cancelHistory!!,
                    uniqueCode
                )
                deliveryTrackDialog?.show()
            }
        } else {
            // The title depends on refundStatusCode: "10" gives "退款待处理", and any other code gives
            // "退款状态".
            if (cancelHistory != null) {
                if (refundStatusDialog != null) {
                    if (refundStatusDialog!!.isShowing) {
                        refundStatusDialog!!.dismiss()
                    }
                }
                refundStatusDialog = RefundMoneyDialog(
                    context!!,
                    if (refundStatusCode == "10") "退款待处理" else "退款状态",
                    cancelHistory!!
                )
                refundStatusDialog?.show()
            }
        }
    }

    /**
     * Builds the platform-status request for currentOrder and stores the cancel history and status
     * code for the dialog callback. currentOrder!! throws if no row was tapped first.
     */
    override fun onCancelHistoryLoaded(
        cancalOrderHistoryResponse: CancalOrderHistoryResponse,
        refundStatusCode: String
    ) {
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        var orderKey = currentOrder?.orderKey
        // An append number above 1 is added to the key with an underscore. For example, key "K"
        // with appendNo "3" becomes "K_3", while appendNo "1" leaves it as "K". toInt throws if
        // appendNo is not numeric.
        if (!currentOrder?.appendNo.isNullOrEmpty()) {
            val appendNo = currentOrder?.appendNo?.toInt()!!
            if (appendNo > 1) {
                orderKey = "$orderKey" + "_" + "$appendNo"
            }

        }
        // The last argument, 14, is passed as the unique code that onStatusHistoryLoaded receives
        // back and hands to the tracking dialog.
        presenter.loadPlatformStatusHistory(
            groupId.toString(),
            shopId,
            deviceInfo,
            employee,
            shopInfo,
            orderKey,
            currentOrder!!,
            14
        )


        // These two fields are read by onStatusHistoryLoaded, and the parameter name shadows the
        // field, which is why the qualified this is used.
        cancelHistory = cancalOrderHistoryResponse
        this@RefundOrderFragment.refundStatusCode = refundStatusCode

    }

    /**
     * Called by the row's refund-area tap before the history request, so onCancelHistoryLoaded
     * knows which order the result belongs to.
     */
    fun setCurrentOrder(order: OrderLst?) {
        currentOrder = order

    }

    fun setReasonDialog(dialog: RejectRefundDialog?) {
        reasonDialog = dialog
    }

    fun getReasonDialog(): RejectRefundDialog? {
        return reasonDialog
    }

    /**
     * Read by the tag_update_order handler to skip pushed orders while the fragment is hidden.
     */
    fun isUserVisible(): Boolean {
        return isVisibleToUser
    }

    /**
     * Inner class so rows can call the fragment's presenter, dialogs and helpers directly. Every
     * row uses the same refund item layout.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderLst>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_refund_order_list
        }

        /**
         * Appends without notifying. The caller calls notifyDataSetChanged itself.
         */
        fun addOrders(list: List<OrderLst>) {
            items.addAll(list)
        }

        /**
         * Recycles the ViewHolder stored in the view tag and creates one only for a fresh view.
         * Every field and listener is set again on each bind, because a recycled view still holds
         * the previous order's state.
         */
        override fun getItemView(pos: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            val item = getItemAt(pos)
            item?.apply {
                // Tapping the header opens order detail with source 14, while the location icon
                // below uses source 8.
                holder.topRelativeLayout.setOnClickListener(View.OnClickListener {
                    ARouter.getInstance()
                        .build("/hualalapay_order/order_detail")
                        .withSerializable("order_detail", item)
                        .withInt("source", 14)
                        .navigation()
                })
                //订单渠道Logo显示
                OrderViewUtils.bindOrderChannel(holder.waiMaiLogo, holder.orderNoText, item, item.isFirstShowHjdOrderNo())
                // The two channel bindings get opposite values of isFirstShowHjdOrderNo, so the
                // first and second number rows always show different variants.
                OrderViewUtils.bindOrderChannel(
                    holder.secOrderIcon,
                    holder.secOrderNoText,
                    item,
                    !item.isFirstShowHjdOrderNo()
                )

                // The second order-number row is hidden only when showOrderNoRule is "TAKE_OUT".
                if (item.showOrderNoRule == "TAKE_OUT") {
                    holder.secOrderIcon.visibility = View.GONE
                    holder.secOrderNoText.visibility = View.GONE
                } else {
                    holder.secOrderIcon.visibility = View.VISIBLE
                    holder.secOrderNoText.visibility = View.VISIBLE
                }


                // advanceorderflag "0" marks a normal order, which shows its submit time followed
                // by "下单". Any other value shows the book icon, the booked background and the bare
                // order time.
                if (item.advanceorderflag == "0") {
                    //普通单
                    holder.bookIcon.visibility = View.INVISIBLE
                    holder.topRelativeLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                    if (!item.orderSubmitTime.isNullOrEmpty()) {
                        holder.sendTimeText.text =
                            "${formatTime(item.orderSubmitTime!!)}下单"
                    } else {
                        holder.sendTimeText.text = ""
                    }
                } else {
                    //预约单
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.topRelativeLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                    if (!item.orderTime.isNullOrEmpty()) {
                        holder.sendTimeText.text =
                            formatTime(item.orderTime!!)
                    } else {
                        holder.sendTimeText.text = ""
                    }

                }

                //合单|转单
                if (!item.unionOrderKey.isNullOrEmpty()) {
                    holder.unionText.visibility = View.VISIBLE
                } else {
                    holder.unionText.visibility = View.GONE
                }

                // The transfer icon shows only when transterFlag is exactly "IN".
                if ("IN" == item.transterFlag) {
                    holder.transferIcon.visibility = View.VISIBLE
                    holder.transferIcon.setImageResource(R.drawable.transfer_in_list)
                } else {
                    holder.transferIcon.visibility = View.GONE
                }

                if (!item.platformShopName.isNullOrEmpty()) {
                    holder.shopAddressText.text = "${item.platformShopName}"
                } else {
                    holder.shopAddressText.text = ""
                }
                if (!item.takeoutAddress.isNullOrEmpty()) {
                    holder.sendAddressText.text = "${item.takeoutAddress}"
                } else {
                    holder.sendAddressText.text = ""
                }
                if (!item.userName.isNullOrEmpty()) {
                    holder.receiverNameText.text = "${item.userName}"
                } else {
                    holder.receiverNameText.text = ""
                }
                if (!item.userMobile.isNullOrEmpty()) {
                    holder.receiverPhoneText.text = "${item.userMobile}"
                } else {
                    holder.receiverPhoneText.text = ""
                }
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
                // between orders.
                if (!item.userRealMobile.isNullOrEmpty()) {
                    holder.realMobileText.text = item.userRealMobile
                    holder.realMobileText.visibility = View.VISIBLE
                } else {
                    holder.realMobileText.visibility = View.INVISIBLE
                }

                // The call icon is hidden only when the stored login phone number equals this
                // fixed value.
                if (PreferenceStore.getString("loginPhoneNumber") == "13800000000") {
                    holder.receiverCallIcon.visibility = View.GONE
                } else {
                    holder.receiverCallIcon.visibility = View.VISIBLE
                }
                // Dialing uses the masked userMobile, not userRealMobile. A toast appears when
                // that number is empty.
                holder.receiverCallIcon.setOnClickListener(View.OnClickListener {
                    if (!item.userMobile.isNullOrEmpty()) {
                        DeviceUtils.dialPhone(item.userMobile!!, context!!)
                    } else {
                        Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                    }
                })
                holder.receiverLocationIcon.setOnClickListener(View.OnClickListener {
                    ARouter.getInstance().build("/hualalapay_order/order_detail").withSerializable("order_detail", item)
                        .withInt(
                            "source",
                            8
                        ).navigation()
                })
                // The food dialog opens only when the order has foods, and any one already showing
                // is dismissed first.
                holder.shopDetailLayout.setOnClickListener {
                    if (item.hasFood()) {
                        if (foodDialog != null) {
                            if (foodDialog!!.isShowing) {
                                foodDialog!!.dismiss()
                            }
                        }
                        foodDialog = AttachFoodDialog(context!!, item.simpleOrderFoodList!!)
                        foodDialog?.show()

                    }
                }
                if (!item.orderRemark.isNullOrEmpty()) {
                    holder.remarkText.text = "${item.orderRemark}"
                    holder.remarkLayout.visibility = View.VISIBLE
                } else {
                    holder.remarkLayout.visibility = View.GONE
                }
                //祝福语
                if (!item.blessingWords.isNullOrEmpty()) {
                    holder.blessText.text = "${item.blessingWords}"
                    holder.blessLayout.visibility = View.VISIBLE
                } else {
                    holder.blessLayout.visibility = View.GONE
                }
                // A paid amount of 0 shows "--". Amounts of 1 or more use formatTwoDecimals, and
                // amounts between 0 and 1 use formatMoney. For example, "12.3" goes through
                // formatTwoDecimals and "0.5" through formatMoney. An empty amount shows nothing.
                holder.realPayMoneyText.text =
                    if (!item.paidAmount.isNullOrEmpty()) {
                        if (BigDecimal(item.paidAmount!!).compareTo(BigDecimal("0")) == 0) {
                            "--"
                        } else {
                            if (BigDecimal(item.paidAmount!!).compareTo(BigDecimal("1")) >= 0) {
                                "¥${CommonUtils.formatTwoDecimals(item.paidAmount!!)}"
                            } else {
                                "¥${CommonUtils.formatMoney(item.paidAmount!!)}"
                            }
                        }
                    } else {
                        ""
                    }

                // Uses the same 1-or-more threshold as the paid amount. An empty or null total
                // goes through formatMoney.
                val s =
                    if (!item.sumOrderTotalAmount.isNullOrEmpty() && BigDecimal(item.sumOrderTotalAmount!!).compareTo(
                            BigDecimal("1")
                        ) >= 0
                    ) {
                        "原价:¥${CommonUtils.formatTwoDecimals(item.sumOrderTotalAmount!!)}"
                    } else {
                        "原价:¥${CommonUtils.formatMoney(item.sumOrderTotalAmount)}"
                    }
                if (item.foodCount != null) {
                    holder.shopNumText.text = "${item.foodCount}件商品"
                } else {
                    holder.shopNumText.text = ""
                }

                holder.oldPayMoneyText.text = "$s"
                holder.shopDetailNumText.run {
                    if (item.hasFood()) {
                        // The name shown is the first sub-food of the first food. It appears plain
                        // only when there is exactly one food with exactly one sub-food, otherwise
                        // "等" is appended. For example, two foods give "name等".
                        val foodName = item.simpleOrderFoodList!![0].subFoods!![0].foodName
                        if (item.simpleOrderFoodList!!.size == 1 && item.simpleOrderFoodList!![0].subFoods!!.size == 1) {
                            text = foodName
                        } else {
                            text = "${foodName ?: ""}等"
                        }
                    }
                }

                // When no cancel cause is given, the text invites the user to open the refund
                // details instead.
                if (!item.cancelOrderCause.isNullOrEmpty()) {
                    holder.refundReasonText.text = "${item.cancelOrderCause}"
                } else {
                    holder.refundReasonText.text = "查看退款详情"
                }
                // Starts the refund-history chain: the order is stored as currentOrder, then the
                // cancel history is requested with its transform status, or an empty string if it
                // is null.
                holder.sendDeliverDetailLayout.setOnClickListener {
                    setCurrentOrder(item)
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    val orderKey = item.orderKey
                    presenter.loadCancelOrderHistory(
                        groupId.toString(),
                        shopId,
                        deviceInfo,
                        employee,
                        shopInfo,
                        orderKey,
                        item.orderTransformStatus.orEmpty()
                    )
                }

                // Net effect: the agree and reject buttons are visible exactly when
                // orderTransformStatus is "10".
                if (item.acceptOrderFlag == "1" && item.orderTransformStatus == "8") {
                    holder.itemLayout.visibility = View.GONE
                } else {
                    if (!item.orderTransformStatus.isNullOrEmpty() && item.orderTransformStatus == "10") {
                        holder.itemLayout.visibility = View.VISIBLE
                    } else {
                        holder.itemLayout.visibility = View.GONE
                    }
                }
                // Each tap replaces any open reject dialog with a new one. The listener is
                // attached after show, and the rejectRefund request is sent only when the user
                // confirms a reason.
                holder.refuseRefundButton.setOnClickListener {
                    if (getReasonDialog() != null) {
                        if (getReasonDialog()!!.isShowing) {
                            getReasonDialog()!!.dismiss()
                        }
                    }
                    setReasonDialog(RejectRefundDialog(context!!))
                    getReasonDialog()?.show()
                    getReasonDialog()?.setListener(object : RejectRefundDialog.RefundReasonListener {
                        override fun onConfirm(reason: String) {
                            val deviceInfo =
                                PreferenceStore.getString("deviceInfo")
                            val employee = PreferenceStore.getString("employee")
                            val shopInfo = PreferenceStore.getString("shopInfo")
                            val groupId = PreferenceStore.getInt("groupID")
                            val shopId = PreferenceStore.getString("shopId")
                            val orderKey = item.orderKey
                            presenter.rejectRefund(
                                groupId.toString(),
                                shopId,
                                deviceInfo,
                                employee,
                                shopInfo,
                                orderKey,
                                reason
                            )
                        }

                    })

                }
                // Agreeing sends the request at once, with no confirmation step and a null final
                // argument.
                holder.agreeRefundButton.setOnClickListener {
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    val orderKey = item.orderKey

                    presenter.attachRefundOrder(
                        groupId.toString(),
                        shopId,
                        deviceInfo,
                        employee,
                        shopInfo,
                        orderKey,
                        null
                    )
                }



                if (!item.orderKey.isNullOrEmpty()) {
                    holder.shopOrderNoText.text = "订单号:${item.orderKey}"
                } else {
                    holder.shopOrderNoText.text = ""
                }

                // After printing, the presenter's callback stores the returned count on the item
                // and redraws the list, so the count text below picks up the new value.
                holder.printerIcon.setOnClickListener {
                    val orderKey = item.orderKey
                    if (!orderKey.isNullOrEmpty()) {
                        presenter.printOrderDetail(orderKey) { count ->
                            run {
                                item.printCount = count
                                notifyDataSetChanged()
                            }
                        }
                    }
                }


                // A missing or zero print count leaves the text empty. For example, a count of 2
                // shows "(2)".
                if ((item.printCount ?: 0) > 0) {
                    holder.printCountText.text = "(${item.printCount})"
                } else {
                    holder.printCountText.text = ""
                }

                holder.printerIcon.visibility = View.GONE
                holder.printCountText.visibility = View.GONE

                // Copies the order key to the clipboard, and does nothing when the key is empty.
                holder.addIcon.setOnClickListener {
                    val orderKey = item.orderKey
                    if (!orderKey.isNullOrEmpty()) {
                        DeviceUtils.copyToClipboard(context!!, item.orderKey!!)
                    }
                }
                // Giving the content area a click listener makes it clickable, so taps there are
                // consumed and do nothing instead of reaching a parent view.
                holder.itemContentLayout.setOnClickListener(NoOpClickListener)
            }
            return convertView
        }

        /**
         * Looks up every row view once per recycled view. The casts and !! throw if the item
         * layout lacks any of these ids.
         */
        private inner class ViewHolder(view: View) {
            val topRelativeLayout = view.findViewById<View>(R.id.mTopRL) as RelativeLayout//外卖平台icon。订单号 布局
            val waiMaiLogo = view.findViewById<View>(R.id.mWaiMaiLogo) as ImageView
            val orderNoText = view.findViewById<View>(R.id.mOrderNo) as TextView//订单号
            val secOrderIcon: ImageView = view.findViewById(R.id.ivSecOrderIcon)!!
            val secOrderNoText: TextView = view.findViewById(R.id.tvSecOrderNo)!!
            val bookIcon = view.findViewById<View>(R.id.mBookIv) as ImageView //预约icon
            val sendTimeText = view.findViewById<View>(R.id.mSendTime) as TextView // 下单时间。送达时间
            val unionText = view.findViewById<View>(R.id.mUnionTv) as TextView //合单
            val transferIcon = view.findViewById<View>(R.id.mTransferIV) as ImageView //转单
            val shopAddressText = view.findViewById<View>(R.id.mShopAddress) as TextView
            val sendAddressText = view.findViewById<View>(R.id.mSendAddress) as TextView //目的地
            val receiverNameText = view.findViewById<View>(R.id.mReceiverName) as TextView
            val receiverPhoneText = view.findViewById<View>(R.id.mReceiverTelPhone) as TextView //加密手机号
            val receiverCallIcon = view.findViewById<View>(R.id.mReceiverCall) as ImageView
            val receiverLocationIcon = view.findViewById<View>(R.id.mReceiverLocation) as ImageView
            val realMobileText = view.findViewById<View>(R.id.userRealMobile) as TextView
            val remarkText = view.findViewById<View>(R.id.mRemarkTv) as NewLineTextView
            val remarkLayout = view.findViewById<View>(R.id.mRemarkLL) as LinearLayout
            val blessText = view.findViewById<View>(R.id.mBlessTv) as NewLineTextView
            val blessLayout = view.findViewById<View>(R.id.mBlessLL) as LinearLayout
            val shopDetailLayout = view.findViewById<View>(R.id.mShopDetailRL) as RelativeLayout
            val shopNumText = view.findViewById<View>(R.id.mShopNum) as TextView//x件商品
            val shopDetailNumText = view.findViewById<View>(R.id.mShopDetailNum) as TextView//商品名(只有一个商品时不显示“等”)
            val realPayMoneyText = view.findViewById<View>(R.id.mRealPayMoney) as TextView//实付
            val oldPayMoneyText = view.findViewById<View>(R.id.mOldPayMoney) as TextView//原价
            val refundReasonText = view.findViewById<View>(R.id.mRefundReason) as TextView//退款原因
            val sendDeliverDetailLayout = view.findViewById<View>(R.id.mSendDeliverDetailRL) as RelativeLayout
            val refuseRefundButton = view.findViewById<View>(R.id.mRefuseRefund) as Button//拒绝退款
            val agreeRefundButton = view.findViewById<View>(R.id.mAgreeRefund) as Button//同意退款
            val itemLayout = view.findViewById<View>(R.id.mItem) as LinearLayout
            val shopOrderNoText = view.findViewById<View>(R.id.mShopOrderNo) as TextView
            val printerIcon = view.findViewById<View>(R.id.mPrinter) as ImageView
            val printCountText: TextView = view.findViewById(R.id.tvPrintCount)!!
            val addIcon = view.findViewById<View>(R.id.mAdd) as ImageView
            val itemContentLayout = view.findViewById<View>(R.id.mItemLL) as LinearLayout

        }

    }

    /**
     * The branches are checked in order and the first match wins. For example, deliverStatus "0"
     * with transform "1" gives 9, and deliverStatus "2" with transform "9" gives 11 before the 14
     * branch is reached.
     */
    fun resolveOrderStatus(deliverStatus: String, orderTranformStatus: String): Int {
        return if (deliverStatus == "0" && (orderTranformStatus == "0" || orderTranformStatus == "1" || orderTranformStatus == "4")) {
            9
        } else if (deliverStatus == "1" && (orderTranformStatus == "0" || orderTranformStatus == "1" || orderTranformStatus == "4")) {
            10

        } else if (deliverStatus == "2") {
            11
        } else if (deliverStatus == "3") {
            12
        } else if ((deliverStatus == "5" || deliverStatus == "6" || deliverStatus == "7" || deliverStatus == "9" || orderTranformStatus == "10") && (orderTranformStatus != "2" && orderTranformStatus != "9")) {
            // Transform "10" reaches 13 for any deliverStatus not already matched. For example,
            // "0" with "10" gives 13, because the first branch accepts only transform 0, 1 or 4.
            13
        } else if (orderTranformStatus == "2" || orderTranformStatus == "9") {
            // Reached when the transform status is "2" or "9" and the deliverStatus is neither "2"
            // nor "3". This is the value the update handler treats as belonging in this list.
            14
        } else if (deliverStatus == "4" && (orderTranformStatus == "4" || orderTranformStatus == "5" || orderTranformStatus == "7")) {
            15
        } else {
            16
        }

    }

    /**
     * 格式化时间
     */
    fun formatTime(time: String): String {
        // Expects a compact string with month at characters 4–5, day at 6–7, hour at 8–9 and
        // minute at 10–11. Twelve or more characters are shown as MM月dd日HH:mm, and shorter input
        // is returned unchanged.
        if (time.isEmpty()) {
            return ""
        }
        var outStr = time
        try {
            // Characters before position 4 and after position 11 are dropped from the result.
            if (time.length > 11) {
                val strMon = time.substring(4, 6)
                val strDay = time.substring(6, 8)
                val strHour = time.substring(8, 10)
                val strMin = time.substring(10, 12)
                outStr = "${strMon}月${strDay}日$strHour:$strMin"
            }
        } catch (e: java.lang.Exception) {
        }

        return outStr
    }
}
