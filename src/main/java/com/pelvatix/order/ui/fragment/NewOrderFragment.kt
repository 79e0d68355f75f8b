/*
 * Shows one tab of new orders as a paged list and keeps it current. Each load reads the shop and
 * session values from PreferenceStore and the filters from the fragment arguments, and asks
 * OrderOperationPresenter for a page. The presenter answers through the OrderOperationView
 * callbacks, mainly onOrderLoaded, which replaces or extends the adapter's items. pageNo, lastId
 * and hasMore are shared by every reload path: a reload resets them to page one, and loading more
 * moves them forward. EventBus topics either reload the list or edit it in place. The row
 * adapter's buttons call the presenter or open other screens through ARouter.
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
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.NewLineTextView
import com.pelvatix.base.widgets.TitledConfirmDialog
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
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_new_order.*
import java.math.BigDecimal
import java.util.Calendar

/**
 * @description:新订单
 */
class NewOrderFragment : BaseMvpFragment<OrderOperationPresenter>(), OrderOperationView, XListView.XListViewListener {

    /**
     * Read from the fragment arguments in onViewCreated and passed to the presenter unchanged on
     * every load.
     */
    private var orderAndDeliverStatus: String? = null
    /**
     * A value of 1 means the first page: onOrderLoaded replaces the list for page 1 and appends
     * for any later page. Every reset path sets it back to 1 together with clearing lastId.
     */
    private var pageNo: Long = 1
    /**
     * Fixed request size; nothing in this class changes it.
     */
    private var pageSize: Long = 200
    /**
     * Paging cursor taken from the lastID of the previous response and sent with the next request.
     * A null value starts again from the beginning.
     */
    private var lastId: String? = null
    /**
     * Copied from the response's hasMore. onLoadMore asks for the next page only while this is
     * true.
     */
    private var hasMore: Boolean = false

    /**
     * These four filters are filled once from the arguments and then sent on each load unchanged.
     */
    private var orderSubType: String? = null
    private var payStatus: String? = null
    private var orderStatus: String? = null
    private var deliverStatus: String? = null

    //更新数据
    private var printTimesSubject: PublishSubject<Event>? = null
    /**
     * Each subject handle is kept so onDestroy can unsubscribe the same instance from its topic.
     */
    private var newOrderSubject: PublishSubject<Event>? = null
    private var updateOrderSubject: PublishSubject<Event>? = null

    //点击首页 过滤状态变更
    private var homeOrderSubject: PublishSubject<Event>? = null
    /**
     * One shared bus is used to subscribe, to post "up_grade_data" and to unsubscribe.
     */
    private val eventBus = EventBus.getInstance()

    //点击我做完了 订单变成已完成
    private var endMakeFoodSubject: PublishSubject<Event>? = null


    /**
     * Stays null until initList runs in onViewCreated; onOrderLoaded ignores responses until then.
     */
    private var adapter: SearchAdapter? = null
    /**
     * setUserVisibleHint can be called before the view exists. This flag stops it from loading
     * into a list that has not been set up yet.
     */
    private var isViewCreated: Boolean = false
    /**
     * Gates loadOrders and the update and end-make handlers, so a hidden tab neither requests nor
     * edits its rows. Other classes can read it; only this class sets it.
     */
    var visibleToUser: Boolean = false
        private set

    /**
     * Set from outside or by the home-filter event, and sent with every load. Changing them does
     * not reload by itself.
     */
    private var deliverFilter: String? = null
    private var orderFilter: String? = null
    /**
     * Holds the food dialog that is open, so a new tap can dismiss it before showing another.
     */
    private var foodDialog: AttachFoodDialog? = null

    /**
     * The component must inject the presenter before setView is called on it; both happen here,
     * before any list setup or load.
     */
    override fun initViews() {
        // Builds the order component on top of the activity's component and fills this fragment's
        // injected fields.
        DaggerOrderComponent.builder().baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build().inject(this)
        presenter.setView(this)
    }

    /**
     * Inflates without attaching; the container is passed only for layout parameters.
     */
    override fun inflateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
            inflater.inflate(R.layout.fragment_new_order, container, false)


    /**
     * Wires the list to a fresh adapter and to this fragment as its refresh and load-more
     * listener. mEmptyLL is shown while the adapter has no rows.
     */
    private fun initList() {
        adapter = SearchAdapter(requireContext())
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        // Turns on pull-to-load, which leads to onLoadMore.
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * Only stores the value; the next loadOrders call sends it.
     */
    fun setOrderFilter(orderFilter: String?) {
        this.orderFilter = orderFilter
    }

    /**
     * Only stores the value; the next loadOrders call sends it.
     */
    fun setDeliverFilter(deliverFilter: String?) {
        this.deliverFilter = deliverFilter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument keys must match the ones used by whoever creates this fragment; a missing
        // key leaves its field null.
        arguments?.run {
            orderAndDeliverStatus = getString("orderAndDeliverStatus")
            orderSubType = getString("orderSubType")
            payStatus = getString("payStatus")
            orderStatus = getString("orderStatus")
            deliverStatus = getString("deliverStatus")
        }
        // Set before initList so a visibility hint that arrives later can load; registerEvents
        // then subscribes the handlers that use the adapter.
        isViewCreated = true
        initList()
        registerEvents()
    }

    /**
     * Called when the pager shows or hides this tab. When it becomes visible after its view
     * exists, it reloads from page one and posts "up_grade_data".
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored before loadOrders so that loadOrders' own visibility check passes.
        visibleToUser = isVisibleToUser
        if (isVisibleToUser && isViewCreated) {
            pageNo = 1
            lastId = null
            loadOrders()
            eventBus.post(Event("up_grade_data"))
        }
    }

    /**
     * Reloads from page one each time the fragment resumes. loadOrders still does nothing while
     * the tab is not visible.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        lastId = null
        loadOrders()
    }

    /**
     * Builds one request from stored session values, a time window and this fragment's filters.
     * The request goes out only when a shopId is stored and the tab is visible. The result comes
     * back through onOrderLoaded.
     */
    private fun loadOrders() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfoJson = PreferenceStore.getString("shopInfo")
        val calendar = Calendar.getInstance()
        // The lower and upper time bounds come from two separate Calendar instances passed to
        // CommonUtils.formatMinuteBoundary with different offsets.
        val minDateTime = CommonUtils.formatMinuteBoundary(calendar, -1, 1)
        val maxDateTime = CommonUtils.formatMinuteBoundary(Calendar.getInstance(), 0, 0)

        // With no stored shopId, or while hidden, no request is made and the list keeps its
        // current rows.
        if (!shopId.isNullOrEmpty() && visibleToUser) {
            presenter.loadDeliverOrders(groupId.toString(), shopId,
                    minDateTime, maxDateTime, orderAndDeliverStatus, orderSubType, payStatus, orderStatus,
                    deliverStatus, deviceInfo, employee, shopInfoJson,
                    deliverFilter, orderFilter, "false", null, lastId, pageNo, pageSize)
        }
    }

    /**
     * Each subscription is tied to this fragment's lifecycle through the presenter's
     * lifecycleProvider. The returned subject is stored so it can be unsubscribed in onDestroy.
     */
    private fun registerEvents() {

        //打印单子刷新列表
        printTimesSubject = eventBus.subscribeWithLifecycle("tag_order_print_times_change", this, presenter.lifecycleProvider) {
            // A change in print count for any order reloads the first page.
            pageNo = 1
            lastId = null
            loadOrders()
        }

        //有新单刷新列表
        newOrderSubject = eventBus.subscribeWithLifecycle("tag_new_order", this, presenter.lifecycleProvider) {
            // A new order reloads the first page so it shows up.
            pageNo = 1
            lastId = null
            loadOrders()
        }
        //有订单状态修改了
        updateOrderSubject = eventBus.subscribeWithLifecycle("tag_update_order", this, presenter.lifecycleProvider) {
            // Edits the list locally instead of reloading. The message is a JSON OrderLst that is
            // classified with getOrderStatusCode. For example, deliverStatus "0" with
            // orderTransformStatus "1" gives 9, and the order is inserted at the top if its key is
            // not already listed. deliverStatus "2" gives 11, and any rows with that key are
            // removed. A null status field makes the !! throw; the catch below logs it and the
            // list stays unchanged.
            try {
                if (visibleToUser) {
                    if (!it.msg.isNullOrEmpty()) {
                        val lst = Gson().fromJson(it.msg, OrderResponse.OrderLst::class.java)
                        // Both status fields must be present; a missing one throws here.
                        val orderType = getOrderStatusCode(lst.deliverStatus!!, lst.orderTransformStatus!!)
                        // 9 is the only code this tab keeps. Every other code removes the order.
                        if (orderType == 9) {
                            //查一下此时列表是否有此单
                            if (adapter?.items?.any { e -> e.orderKey == lst.orderKey } == false) {
                                //没有的话加一下
                                if (!lst.orderKey.isNullOrEmpty()) {
                                    // Index 0 puts the order at the top of the list.
                                    adapter?.items?.add(0, lst)
                                }
                            }
                        } else {
                            //查一下此时列表是否有此单
                            if (!lst.orderKey.isNullOrEmpty() && adapter?.items?.any { e -> e.orderKey == lst.orderKey } == true) {
                                //有此单就删除
                                adapter?.items?.removeAll { e -> e.orderKey == lst.orderKey }
                            }
                        }
                        // Runs after either branch, even when nothing was added or removed.
                        adapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                // Any failure while parsing or editing is only logged; the list keeps its earlier
                // state.
                e.printStackTrace()
            }
        }
        //点击首页 过滤状态变更
        homeOrderSubject = eventBus.subscribeWithLifecycle("tag_update_home_order", this, presenter.lifecycleProvider) {
            // Resets paging and reloads every time, whether or not the filters change. The message
            // "a-b" is split on "-": a goes through FilteringOrderFragment.deliverFilterFor and b
            // through orderFilterFor. For example, "2-3" sets the filters from deliverFilterFor(2)
            // and orderFilterFor(3). Both parts must parse as integers, because this handler has
            // no catch.
            pageNo = 1
            lastId = null
            if (!it.msg.isNullOrEmpty()) {
                if (it.msg?.contains("-") == true) {
                    val split = it.msg.split("-")
                    setDeliverFilter(FilteringOrderFragment.deliverFilterFor(split[0].toInt()))
                    setOrderFilter(FilteringOrderFragment.orderFilterFor(split[1].toInt()))
                }
            }
            loadOrders()
        }
        //点击我做完了 订单变成已完成
        endMakeFoodSubject = eventBus.subscribeWithLifecycle("HUI_JIE_DAN_ORDER_END_MAKE_FOOD", this, presenter.lifecycleProvider) {
            try {
                if (!visibleToUser) {
                    return@subscribeWithLifecycle
                }
                if (!it.msg.isNullOrEmpty()) {
                    adapter?.items?.forEach { e ->
                        if (e.orderKey == it.msg) {
                            // getItemView shows the finished button only when this is "true", so
                            // "false" hides it.
                            e.showEndMakeButton = "false"
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据配送状态和订单流转状态得出订单类型
     */
    fun getOrderStatusCode(deliverStatus: String, orderTransformStatus: String): Int {
        // The branches are checked from top to bottom and the first match wins, so the order of
        // the branches matters. Example: ("2", "9") gives 11 because deliverStatus "2" is tested
        // before orderTransformStatus "9". ("5", "2") skips 13 because transform "2" is excluded
        // there, and gives 14. ("4", "5") gives 15. ("4", "0") falls through to 16.
        val orderType = when {
            deliverStatus == "0" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4") -> {
                9
            }
            deliverStatus == "1" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4") -> {
                10
            }
            deliverStatus == "2" -> {
                11
            }
            deliverStatus == "3" -> {
                12
            }
            (deliverStatus == "5" || deliverStatus == "6" || deliverStatus == "7" || deliverStatus == "9" || orderTransformStatus == "10") && (orderTransformStatus != "2" && orderTransformStatus != "9") -> {
                13
            }
            orderTransformStatus == "2" || orderTransformStatus == "9" -> {
                14
            }
            deliverStatus == "4" && (orderTransformStatus == "4" || orderTransformStatus == "5" || orderTransformStatus == "7") -> {
                15
            }
            else -> {
                16
            }
        }
        return orderType
    }

    /**
     * Pull-to-refresh reloads page one and posts "up_grade_data". The spinner stops at once,
     * without waiting for the response.
     */
    override fun onRefresh() {
        pageNo = 1
        lastId = null
        loadOrders()
        eventBus.post(Event("up_grade_data"))
        mSearchListView?.stopRefresh()
    }

    /**
     * Asks for the next page only while the last response reported more; lastId is kept as the
     * cursor. Otherwise the footer collapses. In both cases the load-more indicator stops after
     * one second, not when the data arrives.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            loadOrders()
        } else {
            footer?.collapse()
        }
        Handler().postDelayed({ mSearchListView?.stopLoadMore() }, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each topic is unsubscribed with the subject returned when it was registered. The safe
        // call skips topics that were never registered because no view was created.
        printTimesSubject?.run { eventBus.unsubscribe("tag_order_print_times_change", this) }

        newOrderSubject?.run { eventBus.unsubscribe("tag_new_order", this) }
        updateOrderSubject?.run { eventBus.unsubscribe("tag_update_order", this) }
        homeOrderSubject?.run { eventBus.unsubscribe("tag_update_home_order", this) }
        endMakeFoodSubject?.run { eventBus.unsubscribe("HUI_JIE_DAN_ORDER_END_MAKE_FOOD", this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setRefreshing(refreshing: Boolean) {

    }

    /**
     * Processes the presenter's page result. hasMore and lastId change only when the response
     * carries them, so a missing value keeps the old one. For page 1, a list replaces all rows,
     * and a null or empty list clears them. For a later page, a list is appended, and null or
     * empty leaves the rows as they are.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        // A response that arrives before initList has nowhere to go and is dropped.
        if (adapter == null) return
        response?.data?.hasMore?.let { hasMore = it }
        response?.data?.lastID?.let { lastId = it }
        val newOrders = response?.data?.orderLst
        if (newOrders == null) {
            if (pageNo == 1L) {
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()
            }
            return
        }
        if (newOrders.size > 0) {
            if (pageNo == 1L) {
                adapter?.setItems(newOrders)
                adapter?.notifyDataSetChanged()
            } else {
                adapter?.addItems(newOrders)
                adapter?.notifyDataSetChanged()
            }
        } else {
            if (pageNo == 1L) {
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onStatusHistoryLoaded(historyInfo: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, flag: OrderResponse.OrderLst, position: Int?) {

    }

    override fun onCancelHistoryLoaded(cancelInfo: CancalOrderHistoryResponse, tag: String) {
    }

    /**
     * Shows the success toast only when true, but reloads page one in both cases.
     */
    override fun setEditable(editable: Boolean) {
        if (editable) {
            Toast.makeText(requireActivity(), "操作成功", Toast.LENGTH_SHORT).show()
        }
        pageNo = 1
        lastId = null
        loadOrders()
    }

    /**
     * Only shows the print-request toast; the list is not reloaded.
     */
    override fun setCancelVisible(cancelVisible: Boolean) {
        if (cancelVisible) {
            Toast.makeText(requireActivity(), "打印请求成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun setDetailLoading(detailLoading: Boolean) {
    }

    override fun setReportEnabled(enabled: Boolean) {

    }

    override fun setPrintEnabled(enabled: Boolean) {
    }

    /**
     * Reloads page one only after a successful rider operation.
     */
    override fun setRiderCallEnabled(enabled: Boolean) {
        if (enabled) {
            ToastUtils.showToast(context, "操作成功", Toast.LENGTH_SHORT)
            pageNo = 1
            lastId = null
            loadOrders()
        }
    }

    /**
     * Reloads page one only when true, with no toast.
     */
    override fun setRefundEnabled(enabled: Boolean) {
        if (enabled) {
            pageNo = 1
            lastId = null
            loadOrders()
        }
    }

    override fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse) {

    }

    //======================================== 内部类 ========================================//

    private object NoOpClickListener : View.OnClickListener {
        /**
         * Does nothing. getItemView sets this one shared instance on every row's item layout.
         */
        override fun onClick(v: View) {
        }
    }

    /**
     * An inner class, so rows can reach the fragment's presenter, context, foodDialog and time
     * formatters. Rows live in the base adapter's items list, which the fragment also edits
     * directly.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderResponse.OrderLst>(context) {
        /**
         * Appends without notifying; onOrderLoaded calls notifyDataSetChanged afterwards.
         */
        fun addItems(addItems: List<OrderResponse.OrderLst>) {
            items.addAll(addItems)
        }

        override fun getItemLayoutId(position: Int) = R.layout.item_new_order_list

        /**
         * Rows are recycled, so every view state and listener is set again on each bind. That is
         * why each condition sets visibility in both directions. The ViewHolder is made once per
         * convertView and kept in its tag.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val holder = if (convertView.tag != null) convertView.tag as ViewHolder else ViewHolder(convertView).also { convertView.tag = it }
            val data = getItemData(position)
            if (null != data) {
                val item = data
                // Opens order detail with source 9; the location icon below opens the same route
                // with source 8.
                holder.topLayout.setOnClickListener {
                    ARouter.getInstance().build("/hualalapay_order/order_detail").withSerializable("order_detail", item).withInt("source", 9).navigation()
                }

                // Both channel views are bound from the same item with opposite flags, so the
                // primary and secondary number slots show complementary values.
                OrderViewUtils.bindOrderChannel(
                    holder.waiMaiLogo,
                    holder.orderNo,
                    item,
                    item.isFirstShowHjdOrderNo()
                )
                OrderViewUtils.bindOrderChannel(
                    holder.secOrderIcon,
                    holder.secOrderNo,
                    item,
                    !item.isFirstShowHjdOrderNo()
                )
                // The TAKE_OUT rule hides the secondary number row entirely.
                if (item.showOrderNoRule == "TAKE_OUT") {
                    holder.secOrderIcon.visibility = View.GONE
                    holder.secOrderNo.visibility = View.GONE
                } else {
                    holder.secOrderIcon.visibility = View.VISIBLE
                    holder.secOrderNo.visibility = View.VISIBLE
                }

                // Sets the book icon, background, time text and delivery label from the
                // advance-order flag. The outType branch below may then replace the icon.
                bindDeliveryTime(holder,item)

                // Timeout states force the icon visible with a timeout image, after
                // bindDeliveryTime has set its visibility. Other values put the book image back,
                // because a recycled row may still show a timeout image.
                when (item.outType) {
                    "1" -> {//超时
                        holder.bookIcon.visibility = View.VISIBLE
                        holder.bookIcon.setImageResource(R.drawable.time_out)
                    }
                    "2" -> {//严重超时
                        holder.bookIcon.visibility = View.VISIBLE
                        holder.bookIcon.setImageResource(R.drawable.serious_time_out)
                    }
                    else -> {
                        holder.bookIcon.setImageResource(R.drawable.icon_book)
                        bindDeliveryTime(holder,item)
                    }
                }

                // Marks orders that carry a union order key.
                holder.unionTv.visibility = if (!item.unionOrderKey.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Flags "IN" and "OUT" pick the transfer image; an empty flag hides the icon.
                if (!item.transterFlag.isNullOrEmpty()) {
                    holder.transferIcon.visibility = View.VISIBLE
                    if (item.transterFlag == "IN") {
                        holder.transferIcon.setImageResource(R.drawable.transfer_in_list)
                    } else if (item.transterFlag == "OUT") {
                        holder.transferIcon.setImageResource(R.drawable.transfer_out_list)
                    }
                } else {
                    holder.transferIcon.visibility = View.GONE
                }
                // Missing text fields become empty strings so recycled rows do not keep another
                // order's values.
                holder.shopAddress.text = if (!item.platformShopName.isNullOrEmpty()) item.platformShopName!! else ""
                holder.sendAddress.text = if (!item.takeoutAddress.isNullOrEmpty()) item.takeoutAddress else ""
                holder.receiverName.text = if (!item.userName.isNullOrEmpty()) item.userName else ""
                holder.receiverTelPhone.text = if (!item.userMobile.isNullOrEmpty()) item.userMobile else ""
                if (!item.userRealMobile.isNullOrEmpty()) {
                    holder.userRealMobile.text = item.userRealMobile
                    holder.userRealMobile.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the field's space in the layout.
                    holder.userRealMobile.visibility = View.INVISIBLE
                }
                // The call icon is hidden only when the stored loginPhoneNumber equals this one
                // fixed value.
                if (PreferenceStore.getString("loginPhoneNumber") == "13000000000") {
                    holder.receiverCall.visibility = View.GONE
                } else {
                    holder.receiverCall.visibility = View.VISIBLE
                }
                // Dials userMobile, not userRealMobile. With no number stored, a toast is shown
                // instead.
                holder.receiverCall.setOnClickListener {
                    if (!item.userMobile.isNullOrEmpty()) {
                        DeviceUtils.dialPhone(item.userMobile!!, requireContext())
                    } else {
                        Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                    }
                }
                holder.receiverLocation.setOnClickListener {
                   ARouter.getInstance().build("/hualalapay_order/order_detail").withSerializable("order_detail", item).withInt("source", 8).navigation()
                }
                // Only orders for which hasFood() is true open the food dialog. Any dialog already
                // open is dismissed first, so at most one is showing.
                holder.shopDetailLayout.setOnClickListener {
                    if (item.hasFood()==true) {
                        if (foodDialog != null && foodDialog!!.isShowing) {
                            foodDialog!!.dismiss()
                        }
                        foodDialog = AttachFoodDialog(requireContext(), item.simpleOrderFoodList!!)
                        foodDialog!!.show()
                    }
                }
                if (!item.orderRemark.isNullOrEmpty()) {
                    holder.remarkTv.text = item.orderRemark
                    holder.remarkLayout.visibility = View.VISIBLE
                } else {
                    holder.remarkLayout.visibility = View.GONE
                }
                if (!item.blessingWords.isNullOrEmpty()) {
                    holder.blessTv.text = item.blessingWords
                    holder.blessLayout.visibility = View.VISIBLE
                } else {
                    holder.blessLayout.visibility = View.GONE
                }
                // Zero shows "--", whatever its scale, because compareTo ignores scale: "0.00" is
                // treated as zero. Amounts of 1 or more use formatTwoDecimals; smaller or negative
                // ones use formatMoney. For example, "12.5" becomes "¥" plus
                // formatTwoDecimals("12.5"), and "0.5" becomes "¥" plus formatMoney("0.5"). A
                // non-empty amount must parse as a BigDecimal.
                holder.realPayMoney.text = if (!item.paidAmount.isNullOrEmpty()) {
                    when {
                        BigDecimal(item.paidAmount).compareTo(BigDecimal("0")) == 0 -> "--"
                        BigDecimal(item.paidAmount).compareTo(BigDecimal("1")) >= 0 -> "¥" + CommonUtils.formatTwoDecimals(item.paidAmount)
                        else -> "¥" + CommonUtils.formatMoney(item.paidAmount)
                    }
                } else {
                    ""
                }

                // Uses the same threshold of 1 as the paid amount. An empty or null total goes to
                // formatMoney.
                holder.oldPayMoney.text = if (!item.sumOrderTotalAmount.isNullOrEmpty() && BigDecimal(item.sumOrderTotalAmount).compareTo(BigDecimal("1")) >= 0) {
                    "原价:¥" + CommonUtils.formatTwoDecimals(item.sumOrderTotalAmount)
                } else {
                    "原价:¥" + CommonUtils.formatMoney(item.sumOrderTotalAmount)
                }

                holder.shopNum.text = if (item.foodCount != null) {
                    item.foodCount.toString() + "件商品"
                } else {
                    ""
                }
                // Reads the first sub-food of the first food. Only exactly one food with exactly
                // one sub-food shows the plain name; anything else adds "等".
                if (item.hasFood()==true) {
                    val foodName = item.simpleOrderFoodList!![0].subFoods!![0].foodName
                    val isOneFood = item.simpleOrderFoodList!!.size == 1 && item.simpleOrderFoodList!![0].subFoods!!.size == 1
                    if (isOneFood) {
                        holder.shopDetailNum.text = foodName
                    } else {
                        holder.shopDetailNum.text = (foodName ?: "") + "等"
                    }
                }

                // Picks one of four bottom-bar states. An "OUT" transfer hides all bars.
                // acceptOrderFlag "1" with transform status "8" shows the normal and text bars
                // without the delivery button. Flag "2" with "8" shows only the accept bar. Any
                // other combination shows the normal bar with the delivery button.
                if (!item.transterFlag.isNullOrEmpty() && item.transterFlag == "OUT") {
                    holder.bottomAcceptLayout.visibility = View.GONE
                    holder.bottomNormalLayout.visibility = View.GONE
                    holder.bottomTextLayout.visibility = View.GONE
                } else if (item.acceptOrderFlag == "1" && item.orderTransformStatus == "8") {
                    holder.bottomAcceptLayout.visibility = View.GONE
                    holder.bottomNormalLayout.visibility = View.VISIBLE
                    holder.bottomTextLayout.visibility = View.VISIBLE
                    holder.deliveryButton.visibility = View.GONE
                } else if (item.acceptOrderFlag == "2" && item.orderTransformStatus == "8") {
                    holder.bottomAcceptLayout.visibility = View.VISIBLE
                    holder.bottomTextLayout.visibility = View.GONE
                    holder.bottomNormalLayout.visibility = View.GONE
                } else {
                    holder.bottomAcceptLayout.visibility = View.GONE
                    holder.bottomTextLayout.visibility = View.GONE
                    holder.bottomNormalLayout.visibility = View.VISIBLE
                    holder.deliveryButton.visibility = View.VISIBLE
                }

                // For sub-type "21" the two button labels swap, and the click handlers below swap
                // their actions to match the labels.
                if (item.orderSubType == "21") {
                    holder.ignoreDelivery.text = "配送下单"
                    holder.deliveryButton.text = "自提完成"
                } else {
                    holder.ignoreDelivery.text = "无需配送"
                    holder.deliveryButton.text = "配送下单"
                }

                // Sends an accept request only for orders with a key; the outcome comes back
                // through the view callbacks.
                holder.acceptButton.setOnClickListener {
                    if (!item.orderKey.isNullOrEmpty()) {
                        presenter.acceptOrder(item.orderKey!!)
                    }
                }
                // For sub-type "21", this button, labelled for delivery ordering, starts the
                // delivery flow. An address privacy level of "3" first asks the user to complete
                // the address, and OK opens the manual publish page for this order. For other
                // sub-types it confirms "no delivery needed" and finishes the order through the
                // presenter.
                holder.ignoreDelivery.setOnClickListener {
                    if (item.orderSubType == "21") {
                        if (item.addressPrivateLevel == "3") {
                            //需要跳转到补全地址页面的
                            TitledConfirmDialog(context, "", "配送地址不全，请补齐地址。").apply {
                                show()
                                setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                                    override fun onOk(view: View?) {
                                        ARouter.getInstance().build("/hualalapay_order/manual_publish_order").withSerializable("shop_info", item).navigation()
                                    }
                                })
                                setCancelText("取消")
                                setOkText("修改订单")
                            }
                        } else {
                            //正常跳转到配送下单界面的
                            ARouter.getInstance().build("/hualalapay_order/dilivery").withSerializable("info", item)
                                .withString("source", "newOrder").navigation()
                        }
                    } else {
                        // The presenter is called only after the user confirms; cancel just closes
                        // the dialog.
                        TitledConfirmDialog(requireContext(), "", "确认此订单无需配送？").apply {
                            show()
                            setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                                override fun onOk(view: View?) {
                                    val key = item.orderKey
                                    presenter.finishOrderDeliver(key, "5", "手动设置完成自提")
                                }
                            })
                        }
                    }
                }
                //自提完成  配送下单
                holder.deliveryButton.setOnClickListener {
                    // The mirror of ignoreDelivery. For sub-type "21" it confirms and finishes the
                    // order as self-pickup. Otherwise it checks the address level and then opens
                    // either the address-completion page or the delivery page, with source
                    // "newOrder".
                    if (item.orderSubType == "21") {
                        TitledConfirmDialog(requireContext(), "", "确认此订单无需配送？").apply {
                            show()
                            setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                                override fun onOk(view: View?) {
                                    val key = item.orderKey
                                    presenter.finishOrderDeliver(key, "5", "手动设置完成自提")
                                }
                            })
                        }
                    } else {
                        //不是自提 先看看地址是否补齐了
                        if (item.addressPrivateLevel == "3") {
                            //不完善的需要跳转到修改界面
                            TitledConfirmDialog(context, "", "配送地址不全，请补齐地址。").apply {
                                show()
                                setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                                    override fun onOk(view: View?) {
                                        ARouter.getInstance().build("/hualalapay_order/manual_publish_order").withSerializable("shop_info", item).navigation()
                                    }
                                })
                                setCancelText("取消")
                                setOkText("修改订单")
                            }
                        } else {
                            //补齐了就可以去下单了
                            ARouter.getInstance().build("/hualalapay_order/dilivery").withSerializable("info", item)
                                .withString("source", "newOrder").navigation()
                        }
                    }
                }
                // The finished button shows only when a submit time exists, the row still allows
                // it and more than 180000 ms (three minutes) have passed since submission. The
                // check runs only at bind time, so an order submitted two minutes ago shows the
                // button only after a later rebind.
                CommonUtils.setVisibleOrGone(holder.finishedButton,
                    !item.orderSubmitTime.isNullOrEmpty() && item.showEndMakeButton == "true"
                            && CommonUtils.getElapsedMillis(CommonUtils.parseCompactDateTime(item.orderSubmitTime!!)) > 180000
                )
                // After confirmation the presenter ends the making status; the end-make event
                // handler then marks the row so the button is hidden.
                holder.finishedButton.setOnClickListener {
                    TitledConfirmDialog(requireContext(), "", "制作完成状态将同步给用户,是否确定商品已制作完成?").apply {
                        show()
                        setCancelListener(NoOpViewCallback)
                        setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                            override fun onOk(view: View?) {
                                presenter.endMakeStatus(item.orderKey)
                            }
                        })
                    }
                }
                holder.shopOrderNo.text = if (!item.orderKey.isNullOrEmpty()) {
                    "订单号:" + item.orderKey
                } else {
                    ""
                }
                // The callback stores the new print count on this item and rebinds all rows.
                holder.printer.setOnClickListener {
                    if (!item.orderKey.isNullOrEmpty()) {
                        presenter.printOrderDetail(item.orderKey!!) {
                            item.printCount = it
                            notifyDataSetChanged()
                        }
                    }
                }
                // Shows "(n)" only for counts above zero; a null count is treated as 0.
                holder.printCount.text = if ((item.printCount ?: 0) > 0) {
                    "(" + item.printCount + ")"
                } else {
                    ""
                }
                // Both the print icon and its count are set to GONE on every bind.
                holder.printer.visibility = View.GONE
                holder.printCount.visibility = View.GONE

                // Copies the order key to the clipboard through DeviceUtils.
                holder.addButton.setOnClickListener {
                    if (!item.orderKey.isNullOrEmpty()) {
                        DeviceUtils.copyToClipboard(requireContext(), item.orderKey!!)
                    }
                }
                holder.itemLayout.setOnClickListener(NoOpClickListener)

            }
            return convertView
        }

        /**
         * An advanceorderflag of "0" means immediate: the book icon is hidden, the normal
         * background is used, and the delivery label reads immediate. Any other value is a booked
         * order, with the book icon, the book background and the formatted orderTime. For
         * immediate orders, the two listed channel keys show a deadline made from orderTime; other
         * channels show the submit time.
         */
        private fun bindDeliveryTime(holder: ViewHolder, item: OrderResponse.OrderLst){
            if (item.advanceorderflag == "0") {
                holder.bookIcon.visibility = View.INVISIBLE
                holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                if (item.channelKey == "200_meituan" || item.channelKey == "200_ele") {
                    if (!item.orderTime.isNullOrEmpty()) {
                        var orderTime = item.orderTime!!
                        // Pads a time shorter than 14 characters with "00", so a 12-character
                        // value becomes 14 characters before formatting.
                        orderTime = if (orderTime.length < 14) orderTime + "00" else orderTime
                        holder.sendTime.text = formatTime(orderTime) + "前送达"
                    }
                } else {
                    holder.sendTime.text = if (!item.orderSubmitTime.isNullOrEmpty()) {
                        formatOrderTime(item.orderSubmitTime!!) + "下单"
                    } else {
                        ""
                    }
                }
                holder.deliveryInfo.text = getString(R.string.delivery_immediate)
            } else {
                holder.bookIcon.visibility = View.VISIBLE
                holder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                holder.sendTime.text = if (!item.orderTime.isNullOrEmpty()) {
                    formatOrderTime(item.orderTime!!)
                } else {
                    ""
                }
                holder.deliveryInfo.text = getString(R.string.subscribe_order)
            }
        }

        /**
         * Looks up every row view once per convertView. Each lookup is asserted non-null, so the
         * item layout must contain all of these ids.
         */
        private inner class ViewHolder(view: View) {
            val topLayout = view.findViewById<RelativeLayout>(R.id.mTopRL)!!
            val deliveryInfo = view.findViewById<TextView>(R.id.tvDeliveryInfo)!!
            val waiMaiLogo = view.findViewById<ImageView>(R.id.mWaiMaiLogo)!!
            val orderNo = view.findViewById<TextView>(R.id.mOrderNo)!!
            val secOrderIcon = view.findViewById<ImageView>(R.id.ivSecOrderIcon)!!
            val secOrderNo = view.findViewById<TextView>(R.id.tvSecOrderNo)!!
            val bookIcon = view.findViewById<ImageView>(R.id.mBookIv)!!
            val transferIcon = view.findViewById<ImageView>(R.id.mTransferIV)!!
            val unionTv = view.findViewById<TextView>(R.id.mUnionTv)!!
            val sendTime = view.findViewById<TextView>(R.id.mSendTime)!!
            val shopAddress = view.findViewById<TextView>(R.id.mShopAddress)!!
            val sendAddress = view.findViewById<TextView>(R.id.mSendAddress)!!
            val receiverName = view.findViewById<TextView>(R.id.mReceiverName)!!
            val receiverTelPhone = view.findViewById<TextView>(R.id.mReceiverTelPhone)!!
            val receiverCall = view.findViewById<ImageView>(R.id.mReceiverCall)!!

            val receiverLocation = view.findViewById<ImageView>(R.id.mReceiverLocation)!!
            val remarkTv = view.findViewById<NewLineTextView>(R.id.mRemarkTv)!!
            val remarkLayout = view.findViewById<LinearLayout>(R.id.mRemarkLL)!!
            val blessTv = view.findViewById<NewLineTextView>(R.id.mBlessTv)!!
            val blessLayout = view.findViewById<LinearLayout>(R.id.mBlessLL)!!
            val shopDetailLayout = view.findViewById<RelativeLayout>(R.id.mShopDetailRL)!!
            val shopNum = view.findViewById<TextView>(R.id.mShopNum)!!
            val shopDetailNum = view.findViewById<TextView>(R.id.mShopDetailNum)!!
            val realPayMoney = view.findViewById<TextView>(R.id.mRealPayMoney)!!
            val oldPayMoney = view.findViewById<TextView>(R.id.mOldPayMoney)!!
            val userRealMobile = view.findViewById<TextView>(R.id.userRealMobile)!!

            val ignoreDelivery = view.findViewById<Button>(R.id.mIgnoreDelivery)!!
            val deliveryButton = view.findViewById<Button>(R.id.mDelivery)!!
            val acceptButton = view.findViewById<Button>(R.id.mAcceptBtn)!!
            val finishedButton = view.findViewById<Button>(R.id.mIsFinished)!!
            val shopOrderNo = view.findViewById<TextView>(R.id.mShopOrderNo)!!
            val printer = view.findViewById<ImageView>(R.id.mPrinter)!!
            val printCount = view.findViewById<TextView>(R.id.tvPrintCount)!!
            val addButton = view.findViewById<ImageView>(R.id.mAdd)!!

            val bottomAcceptLayout = view.findViewById<RelativeLayout>(R.id.mBottomAcceptLL)!!
            val bottomTextLayout = view.findViewById<LinearLayout>(R.id.mBottomTextLL)!!
            val bottomNormalLayout = view.findViewById<LinearLayout>(R.id.mBottomNormalLL)!!
            val itemLayout = view.findViewById<LinearLayout>(R.id.mItemLL)!!
        }
    }

    /**
     * Strings longer than 11 characters are read by position as yyyyMMddHHmm: characters 4–5 are
     * the month, 6–7 the day, 8–9 the hour and 10–11 the minute. The output is "MM月dd日 HH:mm".
     * Shorter strings come back unchanged, and an empty string returns an empty string.
     */
    fun formatTime(date: String): String {
        if (date.isEmpty()) {
            return ""
        }
        var time = date
        try {
            if (date.length > 11) {
                val month = date.substring(4, 6)
                val day = date.substring(6, 8)
                val hour = date.substring(8, 10)
                val minute = date.substring(10, 12)
                time = month + "月" + day + "日 " + hour + ":" + minute
            }
        } catch (ignored: Exception) {

        }
        return time
    }

    /**
     * Uses the same positional parsing as formatTime, but leaves out the space after "日", giving
     * "MM月dd日HH:mm".
     */
    fun formatOrderTime(date: String): String {
        if (date.isEmpty()) {
            return ""
        }
        var time = date
        try {
            if (date.length > 11) {
                val month = date.substring(4, 6)
                val day = date.substring(6, 8)
                val hour = date.substring(8, 10)
                val minute = date.substring(10, 12)
                time = month + "月" + day + "日" + hour + ":" + minute
            }
        } catch (ignored: Exception) {

        }
        return time
    }

}
