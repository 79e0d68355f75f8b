/*
 * Shows a paged list of reminder orders for the current shop and keeps it in step with event-bus
 * messages. loadOrders reads shop and device data from PreferenceStore and asks the presenter for
 * one page. The presenter answers through OrderOperationView callbacks, and onOrderLoaded either
 * replaces or extends the adapter's items depending on pageNum. Resume, a visibility change, a
 * pull or a refresh request, and the print-count and home-order events all set pageNum to 1 and
 * clear lastId before loading, while load-more increments pageNum and reuses the lastId from the
 * previous response. The inner SearchAdapter binds each order into a reused row and wires row taps
 * to navigation, dialogs, copying and presenter calls.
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
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.NewLineTextView
import com.pelvatix.base.widgets.OrderTrackerMenuDialog as OrderTrackerDialog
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
import app.util.PreferenceStore
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_new_order.*
import java.math.BigDecimal
import java.util.Calendar

/**
 * Acts both as the presenter's view and as the XListView listener, so list gestures and presenter
 * results both come back into this fragment and share its paging fields.
 */
class ReminderOrderFragment : BaseMvpFragment<OrderOperationPresenter>(),OrderOperationView, XListView.XListViewListener {

    /**
     * Cursor from the last page response. Null means start from the first page, and every reset
     * clears it at the same time as it sets pageNum to 1.
     */
    private var lastId: String? = null
    /**
     * Only one tracker dialog is kept; onStatusHistoryLoaded dismisses one that is still showing
     * before it creates the next.
     */
    private var deliveryDialog: OrderTrackerDialog? = null
    /**
     * These filter values are read from the fragment arguments in onViewCreated and passed
     * unchanged to every load; a missing key stays null.
     */
    private var orderAndDeliverStatus: String? = null
    private var orderSubType: String? = null
    private var payStatus: String? = null
    private var orderStatus: String? = null
    private var deliverStatus: String? = null
    /**
     * Handles returned by the event bus, kept so onDestroy can unsubscribe each tag with the
     * handle it was given.
     */
    private var homeOrderSubject: PublishSubject<Event>? = null
    private var printTimesSubject: PublishSubject<Event>? = null
    private var orderUpdateSubject: PublishSubject<Event>? = null
    /**
     * Set once the list exists. setUserVisibleHint loads only when both this and the visibility
     * flag are true, because a hint can arrive before onViewCreated has built the list.
     */
    private var isViewInitiated: Boolean = false
    /**
     * Gates both loadOrders and the tag_update_order handler. It starts false and changes only in
     * setUserVisibleHint, so until a true hint arrives no page is requested and no order is
     * patched.
     */
    private var isVisibleToUser: Boolean = false
    private val eventBus: EventBus = EventBus.getInstance()
    /**
     * Created in initListView; onOrderLoaded returns early while it is still null.
     */
    private var adapter: SearchAdapter? = null
    /**
     * Last food dialog opened from a row; a new tap dismisses it before showing another.
     */
    private var orderFoodDialog: AttachFoodDialog? = null
    /**
     * These extra filters are set from a tag_update_home_order message and sent with every later
     * load. A page reset does not clear them.
     */
    var filterDeliverStatus: String? = null
    var filterOrderStatus: String? = null
    /**
     * Copied from the last response only when that response carries hasMore. onLoadMore asks for
     * another page only while it is true.
     */
    private var hasMore = false
    /**
     * A value of 1 marks a fresh load whose result replaces the items, and higher values append to
     * them.
     */
    private var pageNum = 1L
    /**
     * Page size sent unchanged with each request.
     */
    private var pageSize = 200L

    /**
     * Uses the shared new-order layout; mSearchListView and mEmptyLL below come from it through
     * synthetic view access.
     */
    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_order, container, false)
    }

    /**
     * The Dagger injection must run first, because presenter is only available after inject(this),
     * and setView needs it.
     */
    override fun initViews() {
        DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build().inject(this)
        presenter.setView(this)
    }

    /**
     * Arguments are read before initListView and registerEventBus, because any load started from
     * here on passes these filter values through.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            orderAndDeliverStatus = it.getString("orderAndDeliverStatus")
            orderSubType = it.getString("orderSubType")
            payStatus = it.getString("payStatus")
            orderStatus = it.getString("orderStatus")
            deliverStatus = it.getString("deliverStatus")
        }
        isViewInitiated = true
        initListView()
        registerEventBus()
    }

    /**
     * Connects the adapter and this listener to the list, turns on pull-to-load, and makes the
     * list show mEmptyLL while the adapter has no rows.
     */
    private fun initListView() {
        adapter = SearchAdapter(context!!)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * Subscribes three tags tied to the presenter's lifecycle provider. The handlers either reset
     * paging, change the extra filters, or patch one row in place.
     */
    private fun registerEventBus() {
        // Any print-count change reloads the first page.
        printTimesSubject = EventBus.getInstance().subscribeWithLifecycle("tag_order_print_times_change",this,presenter.lifecycleProvider) {
            pageNum = 1L
            lastId = null
            loadOrders()
        }
        // Reloads from page 1, after first replacing the extra filters if the message carries a
        // pair of numbers.
        homeOrderSubject = EventBus.getInstance().subscribeWithLifecycle("tag_update_home_order",this,presenter.lifecycleProvider) {
            pageNum = 1L
            lastId = null
            val msg = it.msg
            if (msg != null && !msg.isNullOrEmpty()) {
                // A message such as "2-3" is split on "-", and the first number goes through
                // deliverStatusOf while the second goes through orderStatusOf. A message without
                // "-" leaves the current filters as they are and only reloads.
                if (msg.contains("-")) {
                    val strings = msg!!.split("-")
                    filterDeliverStatus=FilteringOrderFragment.deliverStatusOf(strings[0].toInt())
                    filterOrderStatus=FilteringOrderFragment.orderStatusOf(strings[1].toInt())
                }
            }
            loadOrders()
        }
        // Patches a single order from a JSON message without any network call, and only while the
        // fragment is visible. Any exception while parsing or editing is caught and printed, so
        // the list may stay unchanged.
        orderUpdateSubject = EventBus.getInstance().subscribeWithLifecycle("tag_update_order",this,presenter.lifecycleProvider) {
            try {
                if (initActivityComponent()) {
                    val json = it.msg
                    if (!json.isNullOrEmpty()) {
                        val orderLst = Gson().fromJson<OrderResponse.OrderLst>(json,OrderResponse.OrderLst::class.java)

                        // An order with reminder "true" is inserted at the top. Any other value,
                        // null included, takes the removal branch.
                        if (orderLst.reminder == "true") {
                          // isExist is null when there is no adapter. The check "== false"
                          // therefore adds nothing in that case, and it also adds nothing when a
                          // row with the same orderKey is already present.
                          val isExist = adapter?.items?.any {
                                it.orderKey == orderLst.orderKey
                            }
                          if (isExist==false) {
                              if (!orderLst.orderKey.isNullOrEmpty()) {
                                  adapter?.items?.add(0,orderLst)
                              }
                          }
                        } else {
                            // A matching row counts only when the incoming key is not empty, so a
                            // message with an empty key never removes rows.
                            var isExist=false
                            adapter?.items?.forEach {
                                if (it.orderKey==orderLst.orderKey) {
                                    if (!orderLst.orderKey.isNullOrEmpty()) {
                                        isExist = true
                                    }
                                }
                            }
                            if (isExist) {
                                // Removal goes through the iterator, so every row with that key is
                                // dropped during a single walk without a concurrent-modification
                                // error.
                                adapter?.items?.let { items->
                                    items.iterator().let {
                                        while (it.hasNext()) {
                                            if (it.next().orderKey == orderLst.orderKey) {
                                                if (!orderLst.orderKey.isNullOrEmpty()) {
                                                    it.remove()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Redraws after either branch, even when nothing was added or removed.
                        adapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each resume reloads from page 1, so coming back to the screen replaces the list instead of
     * appending to it.
     */
    override fun onResume() {
        super.onResume()
        pageNum = 1L
        lastId = null
        loadOrders()
    }

    /**
     * Returns the visibility flag. The tag_update_order handler uses it to skip patches while the
     * fragment is hidden.
     */
    fun initActivityComponent() = isVisibleToUser

    /**
     * The flag is stored before loading because loadOrders checks it. On becoming visible with a
     * built view, the fragment reloads page 1 and posts up_grade_data.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isViewInitiated) {
            pageNum = 1L
            lastId = null
            loadOrders()
            eventBus.post(Event("up_grade_data"))
        }
    }

    /**
     * Builds one page request from stored shop data, the argument and extra filters, and the
     * paging state. Nothing is sent when shopId is empty or the fragment is not visible. The
     * result arrives later through onOrderLoaded.
     */
    private fun loadOrders() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val calendar = Calendar.getInstance()
        // Start and end come from two fresh calendars passed through the same helper with
        // different offset arguments, so the window moves with the current time on each call.
        val startTime = CommonUtils.formatMinuteBoundary(calendar,-1,1)
        val endCalendar = Calendar.getInstance()
        val endTime = CommonUtils.formatMinuteBoundary(endCalendar,0,0)
        if (!shopId.isNullOrEmpty() && isVisibleToUser) {
            // The fixed "true" and null arguments are the same on every call; only lastId and
            // pageNum change between pages.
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
                    filterDeliverStatus,
                    filterOrderStatus,
                    "true",
                    null,
                    lastId,
                    pageNum,
                    pageSize
            )
        }
    }

    /**
     * A refresh request with true is handled like a pull: page 1, a cleared cursor, a reload and
     * up_grade_data. A request with false does nothing.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            pageNum = 1L
            lastId = null
            loadOrders()
            eventBus.post(Event("up_grade_data"))
        }

    }

    /**
     * Merges one page into the adapter. hasMore and lastId change only when the response carries
     * them, so a missing field keeps the previous value. On page 1 the items are replaced, or
     * cleared when the list is empty or missing. On later pages a non-empty list is appended and
     * an empty one changes nothing; for example, page 2 with zero orders keeps the rows already
     * shown.
     */
    override fun onOrderLoaded(res: OrderResponse) {
        if (adapter == null) return
        if (res.data?.hasMore != null) {
            hasMore = res.data?.hasMore!!
        }
        if (res.data?.lastID != null) {
            lastId = res.data?.lastID!!
        }
        if (null != res.data?.orderLst) {
            if (res.data?.orderLst!!.size > 0) {
                if (1L == pageNum) {
                    adapter!!.setItems(res.data?.orderLst)
                    adapter!!.notifyDataSetChanged()
                } else {
                    adapter!!.addOrders(res.data?.orderLst!!)
                    adapter!!.notifyDataSetChanged()
                }
            } else if (1L == pageNum) {
                adapter!!.items.clear()
                adapter!!.notifyDataSetChanged()
            }
        } else if (1L == pageNum) {
            adapter!!.items.clear()
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * This and the other empty overrides below only satisfy OrderOperationView; this screen takes
     * no action on those calls.
     */
    override fun setDetailLoading(loading: Boolean) {

    }

    /**
     * Opens the tracking dialog for the order whose delivery area was tapped, with the status code
     * computed at tap time. A dialog that is still showing is dismissed first, so only one stays
     * open.
     */
    override fun onStatusHistoryLoaded(res: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, order: OrderResponse.OrderLst, orderStatusCode: Int?) {
        val response = res.third ?: return
        if (deliveryDialog != null && deliveryDialog!!.isShowing) {
            deliveryDialog!!.dismiss()
        }
        deliveryDialog = OrderTrackerDialog(context!!, "配送跟踪", response, false, order, orderStatusCode)
        deliveryDialog?.show()
    }

    override fun onCancelHistoryLoaded(res: CancalOrderHistoryResponse, currentOrderNo: String) {

    }

    override fun setRefundEnabled(enabled: Boolean) {

    }

    override fun setCancelVisible(visible: Boolean) {
        if (visible) {
            Toast.makeText(requireActivity(), "打印请求成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun setReportEnabled(enabled: Boolean) {

    }

    override fun onRiderPhoneLoaded(res: RpcRiderPhoneResponse) {

    }

    override fun setEditable(editable: Boolean) {

    }

    override fun setRiderCallEnabled(enabled: Boolean) {

    }

    override fun setPrintEnabled(enabled: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unsubscribes each of the three tags with the handle stored by registerEventBus; a null
     * handle is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        printTimesSubject?.let { EventBus.getInstance().unsubscribe("tag_order_print_times_change",it) }
        homeOrderSubject?.let { EventBus.getInstance().unsubscribe("tag_update_home_order",it) }
        orderUpdateSubject?.let { EventBus.getInstance().unsubscribe("tag_update_order",it) }
    }

    /**
     * Pull-to-refresh reloads page 1 and stops the refresh header at once, without waiting for
     * onOrderLoaded.
     */
    override fun onRefresh() {
        pageNum = 1L
        lastId = null
        loadOrders()
        eventBus.post(Event("up_grade_data"))
        mSearchListView?.stopRefresh()
    }

    /**
     * Requests the next page only when the last response set hasMore, and otherwise collapses the
     * footer. The lastId from that response is sent with the request. In both cases the footer's
     * loading state is stopped one second later, whether or not the page has arrived.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNum++
            loadOrders()
        } else {
            footer?.collapse()
        }
        Handler().postDelayed(
                Runnable {
                    mSearchListView?.stopLoadMore()
                }, 1000)
    }

    /**
     * Row adapter over OrderResponse.OrderLst items. It is inner so rows can reach the fragment's
     * presenter, dialogs and format helpers.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderResponse.OrderLst>(context) {

        /**
         * Appends without notifying the list, so callers must call notifyDataSetChanged
         * afterwards, as onOrderLoaded does.
         */
        fun addOrders(list: List<OrderResponse.OrderLst>) {
            items.addAll(list)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_reminder_order_list
        }

        /**
         * Binds one order to a reused row. The holder is cached in the row's tag, so every view a
         * branch changes has to be set in all branches, or a recycled row keeps the previous
         * order's state. Click listeners are replaced on each bind so that they capture the
         * current order.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            // The first bind of a row creates the holder and stores it in the tag; later binds
            // reuse it.
            val holder = if (convertView.tag != null) convertView.tag as ViewHolder else ViewHolder(convertView).also { convertView.tag = it }
            getItemData(position)?.let { item ->
                val orderLst = item
                // Opens the detail screen only when both status fields are present, because
                // getOrderStatusCode takes them as non-null.
                holder.topLayout.setOnClickListener {
                    if (!orderLst.deliverStatus.isNullOrEmpty() && !orderLst.orderTransformStatus.isNullOrEmpty()) {
                        ARouter.getInstance().build("/hualalapay_order/order_detail")
                                .withSerializable("order_detail", orderLst)
                                .withInt("source", getOrderStatusCode(orderLst.deliverStatus!!, orderLst.orderTransformStatus!!)).navigation()
                    }
                }
                // 绑定订单渠道
                OrderViewUtils.bindOrderChannel(
                        holder.waiMaiLogo,
                        holder.orderNo,
                        orderLst,
                        orderLst.isFirstShowHjdOrderNo()
                )
                // The second call passes the opposite flag, so the primary slot and the secondary
                // slot always get opposite values of isFirstShowHjdOrderNo.
                OrderViewUtils.bindOrderChannel(
                        holder.secOrderIcon,
                        holder.secOrderNo,
                        orderLst,
                        !orderLst.isFirstShowHjdOrderNo()
                )
                // The value "TAKE_OUT" hides the secondary slot; any other value, null included,
                // shows it.
                val isHide = orderLst.showOrderNoRule == "TAKE_OUT"
                if (isHide) {
                    holder.secOrderIcon.visibility = View.GONE
                    holder.secOrderNo.visibility = View.GONE
                } else {
                    holder.secOrderIcon.visibility = View.VISIBLE
                    holder.secOrderNo.visibility = View.VISIBLE
                }

                // An advanceorderflag of "0" gets the plain background with the icon invisible.
                // Any other value, null included, gets the book icon and the book background.
                if ("0" == orderLst.advanceorderflag) {
                    holder.bookIcon.visibility = View.INVISIBLE
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                    if (orderLst.channelKey == "200_meituan" || orderLst.channelKey == "200_ele") {
                        if (!orderLst.orderTime.isNullOrEmpty()) {
                            val order = orderLst.orderTime!!
                            // A value shorter than 14 characters gets "00" appended. For a
                            // 12-character value this does not change the result, because
                            // formatDeliverTime reads only the characters up to the twelfth.
                            val time = if (order.length < 14) {
                                "${order}00"
                            } else order
                            holder.sendTime.text = "${formatDeliverTime(time)}前送达"
                        }
                    } else {
                        // Other channels show the submit time, and the else clears the text so a
                        // recycled row does not keep old text.
                        if (!orderLst.orderSubmitTime.isNullOrEmpty()) {
                            val orderTime = formatSubmitTime(orderLst.orderSubmitTime!!)
                            holder.sendTime.text = "${orderTime}下单"
                        } else holder.sendTime.text = ""
                    }
                } else {
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.icon_book)
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                    // Orders in the book case show the formatted orderTime in place of a submit or
                    // delivery label.
                    if (!orderLst.orderTime.isNullOrEmpty()) {
                        holder.sendTime.text = formatSubmitTime(orderLst.orderTime!!)
                    } else holder.sendTime.text = ""
                }

                // outType "1" and "2" replace the icon chosen above with a timeout image and clear
                // the remaining time. Because this block runs after the advanceorderflag block,
                // its icon wins.
                if ("1" == orderLst.outType) {
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.time_out)
                    holder.remainTime.text = ""
                } else if ("2" == orderLst.outType) {
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.serious_time_out)
                    holder.remainTime.text = ""
                } else {
                    // Remaining time is shown only for the two channel keys checked here and only
                    // when an orderTime exists. Every "-" is removed from the helper's result, and
                    // any exception, including a null result reaching !!, clears the text.
                    try {
                        if (orderLst.channelKey == "200_meituan" || orderLst.channelKey == "200_ele") {
                            if (!orderLst.orderTime.isNullOrEmpty()) {
                                val orderTime = orderLst.orderTime!!
                                val time = if (orderTime.length < 14) {
                                    "${orderTime}00"
                                } else orderTime
                                holder.remainTime.text = "剩余时间${app.util.CommonUtils.formatRelativeTimeShort(time)!!.replace("-", "")}"
                            } else holder.remainTime.text = ""
                        } else holder.remainTime.text = ""

                    } catch (e: Exception) {
                        e.printStackTrace()
                        holder.remainTime.text = ""
                    }

                }

                if (orderLst.unionOrderKey.isNullOrEmpty()) {
                    holder.unionText.visibility = View.GONE
                } else {
                    holder.unionText.visibility = View.VISIBLE
                }
                if ("IN" == orderLst.transterFlag) {
                    holder.transferIcon.visibility = View.VISIBLE
                    holder.transferIcon.setImageResource(R.drawable.transfer_in_list)
                } else {
                    holder.transferIcon.visibility = View.GONE
                }
                holder.shopAddress.text = if (!orderLst.platformShopName.isNullOrEmpty()) orderLst.platformShopName!! else ""
                if (!orderLst.takeoutAddress.isNullOrEmpty()) {
                    holder.sendAddress.text = orderLst.takeoutAddress
                } else holder.sendAddress.text = ""
                if (!orderLst.userName.isNullOrEmpty()) {
                    holder.receiverName.text = orderLst.userName
                } else holder.receiverName.text = ""
                if (!orderLst.userMobile.isNullOrEmpty()) {
                    holder.receiverTelPhone.text = orderLst.userMobile
                } else holder.receiverTelPhone.text = ""
                // This field is hidden with INVISIBLE, so it keeps its space in the layout; the
                // other optional parts use GONE.
                if (!orderLst.userRealMobile.isNullOrEmpty()) {
                    holder.userRealMobile.text = orderLst.userRealMobile
                    holder.userRealMobile.visibility = View.VISIBLE
                } else holder.userRealMobile.visibility = View.INVISIBLE
                // The call icon is hidden for one particular stored login number and shown for any
                // other.
                if (PreferenceStore.getString("loginPhoneNumber") == "13900000000") {
                    holder.receiverCall.visibility = View.GONE
                } else holder.receiverCall.visibility = View.VISIBLE
                // Dials userMobile, read when the icon is tapped; an empty number shows a toast
                // instead.
                holder.receiverCall.setOnClickListener {
                    if (!orderLst.userMobile.isNullOrEmpty()) {
                        app.util.CommonUtils.dialPhone(orderLst.userMobile!!, this@ReminderOrderFragment.context!!)
                    } else {
                        Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                    }
                }
                // The location tap always opens the detail screen with source 8, without the
                // status checks that the top layout applies.
                holder.receiverLocation.setOnClickListener {
                    ARouter.getInstance().build("/hualalapay_order/order_detail")
                            .withSerializable("order_detail", orderLst)
                            .withInt("source", 8).navigation()
                }
                // Opens the food dialog only when hasFood is true; a dialog that is still showing
                // is dismissed first so that only one is open.
                holder.shopDetailLayout.setOnClickListener {
                    if (orderLst.hasFood()) {
                        orderFoodDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        orderFoodDialog = AttachFoodDialog(this@ReminderOrderFragment.context!!, orderLst.simpleOrderFoodList!!)
                        orderFoodDialog?.show()
                    }
                }
                if (!orderLst.orderRemark.isNullOrEmpty()) {
                    holder.remarkText.text = orderLst.orderRemark
                    holder.remarkLayout.visibility = View.VISIBLE
                } else {
                    holder.remarkLayout.visibility = View.GONE
                }
                if (!orderLst.blessingWords.isNullOrEmpty()) {
                    holder.blessText.text = orderLst.blessingWords
                    holder.blessLayout.visibility = View.VISIBLE
                } else {
                    holder.blessLayout.visibility = View.GONE
                }

                // Paid amount: null or empty gives empty text, and a value equal to zero gives
                // "--". For example, "0.00" compares equal to 0 and shows "--". Values of 1 or
                // more use formatTwoDecimals, so "12.5" goes there. Anything between, negatives
                // included, uses formatMoney.
                val realPayAmount = when {
                    !orderLst.paidAmount.isNullOrEmpty() -> if (BigDecimal(orderLst.paidAmount!!).compareTo(BigDecimal("0")) == 0) "--" else {
                        if (BigDecimal(orderLst.paidAmount!!).compareTo(BigDecimal("1")) >= 0) "¥${CommonUtils.formatTwoDecimals(orderLst.paidAmount!!)}" else "¥${CommonUtils.formatMoney(orderLst.paidAmount!!)}"
                    }
                    else -> ""
                }
                holder.realPayMoney.text = realPayAmount

                // Original total: values of 1 or more use formatTwoDecimals, and everything else,
                // including null or empty, goes to formatMoney. What a null total shows therefore
                // depends on that helper.
                val oldPayAmount = when {
                    !orderLst.sumOrderTotalAmount.isNullOrEmpty() && BigDecimal(orderLst.sumOrderTotalAmount!!).compareTo(BigDecimal("1")) >= 0 -> "原价:¥${CommonUtils.formatTwoDecimals(orderLst.sumOrderTotalAmount!!)}"
                    else -> "原价:¥${CommonUtils.formatMoney(orderLst.sumOrderTotalAmount)}"
                }
                holder.oldPayMoney.text = oldPayAmount
                if (null != orderLst.foodCount) {
                    holder.shopNum.text = "${orderLst.foodCount}件商品"
                } else holder.shopNum.text = ""

                // Shows the first sub-food name of the first food. The name stands alone only when
                // there is exactly one food with exactly one sub-food; otherwise the suffix is
                // appended, and a null name then becomes an empty string before that suffix.
                if (orderLst.hasFood()) {
                    val foodName = orderLst.simpleOrderFoodList!![0].subFoods!![0].foodName
                    var isShow = false
                    if (orderLst.simpleOrderFoodList!!.size == 1 && orderLst.simpleOrderFoodList!![0].subFoods!!.size == 1) {
                        holder.shopDetailNum.text = foodName
                        isShow = true
                    }
                    if (!isShow) {
                        holder.shopDetailNum.text = "${foodName ?: ""}等"
                    }
                }

                /**
                 * 配送信息
                 */
                holder.deliveryPeople.text = ""
                // Both delivery fields are cleared first, so a row without a usable remark does
                // not keep a recycled row's name or phone.
                holder.deliveryTel.text = ""
                if (!orderLst.takeoutDeliveryRemark.isNullOrEmpty()) {
                    val takeoutDeliveryRemark = orderLst.takeoutDeliveryRemark
                    var name: String? = null
                    var phone: String? = null
                    // The remark is split on ":" and fields 1 and 2 are used as name and phone.
                    // For example "x:name:phone" shows "name" and "phone". A remark without ":"
                    // shows empty text, and a missing field shows empty text.
                    if (takeoutDeliveryRemark!!.contains(":")) {
                        name = takeoutDeliveryRemark.split(":").getOrNull(1)
                        phone = takeoutDeliveryRemark.split(":").getOrNull(2)
                        holder.deliveryPeople.text = name ?: ""
                        holder.deliveryTel.text = phone ?: ""
                    }

                }
                // A non-empty transferOrder switches the status label and blanks the rider fields
                // that were filled just above, so this step has to run after the remark parsing.
                if (!orderLst.transferOrder.isNullOrEmpty()) {
                    holder.grabSuccess.text = "转单中"
                    holder.deliveryPeople.text = ""
                    holder.deliveryTel.text = ""
                } else {
                    holder.grabSuccess.text = "配送中"
                }
                // Asks for delivery tracking only when the remark and both status fields are
                // present; the answer comes back through onStatusHistoryLoaded.
                holder.sendDeliverDetailLayout.setOnClickListener {
                    if (!orderLst.takeoutDeliveryRemark.isNullOrEmpty() && !orderLst.deliverStatus.isNullOrEmpty() && !orderLst.orderTransformStatus.isNullOrEmpty()) {
                        val deviceInfo = PreferenceStore.getString("deviceInfo")
                        val employ = PreferenceStore.getString("employee")
                        val shopInfo = PreferenceStore.getString("shopInfo")
                        val groupId = PreferenceStore.getInt("groupID")
                        val shopId = PreferenceStore.getString("shopId")
                        var orderKey = orderLst.orderKey
                        // An appendNo above 1 is added to the key as a suffix: key K with appendNo
                        // "3" queries "K_3". A value of "1" or lower keeps the bare key.
                        if (!orderLst.appendNo.isNullOrEmpty()) {
                            val lastUnder = orderLst.appendNo!!.toInt()
                            if (lastUnder > 1) {
                                orderKey = "${orderLst.orderKey}_$lastUnder"
                            }
                        }
                        presenter.loadPlatformStatusHistory(
                                groupId.toString(),
                                shopId,
                                deviceInfo,
                                employ,
                                shopInfo,
                                orderKey,
                                orderLst, getOrderStatusCode(orderLst.deliverStatus!!, orderLst.orderTransformStatus!!))
                    }
                }
                // Sends an acknowledgement for this order using the stored shop data; this
                // listener does not change the list itself.
                holder.knowBtn.setOnClickListener {
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employ = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    presenter.acknowledgeOrder(
                            groupId.toString(),
                            shopId,
                            deviceInfo,
                            employ,
                            shopInfo,
                            orderLst.orderKey
                    )
                }
                if (!orderLst.orderKey.isNullOrEmpty()) {
                    holder.shopOrderNo.text = "订单号:${orderLst.orderKey}"
                } else holder.shopOrderNo.text = ""
                // The print callback stores the new count on the order object before redrawing, so
                // the count survives later rebinds of the row.
                holder.printer.setOnClickListener {
                    if (orderLst.orderKey.isNullOrEmpty().not()){
                        presenter.printOrderDetail(orderLst.orderKey!!) {
                            orderLst.printCount = it
                            notifyDataSetChanged()
                        }
                    }
                }
                // A null or zero count gives empty text; a count of 2 shows "(2)".
                if ((orderLst.printCount ?: 0) > 0) {
                    holder.printCount.text ="(${orderLst.printCount})"
                }else{
                    holder.printCount.text =""
                }
                // The print icon and the count are hidden on every bind, whatever printCount is.
                holder.printer.visibility = View.GONE
                holder.printCount.visibility = View.GONE

                // Copies the order key to the clipboard, and does nothing when the key is empty.
                holder.addBtn.setOnClickListener {
                    if (orderLst.orderKey.isNullOrEmpty().not()){
                        app.util.CommonUtils.copyToClipboard(this@ReminderOrderFragment.context!!,orderLst.orderKey!!)
                    }
                }
                // Setting a listener makes the item clickable, so taps on the item itself are
                // consumed here.
                holder.itemLayout.setOnClickListener { }
            }
            return convertView
        }

        /**
         * Looks up each child view once per row; each !! throws while the holder is being created
         * if the row layout lacks that id.
         */
        private inner class ViewHolder(itemView : View) {
                val topLayout : RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.mTopRL)!!
                val waiMaiLogo: ImageView = itemView.findViewById<ImageView>(R.id.mWaiMaiLogo)!!
                val orderNo: TextView = itemView.findViewById<TextView>(R.id.mOrderNo)!!
                val secOrderIcon: ImageView = itemView.findViewById<ImageView>(R.id.ivSecOrderIcon)!!
                val secOrderNo: TextView = itemView.findViewById<TextView>(R.id.tvSecOrderNo)!!
                val bookIcon : ImageView = itemView.findViewById<ImageView>(R.id.mBookIv)!!
                val sendTime: TextView = itemView.findViewById<TextView>(R.id.mSendTime)!!
                val unionText: TextView = itemView.findViewById<TextView>(R.id.mUnionTv)!!
                val transferIcon: ImageView = itemView.findViewById<ImageView>(R.id.mTransferIV)!!
                val shopAddress : TextView = itemView.findViewById<TextView>(R.id.mShopAddress)!!
                val sendAddress : TextView = itemView.findViewById<TextView>(R.id.mSendAddress)!!
                val receiverName : TextView = itemView.findViewById<TextView>(R.id.mReceiverName)!!
                val receiverTelPhone : TextView = itemView.findViewById<TextView>(R.id.mReceiverTelPhone)!!
                val receiverCall : ImageView = itemView.findViewById<ImageView>(R.id.mReceiverCall)!!
                val receiverLocation : ImageView = itemView.findViewById<ImageView>(R.id.mReceiverLocation)!!
                val userRealMobile : TextView = itemView.findViewById<TextView>(R.id.userRealMobile)!!
                val remarkText : NewLineTextView = itemView.findViewById<NewLineTextView>(R.id.mRemarkTv)!!
                val remarkLayout : LinearLayout = itemView.findViewById<LinearLayout>(R.id.mRemarkLL)!!
                val remainTime : TextView = itemView.findViewById<TextView>(R.id.mRemainTime)!!
                val blessText : NewLineTextView = itemView.findViewById<NewLineTextView>(R.id.mBlessTv)!!
                val blessLayout : LinearLayout = itemView.findViewById<LinearLayout>(R.id.mBlessLL)!!
                val shopDetailLayout : RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.mShopDetailRL)!!
                val shopNum : TextView = itemView.findViewById<TextView>(R.id.mShopNum)!!
                val shopDetailNum : TextView = itemView.findViewById<TextView>(R.id.mShopDetailNum)!!
                val realPayMoney : TextView = itemView.findViewById<TextView>(R.id.mRealPayMoney)!!
                val oldPayMoney : TextView = itemView.findViewById<TextView>(R.id.mOldPayMoney)!!

                val deliveryPeople : TextView = itemView.findViewById<TextView>(R.id.mDeliveryPeople)!!
                val grabSuccess : TextView = itemView.findViewById<TextView>(R.id.mGrabSuccessTV)!!
                val deliveryTel : TextView = itemView.findViewById<TextView>(R.id.mDeliveryTel)!!
                val sendDeliverDetailLayout : RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.mSendDeliverDetailRL)!!
                val knowBtn : Button = itemView.findViewById<Button>(R.id.mKnowBtn)!!
                val shopOrderNo : TextView = itemView.findViewById<TextView>(R.id.mShopOrderNo)!!

                val printer: ImageView = itemView.findViewById<ImageView>(R.id.mPrinter)!!
                val printCount: TextView = itemView.findViewById<TextView>(R.id.tvPrintCount)!!
                val addBtn: ImageView = itemView.findViewById<ImageView>(R.id.mAdd)!!
                val itemLayout : LinearLayout = itemView.findViewById<LinearLayout>(R.id.mItemLL)!!

            }
    }

    /**
     * Maps a delivery status and a transform status to the code used as "source" and passed to the
     * tracker dialog. Cases are tried in order, so earlier ones win: delivery "2" gives 11
     * whatever the track status is. Examples: ("0","1") gives 9, ("4","5") gives 15, ("4","2")
     * gives 14, ("5","9") gives 14 from the nested check, and ("8","3") gives 16.
     */
    fun getOrderStatusCode(deliveryStatus: String, trackStatus: String): Int {
        return when {
            (deliveryStatus == "0") and ((trackStatus == "0") or (trackStatus == "1") or (trackStatus == "4")) -> 9
            (deliveryStatus == "1") and ((trackStatus == "0") or (trackStatus == "1") or (trackStatus == "4")) -> 10
            deliveryStatus == "2" -> 11
            deliveryStatus == "3" -> 12
            (deliveryStatus == "5") or (deliveryStatus == "6") or (deliveryStatus == "7") or (deliveryStatus == "9") or (trackStatus == "10") -> {
                if ((trackStatus == "2") or (trackStatus == "9")) 14 else 13
            }
            (trackStatus == "2") or (trackStatus == "9") -> 14
            (deliveryStatus == "4") and ((trackStatus == "4") or (trackStatus == "5") or (trackStatus == "7")) -> 15
            else -> 16
        }
    }

    /**
     * yyyyMMddHHmm格式化为MM月dd日HH:mm
     */
    fun formatSubmitTime(time: String): String {
        // Empty input returns empty text, and input of 11 characters or fewer comes back
        // unchanged. From 12 characters on, characters 4-5, 6-7, 8-9 and 10-11 become month, day,
        // hour and minute, and anything after them is dropped.
        var value = ""
        if (time.isNotEmpty()) {
            value = time
            try {
                if (value.length > 11) {
                    val month = value.substring(4, 6)
                    val day = value.substring(6, 8)
                    val hour = value.substring(8, 10)
                    val minute = value.substring(10, 12)
                    value = "${month}月${day}日$hour:$minute"
                }
            } catch (ignored: Exception) {

            }

        }
        return value
    }

    /**
     * yyyyMMddHHmm格式化为MM月dd日 HH:mm
     */
    fun formatDeliverTime(time: String): String {
        // Uses the same slicing as formatSubmitTime but puts a space before the hour. Callers pad
        // short values to 14 characters first, and the two extra characters are ignored here.
        var value = ""
        if (time.isNotEmpty()) {
            value = time

            try {
                if (value.length > 11) {
                    val month = value.substring(4, 6)
                    val day = value.substring(6, 8)
                    val hour = value.substring(8, 10)
                    val minute = value.substring(10, 12)
                    value = "${month}月${day}日 $hour:$minute"
                }
            } catch (ignored: Exception) {

            }

        }
        return value
    }
}
