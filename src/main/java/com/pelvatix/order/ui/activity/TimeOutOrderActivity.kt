/*
 * Shows a store's timeout-delivery statistics for the current week and the previous week in two
 * swappable lists, and opens an order's detail page when a row is tapped. Radio buttons set
 * `timeType`, toggle which panel is visible and request statistics through the injected presenter.
 * The presenter answers through `onTimeoutStatLoaded`, which uses `timeType` to pick the adapter
 * and panel to fill. A row tap asks the presenter for order details; `onOrderDetailLoaded` maps
 * the two status codes to an int with `mapOrderStatus` and navigates with ARouter. `timeType` is
 * the state shared by the request and response paths.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.TimeoutOrderStatRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.TimeoutOrderPresenter
import com.pelvatix.order.view.TimeoutOrderView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import app.util.CommonUtils
import app.util.PreferenceStore

/**
 * 超时订单
 */
@Route(path = "/pelvatix_rider_order/time_out_order")
class TimeOutOrderActivity : BaseMvpActivity<TimeoutOrderPresenter>(), TimeoutOrderView {

    /**
     * Adapters for the two lists; both stay null until `setShowPage` builds them.
     */
    private var currentWeekAdapter: TimeoutOrderAdapter? = null
    private var lastWeekAdapter: TimeoutOrderAdapter? = null

    /**
     * Set only to "currentWeek" or "lastWeek" by the code here; it is sent with each request and
     * read again when the response arrives.
     */
    private var timeType = "currentWeek"

    //加载当前门店的超时订单统计
    private fun initActivityComponent() {
        // The shop id is read from preferences on every call, so a refresh always queries the shop
        // stored at that moment.
        val shopId = PreferenceStore.getString("shopId")
        presenter.loadTimeoutOrderStat(shopId, timeType)
    }

    //初始化注入
    override fun initPresenter() {
        // `inject` must fill `presenter` before `setView` touches it; `setView` is what routes the
        // presenter's callbacks back to this activity.
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(initSwipeBack())
        builder.build().inject(this)
        presenter.setView(this)
    }

    /**
     * Callers must set this before `initActivityComponent`, because that call sends the current
     * value to the presenter.
     */
    fun setTimeType(timeType: String) {
        this.timeType = timeType
    }

    /**
     * The triple holds a result code, a message and the payload. The target list is chosen from
     * `timeType` as it stands when the response arrives, not from the value used for the request.
     */
    override fun onTimeoutStatLoaded(result: Triple<String, String, TimeoutOrderStatRes>) {
        if (timeType == "currentWeek") {
            // Clearing first means a failed or empty response leaves the list empty rather than
            // showing stale rows.
            currentWeekAdapter!!.items.clear()
            if (currentWeekAdapter != null) {
                // Only code "000" fills the panel; any other code takes the else branch.
                if (result.first == "000") {
                    val data = result.third
                    // An empty or null rate shows as "0".
                    findViewById<TextView>(R.id.mCurrentWeekPercent)!!.text = if (data.timeoutRate.isNullOrEmpty()) "0" else data.timeoutRate
                    data.timeoutOrderList?.run {
                       // An empty order list skips `setData`, leaving the cleared adapter empty so
                       // the list's empty view can show.
                       if (size> 0) {
                           currentWeekAdapter!!.setData(this)
                       }
                    }
                    findViewById<LinearLayout>(R.id.mCurrentTimeOutRateLL)!!.visibility = View.VISIBLE
                } else {
                    // On failure the rate row is hidden, and a toast appears only when the message
                    // is non-empty.
                    findViewById<LinearLayout>(R.id.mCurrentTimeOutRateLL)!!.visibility = View.GONE
                    if (!result.second.isNullOrEmpty()) {
                        ToastUtils.show(this, result.second, 0)
                    }
                }
                // Runs on both branches so the earlier clear is always redrawn.
                currentWeekAdapter!!.notifyDataSetChanged()
            }
        } else {
            lastWeekAdapter!!.items.clear()
            if (lastWeekAdapter != null) {
                if (result.first == "000") {
                    val data = result.third
                    findViewById<TextView>(R.id.mLastWeekPercent)!!.text = if (data.timeoutRate.isNullOrEmpty()) "0" else data.timeoutRate
                    data.timeoutOrderList?.run {
                       if (size> 0) {
                           lastWeekAdapter!!.setData(this)
                       }
                    }
                    findViewById<LinearLayout>(R.id.mLastTimeOutRateTypeLL)!!.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.mLastTimeOutRateTypeLL)!!.visibility = View.GONE
                    if (!result.second.isNullOrEmpty()) {
                        ToastUtils.show(this, result.second, 0)
                    }
                }
                lastWeekAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any `findViewById` call in the methods below.
        setContentView(R.layout.activity_time_out_order)
        initActivityComponent()
        setShowPage()
    }

    //初始化列表和切换控件
    private fun setShowPage() {
        //当前周的超时订单列表
        currentWeekAdapter = TimeoutOrderAdapter(this)
        val currentWeekListView = findViewById<CustomDragListView>(R.id.mCurrentWeekListView)
        currentWeekListView.adapter = currentWeekAdapter
        // `onRefresh` below re-requests the statistics and calls `stopRefresh` straight away,
        // without waiting for the response.
        currentWeekListView.setOnOff(false)
        currentWeekListView.setXListViewListener(object : XListView.XListViewListener {
            override fun onRefresh() {
                initActivityComponent()
                findViewById<CustomDragListView>(R.id.mCurrentWeekListView)!!.stopRefresh()
            }

            override fun onLoadMore(footer: XListViewFooter?) {
                footer?.collapse()
                // Load-more requests no further page; it collapses the footer and ends the
                // load-more state after 1000 ms.
                Handler().postDelayed({ findViewById<CustomDragListView>(R.id.mCurrentWeekListView)?.stopLoadMore() }, 1000)
            }
        })
        currentWeekListView.setPullLoadEnable(true)
        // Registers the layout to display for this list when it has no rows.
        currentWeekListView.setEmptyView(findViewById(R.id.mCurrentEmptyLL))

        //上周的超时订单列表
        lastWeekAdapter = TimeoutOrderAdapter(this)
        val lastWeekListView = findViewById<CustomDragListView>(R.id.mLastWeekListView)
        lastWeekListView.adapter = lastWeekAdapter
        lastWeekListView.setOnOff(false)
        lastWeekListView.setXListViewListener(object : XListView.XListViewListener {
            override fun onRefresh() {
                initActivityComponent()
                findViewById<CustomDragListView>(R.id.mLastWeekListView)!!.stopRefresh()
            }

            override fun onLoadMore(footer: XListViewFooter?) {
                footer?.collapse()
                Handler().postDelayed({ findViewById<CustomDragListView>(R.id.mLastWeekListView)?.stopLoadMore() }, 1000)
            }
        })
        lastWeekListView.setPullLoadEnable(true)
        lastWeekListView.setEmptyView(findViewById(R.id.mLastEmptyLL))

        //返回
        findViewById<ImageView>(R.id.mLeftIv)!!.setOnClickListener { finish() }

        //周切换
        findViewById<RadioButton>(R.id.mCurrentWeekTimeOutOrder)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // `timeType` is set before the panels swap and before the request, so the response
                // is routed to this panel.
                setTimeType("currentWeek")
                findViewById<LinearLayout>(R.id.mCurrentWeekTimeOutOrderLL)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mLastWeekTimeOutOrderLL)!!.visibility = View.GONE
                initActivityComponent()
            }
        }
        findViewById<RadioButton>(R.id.mLastWeekTimeOutOrder)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Mirror of the current-week handler: shows the last-week panel and reloads with
                // "lastWeek".
                setTimeType("lastWeek")
                findViewById<LinearLayout>(R.id.mCurrentWeekTimeOutOrderLL)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.mLastWeekTimeOutOrderLL)!!.visibility = View.VISIBLE
                initActivityComponent()
            }
        }
    }

    //订单详情去向映射
    fun mapOrderStatus(deliverStatus: String, orderTransformStatus: String): Int {
        // Branches are tested top to bottom and the first match wins. Examples: ("2", "9") gives
        // 11, because the `deliverStatus == "2"` test comes before the check for 2 or 9. ("5",
        // "2") fails the 13 branch on its `!= "2"` guard and gives 14. ("0", "10") misses the
        // first branch and gives 13. ("4", "4") gives 15. Anything unmatched gives 16.
        return when {
            (deliverStatus == "0" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4")) -> 9
            (deliverStatus == "1" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4")) -> 10
            (deliverStatus == "2") -> 11
            (deliverStatus == "3") -> 12
            (deliverStatus == "5" || deliverStatus == "6" || deliverStatus == "7" || deliverStatus == "9" || orderTransformStatus == "10") && (orderTransformStatus != "2" && orderTransformStatus != "9") -> 13
            // Reached for any `deliverStatus` not caught above, including "4".
            orderTransformStatus == "2" || orderTransformStatus == "9" -> 14
            (deliverStatus == "4" && (orderTransformStatus == "4" || orderTransformStatus == "5" || orderTransformStatus == "7")) -> 15
            else -> 16
        }
    }

    //订单详情加载完成后跳转订单详情页
    override fun onOrderDetailLoaded(result: NewOrderDetailResponse) {
        // A null payload, or an empty status on either field, returns without navigating.
        result.data?.apply {
            if (deliverStatus.isNullOrEmpty() || orderTransformStatus.isNullOrEmpty()) return
            val status = mapOrderStatus(deliverStatus!!, orderTransformStatus!!)
            // The whole detail payload travels as a Serializable extra, together with the mapped
            // int and a fixed origin string.
            ARouter.getInstance()
                    .build("/hualalapay_order/order_detail")
                    .withSerializable("order_detail", result.data)
                    .withInt("source", status)
                    .withString("from", "chargement")
                    .navigation()
        }
    }

    /**
     * 绑定平台图标和文字
     */
    fun bindPlatformLogo(logo: ImageView, platform: TextView, channelKey: String?) {
        // Substring tests run in order, so a key that matches an earlier branch never reaches a
        // later one. An empty key and an unmatched key both get the default icon and an empty
        // label. Every branch uses the same text color.
        when {
            channelKey.isNullOrEmpty() -> {
                logo.setImageResource(R.drawable.icon_divery)
                platform.setTextColor(Color.parseColor("#333333"))
                platform.text = ""
            }
            // This branch is reached only when the key is non-empty, so the `!!` follows from the
            // previous branch.
            channelKey!!.contains("meituan") -> {
                logo.setImageResource(R.drawable.icon_meit)
                platform.setTextColor(Color.parseColor("#333333"))
                platform.text = "美团"
            }
            channelKey.contains("ele") -> {
                logo.setImageResource(R.drawable.eleme_icon)
                platform.setTextColor(Color.parseColor("#333333"))
                platform.text = "饿了么"
            }
            channelKey.contains("ebai") -> {
                logo.setImageResource(R.drawable.icon_ebai)
                platform.setTextColor(Color.parseColor("#333333"))
                platform.text = "饿百"
            }
            channelKey.contains("siyu") -> {
                logo.setImageResource(R.drawable.icon_siyu)
                platform.setTextColor(Color.parseColor("#333333"))
                platform.text = "私域"
            }
            channelKey.contains("jingdongdaojia") -> {
                logo.setImageResource(R.drawable.jingdong)
                platform.setTextColor(Color.parseColor("#333333"))
                platform.text = "京东到家"
            }
            else -> {
                logo.setImageResource(R.drawable.icon_divery)
                platform.setTextColor(Color.parseColor("#333333"))
                platform.text = ""
            }
        }
    }

    //当前周和上周超时配送订单列表显示
    inner class TimeoutOrderAdapter(context: Context) : PagerListAdapter<TimeoutOrderStatRes.MeituanTimeoutOrder>(context) {
        /**
         * Every row uses the same layout whatever the position.
         */
        override fun getItemLayoutId(position: Int) = R.layout.item_time_out_order_list

        @SuppressLint("SetTextI18n")
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // The holder is cached in the view's tag, so a recycled row skips the `findViewById`
            // lookups.
            var viewHolder: ViewHolder? = if (convertView.tag != null) convertView.tag as ViewHolder else null
            if (viewHolder == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }
            // A null item leaves the recycled view unchanged, including whatever text and listener
            // it already had.
            getItemAt(position)?.run {
                bindPlatformLogo(viewHolder.getLogo(), viewHolder.getDividerPlatform(), channelKey)
                // The platform row is hidden when there is no channel key.
                viewHolder.getDividerPlatformLayout().visibility = if (channelKey.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewHolder.getOrderNo().text = if (sequenceNo.isNullOrEmpty()) "" else sequenceNo
                // Overdue time is computed only when both the expected and the actual arrival
                // times exist.
                if (expectArrivedTime.isNullOrEmpty() || actualArrivedTime.isNullOrEmpty()) {
                    viewHolder.getSendTime().text = ""
                } else {
                    try {
                        val sendTime = CommonUtils.formatTimeBetween(actualArrivedTime!!, expectArrivedTime!!)
                        // A result containing "-" is shown as blank. Any other result is prefixed
                        // with the timeout label. A parse exception also blanks the field.
                        if (sendTime.contains("-")) viewHolder.getSendTime().text = ""
                        else viewHolder.getSendTime().text = "超时" + sendTime
                    } catch (e: Exception) {
                        viewHolder.getSendTime().text = ""
                    }
                }
                viewHolder.getOrderText().text = if (orderNo.isNullOrEmpty()) "" else orderNo
                // Each optional field follows the same rule: an empty value blanks its text and
                // hides its row.
                viewHolder.getOrderLayout().visibility = if (orderNo.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewHolder.getBookTime().text = if (orderTime.isNullOrEmpty()) "" else orderTime
                viewHolder.getBookTimeLayout().visibility = if (orderTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewHolder.getEstimatedTime().text = if (expectArrivedTime.isNullOrEmpty()) "" else expectArrivedTime
                viewHolder.getEstimatedTimeLayout().visibility = if (expectArrivedTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewHolder.getRealTime().text = if (actualArrivedTime.isNullOrEmpty()) "" else actualArrivedTime
                viewHolder.getRealTimeLayout().visibility = if (actualArrivedTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The listener is replaced on every bind, so it always reads the fields of the
                // current item.
                viewHolder.getItemLayout().setOnClickListener {
                    // Preferences are read when the row is tapped, not when it is bound, so the
                    // request uses the values stored at tap time.
                    val groupID = PreferenceStore.getInt("groupID")
                    val shopID = PreferenceStore.getString("shopId")
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val orderId = saasOrderNo
                    // Rows without `saasOrderNo` ignore taps, so no detail request is made for
                    // them.
                    if (orderId.isNullOrEmpty()) return@setOnClickListener
                    // The result comes back through `onOrderDetailLoaded`.
                    presenter.loadOrderDetail(groupID.toString(), shopID, deviceInfo, employee, shopInfo, orderId, "1")
                }
            }
            return convertView
        }

        /**
         * Looks up each row's child views once. It throws a cast exception if the item layout is
         * missing any of these ids.
         */
        private inner class ViewHolder(itemView: View) {
            private val orderNo = itemView.findViewById<View>(R.id.mOrderNo) as TextView
            private val sendTime = itemView.findViewById<View>(R.id.mSendTime) as TextView
            private val logo = itemView.findViewById<View>(R.id.mWaiMaiLogo) as ImageView
            private val orderText = itemView.findViewById<View>(R.id.mOrderTv) as TextView
            private val orderLayout = itemView.findViewById<View>(R.id.mOrderLL) as LinearLayout
            private val dividerPlatform = itemView.findViewById<View>(R.id.mDividerPlatform) as TextView
            private val dividerPlatformLayout = itemView.findViewById<View>(R.id.mDividerPlatformLL) as LinearLayout
            private val bookTimeView = itemView.findViewById<View>(R.id.mBookTime) as TextView
            private val bookTimeLayout = itemView.findViewById<View>(R.id.mBookTimeLL) as LinearLayout
            private val estimatedTime = itemView.findViewById<View>(R.id.mEstimatedTime) as TextView
            private val estimatedTimeLayout = itemView.findViewById<View>(R.id.mEstimatedTimeLL) as LinearLayout
            private val realTime = itemView.findViewById<View>(R.id.mRealTime) as TextView
            private val realTimeLayout = itemView.findViewById<View>(R.id.mRealTimeLL) as LinearLayout
            private val itemLayout = itemView.findViewById<View>(R.id.mItemLL) as LinearLayout
            fun getOrderNo() = orderNo
            fun getSendTime() = sendTime
            fun getLogo() = logo
            fun getOrderText() = orderText
            fun getOrderLayout() = orderLayout
            fun getDividerPlatform() = dividerPlatform
            fun getDividerPlatformLayout() = dividerPlatformLayout
            fun getBookTime() = bookTimeView
            fun getBookTimeLayout() = bookTimeLayout
            fun getEstimatedTime() = estimatedTime
            fun getEstimatedTimeLayout() = estimatedTimeLayout
            fun getRealTime() = realTime
            fun getRealTimeLayout() = realTimeLayout
            fun getItemLayout() = itemLayout
        }
    }
}
