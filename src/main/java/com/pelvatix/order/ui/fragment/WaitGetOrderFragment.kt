/*
 * Runs the pickup-waiting delivery tab on OrderOperationPresenter. Status arguments and filter
 * choices go into loadDeliverOrders, and results come back through the OrderOperationView
 * callbacks, mainly onOrderLoaded. Loads are paged by pageIndex and the lastId cursor, start over
 * through reload, and are sent only while the tab is visible and a shop id is stored. Event-bus
 * subscriptions made in onViewCreated trigger reloads, apply new filters or patch single rows from
 * pushed orders, and are released in onDestroy. SearchAdapter binds each row and sends its actions
 * back through the fragment's presenter.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.util.CommonUtils as AppUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.OrderResponse.OrderLst
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.OrderTrackerMenuDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderOperationPresenter
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.view.OrderOperationView
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_new_order.*
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 待取货订单: orders whose rider has accepted and not yet picked up (deliverStatus "2"). Loads,
 * pages and refreshes like the other order tabs; a row can call the rider, cancel the delivery,
 * show the delivery tracker and open the order detail.
 */
class WaitGetOrderFragment : BaseMvpFragment<OrderOperationPresenter>(), OrderOperationView, XListView.XListViewListener {
    /**
     * These five come from the arguments and are sent unchanged with every load.
     */
    private var orderAndDeliverStatus: String? = null
    private var orderSubType: String? = null
    private var payStatus: String? = null
    private var orderStatus: String? = null
    private var deliverStatus: String? = null
    /**
     * Both stay null until the first "tag_update_home_order" message containing "-"; after that
     * they hold mapped strings, "" included.
     */
    private var orderTypeFilter: String? = null
    private var deliverTypeFilter: String? = null

    /**
     * viewCreated and userVisible together gate the reload in setUserVisibleHint, which can be
     * called before the view exists.
     */
    private var viewCreated = false
    private var userVisible = false
    private var adapter: SearchAdapter? = null
    private var trackerDialog: OrderTrackerMenuDialog? = null
    /**
     * A 1-based page number. The value 1 marks a fresh load that replaces the rows in
     * onOrderLoaded.
     */
    private var pageIndex: Long = 1
    private val pageSize: Long = 200
    private var hasMore = false
    /**
     * The cursor from the latest response's lastID. It is sent with the next page request and
     * cleared by reload.
     */
    private var lastId: String? = null
    /**
     * Kept per tag so onDestroy can unsubscribe each subject it created.
     */
    private val subjects = HashMap<String, PublishSubject<Event>>()

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_new_order, container, false)
    }

    override fun initViews() {
        // Dagger supplies mPresenter here, and setView routes its callbacks to this fragment.
        DaggerOrderComponent.builder()
                .baseComponent(mActivityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments all five stay null and are sent as null.
        arguments?.let {
            orderAndDeliverStatus = it.getString("orderAndDeliverStatus")
            orderSubType = it.getString("orderSubType")
            payStatus = it.getString("payStatus")
            orderStatus = it.getString("orderStatus")
            deliverStatus = it.getString("deliverStatus")
        }
        // From here on, becoming visible triggers a reload; requests still wait for userVisible.
        viewCreated = true
        adapter = SearchAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        // Load-more stays enabled even when hasMore is false; onLoadMore then only collapses the
        // footer.
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
        registerEvents()
    }

    /**
     * Becoming visible after the view exists reloads page 1 and posts "up_grade_data". Hiding the
     * tab only clears userVisible, so responses already requested still reach onOrderLoaded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (userVisible && viewCreated) {
            reload()
            EventBus.getInstance().post(Event("up_grade_data"))
        }
    }

    /**
     * Runs on every resume; loadOrders drops the request while userVisible is false.
     */
    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each subject stored by registerEvents is unsubscribed under its own tag.
        subjects.forEach { (tag, subject) -> EventBus.getInstance().unsubscribe(tag, subject) }
    }

    override fun onRefresh() {
        reload()
        EventBus.getInstance().post(Event("up_grade_data"))
        // stopRefresh runs right after the request is issued, not when the response arrives.
        mSearchListView?.stopRefresh()
    }

    /**
     * With more pages, this advances pageIndex and keeps lastId as the cursor. Without them, it
     * collapses the footer and sends no request.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageIndex += 1
            loadOrders()
        } else {
            footer?.collapse()
        }
        // Either way, the loading footer stops after one second, whatever the response timing. The
        // ?. skips the call if the list view is gone by then.
        Handler().postDelayed({ mSearchListView?.stopLoadMore() }, 1000)
    }

    /**
     * Resets to the first page with no cursor before loading, so onOrderLoaded replaces the rows.
     */
    private fun reload() {
        pageIndex = 1
        lastId = null
        loadOrders()
    }

    /**
     * No request without a shop or while the tab is hidden.
     */
    private fun loadOrders() {
        // Both bounds are recomputed from the current time on every call, first page or later,
        // through CommonUtils.formatMinuteBoundary.
        val startTime = CommonUtils.formatMinuteBoundary(Calendar.getInstance(), -1, 1)
        val endTime = CommonUtils.formatMinuteBoundary(Calendar.getInstance(), 0, 0)
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        // Callers have already changed the paging state when this skips the request. For example,
        // onLoadMore on a hidden tab keeps the advanced pageIndex until the next reload resets it.
        if (!shopId.isNullOrEmpty() && userVisible) {
            // The fixed "false" and null arguments are sent as given; lastId, pageIndex and
            // pageSize carry the paging.
            mPresenter.loadDeliverOrders(groupID.toString(), shopId, startTime, endTime, orderAndDeliverStatus, orderSubType, payStatus,
                    orderStatus, deliverStatus, PreferenceStore.getString("deviceInfo"), PreferenceStore.getString("employee"),
                    PreferenceStore.getString("shopInfo"), orderTypeFilter, deliverTypeFilter, "false", null, lastId, pageIndex, pageSize)
        }
    }

    private fun registerEvents() {
        // These three tags only trigger a page-1 reload. Each subscription is tied to the
        // presenter's lifecycle provider and also stored for onDestroy.
        for (tag in listOf("tag_wait_take", "tag_order_print_times_change", "tag_cancel_auto_call")) {
            subjects[tag] = EventBus.getInstance().subscribeWithLifecycle(tag, this, mPresenter.lifecycleProvider) { reload() }
        }
        // "sortIndex-sourceIndex" from FilteringOrderFragment.
        subjects["tag_update_home_order"] = EventBus.getInstance().subscribeWithLifecycle("tag_update_home_order", this, mPresenter.lifecycleProvider) {
            val msg = it.msg
            // Example: "2-5" sets orderTypeFilter to "orderTime" and deliverTypeFilter to the
            // channel key at index 5. A message without "-" keeps the old filters but still
            // reloads.
            if (!msg.isNullOrEmpty() && msg.contains("-")) {
                val split = msg.split("-")
                orderTypeFilter = FilteringOrderFragment.getOrderTypeFilter(split[0].toInt())
                deliverTypeFilter = FilteringOrderFragment.getDeliverTypeFilter(split[1].toInt())
            }
            reload()
        }
        // A pushed order waiting for pickup goes to the top; any other state removes it.
        subjects["tag_update_order"] = EventBus.getInstance().subscribeWithLifecycle("tag_update_order", this, mPresenter.lifecycleProvider) {
            // Any parse or list failure is caught and printed, so one bad push does not end the
            // subscription.
            try {
                // Pushes are ignored while the tab is hidden; a hidden tab relies on the reload it
                // runs when it becomes visible.
                if (userVisible && !it.msg.isNullOrEmpty()) {
                    val order = Gson().fromJson(it.msg, OrderLst::class.java)
                    val rows = adapter?.dataList
                    if (rows != null && !order.orderKey.isNullOrEmpty()) {
                        // Removing every row with the same orderKey first keeps an order from
                        // appearing twice. An order whose pushed status is no longer "2" simply
                        // disappears.
                        rows.removeAll { row -> row.orderKey == order.orderKey }
                        if (order.deliverStatus == "2") {
                            // Example: a push for key K with deliverStatus "3" removes K's row and
                            // adds nothing; with "2", K moves to the top.
                            rows.add(0, order)
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Page 1 replaces the rows and later pages append; hasMore and lastId change only when sent.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        // No adapter means the view was never created, so the response is dropped.
        val adapter = adapter ?: return
        response.data?.hasMore?.let { hasMore = it }
        response.data?.lastID?.let { lastId = it }
        val list = response.data?.orderLst
        // An empty first page clears the rows, which lets the list's empty view appear. An empty
        // later page leaves the rows untouched.
        if (!list.isNullOrEmpty()) {
            if (pageIndex == 1L) adapter.dataList = list else adapter.dataList.addAll(list)
        } else if (pageIndex == 1L) {
            adapter.dataList.clear()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onStatusHistoryLoaded(info: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, orderLst: OrderLst, count: Int?) {
        // Only one tracker dialog exists at a time: a showing one is dismissed before the new one
        // replaces it.
        trackerDialog?.let { if (it.isShowing) it.dismiss() }
        trackerDialog = OrderTrackerMenuDialog(context, "配送跟踪", info.third, false, orderLst, count)
        trackerDialog?.show()
    }

    override fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse) {
        // Dials the returned mobile number; a null or empty one shows an error toast instead.
        if (!response.mobile.isNullOrEmpty()) {
            AppUtils.dialPhone(response.mobile, context!!)
        } else {
            Toast.makeText(requireActivity(), "获取手机号异常", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Result of cancelling a delivery.
     */
    override fun setEditable(editable: Boolean) {
        // false does nothing. true shows a toast, reloads page 1 and posts "up_grade_data", the
        // same steps as a pull refresh.
        if (editable) {
            Toast.makeText(requireActivity(), "取消配送成功", Toast.LENGTH_SHORT).show()
            reload()
            EventBus.getInstance().post(Event("up_grade_data"))
        }
    }

    /**
     * The remaining OrderOperationView callbacks have no role on this tab and are left empty.
     */
    override fun onCancelHistoryLoaded(response: CancalOrderHistoryResponse, shopId: String) {}

    override fun setDetailLoading(loading: Boolean) {}

    override fun setRefundEnabled(enabled: Boolean) {}

    override fun setReportEnabled(enabled: Boolean) {}

    override fun setCancelVisible(visible: Boolean) {}

    override fun setPrintEnabled(enabled: Boolean) {}

    override fun setRiderCallEnabled(enabled: Boolean) {}

    override fun setRefreshing(refreshing: Boolean) {}

    /**
     * Binds item_deliverying_order_list rows with a ViewHolder kept in each row view's tag. Every
     * listener is reassigned on each bind so it captures the row's current order.
     */
    class SearchAdapter(val fragment: WaitGetOrderFragment) : PagerListAdapter<OrderLst>(fragment.context) {

        override fun getItemLayoutId(position: Int) = R.layout.item_deliverying_order_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // A recycled view already carries its holder; a new view gets one stored in its tag.
            val holder = convertView.tag as? ViewHolder ?: ViewHolder(convertView).also { convertView.tag = it }
            val order = getItem(position)
            // context!! throws if rows bind while the fragment is detached.
            val context = fragment.context!!
            // The header opens the order detail with source 11 and the location icon with source
            // 8; the detail route receives the value under "source".
            holder.topLayout.setOnClickListener { openDetail(order, 11) }
            holder.receiverLocation.setOnClickListener { openDetail(order, 8) }
            holder.orderNo.text = order.orderNo ?: ""
            holder.sendTime.text = order.orderTime ?: ""
            holder.shopAddress.text = order.platformShopName ?: ""
            holder.sendAddress.text = order.takeoutAddress ?: ""
            holder.receiverName.text = order.userName ?: ""
            holder.receiverPhone.text = order.userMobile ?: ""
            holder.remarkText.text = order.orderRemark ?: ""
            holder.receiverCall.setOnClickListener {
                if (!order.userMobile.isNullOrEmpty()) {
                    AppUtils.dialPhone(order.userMobile!!, context)
                } else {
                    Toast.makeText(context, "拨打的电话不能为空", Toast.LENGTH_SHORT).show()
                }
            }
            // takeoutDeliveryRemark carries the rider as "x:name:phone".
            val riderName = Ref.ObjectRef<String>().apply { element = "" }
            // Both holders are also passed to OrderClickListener below, together with the order.
            val riderPhone = Ref.ObjectRef<String>().apply { element = "" }
            val remark = order.takeoutDeliveryRemark
            // Needs at least three parts. For example, "x:Rider:100" gives the name "Rider" and
            // the phone "100", while "x:Rider" leaves both empty.
            if (!remark.isNullOrEmpty() && remark.split(":").size > 2) {
                riderName.element = remark.split(":")[1]
                riderPhone.element = remark.split(":")[2]
            }
            // A non-empty transferOrder shows the transfer status and blanks the rider fields, but
            // the call button below still receives the parsed rider.
            if (!order.transferOrder.isNullOrEmpty()) {
                holder.statusText.text = "转单中"
                holder.riderName.text = ""
                holder.riderPhone.text = ""
            } else {
                holder.statusText.text = "待取货"
                holder.riderName.text = riderName.element
                holder.riderPhone.text = riderPhone.element
            }
            holder.callButton.text = "联系骑手"
            holder.callButton.setOnClickListener(OrderClickListener(riderPhone, this, riderName, order))
            holder.cancelButton.text = "取消配送"
            holder.cancelButton.setOnClickListener {
                // Orders with a unionOrderKey get a warning that the linked orders are cancelled
                // too; other orders get a plain confirmation. Only the positive button calls
                // setDeliverStatus, whose outcome comes back through setEditable.
                AlertDialog.Builder(context)
                        .setMessage(if (!order.unionOrderKey.isNullOrEmpty()) "该笔订单为一取多投，取消后，关联的单子全部取消，是否继续取消配送" else "确定要取消当前发起的配送吗？")
                        .setPositiveButton(R.string.confirm) { dialog, _ ->
                            dialog.dismiss()
                            fragment.mPresenter.setDeliverStatus(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                                    PreferenceStore.getString("deviceInfo"), PreferenceStore.getString("employee"), PreferenceStore.getString("shopInfo"),
                                    order.orderKey, order.appendNo, order.shipPlatformCode, "取消配送")
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
            holder.sendDetailLayout.setOnClickListener {
                // appendNo above 1 is queried as "key_N".
                var orderKey = order.orderKey
                // Example: orderKey "K" with appendNo "3" queries "K_3". An appendNo of "1", or
                // one that is absent or non-numeric, queries plain "K". The unchanged order goes
                // along, and the answer arrives in onStatusHistoryLoaded.
                val appendNo = order.appendNo?.toIntOrNull() ?: 0
                if (appendNo > 1) orderKey += "_$appendNo"
                fragment.mPresenter.loadPlatformStatusHistory(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                        PreferenceStore.getString("deviceInfo"), PreferenceStore.getString("employee"), PreferenceStore.getString("shopInfo"),
                        orderKey, order, 11)
            }
            // Without deliverSourceOrderKey the label is blank and the copy icon does nothing.
            holder.shopOrderNo.text = if (!order.deliverSourceOrderKey.isNullOrEmpty()) "订单号:${order.deliverSourceOrderKey}" else ""
            holder.copyIcon.setOnClickListener {
                if (!order.deliverSourceOrderKey.isNullOrEmpty()) AppUtils.copyToClipboard(context, order.deliverSourceOrderKey)
            }
            return convertView
        }

        /**
         * Routes to the order detail with the whole order serialized and the caller's source
         * number.
         */
        private fun openDetail(order: OrderLst, source: Int) {
            ARouter.getInstance()
                    .build("/hualalapay_order/order_detail")
                    .withSerializable("order_detail", order)
                    .withInt("source", source)
                    .navigation()
        }

        /**
         * Views are looked up once per row view. Each cast throws if the layout holds a different
         * view type under that id.
         */
        private class ViewHolder(view: View) {
            val topLayout = view.findViewById<View>(R.id.mTopRL) as RelativeLayout
            val orderNo = view.findViewById<View>(R.id.mOrderNo) as TextView
            val sendTime = view.findViewById<View>(R.id.mSendTime) as TextView
            val shopAddress = view.findViewById<View>(R.id.mShopAddress) as TextView
            val sendAddress = view.findViewById<View>(R.id.mSendAddress) as TextView
            val receiverName = view.findViewById<View>(R.id.mReceiverName) as TextView
            val receiverPhone = view.findViewById<View>(R.id.mReceiverTelPhone) as TextView
            val receiverCall = view.findViewById<View>(R.id.mReceiverCall) as ImageView
            val receiverLocation = view.findViewById<View>(R.id.mReceiverLocation) as ImageView
            val remarkText = view.findViewById<View>(R.id.mRemarkTv) as com.pelvatix.base.widgets.NewLineTextView
            val sendDetailLayout = view.findViewById<View>(R.id.mSendDeliverDetailRL) as RelativeLayout
            val riderName = view.findViewById<View>(R.id.mDeliveryPeople) as TextView
            val riderPhone = view.findViewById<View>(R.id.mDeliveryTel) as TextView
            val statusText = view.findViewById<View>(R.id.mGrabSuccessTV) as TextView
            val cancelButton = view.findViewById<View>(R.id.mCancelDelivery) as Button
            val callButton = view.findViewById<View>(R.id.mCallDelivery) as Button
            val shopOrderNo = view.findViewById<View>(R.id.mShopOrderNo) as TextView
            val copyIcon = view.findViewById<View>(R.id.mAdd) as ImageView
        }
    }
}
