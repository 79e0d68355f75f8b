/*
 * Shows a paged, pull-to-refresh list of delivery orders for the current shop and lets the user
 * act on each one: open details, call the receiver, cancel the delivery, add a tip, re-dispatch,
 * mark food as made, or view the delivery track. Filters come from fragment arguments and from
 * event-bus messages. Every reload goes through loadOrders, which asks the injected presenter for
 * data, and the presenter answers through the OrderOperationView callbacks such as onOrderLoaded.
 * Paging state (pageIndex, lastId, hasMore) is shared by the refresh, load-more and event
 * handlers, and each full reload resets pageIndex and lastId first. Other screens can change the
 * list through event-bus tags, and the live order updates only apply while the page is visible.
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
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.base.widgets.TipsInputDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderOperationPresenter
import com.pelvatix.order.view.OrderOperationView
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.ui.widget.AttachFoodDialog
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import app.util.CommonUtils as AppUtils
import app.util.PreferenceStore

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_new_order.*

import java.math.BigDecimal
import java.util.Calendar

/**
 * Acts as the MVP view for OrderOperationPresenter and as the XListView listener, so
 * pull-to-refresh and load-more gestures arrive at onRefresh and onLoadMore.
 */
class WaitGrabOrderFragment : BaseMvpFragment<OrderOperationPresenter>(), OrderOperationView, XListView.XListViewListener {
    /**
     * These five status filters are read once from the arguments in onViewCreated and passed
     * unchanged to every loadDeliverOrders call; each one stays null when the argument is absent.
     */
    private var orderAndDeliverStatus: String? = null
    private var orderSubType: String? = null
    private var payStatus: String? = null
    private var orderStatus: String? = null
    private var deliverStatus: String? = null

    /**
     * Set only in onViewCreated, so setUserVisibleHint does not start a load before the list and
     * adapter exist.
     */
    private var viewCreated = false
    /**
     * Kept in step with setUserVisibleHint. loadOrders and the two order-update events do nothing
     * while it is false, so a hidden page neither loads nor changes its rows.
     */
    var userVisible = false
        private set
    /**
     * Built in initListView. onOrderLoaded returns early while it is still null, so a response
     * that arrives before the view exists is dropped.
     */
    private var adapter: SearchAdapter? = null
    /**
     * Kept public and replaced on every add-tip click; the confirm listener always belongs to the
     * dialog from the latest click.
     */
    var tipsDialog: TipsInputDialog? = null
    private var foodDialog: AttachFoodDialog? = null
    private var deliverDialog: OrderTrackerDialog? = null
    /**
     * Page numbering starts at 1. onOrderLoaded treats page 1 as a full replace and any higher
     * page as an append, so every full reload must reset it to 1.
     */
    private var pageIndex: Long = 1
    /**
     * Fixed page size sent with every request.
     */
    private var pageSize: Long = 200
    /**
     * Taken from the last response that carried the flag. onLoadMore only asks for the next page
     * while it is true.
     */
    private var hasMore: Boolean = false
    /**
     * Cursor from the last response, sent with the next request. Every full reload clears it
     * together with pageIndex.
     */
    private var lastId: String? = null
    private val eventBus = EventBus.getInstance()

    /**
     * Each subject is kept so onDestroy can unsubscribe it under the same tag string it was
     * registered with in subscribeEvents.
     */
    private var printTimesSubject: PublishSubject<Event>? = null
    private var waitAcceptSubject: PublishSubject<Event>? = null
    private var cancelAutoCallSubject: PublishSubject<Event>? = null
    private var updateHomeOrderSubject: PublishSubject<Event>? = null
    private var updateOrderSubject: PublishSubject<Event>? = null
    private var endMakeFoodSubject: PublishSubject<Event>? = null

    /**
     * Null until a "tag_update_home_order" message in "a-b" form sets both filters. They are
     * public, so they can also be set from outside, and they are sent with every load.
     */
    var orderTypeFilter: String? = null
    var deliverTypeFilter: String? = null


    /**
     * This layout holds mSearchListView and mEmptyLL, which the synthetic import reaches directly.
     */
    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_order, container, false)
    }

    /**
     * Must run after the view is inflated, because it touches synthetic views. It is called from
     * onViewCreated before subscribeEvents, so the event handlers find an adapter.
     */
    private fun initListView() {
        adapter = SearchAdapter(context!!)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true) // load more
        // While the adapter has no rows, the list shows mEmptyLL instead.
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * Builds the Dagger component on top of activityComponent and injects the presenter. setView
     * links the presenter's callbacks back to this fragment, and the presenter is unusable before
     * this step.
     */
    override fun initViews() {


        //初始化注解

        val component = DaggerOrderComponent
                .builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
        component.inject(this)
        presenter.setView(this)
    }

    /**
     * Removes the subjects from the bus by the exact tags used in subscribeEvents. A tag that
     * differs here would leave that subscription registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        printTimesSubject?.let { EventBus.getInstance().unsubscribe("tag_order_print_times_change", it) }
        waitAcceptSubject?.let { EventBus.getInstance().unsubscribe("tag_wait_accept", it) }
        updateHomeOrderSubject?.let { EventBus.getInstance().unsubscribe("tag_update_home_order", it) }
        cancelAutoCallSubject?.let { EventBus.getInstance().unsubscribe("tag_cancel_auto_call", it) }
        updateOrderSubject?.let { EventBus.getInstance().unsubscribe("tag_update_order",it) }
        endMakeFoodSubject?.let { EventBus.getInstance().unsubscribe("HUI_JIE_DAN_ORDER_END_MAKE_FOOD", it) }
    }

    /**
     * Reads the filter arguments before initListView and subscribeEvents, so the first load
     * already uses them. When arguments are null, all five filters stay null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            orderAndDeliverStatus = arguments.getString("orderAndDeliverStatus")
            orderSubType = arguments.getString("orderSubType")
            payStatus = arguments.getString("payStatus")
            orderStatus = arguments.getString("orderStatus")
            deliverStatus = arguments.getString("deliverStatus")
        }
        // From here on, setUserVisibleHint may trigger loads.
        viewCreated = true
        //初始化数据
        initListView()
        subscribeEvents()
    }

    /**
     * Called by the pager when the page is shown or hidden. Becoming visible after the view exists
     * forces a fresh first page and posts "up_grade_data" for other listeners. Becoming hidden
     * only clears userVisible, which stops loads and live updates.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (userVisible && viewCreated) {
            pageIndex = 1
            lastId = null
            loadOrders()
            eventBus.post(Event("up_grade_data"))
        }
    }

    /**
     * Reloads the first page on every resume. loadOrders still skips the request when userVisible
     * is false.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        lastId = null
        loadOrders()
    }


    /**
     * Pull-to-refresh: restarts paging, reloads, and notifies "up_grade_data" listeners.
     * stopRefresh is called right away, so the spinner does not wait for the response.
     */
    override fun onRefresh() {
        pageIndex = 1
        lastId = null
        loadOrders()
        eventBus.post(Event("up_grade_data"))
        mSearchListView?.stopRefresh()
    }

    /**
     * Asks for the next page only when the last response said more exist; otherwise the footer
     * collapses. In both cases the load-more indicator stops after a fixed 1000 ms delay rather
     * than when data arrives.
     */
    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        if (hasMore) {
            pageIndex += 1
            loadOrders()
        } else {
            xListViewFooter?.collapse()
        }
        Handler().postDelayed(Runnable { mSearchListView?.stopLoadMore() }, 1000)
    }

    override fun setRefreshing(refreshing: Boolean) {}

    override fun setDetailLoading(isLoading: Boolean) {}

    /**
     * Merges a page into the adapter. hasMore and lastId change only when the response carries
     * them, so missing fields keep the previous values. Example: while pageIndex is 1, a response
     * with three orders replaces the list with those three and an empty response clears it. While
     * pageIndex is 2, three orders are appended and an empty response leaves the list as it was.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        if (adapter == null) {
            return
        }
        if (response.data?.hasMore != null) {
            hasMore = response.data?.hasMore!!
        }
        if (response.data?.lastID != null) {
            lastId = response.data!!.lastID
        }
        // Both branches call notifyDataSetChanged because setDatas and addOrders only change the
        // data.
        if (response.data?.orderLst != null && response.data?.orderLst!!.isNotEmpty()) {
            if (pageIndex == 1L) {
                adapter!!.setDatas(response.data?.orderLst)
                adapter!!.notifyDataSetChanged()
            } else {
                adapter!!.addOrders(response.data?.orderLst!!)
                adapter!!.notifyDataSetChanged()
            }
        } else {
            if (pageIndex == 1L) {
                adapter!!.datas.clear()
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onCancelHistoryLoaded(response: CancalOrderHistoryResponse, logisticsProvider: String) {

    }

    override fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse) {

    }

    /**
     * The presenter calls this with true after a cancel-delivery request succeeds. The fragment
     * shows a success toast, then reloads the first page and posts "up_grade_data".
     */
    override fun setEditable(editable: Boolean) {
        if (editable) {
            Toast.makeText(requireActivity(), "取消配送成功", Toast.LENGTH_SHORT).show()
            pageIndex = 1
            lastId = null
            loadOrders()
            eventBus.post(Event("up_grade_data"))
        }
    }

    /**
     * Reached after a print request; the toast appears only when the flag is true.
     */
    override fun setCancelVisible(visible: Boolean) {
        if (visible) {
            Toast.makeText(requireActivity(), "打印请求成功", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the tip-added toast on every call, whatever the flag.
     */
    override fun setReportEnabled(enabled: Boolean) {
        Toast.makeText(requireActivity(), "添加小费成功", Toast.LENGTH_SHORT).show()
    }

    override fun setRefundEnabled(enabled: Boolean) {

    }

    override fun setPrintEnabled(enabled: Boolean) {

    }


    override fun setRiderCallEnabled(enabled: Boolean) {

    }

    /**
     * Receives the status history requested from the send-delivery row. The dialog is built only
     * when the response part of the triple is non-null. Any tracker dialog still showing is
     * dismissed first, so only one is open at a time.
     */
    override fun onStatusHistoryLoaded(historySet: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, item: OrderResponse.OrderLst, printCount: Int?) {
        if (historySet.third != null) {
            if (deliverDialog != null && deliverDialog!!.isShowing) {
                deliverDialog!!.dismiss()
            }
            deliverDialog = OrderTrackerDialog(context!!, "已发配送", historySet.third, false, item, printCount)
            deliverDialog?.show()
        }
    }

    /**
     * Registers the six bus handlers. They are tied to the presenter's lifecycle provider, so the
     * presenter must already be injected; the subjects are stored for onDestroy. The first three
     * tags each reset paging and reload the first page.
     */
    private fun subscribeEvents() {
        printTimesSubject = EventBus.getInstance().subscribeWithLifecycle("tag_order_print_times_change", this, presenter.lifecycleProvider) {
            pageIndex = 1
            lastId = null
            loadOrders()
        }
        waitAcceptSubject = EventBus.getInstance().subscribeWithLifecycle("tag_wait_accept",this,presenter.lifecycleProvider) {
            pageIndex = 1
            lastId = null
            loadOrders()
        }
        cancelAutoCallSubject = EventBus.getInstance().subscribeWithLifecycle("tag_cancel_auto_call", this, presenter.lifecycleProvider) {
            pageIndex = 1
            lastId = null
            loadOrders()
        }
        // Same reload as above. A message such as "3-1" is also split on "-", and the two integers
        // are turned into the order-type and deliver-type filters through FilteringOrderFragment
        // before loading. A message without "-" keeps the current filters.
        updateHomeOrderSubject = EventBus.getInstance().subscribeWithLifecycle("tag_update_home_order", this, presenter.lifecycleProvider) {
            pageIndex = 1
            lastId = null
            if (!it.msg.isNullOrEmpty() && it.msg!!.contains("-")) {
                val split = it.msg?.split("-")!!
                orderTypeFilter = FilteringOrderFragment.getOrderTypeFilter(split[0].toInt())
                deliverTypeFilter = FilteringOrderFragment.getDeliverTypeFilter(split[1].toInt())
            }
            loadOrders()
        }
        // Applies one pushed order, sent as JSON, to the visible list without a server round trip.
        // Parse errors, and the NullPointerException thrown when deliverStatus or
        // orderTransformStatus is missing, are caught and printed, so a bad message changes
        // nothing.
        updateOrderSubject = EventBus.getInstance().subscribeWithLifecycle("tag_update_order", this, presenter.lifecycleProvider) {
            try {
                if (userVisible) {
                    if (!it.msg.isNullOrEmpty()) {
                        val order = Gson().fromJson(it.msg, OrderResponse.OrderLst::class.java)
                        // State 10 means that computeOrderState matched deliver status "1" with
                        // transform status "0", "1" or "4". Only orders in that state belong in
                        // this list.
                        val orderState = computeOrderState(order.deliverStatus!!, order.orderTransformStatus!!)
                        // Example: deliverStatus "1" with transform "4" gives 10, and the order is
                        // inserted at the top unless a row with the same orderKey already exists.
                        // deliverStatus "2" gives 11, and every row with that key is removed.
                        if (orderState == 10) {
                            val orders = adapter?.datas
                            var orderExist = false
                            if (adapter != null && orders != null) {
                                for (item in orders) {
                                    if (item.orderKey == order.orderKey) {
                                        orderExist = true
                                    }
                                }
                            }
                            if (!orderExist) {
                                // An order without a key is never inserted, so blank keys cannot
                                // add rows that later updates could not match.
                                if (!order.orderKey.isNullOrEmpty()) {
                                    adapter?.datas?.add(0, order)
                                }
                            }
                        } else {
                            val orders = adapter?.datas
                            var orderExist = false
                            if (adapter != null && orders != null) {
                                for (item in orders) {
                                    if (item.orderKey == order.orderKey) {
                                        if (!order.orderKey.isNullOrEmpty()) {
                                            orderExist = true
                                        }
                                    }
                                }
                            }
                            if (orderExist) {
                                // Removes through the iterator because changing the list inside a
                                // for-each loop would throw ConcurrentModificationException. Every
                                // row with a matching non-empty key goes, including duplicates.
                                val itemIterator = adapter?.datas?.iterator()
                                while (itemIterator != null && itemIterator.hasNext()) {
                                    val oneItem = itemIterator.next()
                                    if (oneItem.orderKey == order.orderKey) {
                                        if (!order.orderKey.isNullOrEmpty()) {
                                            itemIterator.remove()
                                        }
                                    }
                                }
                            }
                        }
                        // Notifies once after either branch. When nothing changed, this only
                        // redraws the rows.
                        adapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The message carries an order key. Each row with that key gets showEndMakeButton set to
        // "false", so getItemView hides its finish button on the next bind. The handler is ignored
        // while the page is hidden or the key is empty.
        endMakeFoodSubject = EventBus.getInstance().subscribeWithLifecycle("HUI_JIE_DAN_ORDER_END_MAKE_FOOD", this, presenter.lifecycleProvider) {
            try {
                if (userVisible) {
                    val orderKey = it.msg
                    if (!it.msg.isNullOrEmpty()) {
                        if (adapter != null) {
                            val orders = adapter!!.datas
                            if (orders != null) {
                                for (item in orders) {
                                    if (!orderKey.isNullOrEmpty() && item.orderKey == orderKey) {
                                        item.showEndMakeButton = "false"
                                    }
                                }
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 获取订单列表
     */
    private fun loadOrders() {
        // The start and end times are built by CommonUtils.formatMinuteBoundary from the current
        // time. Every load computes them again, so each request uses a fresh window.
        val data = Calendar.getInstance()
        val startTime = CommonUtils.formatMinuteBoundary(data, -1, 1)
        val endTime = CommonUtils.formatMinuteBoundary(Calendar.getInstance(), 0, 0)
        // Group, shop, device, employee and shop info are read from PreferenceStore on each call,
        // so changes saved elsewhere apply to the next load.
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val device = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        // No request is sent without a shop id or while the page is hidden. The current filters,
        // lastId, pageIndex and pageSize all go along, and the answer arrives in onOrderLoaded.
        if (!shopId.isNullOrEmpty() && userVisible) {
            presenter.loadDeliverOrders(groupID.toString(), shopId!!, startTime, endTime, orderAndDeliverStatus, orderSubType, payStatus
                    , orderStatus, deliverStatus, device, employee, shopInfo, orderTypeFilter, deliverTypeFilter, "false",
                    null, lastId, pageIndex, pageSize)
        }
    }

    /**
     * Maps an order's deliver status and transform status to a list state code.
     */
    fun computeOrderState(orderDeliverStatus: String?, deliverTransformStatus: String?): Int {
        // Checks run top to bottom, and the first match wins, so order matters. Example: deliver
        // "0" with transform "2" fails the first four checks. It also fails the fifth, because "0"
        // is not in that list and transform is not "10". The sixth check gives 14. Deliver "5"
        // with transform "9" is excluded from 13 and also gives 14.
        return if (orderDeliverStatus == "0" && (deliverTransformStatus == "0" || deliverTransformStatus == "1" || deliverTransformStatus == "4")) {
            9
        } else if (orderDeliverStatus == "1" && (deliverTransformStatus == "0" || deliverTransformStatus == "1" || deliverTransformStatus == "4")) {
            10
        } else if (orderDeliverStatus == "2") {
            11
        } else if (orderDeliverStatus == "3") {
            // Deliver status "5", "6", "7" or "9", or transform "10" alone, gives 13, unless
            // transform is "2" or "9". Example: deliver "5" with transform "3" gives 13.
            12
        } else if ((orderDeliverStatus == "5" || orderDeliverStatus == "6" || orderDeliverStatus == "7" || orderDeliverStatus == "9" || deliverTransformStatus == "10")
                && deliverTransformStatus != "2" && deliverTransformStatus != "9") {
            13
        } else if (deliverTransformStatus == "2" || deliverTransformStatus == "9") {
            14
        } else if (orderDeliverStatus == "4" && (deliverTransformStatus == "4" || deliverTransformStatus == "5" || deliverTransformStatus == "7")) {
            // Only reached when the earlier checks fail. Deliver "4" with transform "4" skips 13,
            // because "4" is not in that list, and lands here as 15.
            15
        } else {
            // Anything unmatched, including two null inputs, gives 16.
            16
        }
    }

    /**
     * Turns a compact timestamp of the form yyyyMMddHHmmss into "yyyy-MM-dd HH:mm:ss". Strings of
     * 11 characters or fewer are returned unchanged, and an empty string gives an empty result.
     */
    fun formatOrderTime(orderTime: String): String {
        if (orderTime.isEmpty()) {
            return ""
        }
        var originTime = orderTime
        try {
            // A 12- or 13-character input passes this check, but substring(12, 14) then throws.
            // originTime is only reassigned after all six substrings succeed, so the caught
            // exception leaves the input returned as-is.
            if (originTime.length > 11) {
                val year = originTime.substring(0, 4)
                val month = originTime.substring(4, 6)
                val day = originTime.substring(6, 8)

                val hour = originTime.substring(8, 10)
                val minute = originTime.substring(10, 12)
                val second = originTime.substring(12, 14)
                originTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second
            }
        } catch (e: Exception) {

        }
        return originTime
    }

    /**
     * Row adapter for the order list. Every row uses one layout, and getItemView binds a single
     * order together with all of its click actions.
     */
    inner class SearchAdapter(inflater: Context) : PagerListAdapter<OrderResponse.OrderLst>(inflater) {

        override fun getItemLayoutId(type: Int): Int {
            return R.layout.item_wait_grab_order_list
        }

        /**
         * Looks up every child view once per row view. Each !! throws if the row layout lacks one
         * of these ids.
         */
        private inner class ViewHolder(view: View) {
            val topLayout: RelativeLayout = view.findViewById(R.id.mTopRL)!!
            val waimaiLogo: ImageView = view.findViewById(R.id.mWaiMaiLogo)!!
            val orderNoView: TextView = view.findViewById(R.id.mOrderNo)!!
            val secOrderIcon: ImageView = view.findViewById(R.id.ivSecOrderIcon)!!
            val secOrderNoView: TextView = view.findViewById(R.id.tvSecOrderNo)!!
            val transferIcon: ImageView = view.findViewById(R.id.mTransferIV)!!
            val bookIcon: ImageView = view.findViewById(R.id.mBookIv)!!
            val unionTextView: TextView = view.findViewById(R.id.mUnionTv)!!
            val sendTimeView: TextView = view.findViewById(R.id.mSendTime)!!
            val remainTimeView: TextView = view.findViewById(R.id.mRemainTime)!!
            val sendTimeTitleView: TextView = view.findViewById(R.id.mSendTimeTitle)!!
            val shopAddressView: TextView = view.findViewById(R.id.mShopAddress)!!
            val sendAddressView: TextView = view.findViewById(R.id.mSendAddress)!!//配送地址
            val receiverNameView: TextView = view.findViewById(R.id.mReceiverName)!!
            val receiverPhoneView: TextView = view.findViewById(R.id.mReceiverTelPhone)!!//用户手机号
            val receiverCallIcon: ImageView = view.findViewById(R.id.mReceiverCall)!!
            val receiverLocationIcon: ImageView = view.findViewById(R.id.mReceiverLocation)!!
            val userRealMobileView: TextView = view.findViewById(R.id.userRealMobile)!!
            val remarkView: NewLineTextView = view.findViewById(R.id.mRemarkTv)!!
            val remarkLayout: LinearLayout = view.findViewById(R.id.mRemarkLL)!!
            val blessView: NewLineTextView = view.findViewById(R.id.mBlessTv)!!
            val blessLayout: LinearLayout = view.findViewById(R.id.mBlessLL)!!
            val shopDetailLayout: RelativeLayout = view.findViewById(R.id.mShopDetailRL)!!
            val shopNumView: TextView = view.findViewById(R.id.mShopNum)!!
            val shopDetailNumView: TextView = view.findViewById(R.id.mShopDetailNum)!!//商品名称
            val realPayView: TextView = view.findViewById(R.id.mRealPayMoney)!!
            val oldPayView: TextView = view.findViewById(R.id.mOldPayMoney)!!//原价
            val sendDeliverDetailLayout: RelativeLayout = view.findViewById(R.id.mSendDeliverDetailRL)!!//发配送
            val cancelDeliveryButton: Button = view.findViewById(R.id.mCancelDelivery)!!
            val addTipsButton: Button = view.findViewById(R.id.mAddTips)!!
            val reDeliveryButton: Button = view.findViewById(R.id.mReDelivery)!!
            val finishedButton: Button = view.findViewById(R.id.mIsFinished)!!
            val sendDeliverView: TextView = view.findViewById(R.id.mSendDeliverTV)!!
            val sendDeliverSuccessView: TextView = view.findViewById(R.id.mSendDeliverSuccessTV)!!
            val shopOrderNoView: TextView = view.findViewById(R.id.mShopOrderNo)!!
            val printerIcon: ImageView = view.findViewById(R.id.mPrinter)!!
            val addPrintIcon: ImageView = view.findViewById(R.id.mAdd)!!
            val printCountView: TextView = view.findViewById(R.id.tvPrintCount)!!
            val bottomLayout: LinearLayout = view.findViewById(R.id.mBottomLL)!!
            val itemLayout: LinearLayout = view.findViewById(R.id.mItemLL)!!

        }


        /**
         * Reuses the ViewHolder stored in the row's tag when there is one, and otherwise creates
         * and stores it. Listeners and texts are set again on every bind, so a recycled row never
         * keeps another order's actions.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var viewHolder: ViewHolder? = null
            if (convertView.tag != null) {
                viewHolder = convertView.tag as ViewHolder
            }
            if (viewHolder == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }
            // Positions without an item leave the recycled row as it was.
            if (getDataItem(position) != null) {
                val order = getDataItem(position) as OrderResponse.OrderLst
                order.let {
                    // Header tap opens the order-detail route with the order and source 10. The
                    // location icon below uses the same route with source 8.
                    viewHolder.topLayout.setOnClickListener { _ ->
                        ARouter.getInstance()
                                .build("/hualalapay_order/order_detail")
                                .withSerializable("order_detail", order)
                                .withInt("source", 10)
                                .navigation()
                    }
                    // Binds two channel/number slots. The boolean passed to each is inverted so
                    // that the two slots show the opposite choice of isFirstShowHjdOrderNo.
                    OrderViewUtils.bindOrderChannel(viewHolder.waimaiLogo, viewHolder.orderNoView, order, order.isFirstShowHjdOrderNo())
                    OrderViewUtils.bindOrderChannel(viewHolder.secOrderIcon, viewHolder.secOrderNoView, order, !order.isFirstShowHjdOrderNo())
                    // With the "TAKE_OUT" rule, the second number slot is hidden entirely.
                    if (order.showOrderNoRule == "TAKE_OUT") {
                        viewHolder.secOrderIcon.visibility = View.GONE
                        viewHolder.secOrderNoView.visibility = View.GONE
                    } else {
                        viewHolder.secOrderIcon.visibility = View.VISIBLE
                        viewHolder.secOrderNoView.visibility = View.VISIBLE
                    }
                    // This first pass sets the book icon, background and send-time text from
                    // advanceorderflag. The same work is repeated below when outType is neither
                    // "1" nor "2". For "1" or "2", only the icon changes afterwards, and the
                    // send-time text from this pass stays.
                    if (order.advanceorderflag == "0") {//立即送达
                        viewHolder.bookIcon.visibility = View.INVISIBLE

                        viewHolder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                        viewHolder.sendTimeTitleView.visibility = View.GONE
                        // A published time other than empty or "0" wins and shows as a relative
                        // time. Otherwise the formatted order time is used, or a fixed "unknown
                        // time" text.
                        if (!order.deliverPublishedTime.isNullOrEmpty() && order.deliverPublishedTime != "0") {
                            val time = AppUtils.formatTimeAgo(order.deliverPublishedTime!!)
                            viewHolder.sendTimeView.text = "${time}发单"
                        } else {
                            if (!order.orderTime.isNullOrEmpty()) {
                                viewHolder.sendTimeView.text = "立即送单" + formatOrderTime(order.orderTime!!)
                            } else {
                                viewHolder.sendTimeView.text = "立即送单 未知时间"
                            }
                        }
                    } else {
                        viewHolder.bookIcon.visibility = View.VISIBLE
                        viewHolder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                        viewHolder.sendTimeTitleView.visibility = View.GONE
                        if (!order.deliverPublishedTime.isNullOrEmpty() && order.deliverPublishedTime != "0") {
                            val time = AppUtils.formatTimeAgo(order.deliverPublishedTime!!)
                            viewHolder.sendTimeView.text = "${time}发单"
                        } else {
                            if (!order.orderTime.isNullOrEmpty()) {
                                viewHolder.sendTimeView.text = "期望送达时间${formatOrderTime(order.orderTime!!)}"
                            } else {
                                viewHolder.sendTimeView.text = "期望送达时间 未知时间"
                            }
                        }
                    }
                    if (!order.unionOrderKey.isNullOrEmpty()) {
                        viewHolder.unionTextView.visibility = View.VISIBLE
                    } else {
                        viewHolder.unionTextView.visibility = View.GONE
                    }
                    // Only the exact flag "IN" shows the transfer icon.
                    if ("IN" == order.transterFlag) {
                        viewHolder.transferIcon.visibility = View.VISIBLE
                        viewHolder.transferIcon.setImageResource(R.drawable.transfer_in_list)
                    } else {
                        viewHolder.transferIcon.visibility = View.GONE
                    }
                    // outType "1" and "2" replace the book icon with one of two timeout images,
                    // show it even for immediate orders, and clear the remaining-time text.
                    if (order.outType == "1") {
                        viewHolder.bookIcon.visibility = View.VISIBLE
                        viewHolder.bookIcon.setImageResource(R.drawable.time_out)
                        viewHolder.remainTimeView.text = ""
                    } else if (order.outType == "2") {
                        viewHolder.bookIcon.visibility = View.VISIBLE
                        viewHolder.bookIcon.setImageResource(R.drawable.serious_time_out)
                        viewHolder.remainTimeView.text = ""
                    } else {
                        viewHolder.bookIcon.setImageResource(R.drawable.icon_book)
                        if (order.advanceorderflag == "0") {//立即送达
                            viewHolder.bookIcon.visibility = View.INVISIBLE

                            viewHolder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                            viewHolder.sendTimeTitleView.visibility = View.GONE
                            if (!order.deliverPublishedTime.isNullOrEmpty() && order.deliverPublishedTime != "0") {
                                val time = AppUtils.formatTimeAgo(order.deliverPublishedTime!!)
                                viewHolder.sendTimeView.text = "${time}发单"
                            } else {
                                if (!order.orderTime.isNullOrEmpty()) {
                                    viewHolder.sendTimeView.text = "立即送单" + formatOrderTime(order.orderTime!!)
                                } else {
                                    viewHolder.sendTimeView.text = "立即送单 未知时间"
                                }
                            }
                        } else {
                            viewHolder.bookIcon.visibility = View.VISIBLE
                            viewHolder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                            viewHolder.sendTimeTitleView.visibility = View.GONE
                            if (!order.deliverPublishedTime.isNullOrEmpty() && order.deliverPublishedTime != "0") {
                                val time = AppUtils.formatTimeAgo(order.deliverPublishedTime!!)
                                viewHolder.sendTimeView.text = "${time}发单"
                            } else {
                                if (!order.orderTime.isNullOrEmpty()) {
                                    viewHolder.sendTimeView.text = "期望送达时间${formatOrderTime(order.orderTime!!)}"
                                } else {
                                    viewHolder.sendTimeView.text = "期望送达时间 未知时间"
                                }
                            }
                        }
                        // The remaining time appears only for the two listed channel keys. Any
                        // parse error clears the text instead of breaking the bind.
                        try {
                            if (order.channelKey == "200_meituan" || order.channelKey == "200_ele") {
                                if (!order.orderTime.isNullOrEmpty()) {
                                    // A 12-character order time, without seconds, gets "00"
                                    // appended to reach 14 characters before the relative-time
                                    // formatter runs. Longer values pass through unchanged.
                                    val finalTime: String = if (order.orderTime!!.length < 14) {
                                        "${order.orderTime}" + "00"
                                    } else {
                                        "${order.orderTime}"
                                    }
                                    // Minus signs are stripped, so a time already past shows as a
                                    // positive length.
                                    viewHolder.remainTimeView.text = "剩余时间" + AppUtils.formatRelativeTimeShort(finalTime).replace("-", "")
                                } else {
                                    viewHolder.remainTimeView.text = ""
                                }

                            } else {
                                viewHolder.remainTimeView.text = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            viewHolder.remainTimeView.text = ""
                        }

                    }
                    // The text fields below fall back to an empty string. Recycled rows must be
                    // overwritten, or they would show the previous order's values.
                    viewHolder.shopAddressView.text = if (!order.platformShopName.isNullOrEmpty()) {
                        order.platformShopName
                    } else {
                        ""
                    }
                    if (!order.takeoutAddress.isNullOrEmpty()) {
                        viewHolder.sendAddressView.text = order.takeoutAddress
                    } else {
                        viewHolder.sendAddressView.text = ""
                    }
                    if (!order.userName.isNullOrEmpty()) {
                        viewHolder.receiverNameView.text = order.userName
                    } else {
                        viewHolder.receiverNameView.text = ""
                    }

                    if (!order.userMobile.isNullOrEmpty()) {
                        viewHolder.receiverPhoneView.text = order.userMobile
                    } else {
                        viewHolder.receiverPhoneView.text = ""
                    }
                    // INVISIBLE rather than GONE keeps this field's space in the layout when there
                    // is no real mobile.
                    if (!order.userRealMobile.isNullOrEmpty()) {
                        viewHolder.userRealMobileView.text = order.userRealMobile
                        viewHolder.userRealMobileView.visibility = View.VISIBLE
                    } else {
                        viewHolder.userRealMobileView.visibility = View.INVISIBLE
                    }
                    // Calling is hidden for this login account
                    if (PreferenceStore.getString("loginPhoneNumber") == "10000000000") {
                        viewHolder.receiverCallIcon.visibility = View.GONE
                    } else {
                        viewHolder.receiverCallIcon.visibility = View.VISIBLE
                    }
                    viewHolder.receiverCallIcon.setOnClickListener { _ ->
                        if (!order.userMobile.isNullOrEmpty()) {
                            AppUtils.dialPhone(order.userMobile!!, context!!)
                        } else {
                            Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                        }
                    }
                    viewHolder.receiverLocationIcon.setOnClickListener { _ ->
                        ARouter.getInstance()
                                .build("/hualalapay_order/order_detail")
                                .withSerializable("order_detail", order)
                                .withInt("source", 8)
                                .navigation()
                    }

                    // Shows the food list dialog only when hasFood() is true. Any food dialog
                    // still showing is dismissed first, so only one is open at a time.
                    viewHolder.shopDetailLayout.setOnClickListener { _ ->
                        if (order.hasFood()) {
                            if (foodDialog != null && foodDialog!!.isShowing) {
                                foodDialog!!.dismiss()
                            }
                            foodDialog = AttachFoodDialog(context!!, order.simpleOrderFoodList!!)
                            foodDialog?.show()
                        }
                    }

                    if (!order.orderRemark.isNullOrEmpty()) {
                        viewHolder.remarkView.text = order.orderRemark
                        viewHolder.remarkLayout.visibility = View.VISIBLE
                    } else {
                        viewHolder.remarkLayout.visibility = View.GONE
                    }

                    if (!order.blessingWords.isNullOrEmpty()) {
                        viewHolder.blessView.text = order.blessingWords
                        viewHolder.blessLayout.visibility = View.VISIBLE
                    } else {
                        viewHolder.blessLayout.visibility = View.GONE
                    }

                    // paidAmount must parse as a BigDecimal, or the constructor throws. Zero shows
                    // "--", amounts of 1 or more use formatTwoDecimals, and anything between uses
                    // formatMoney. Example: "0" gives "--", "12.5" takes the two-decimal
                    // formatter, and "0.5" takes formatMoney.
                    val realPayMoney = if (!order.paidAmount.isNullOrEmpty()) {
                        if (BigDecimal(order.paidAmount).compareTo(BigDecimal("0")) == 0) {
                            "--"
                        } else if (BigDecimal(order.paidAmount).compareTo(BigDecimal("1")) >= 0) {
                            "¥" + CommonUtils.formatTwoDecimals(order.paidAmount)
                        } else {
                            "¥" + CommonUtils.formatMoney(order.paidAmount)
                        }
                    } else {
                        ""
                    }
                    viewHolder.realPayView.text = realPayMoney
                    // A null, empty or below-1 total goes to formatMoney. Only non-empty totals of
                    // at least 1 use formatTwoDecimals.
                    val oldPayMoney = if (!order.sumOrderTotalAmount.isNullOrEmpty() && BigDecimal(order.sumOrderTotalAmount).compareTo(BigDecimal("1")) >= 0) {
                        "原价:" + "¥" + CommonUtils.formatTwoDecimals(order.sumOrderTotalAmount)
                    } else {
                        "原价:" + "¥" + CommonUtils.formatMoney(order.sumOrderTotalAmount)
                    }
                    if (null != order.foodCount) {
                        viewHolder.shopNumView.text = "${order.foodCount}件商品"
                    } else {
                        viewHolder.shopNumView.text = ""
                    }
                    viewHolder.oldPayView.text = oldPayMoney
                    // Shows the first sub-food of the first food. The trailing "等" is added unless
                    // there is exactly one food with exactly one sub-food. If hasFood() is false,
                    // the text is left as it was.
                    if (order.hasFood()) {
                        val foodName = order.simpleOrderFoodList!![0].subFoods!![0].foodName
                        if (order.simpleOrderFoodList!!.size == 1 && order.simpleOrderFoodList!![0].subFoods!!.size == 1) {
                            viewHolder.shopDetailNumView.text = foodName
                        } else {
                            viewHolder.shopDetailNumView.text = "${if (foodName != null) foodName else ""}等"
                        }
                    }
                    // The bottom action bar is hidden only when acceptOrderFlag is "1" and the
                    // transform status is "8".
                    if (order.acceptOrderFlag == "1" && order.orderTransformStatus == "8") {
                        viewHolder.bottomLayout.visibility = View.GONE
                    } else {
                        viewHolder.bottomLayout.visibility = View.VISIBLE
                    }
                    // A non-empty transferOrder switches the send-delivery labels to the transfer
                    // text and clears the success label.
                    if (!order.transferOrder.isNullOrEmpty()) {
                        viewHolder.sendDeliverView.text = "转单中"
                        viewHolder.sendDeliverSuccessView.text = ""
                    } else {
                        viewHolder.sendDeliverView.text = "已发起配送"
                        viewHolder.sendDeliverSuccessView.text = "下单成功"
                    }
                    // Requests the platform status history, and the presenter answers through
                    // onStatusHistoryLoaded. Example: key "K" with appendNo "3" is sent as "K_3",
                    // while appendNo "1" or an empty appendNo sends "K". A non-numeric appendNo
                    // makes toInt throw inside this click.
                    viewHolder.sendDeliverDetailLayout.setOnClickListener { _ ->
                        val deviceInfo = PreferenceStore.getString("deviceInfo")
                        val employee = PreferenceStore.getString("employee")
                        val shopInfo = PreferenceStore.getString("shopInfo")
                        val groupID = PreferenceStore.getInt("groupID")
                        val shopId = PreferenceStore.getString("shopId")
                        var orderKey = order.orderKey
                        if (!order.appendNo.isNullOrEmpty()) {
                            val appendNo = order.appendNo?.toInt()
                            if (appendNo!! > 1) {
                                orderKey = orderKey + "_" + appendNo
                            }
                        }
                        presenter.loadPlatformStatusHistory(groupID.toString(), shopId, deviceInfo, employee, shopInfo, orderKey, order, 10)
                    }
                    // Union orders get a warning that all linked orders are cancelled too.
                    // Confirming sends the cancel request, and success comes back through
                    // setEditable, which reloads the list.
                    viewHolder.cancelDeliveryButton.setOnClickListener { _ ->//取消配送
                        val message = if (!order.unionOrderKey.isNullOrEmpty()) {
                            "该笔订单为一取多投，取消后，关联的单子全部取消，是否继续取消配送"
                        } else {
                            "确定要取消当前发起的配送吗？"
                        }
                        val dialog = TitledConfirmDialog(context!!, "取消当前配送", message)
                        dialog.show()
                        dialog.setCancelListener { }
                        dialog.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                            override fun onOk(view: View) {
                                val groupID = PreferenceStore.getInt("groupID")
                                val shopId = PreferenceStore.getString("shopId")
                                val deviceInfo = PreferenceStore.getString("deviceInfo")
                                val employeeId = PreferenceStore.getString("employee")
                                val shopInfo = PreferenceStore.getString("shopInfo")
                                val orderKey = order.orderKey
                                val appendNo = order.appendNo
                                val growthOrderKey = order.shipPlatformCode
                                presenter.setDeliverStatus(groupID.toString(), shopId, deviceInfo, employeeId, shopInfo, orderKey, appendNo, growthOrderKey, "取消配送")
                            }
                        })
                    }

                    // 加小费按钮
                    if (!order.tipsFeeFromDeliver.isNullOrEmpty()) {
                        // compareTo returns 1 only for tips greater than zero. A zero or negative
                        // tip keeps the plain add-tip label. A non-numeric value makes the
                        // BigDecimal constructor throw.
                        if (BigDecimal(order.tipsFeeFromDeliver).compareTo(BigDecimal("0")) == 1) {
                            viewHolder.addTipsButton.text = "已加${order.tipsFeeFromDeliver}元"
                        } else {
                            viewHolder.addTipsButton.text = "加小费"
                        }
                    } else {
                        viewHolder.addTipsButton.text = "加小费"
                    }
                    // Each click creates a new tips dialog. The choice "不加" is sent as the amount
                    // "0", and any other input is sent as typed.
                    viewHolder.addTipsButton.setOnClickListener { _ ->//加小费
                        tipsDialog = TipsInputDialog(context!!)
                        tipsDialog?.show()
                        tipsDialog?.setListener(object : TipsInputDialog.TipsConfirmListener {
                            override fun onConfirm(money: String) {
                                val deviceInfo = PreferenceStore.getString("deviceInfo")
                                val employee = PreferenceStore.getString("employee")
                                val shopInfo = PreferenceStore.getString("shopInfo")
                                val groupID = PreferenceStore.getInt("groupID")
                                val shopId = PreferenceStore.getString("shopId")
                                val orderKey = order.orderKey
                                val tipsMoney = if (money.equals("不加")) "0" else money
                                val appendNo = order.appendNo
                                presenter.appendOrderTips(groupID.toString(), shopId, deviceInfo, employee, shopInfo, orderKey, tipsMoney, "追加小费", appendNo)
                            }
                        })
                    }
                    // Re-dispatch opens the delivery route with the whole order as "info".
                    viewHolder.reDeliveryButton.setOnClickListener { _ ->
                        ARouter.getInstance()
                                .build("/hualalapay_order/dilivery")
                                .withSerializable("info", order)
                                .navigation()
                    }
                    // The finish button shows only when showEndMakeButton is "true" and more than
                    // 180000 ms, three minutes, have passed since orderSubmitTime. The
                    // end-make-food event sets the flag to "false" and so hides it.
                    if (!order.orderSubmitTime.isNullOrEmpty() && order.showEndMakeButton == "true") {
                        val orderSubmitTime = order.orderSubmitTime
                        if (CommonUtils.getElapsedMillis(CommonUtils.parseCompactDateTime(orderSubmitTime!!)) > 180000) {
                            CommonUtils.setVisibleOrGone(viewHolder.finishedButton, true)
                        } else {
                            CommonUtils.setVisibleOrGone(viewHolder.finishedButton, false)
                        }
                    } else {
                        CommonUtils.setVisibleOrGone(viewHolder.finishedButton, false)
                    }
                    viewHolder.finishedButton.setOnClickListener { _ ->
                        val dialogFinishOrder = TitledConfirmDialog(context!!, "", "制作完成状态将同步给用户,是否确定商品已制作完成?")
                        dialogFinishOrder.show()
                        dialogFinishOrder.setCancelListener { }
                        dialogFinishOrder.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                            override fun onOk(view: View) {
                                // Only sends the request. The row changes when an end-make-food
                                // event with this key arrives.
                                presenter.endMakeStatus(order.orderKey)
                            }
                        })
                    }
                    if (!order.orderKey.isNullOrEmpty()) {
                        viewHolder.shopOrderNoView.text = "订单号:" + order.orderKey
                    } else {
                        viewHolder.shopOrderNoView.text = ""
                    }
                    // On a successful print, the callback stores the returned count on the order
                    // and redraws the whole adapter, so the count label is bound again.
                    viewHolder.printerIcon.setOnClickListener { _ ->
                        val orderKey = order.orderKey
                        if (!orderKey.isNullOrEmpty()) {
                            presenter.printOrderDetail(orderKey!!, object : Function1<Int, Unit> {
                                override fun invoke(printCount: Int) {
                                    order.printCount = printCount
                                    this@SearchAdapter.notifyDataSetChanged()
                                }
                            })
                        }
                    }
                    if ((order.printCount ?: 0) > 0) {
                        viewHolder.printCountView.text = "(${order.printCount})"
                    } else {
                        viewHolder.printCountView.text = ""
                    }
                    viewHolder.printerIcon.visibility = View.GONE
                    viewHolder.printCountView.visibility = View.GONE
                    // Copies the order key to the clipboard. Orders without a key do nothing.
                    viewHolder.addPrintIcon.setOnClickListener { _ ->
                        val orderKey = order.orderKey
                        if (!orderKey.isNullOrEmpty()) {
                            AppUtils.copyToClipboard(context!!, order.orderKey!!)
                        }
                    }
                }
            }
            return convertView
        }

        /**
         * Appends to the current data only. The caller must call notifyDataSetChanged, as
         * onOrderLoaded does.
         */
        fun addOrders(list: List<OrderResponse.OrderLst>) {
            dataList.addAll(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
