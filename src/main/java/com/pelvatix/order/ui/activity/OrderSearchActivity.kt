/*
 * Searches delivery orders. Text typed into the search field and one of three type chips feed
 * loadOrders, which reads shop and session values from PreferenceStore and asks
 * DeliverOrderPresenter for one page. Results return through onOrderLoaded, which replaces the
 * adapter contents on the first page and appends them on later pages. The paging state (pageIndex,
 * lastId, hasMore) is shared by every trigger: a new text, a chip tap or a pull-to-refresh resets
 * pageIndex to 1 and lastId to null before loading, and load-more advances pageIndex only while
 * the last response reported more data. Tapping a row turns two status strings into a source code
 * and opens the order detail route through ARouter.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.R.color
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.presenter.DeliverOrderPresenter
import com.pelvatix.order.view.OrderSummaryView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_order_search.*

import java.util.Calendar

@Route(path = "/hualalapay_order/order_search")
class OrderSearchActivity : BaseMvpActivity<DeliverOrderPresenter>(), OrderSummaryView, XListView.XListViewListener {


    /**
     * Stays null until initActivityComponent runs; onOrderLoaded returns early while it is null,
     * so a response that arrives before setup is dropped.
     */
    private var adapter: SearchAdapter? = null
    /**
     * 查询内容
     */
    var searchText = ""
    /**
     * 搜索类型：1 地址，2 电话，3 单号
     */
    var orderType = ""
    /**
     * The value 1 marks the first page; onOrderLoaded compares against 1L to choose between
     * replacing and appending, so every fresh query must reset it first or new results would be
     * appended below old ones.
     */
    private var pageIndex = 1L
    private var pageSize = 10L
    /**
     * Cursor sent with each request, taken from the previous response's lastID; it is overwritten
     * only when the response carries a non-null value, so a missing lastID keeps the earlier
     * cursor.
     */
    private var lastId: String? = null
    /**
     * Set only from a non-null hasMore in a response; onLoadMore reads it to decide between
     * requesting the next page and collapsing the footer.
     */
    private var hasMore: Boolean = false

    /**
     * Must run after setContentView, because the synthetic view references resolve against the
     * inflated layout.
     */
    private fun initActivityComponent() {
        mCancelTV.setOnClickListener { finish() }
        adapter = SearchAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.emptyView = mEmptyLL
        // Seeds searchText from whatever the field already holds before the watcher is attached.
        searchText = mSearchMangermentEv.text.toString()
        // onTextChanged runs before afterTextChanged for the same edit, so searchText is already
        // current when afterTextChanged restarts the query; each edit fires a new first-page
        // request.
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                pageIndex = 1L
                lastId = null
                loadOrders()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field hides the clear icon with INVISIBLE rather than GONE, so the
                // field keeps its layout width.
                if (s != null && s.isNotEmpty()) {
                    searchText = s.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    mSearchListView.visibility = View.GONE
                } else {
                    searchText = ""
                    mDeleteIV.visibility = View.INVISIBLE
                }
            }
        })
        // setText("") goes through the watcher above, so clearing also resets paging and reloads
        // with an empty searchText.
        mDeleteIV.setOnClickListener { mSearchMangermentEv.setText("") }
        mSearchListView.setOnItemClickListener { _, _, _, _ -> }

        // Each of the three chip handlers sets its orderType code, highlights its own chip, greys
        // the other two and restarts from the first page; the three blocks differ only in the code
        // and in which chip is highlighted.
        mTelephone.setOnClickListener {
            orderType = "2"
            mTelephone.setBackgroundResource(R.drawable.bg_dbeaff_14)
            mTelephone.setTextColor(Color.parseColor("#5D7FFB"))
            mTradeListNo.setBackgroundResource(R.drawable.bg_f5f5f5_14)
            mTradeListNo.setTextColor(Color.parseColor("#333333"))
            mAddress.setBackgroundResource(R.drawable.bg_f5f5f5_14)
            mAddress.setTextColor(Color.parseColor("#333333"))
            pageIndex = 1L
            lastId = null
            loadOrders()
        }
        // Order-number chip: code "3", same reset and reload as the phone chip.
        mTradeListNo.setOnClickListener {
            orderType = "3"
            mTelephone.setBackgroundResource(R.drawable.bg_f5f5f5_14)
            mTelephone.setTextColor(Color.parseColor("#333333"))
            mTradeListNo.setBackgroundResource(R.drawable.bg_dbeaff_14)
            mTradeListNo.setTextColor(Color.parseColor("#5D7FFB"))
            mAddress.setBackgroundResource(R.drawable.bg_f5f5f5_14)
            mAddress.setTextColor(Color.parseColor("#333333"))
            pageIndex = 1L
            lastId = null
            loadOrders()
        }
        // Address chip: code "1", same reset and reload as the phone chip.
        mAddress.setOnClickListener {
            orderType = "1"
            mTelephone.setBackgroundResource(R.drawable.bg_f5f5f5_14)
            mTelephone.setTextColor(Color.parseColor("#333333"))
            mTradeListNo.setBackgroundResource(R.drawable.bg_f5f5f5_14)
            mTradeListNo.setTextColor(Color.parseColor("#333333"))
            mAddress.setBackgroundResource(R.drawable.bg_dbeaff_14)
            mAddress.setTextColor(Color.parseColor("#5D7FFB"))
            pageIndex = 1L
            lastId = null
            loadOrders()
        }
    }

    /**
     * Builds every request from stored values plus the current search state: groupID, shopId,
     * deviceInfo, employee and shopInfo come from PreferenceStore, and the time window comes from
     * two fresh Calendar instances passed through CommonUtils.formatMonthEndMinute.
     */
    private fun loadOrders() {
        val groupid = PreferenceStore.getInt("groupID")
        val shopid = PreferenceStore.getString("shopId")
        val deviceinfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopinfo = PreferenceStore.getString("shopInfo")
        val startTime = CommonUtils.formatMonthEndMinute(Calendar.getInstance(), -1, 1)
        val endTime = CommonUtils.formatMonthEndMinute(Calendar.getInstance(), 0, 0)
        // With no stored shopId nothing is requested, so onOrderLoaded is not called and the list
        // keeps whatever it showed before.
        if (shopid != null && shopid.isNotEmpty()) {
            presenter.loadDeliverOrders(groupid.toString(), shopid, startTime, endTime, deviceinfo, employee, shopinfo, searchText, orderType, "false", lastId, pageIndex, pageSize)
        }
    }

    /**
     * inject must fill the presenter field before setView is called on it; setView is what lets
     * the presenter call back into onOrderLoaded on this activity.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder().run {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
            build()
        }.inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The soft input mode is set before the layout is inflated.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_order_search)
        // The status bar color is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(resources.getColor(color.white))
        }
        initActivityComponent()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Resets to the first page so the response replaces the list instead of appending to it.
        pageIndex = 1L
        lastId = null
        loadOrders()
        // The refresh indicator is stopped right after the request is issued, without waiting for
        // the response.
        mSearchListView.stopRefresh()
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        // Example: after page 1 returns hasMore true, pageIndex becomes 2 and the request carries
        // the lastId from page 1; when hasMore is false, no request is made and the footer
        // collapses.
        if (hasMore) {
            pageIndex++
            loadOrders()
        } else {
            footer?.collapse()
        }
        // The load-more indicator is stopped after 1000 ms in both branches, whether or not a
        // request was sent.
        Handler().postDelayed({ mSearchListView.stopLoadMore() }, 1000)
    }

    /**
     * Outcome by case: a non-empty list on page 1 replaces the items, a non-empty list on a later
     * page is appended, and an empty or null list on page 1 clears the items. An empty or null
     * list on a later page leaves the items unchanged.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        if (adapter == null) {
            return
        }
        // Paging state is updated before the list is handled, so the next onLoadMore sees this
        // response's hasMore and lastId.
        response.data?.hasMore?.let { hasMore = it }
        response.data?.lastID?.let { lastId = it }
        val temps = response.data?.orderLst
        if (temps != null) {
            if (temps.size > 0) {
                when {
                    pageIndex == 1L -> {
                        // setData receives the same list that temps already holds.
                        adapter!!.setData(response.data?.orderLst)
                        adapter!!.notifyDataSetChanged()
                    }
                    else -> {
                        adapter!!.appendOrders(temps)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            } else if (pageIndex == 1L) {
                // Clears the backing items directly and then notifies, so stale results from an
                // earlier query disappear.
                adapter!!.items.clear()
                adapter!!.notifyDataSetChanged()
            }
        } else if (pageIndex == 1L) {
            adapter!!.items.clear()
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 配送状态与订单状态转换为详情页来源编号
     */
    fun getOrderStatusCode(deliverStatus: String, orderStatus: String): Int {
        // Branches are tested top to bottom and the first match wins. For example, deliverStatus
        // "2" with orderStatus "9" gives 11, not 14; deliverStatus "0" with orderStatus "2" skips
        // the first branch and gives 14; deliverStatus "4" with orderStatus "10" gives 13 before
        // the "4" branch is reached.
        return when {
            deliverStatus == "0" && (orderStatus == "0" || orderStatus == "1" || orderStatus == "4") -> 9

            deliverStatus == "1" && (orderStatus == "0" || orderStatus == "1" || orderStatus == "4") -> 10

            deliverStatus == "2" -> 11

            deliverStatus == "3" -> 12

            (deliverStatus == "5" || deliverStatus == "6" || deliverStatus == "7" || deliverStatus == "9" || orderStatus == "10") && (orderStatus != "2" && orderStatus != "9") -> 13

            orderStatus == "2" || orderStatus == "9" -> 14

            // Reached only when no earlier branch matched; for example, deliverStatus "4" with
            // orderStatus "5" gives 15.
            deliverStatus == "4" && (orderStatus == "4" || orderStatus == "5" || orderStatus == "7") -> 15

            else -> 16
        }
    }

    /**
     *  时间格式化;
     */
    fun formatTime(time: String): String {
        // Strings longer than 11 characters are read by position: characters 4–5 as month, 6–7 as
        // day, 8–9 as hour and 10–11 as minute, so a value shaped "yyyyMMddHHmm" becomes
        // "MM月dd日HH:mm". Shorter strings are returned unchanged, and any exception returns the
        // input as is.
        if (time.isEmpty()) return ""
        try {
            var s = time
            if (time.length > 11) {
                s = time.substring(4, 6) + "月" + time.substring(6, 8) + "日" + time.substring(8, 10) + ":" + time.substring(10, 12)
            }
            return s
        } catch (e: Exception) {
            return time
        }
    }

    /**
     * Declared inner so rows can call the activity's formatTime and getOrderStatusCode.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderResponse.OrderLst>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_order_search_list
        }

        /**
         * Caches one ViewHolder in each row view's tag, so the findViewById lookups happen only
         * the first time a view is bound.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var view: View = convertView
            var holder: ViewHolder? = view.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }

            if (getItemData(position) != null) {
                val order = getItemData(position) as OrderResponse.OrderLst

                if (order != null) {
                    holder.topLayout.setOnClickListener {
                        val deliverStatus = order.deliverStatus
                        val orderStatus = order.orderTransformStatus
                        // A row whose deliverStatus or orderTransformStatus is null or empty
                        // ignores taps.
                        if (deliverStatus == null || deliverStatus.isEmpty()) return@setOnClickListener
                        if (orderStatus == null || orderStatus.isEmpty()) return@setOnClickListener

                        val sourceCode = getOrderStatusCode(deliverStatus, orderStatus)
                        // The detail route receives the whole order as a Serializable, plus the
                        // computed source code and a fixed flag string.
                        ARouter.getInstance().build("/hualalapay_order/order_detail")
                                .withSerializable("order_detail", order)
                                .withInt("source", sourceCode)
                                .withString("flag", "OrderDiliveryActivity")
                                .navigation()
                    }

                    // 第一个订单号
                    OrderViewUtils.bindOrderChannel(holder.waiMaiLogo, holder.orderNoView, order, order.isFirstShowHjdOrderNo())
                    // 第二个订单号
                    OrderViewUtils.bindOrderChannel(holder.secOrderIcon, holder.secOrderNoView, order, !order.isFirstShowHjdOrderNo())
                    // showOrderNoRule 为 TAKE_OUT 时隐藏第二个订单号
                    if (order.showOrderNoRule == "TAKE_OUT") {
                        // Both branches set visibility explicitly because recycled rows may still
                        // carry the state of the order they showed before.
                        holder.secOrderIcon.visibility = View.GONE
                        holder.secOrderNoView.visibility = View.GONE
                    } else {
                        holder.secOrderIcon.visibility = View.VISIBLE
                        holder.secOrderNoView.visibility = View.VISIBLE

                    }

                    // Only the exact string "0" counts as an instant order; any other value,
                    // including null, takes the booking branch with the booking icon and
                    // background.
                    if ("0" == order.advanceorderflag) {
                        holder.bookIcon.visibility = View.INVISIBLE
                        holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                        // 即时单
                        if (!order.orderSubmitTime.isNullOrEmpty()) {
                            // Instant orders show the formatted submit time followed by the "下单"
                            // suffix.
                            holder.sendTimeView.text = formatTime(order.orderSubmitTime!!) + "下单"
                        } else {
                            holder.sendTimeView.text = ""
                        }

                    } else {
                        holder.bookIcon.visibility = View.VISIBLE
                        holder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                        // 预订单.
                        if (!order.orderTime.isNullOrEmpty()) {
                            // Booking orders show the formatted orderTime without a suffix.
                            holder.sendTimeView.text = formatTime(order.orderTime!!)
                        } else {
                            holder.sendTimeView.text = ""
                        }

                    }


                    // Empty strings are written rather than skipped so a recycled row does not
                    // keep text from another order.
                    holder.shopAddressView.text = if (!order.platformShopName.isNullOrEmpty()) order.platformShopName!! else ""
                    // 收货人地址.
                    if (!order.takeoutAddress.isNullOrEmpty()) {
                        holder.sendAddressView.text = order.takeoutAddress
                    } else {
                        holder.sendAddressView.text = ""
                    }
                    // 收货人姓名.
                    if (!order.userName.isNullOrEmpty()) {
                        holder.receiverNameView.text = order.userName
                    } else {
                        holder.receiverNameView.text = ""
                    }
                    if (!order.userMobile.isNullOrEmpty()) {
                        holder.receiverTelView.text = order.userMobile
                    } else {
                        holder.receiverTelView.text = ""
                    }
                    if (!order.userRealMobile.isNullOrEmpty()) {
                        holder.userRealMobileView.text = order.userRealMobile
                        holder.userRealMobileView.visibility = View.VISIBLE
                    } else {
                        // The stale text is left in place but hidden; INVISIBLE keeps the row
                        // layout stable.
                        holder.userRealMobileView.visibility = View.INVISIBLE
                    }
                    holder.itemLayout.setOnClickListener { }
                }
            }
            return view
        }

        /**
         * Adds to the backing items without notifying; onOrderLoaded calls notifyDataSetChanged
         * after this.
         */
        fun appendOrders(orderLst: List<OrderResponse.OrderLst>) {
            items.addAll(orderLst)
        }

        /**
         * 代表内容的展示使用
         */
        private inner class ViewHolder(convertView: View) {
            /**
             * Each lookup asserts non-null, so a row layout missing any of these ids throws when
             * its holder is first created.
             */
            val topLayout: RelativeLayout = convertView.findViewById<RelativeLayout>(R.id.mTopRL)!!
            val waiMaiLogo: ImageView = convertView.findViewById<ImageView>(R.id.mWaiMaiLogo)!!
            val orderNoView: TextView = convertView.findViewById<TextView>(R.id.mOrderNo)!!
            val secOrderIcon: ImageView = convertView.findViewById(R.id.ivSecOrderIcon)!!
            val secOrderNoView: TextView = convertView.findViewById(R.id.tvSecOrderNo)!!
            val bookIcon: ImageView = convertView.findViewById<ImageView>(R.id.mBookIv)!!
            val sendTimeView: TextView = convertView.findViewById<TextView>(R.id.mSendTime)!!
            // 店名
            val shopAddressView: TextView = convertView.findViewById<TextView>(R.id.mShopAddress)!!
            // 地址
            val sendAddressView: TextView = convertView.findViewById<TextView>(R.id.mSendAddress)!!
            // 收货人
            val receiverNameView: TextView = convertView.findViewById<TextView>(R.id.mReceiverName)!!
            // 接收者电话
            val receiverTelView: TextView = convertView.findViewById<TextView>(R.id.mReceiverTelPhone)!!
            // 真实电话
            val userRealMobileView: TextView = convertView.findViewById<TextView>(R.id.userRealMobile)!!
            val itemLayout: LinearLayout = convertView.findViewById<LinearLayout>(R.id.mItemLL)!!
        }
    }
}
