/*
 * Shows a paged list of delivery orders, filtered by status and delivery-time arguments, and lets
 * staff act on each order from its row. Filters are read from the fragment arguments in
 * onViewCreated; loadData turns them plus a delivery-time window into a presenter request, and the
 * presenter answers through onOrderLoaded, which replaces or extends the adapter's items depending
 * on pageNo. Pull-to-refresh, becoming visible and the print-times event all reset pageNo and
 * lastId before reloading, while load-more increases pageNo and keeps lastId as the paging cursor.
 * SearchAdapter binds each order into a row whose buttons call the presenter, open other screens,
 * dial, show a food dialog or copy to the clipboard.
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
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.NewLineTextView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.SubscribeOrderPresenter
import com.pelvatix.order.view.SubscribeOrderView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.ui.widget.AttachFoodDialog
import com.kotlin.base.ui.fragment.BaseMvpFragment
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_subcribe_order.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

class SubcribeOrderFragment : BaseMvpFragment<SubscribeOrderPresenter>(), SubscribeOrderView, XListView.XListViewListener {

    /**
     * Filter values taken from the fragment arguments; loadData passes them to the presenter
     * exactly as received, and null when the argument is absent.
     */
    private var orderAndDeliverStatus: String? = null
    private var orderSubType: String? = null
    private var payStatus: String? = null
    private var orderStatus: String? = null
    private var deliverStatus: String? = null
    /**
     * Selects the time window in loadData by matching one of the timeNow to timeDayAfter codes;
     * any other value, null included, falls to the open-ended window.
     */
    private var deliverTime: String? = null

    /**
     * Kept so onDestroy can unsubscribe the same subject from the event bus.
     */
    private var printTimesSubject: PublishSubject<Event>? = null

    /**
     * Set only after the list and adapter exist, so setUserVisibleHint does not start a load
     * before that.
     */
    private var viewCreated: Boolean = false
    private var adapter: SearchAdapter? = null
    private var foodDialog: AttachFoodDialog? = null

    /**
     * Updated only when a response carries a non-null flag; otherwise the previous value stays and
     * keeps deciding whether onLoadMore fetches.
     */
    private var hasMore = false// 判断是否有更多页

    /**
     * Cursor from the last response, sent with the next request; reset to null whenever pageNo
     * goes back to 1 so paging starts over.
     */
    private var lastId: String? = null

    /**
     * 1 means the next response replaces the list; any higher value means it is appended.
     */
    private var pageNo = 1L
    private var pageSize = 10L

    private val timeNow = "1"
    private val timeToday = "2"
    private val timeTomorrow = "3"
    private val timeDayAfter = "4"


    /**
     * Injection fills the presenter that loadData, the event subscription and the row buttons
     * call; setView links the presenter back to this fragment so results can reach the
     * SubscribeOrderView callbacks.
     */
    override fun initViews() {
        val builder = DaggerOrderComponent.create()
        builder.baseComponent(activityComponent)
        builder.orderModule(OrderServiceHolder())
        builder.build().inject(this)
        presenter.setView(this)
    }

    private fun initActivityComponent() {
        // The adapter must exist before loadData runs, because onOrderLoaded does nothing while
        // adapter is null.
        adapter = SearchAdapter(context!!)
        mSearchListView.setAdapter(adapter)
        // Load-more is enabled and this fragment receives both refresh and load-more callbacks;
        // mEmptyLL is shown when the adapter has no items.
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * Builds a start and end time string and requests one page of orders. Each formatter gets its
     * own fresh Calendar because they change the Calendar they are given. Example for the timeNow
     * code at 10:15: begin is 10:15 and end is 11:15, both in yyyyMMddHHmm form.
     */
    private fun loadData() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        var beginTime = ""
        var endTime = ""
        when (deliverTime) {
            timeNow -> {
                beginTime = formatMinuteOffset(Calendar.getInstance(), 0, 1)
                endTime = formatMinuteOffset(Calendar.getInstance(), 60, 0)
            }
            // Today from 00:00 to 23:59; the timeTomorrow branch gives the same span one day
            // later.
            timeToday -> {
                beginTime = formatDayOffset(Calendar.getInstance(), 0, 1)
                endTime = formatDayOffset(Calendar.getInstance(), 0, 0)
            }
            timeTomorrow -> {
                beginTime = formatDayOffset(Calendar.getInstance(), 1, 1)
                endTime = formatDayOffset(Calendar.getInstance(), 1, 0)
            }
            // From 00:00 two days ahead with a fixed far-future end, so every later order is
            // included.
            timeDayAfter -> {
                beginTime = formatDateOffset(Calendar.getInstance(), 2, 1)
                endTime = formatDateOffset(Calendar.getInstance(), 2, 0)
            }
            else -> {
                // Default window from 00:00 three days ahead to the same fixed end; it is also
                // used when no deliverTime argument was given.
                beginTime = formatDateOffset(Calendar.getInstance(), 3, 1)
                endTime = formatDateOffset(Calendar.getInstance(), 2, 0)

            }
        }
        // Without a stored shop id no request is sent and the list keeps whatever it showed
        // before.
        if (shopId != null && shopId.isNotEmpty()) {
            presenter.loadDeliverOrders(groupId.toString(), shopId, beginTime, endTime, this.orderAndDeliverStatus,
                    this.orderSubType,
                    this.payStatus, this.orderStatus, this.deliverStatus, deviceInfo, employee, shopInfo,
                    "DESC", null, "false", "true", lastId, pageNo, pageSize)
        }
    }

    /**
     * Filters must be read before loadData runs because loadData sends them as they stand;
     * viewCreated is set here so later visibility changes may reload.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var bundle = arguments
        if (bundle != null) {
            orderAndDeliverStatus = bundle.getString("orderAndDeliverStatus")
            orderSubType = bundle.getString("orderSubType")

            payStatus = bundle.getString("payStatus")
            orderStatus = bundle.getString("orderStatus")
            deliverStatus = bundle.getString("deliverStatus")
            deliverTime = bundle.getString("deliverTime")
        }
        viewCreated = true
        initActivityComponent()
        loadData()

       // Registered after the first load, so the event only triggers later reloads.
       registerPrintTimesListener()
    }

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_subcribe_order, parent, false)
    }

    /**
     * 注册消息监听，接受到 “tag_order_print_times_change” 消息后刷新订单列表
     */
    private fun registerPrintTimesListener() {
        // Each event restarts paging from the first page and reloads, so the list is replaced. The
        // subscription is tied to the presenter's lifecycle provider and also removed explicitly
        // in onDestroy.
        printTimesSubject = EventBus.getInstance()
                .subscribeWithLifecycle("tag_order_print_times_change", this, presenter.lifecycleProvider) { it ->
                    //刷新数据
                    pageNo = 1
                    lastId = null
                    loadData()
                }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Resetting both page and cursor makes the next onOrderLoaded replace the list instead of
        // appending to it.
        pageNo = 1
        lastId = null
        loadData()
        // The refresh indicator is stopped right away, not when the response arrives.
        mSearchListView?.stopRefresh()
    }

    /**
     * With more pages it asks for the next page using the stored lastId; otherwise it only
     * collapses the footer.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo += 1
            loadData()
        } else {
            if (footer != null) footer.collapse()
        }

        // The load-more indicator stops one second later in both branches, whether or not the
        // request has finished; the no-argument Handler posts to the current thread's looper.
        Handler().postDelayed({
            mSearchListView?.stopLoadMore()
        }, 1000)
    }

    // flag 0: the time moved by the given minutes, otherwise the current time
    fun formatMinuteOffset(instance: Calendar, amount: Int, flag: Int): String {

        // Only flag 0 changes the given Calendar (by amount minutes); both branches copy year,
        // month, day, hour and minute into a new Calendar and format as yyyyMMddHHmm, so seconds
        // are dropped. Example: 10:15 with amount 60 and flag 0 gives 11:15.
        if (flag == 0) {
            instance.add(Calendar.MINUTE, amount)
            var calendar = Calendar.getInstance()
            calendar.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE))
            var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
            return simpleDateFormat.format(calendar.time)
        } else {
            var calendar = Calendar.getInstance()
            calendar.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE))
            var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
            return simpleDateFormat.format(calendar.time)
        }

    }

    // flag 0: end of the shifted day (23:59), otherwise its start (00:00)
    fun formatDayOffset(instance: Calendar, amount: Int, flag: Int): String {

        // The day shift runs before the flag check, so it applies to both ends; Calendar.add
        // carries into month and year, so a shift past month end moves to the next month.
        instance.add(Calendar.DAY_OF_YEAR, amount)
        if (flag == 0) {
            var calendar = Calendar.getInstance()
            calendar.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 23, 59)
            var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
            return simpleDateFormat.format(calendar.time)
        } else {
            var calendar = Calendar.getInstance()
            calendar.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 0, 0)
            var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
            return simpleDateFormat.format(calendar.time)
        }
    }

    // flag 0: a far future end time, otherwise the start of the shifted day
    fun formatDateOffset(instance: Calendar, amount: Int, flag: Int): String {

        // Flag 0 ignores instance and amount entirely and always returns the same fixed moment;
        // only the other branch shifts the day and returns its 00:00.
        if (flag == 0) {
            var calendar = Calendar.getInstance()
            calendar.set(2099, 11, 31, 23, 59)
            var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
            return simpleDateFormat.format(calendar.time)
        } else {
            instance.add(Calendar.DAY_OF_YEAR, amount)

            var calendar = Calendar.getInstance()
            calendar.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 0, 0)
            var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
            return simpleDateFormat.format(calendar.time)
        }
    }

    /**
     * Reads hasMore, lastId and the order list from the response, keeping old values when fields
     * are null. Page 1 replaces the items; later pages append. An empty or missing list clears the
     * rows only on page 1, so an empty later page leaves the shown list unchanged.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        adapter?.let {
            if (null != response.data?.hasMore) {
                hasMore = response.data?.hasMore!!
            }
            if (null != response.data?.lastID) {
                lastId = response.data?.lastID!!
            }
            if (null != response.data?.orderLst) {
                val orders = response.data?.orderLst!!
                if (orders.size > 0) {
                    if (pageNo == 1L) {
                        adapter!!.setItems(orders)
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter!!.addItems(orders)
                        adapter?.notifyDataSetChanged()
                    }
                    return
                } else {
                    if (pageNo == 1L) {
                        adapter!!.getItems().clear()
                        adapter?.notifyDataSetChanged()
                    }
                }
            } else {
                if (pageNo == 1L) {
                    adapter!!.getItems().clear()
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Reloads from the first page each time the fragment becomes visible, but only after
     * onViewCreated, since the hint can arrive earlier when views and adapter do not exist yet.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && viewCreated) {
            pageNo = 1
            lastId = null
            loadData()
        }
    }

    /**
     * Only a true value shows the success toast; false does nothing.
     */
    override fun setEditable(isEdit: Boolean) {
        if (isEdit) {
            var toast = Toast.makeText(requireActivity(), "忽略配送成功", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Like setEditable, only true shows a toast and false is silent.
     */
    override fun setSubmitting(isSubmitting: Boolean) {
        if (isSubmitting) {
            var toast = Toast.makeText(requireActivity(), "打印请求成功", Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    /**
     * Turns a yyyyMMddHHmm value into month, day, hour and minute text: characters 4-5 become the
     * month, 6-7 the day, 8-9 the hour and 10-11 the minute. Text shorter than 12 characters is
     * returned unchanged, empty text gives an empty string, and characters after the 12th are
     * ignored.
     */
    fun formatTimeText(text: String): String {
        if (text.length == 0) {
            return ""
        }
        var formatText = text
        try {
            if (text.length > 11) {
                var month = text.substring(4, 6)
                var day = text.substring(6, 8)
                var hour = text.substring(8, 10)
                var min = text.substring(10, 12)
                formatText = "${month}月${day}日${hour}:${min}"
            }
        } catch (e: Exception) {

        }

        return formatText
    }


    /**
     * List adapter bound to the fragment; as an inner class it reaches the presenter, string
     * resources, foodDialog and formatTimeText directly.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderResponse.OrderLst>(context) {

        /**
         * Appends without notifying; onOrderLoaded calls notifyDataSetChanged itself afterwards.
         */
        fun addItems(newItems: List<OrderResponse.OrderLst>) {
            getItems().addAll(newItems)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_new_order_list
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // The holder is stored in the view's tag, so a recycled row reuses its looked-up views
            // instead of searching again.
            val holder: ViewHolder = convertView.tag as? ViewHolder ?: ViewHolder(convertView).also {
                convertView.tag = it
            }


            val order = getItemAt(position)
            if (null != order) {
                holder.topLayout.setOnClickListener {
                    ARouter.getInstance().build("/hualalapay_order/order_detail")
                            .withSerializable("order_detail", order)
                            .withInt("source", 9)
                            .navigation()
                }
                // The same binder runs twice with opposite flags, so the two order-number rows
                // show the two numbers in swapped order depending on isFirstShowHjdOrderNo.
                OrderViewUtils.bindOrderChannel(holder.waiMaiLogo, holder.orderNo, order, order.isFirstShowHjdOrderNo())
                OrderViewUtils.bindOrderChannel(holder.secOrderIcon, holder.secOrderNo, order, !order.isFirstShowHjdOrderNo())
                // For the TAKE_OUT rule the second number row is hidden; every other rule shows it
                // again, which matters because rows are recycled.
                if(order.showOrderNoRule == "TAKE_OUT"){
                    holder.secOrderIcon.visibility = View.GONE
                    holder.secOrderNo.visibility = View.GONE
                }else{
                    holder.secOrderIcon.visibility = View.VISIBLE
                    holder.secOrderNo.visibility = View.VISIBLE
                }
                // A flag of "0" renders an immediate-delivery row with the submit time; any other
                // value, null included, renders a booked row with the book icon and the order
                // time.
                if (order.advanceorderflag == "0") {
                    holder.bookIcon.visibility = View.INVISIBLE
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)
                    if (order.orderSubmitTime != null && !order.orderSubmitTime!!.isEmpty()) {
                        holder.sendTime.text = formatTimeText(order.orderSubmitTime!!) + "下单"
                    } else {
                        holder.sendTime.text = ""
                    }
                    holder.deliveryInfo.text = getString(R.string.delivery_immediate)
                } else {
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)
                    if (order.orderTime != null && !order.orderTime!!.isEmpty()) {
                        holder.sendTime.text = formatTimeText(order.orderTime!!)
                    } else {
                        holder.sendTime.text = ""

                    }
                    holder.deliveryInfo.text = getString(R.string.subscribe_order)

                }

                var locationInfo = ""
                if (order.platformShopName != null && !order.platformShopName!!.isEmpty()) {
                    locationInfo = order.platformShopName!!
                }
                holder.shopAddress.text = locationInfo


                if (order.takeoutAddress != null && !order.takeoutAddress!!.isEmpty()) {
                    holder.sendAddress.text = order.takeoutAddress
                } else {
                    holder.sendAddress.text = ""
                }
                if (order.userName != null && !order.userName!!.isEmpty()) {
                    holder.receiverName.text = order.userName
                } else {
                    holder.receiverName.text = ""
                }
                if (order.userMobile != null && !order.userMobile!!.isEmpty()) {
                    holder.receiverTel.text = order.userMobile
                } else {
                    holder.receiverTel.text = ""
                }
                if (order.userRealMobile != null && !order.userRealMobile!!.isEmpty()) {
                    // Visibility is set in both branches because a recycled row may still show the
                    // previous order's number.
                    holder.realMobile.text = order.userRealMobile
                    holder.realMobile.visibility = View.VISIBLE
                } else {
                    holder.realMobile.visibility = View.INVISIBLE
                }
                // When the stored login phone number equals this fixed value, the call icon is
                // hidden for every row.
                val telephone = PreferenceStore.getString("loginPhoneNumber")
                if (telephone == "19900000000") {
                    holder.receiverCall.visibility = View.GONE
                } else {
                    holder.receiverCall.visibility = View.VISIBLE
                }
                // Dials the user's mobile, or shows a toast when it is missing.
                holder.receiverCall.setOnClickListener {
                    if (order.userMobile != null && !order.userMobile!!.isEmpty()) {
                        DeviceUtils.dialPhone(order.userMobile!!, this@SubcribeOrderFragment.context!!)
                    } else {
                        var t = Toast.makeText(requireActivity(), "拨打的电话不能为空", Toast.LENGTH_SHORT)
                        t.show()
                    }
                }
                holder.receiverLocation.setOnClickListener {

                    ARouter.getInstance().build("/hualalapay_order/order_detail")
                            .withSerializable("order_detail", order)
                            .withInt("source", 8)
                            .withString("flag","OrderDiliveryActivity")
                            .navigation()

                }
                holder.shopDetailLayout.setOnClickListener {

                    // Only one food dialog is kept; a showing one is dismissed before a new one is
                    // created for this order.
                    if (order.hasFood()) {
                        if (foodDialog != null && foodDialog!!.isShowing) {
                            foodDialog!!.dismiss()
                        }
                        foodDialog = AttachFoodDialog(this@SubcribeOrderFragment.context!!, order.simpleOrderFoodList!!)
                        foodDialog?.show()
                    }
                }
                if (order.orderRemark != null && !order.orderRemark!!.isEmpty()) {
                    holder.remarkText.text = order.orderRemark
                    holder.remarkLayout.visibility = View.VISIBLE
                } else {
                    holder.remarkLayout.visibility = View.GONE
                }

                if (order.blessingWords != null && !order.blessingWords!!.isEmpty()) {
                    holder.blessText.text = order.blessingWords
                    holder.blessLayout.visibility = View.VISIBLE
                } else {
                    holder.blessLayout.visibility = View.GONE
                }

                // Zero, compared by value so "0.00" also counts, shows "--"; 1 or more goes
                // through formatTwoDecimals; any other value goes through formatMoney. An empty or
                // null amount gives empty text.
                val payText = if (order.paidAmount != null && !order.paidAmount!!.isEmpty()) {
                    if (BigDecimal(order.paidAmount!!).compareTo(BigDecimal("0")) == 0)
                        "--"
                    else if (BigDecimal(order.paidAmount!!).compareTo(BigDecimal("1")) >= 0)
                        "¥" + CommonUtils.formatTwoDecimals(order.paidAmount!!)
                    else "¥" + CommonUtils.formatMoney(order.paidAmount!!)
                } else ""
                holder.realPayMoney.text = payText

                // The two-decimal form is used only for a non-empty total of at least 1;
                // everything else, null or empty included, goes to formatMoney.
                val oldPayText = if (order.sumOrderTotalAmount != null && !order.sumOrderTotalAmount!!.isEmpty()
                        && BigDecimal(order.sumOrderTotalAmount!!).compareTo(BigDecimal("1")) >= 0) {
                    "原价:¥" + CommonUtils.formatTwoDecimals(order.sumOrderTotalAmount!!)
                } else "原价:¥" + CommonUtils.formatMoney(order.sumOrderTotalAmount)

                if (order.foodCount != null) {
                    holder.shopNum.text = order.foodCount.toString() + "件商品"
                } else {
                    holder.shopNum.text = ""

                }
                // The name comes from the first sub-food of the first food entry; "等" is appended
                // unless there is exactly one entry with exactly one sub-food. When hasFood is
                // false the text is left as set on the recycled row.
                if (order.hasFood()) {
                    val firstFoodName = order.simpleOrderFoodList!![0].subFoods!![0].foodName
                    if (order.simpleOrderFoodList!!.size == 1 && order.simpleOrderFoodList!![0].subFoods!!.size == 1) {
                        holder.shopDetailNum.text = firstFoodName
                    } else {
                        holder.shopDetailNum.text = (firstFoodName ?: "") + "等"
                    }
                }
                holder.oldPayMoney.text = oldPayText


                // Sends delivery status "1" for this order with the stored group, shop, device and
                // employee values.
                holder.ignoreButton.setOnClickListener {
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")

                    presenter.setDeliverStatus(groupId.toString(), shopId, deviceInfo, employee, shopInfo, order.orderKey, order.appendNo, "1")

                }
                // Opens the delivery screen with the whole order as a serializable extra.
                holder.deliveryButton.setOnClickListener {
                    ARouter.getInstance().build("/hualalapay_order/dilivery")
                            .withSerializable("info", order)
                            .withString("source","newOrder")
                            .navigation()

                }
                if (order.orderKey != null && !order.orderKey!!.isEmpty()) {
                    holder.shopOrderNo.text = "订单号:" + order.orderKey
                } else {
                    holder.shopOrderNo.text = ""
                }
                holder.printer.setOnClickListener {
                    if (order.orderKey != null && !order.orderKey.equals("")) {
                        presenter.printOrderDetail(order.orderKey!!) { printCount ->
                            order.printCount = printCount
                            notifyDataSetChanged()
                        }
                    }
                }
                // A positive print count shows as "(n)"; zero or null clears the text.
                if (null != order.printCount && order.printCount!! > 0) {
                    holder.printCount.text = "(${order.printCount})"
                }else{
                    holder.printCount.text = ""
                }
                holder.printer.visibility = View.GONE
                holder.printCount.visibility = View.GONE


                // Copies the shop order key to the clipboard when present; an empty key does
                // nothing.
                holder.addButton.setOnClickListener {

                    if (order.shopOrderKey != null && !order.shopOrderKey!!.isEmpty()) {
                        DeviceUtils.copyToClipboard(this@SubcribeOrderFragment.context!!, order.shopOrderKey!!)
                    }
                }

                // Setting an empty listener makes the layout clickable, so taps on it are consumed
                // and do nothing.
                holder.itemLayout.setOnClickListener { }

            }
            return convertView
        }


        /**
         * Looks every row view up once per inflated layout; the casts and !! fail at once if the
         * row layout lacks one of these ids.
         */
        private inner class ViewHolder(containerView: View) {


            val topLayout = containerView.findViewById<View>(R.id.mTopRL) as RelativeLayout
            val deliveryInfo: TextView = containerView.findViewById<TextView>(R.id.tvDeliveryInfo)!!
            val waiMaiLogo = containerView.findViewById<View>(R.id.mWaiMaiLogo) as ImageView
            val orderNo = containerView.findViewById<View>(R.id.mOrderNo) as TextView
            val secOrderIcon: ImageView = containerView.findViewById(R.id.ivSecOrderIcon)!!
            val secOrderNo: TextView = containerView.findViewById(R.id.tvSecOrderNo)!!
            val bookIcon = containerView.findViewById<View>(R.id.mBookIv) as ImageView
            val sendTime = containerView.findViewById<View>(R.id.mSendTime) as TextView
            val shopAddress = containerView.findViewById<View>(R.id.mShopAddress) as TextView
            val sendAddress = containerView.findViewById<View>(R.id.mSendAddress) as TextView
            val receiverName = containerView.findViewById<View>(R.id.mReceiverName) as TextView
            val receiverTel = containerView.findViewById<View>(R.id.mReceiverTelPhone) as TextView
            val receiverCall = containerView.findViewById<View>(R.id.mReceiverCall) as ImageView
            val receiverLocation = containerView.findViewById<View>(R.id.mReceiverLocation) as ImageView
            val realMobile = containerView.findViewById<View>(R.id.userRealMobile) as TextView
            val remarkText = containerView.findViewById<View>(R.id.mRemarkTv) as NewLineTextView
            val remarkLayout = containerView.findViewById<View>(R.id.mRemarkLL) as LinearLayout
            val blessText = containerView.findViewById<View>(R.id.mBlessTv) as NewLineTextView
            val blessLayout = containerView.findViewById<View>(R.id.mBlessLL) as LinearLayout
            val shopDetailLayout = containerView.findViewById<View>(R.id.mShopDetailRL) as RelativeLayout
            val shopNum = containerView.findViewById<View>(R.id.mShopNum) as TextView
            val shopDetailNum = containerView.findViewById<View>(R.id.mShopDetailNum) as TextView
            val realPayMoney = containerView.findViewById<View>(R.id.mRealPayMoney) as TextView
            val oldPayMoney = containerView.findViewById<View>(R.id.mOldPayMoney) as TextView
            val ignoreButton = containerView.findViewById<View>(R.id.mIgnoreDelivery) as Button
            val deliveryButton = containerView.findViewById<View>(R.id.mDelivery) as Button
            val shopOrderNo = containerView.findViewById<View>(R.id.mShopOrderNo) as TextView
            val printer = containerView.findViewById<View>(R.id.mPrinter) as ImageView
            val printCount: TextView = containerView.findViewById(R.id.tvPrintCount)!!
            val addButton = containerView.findViewById<View>(R.id.mAdd) as ImageView
            val itemLayout = containerView.findViewById<View>(R.id.mItemLL) as LinearLayout

        }

    }


    /**
     * Removes the print-times subscription by the subject kept in registerPrintTimesListener;
     * nothing happens if it was never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        printTimesSubject?.let {
            EventBus.getInstance().unsubscribe("tag_order_print_times_change", it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
