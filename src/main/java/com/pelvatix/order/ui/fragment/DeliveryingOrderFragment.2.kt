/*
 * Shows the orders that are out for delivery in a paged, pull-to-refresh XListView, and lets the
 * operator open tracking, cancel a delivery, call the customer or rider and copy the source order
 * number from each row. Every load goes through requestOrderList, which reads login and shop
 * values from PreferenceStore and asks OrderOperationPresenter for one page. The answer arrives in
 * onOrderLoaded, which replaces the adapter list on page 1 and appends on later pages, using the
 * lastId cursor. Each fresh load first resets pageNo and lastId. Requests go out only while the
 * fragment is user-visible. EventBus subscriptions made in registerEvents trigger reloads or patch
 * the list in place, and onDestroy releases them.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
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
import com.pelvatix.base.util.CommonUtils as FormatUtils
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.OrderResponse.OrderLst
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.NewLineTextView
import com.pelvatix.base.widgets.OrderTrackerMenuDialog as OrderTrackerDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderOperationPresenter
import com.pelvatix.order.presenter.view.DeliveryOrderView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.ui.widget.AttachFoodDialog
import com.kotlin.base.ui.fragment.BaseMvpFragment
import app.util.CommonUtils
import app.util.PreferenceStore

import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_new_order.*
import org.jetbrains.anko.support.v4.toast

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 配送中订单
 */
class DeliveryingOrderFragment : BaseMvpFragment<OrderOperationPresenter>(), DeliveryOrderView, XListView.XListViewListener {

    /**
     * Filter values read from the fragment arguments in onViewCreated and passed unchanged to
     * loadDeliverOrders; any value the arguments lack stays null.
     */
    private var orderAndDeliverStatus: String? = null
    private var orderSubType: String? = null
    private var payStatus: String? = null
    private var orderStatus: String? = null
    private var deliverStatus: String? = null
    /**
     * Both filters start null and are set only through setOrderStatusFilter and setDeliverFilter,
     * which the tag_update_home_order handler calls; once set, they stay for every later reload.
     */
    private var orderStatusFilter: String? = null
    private var deliverFilter: String? = null
    /**
     * Each subject is kept so onDestroy can unsubscribe it from EventBus under the same tag string
     * used in registerEvents; a subject that is still null is skipped there.
     */
    private var updateHomeOrderSubject: PublishSubject<Event>? = null
    private var printTimesSubject: PublishSubject<Event>? = null
    private var distributingSubject: PublishSubject<Event>? = null
    private var cancelAutoCallSubject: PublishSubject<Event>? = null
    private var updateOrderSubject: PublishSubject<Event>? = null
    /**
     * Turns true in onViewCreated and is never reset; setUserVisibleHint loads only once it is
     * true, because the list view and adapter are built in onViewCreated.
     */
    private var viewCreated: Boolean = false
    /**
     * Mirrors the last setUserVisibleHint value. requestOrderList sends nothing while it is false,
     * and the tag_update_order handler ignores pushed orders while it is false.
     */
    private var userVisible: Boolean = false
    /**
     * Holds at most one tracking dialog; onStatusHistoryLoaded dismisses one that is still showing
     * before it replaces it.
     */
    private var deliveryDialog: OrderTrackerDialog? = null
    /**
     * Cursor taken from the lastID of the previous response and sent with the next page request;
     * set back to null together with pageNo = 1 before every fresh load.
     */
    private var lastId: String? = null
    /**
     * 1-based page counter; onLoadMore increments it, and onOrderLoaded treats 1 as
     * replace-the-list and any higher value as append.
     */
    private var pageNo: Long = 1
    /**
     * Sent as the page size with every request and never changed, so each request asks for 200
     * orders per page.
     */
    private var pageSize: Long = 200
    private var searchAdapter: SearchAdapter? = null
    /**
     * Only one food dialog is kept; a new tap dismisses the old one before it creates another.
     */
    private var foodDialog: AttachFoodDialog? = null
    /**
     * Copied from the hasMore of the last response when that response carries it; onLoadMore
     * fetches the next page only while it is true and otherwise collapses the footer.
     */
    private var hasMore: Boolean = false
    private val eventBus: EventBus = EventBus.getInstance()

    /**
     * Binds each OrderLst row of the delivering list. Each bind sets views again from the current
     * order, so any view that one branch changes has to be set by the other branches too, or a
     * recycled row keeps the previous order's state.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderLst>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_deliverying_order_list
        }

        // Reuses the ViewHolder stored in the row's tag, then fills the time text, labels, amounts
        // and rider info and sets the click listeners from the order at position. A position whose
        // item is null returns the row without binding, so a recycled row keeps what the previous
        // order left in it.
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val holder = if (convertView.tag != null) {
                // 如果有tag,根据tag还原viewholder
                convertView.tag as ViewHolder
            } else {
                // 如果没有tag,则自己新建一个viewholder，进行绑定
                ViewHolder(convertView).apply {
                    // 绑定一个tag
                    convertView.tag = this
                }
            }

            if (getDataItem(position) != null) {
                val order = getDataItem(position) as OrderLst
                // Opens the order detail route with the order as a serializable extra and source
                // 12, the same source value sent with loadPlatformStatusHistory below; the
                // location icon uses 8.
                holder.topLayout.setOnClickListener {
                    ARouter.getInstance()
                        .build("/hualalapay_order/order_detail")
                        .withSerializable("order_detail", order)
                        .withInt("source", 12)
                        .navigation()
                }
                // The two calls get opposite flags from isFirstShowHjdOrderNo, so the first and
                // second logo/number slots swap content depending on which number the order shows
                // first.
                OrderViewUtils.bindOrderChannel(holder.waiMaiLogo, holder.orderNo, order, order.isFirstShowHjdOrderNo())
                OrderViewUtils.bindOrderChannel(holder.secOrderIcon, holder.secOrderNo, order, !order.isFirstShowHjdOrderNo())

                // When showOrderNoRule is TAKE_OUT, only the first slot stays visible; every other
                // rule shows both slots.
                if (order.showOrderNoRule == "TAKE_OUT") {
                    holder.secOrderIcon.visibility = View.GONE
                    holder.secOrderNo.visibility = View.GONE
                } else {
                    holder.secOrderIcon.visibility = View.VISIBLE
                    holder.secOrderNo.visibility = View.VISIBLE
                }

                // advanceorderflag "0" takes the immediate-delivery styling: plain background, and
                // a book icon hidden but still taking space. Any other value takes the booking
                // styling. Each outType branch below sets the time text again. outType 1 and 2 do
                // not set the background, so for those orders the background chosen here stays.
                if (order.advanceorderflag == "0") {
                    holder.bookIcon.visibility = View.INVISIBLE
                    holder.sendTimeTitle.visibility = View.GONE
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)

                    // Orders from the two channel keys checked here show a deadline built from
                    // orderTime; all other channels show the elapsed delivery time from
                    // deliverFetchTime.
                    if (order.channelKey == "200_meituan" || order.channelKey == "200_ele") {
                        if (!order.orderTime.isNullOrEmpty()) {
                            var time = order.orderTime!!
                            // Appends "00" when the value is shorter than 14 characters, so a
                            // 12-character yyyyMMddHHmm becomes yyyyMMddHHmm00 with zero seconds;
                            // any other length below 14 also gets just those two characters.
                            if (time.length < 14) {
                                time += "00"
                            }
                            // The text is the MM月dd日 HH:mm deadline, then the deliver-before and
                            // remaining label, then the result of formatRelativeTimeShort with
                            // every '-' character stripped from it.
                            holder.sendTime.text =
                                formatMonthDayTimeCopy(time) +
                                        "前送达 剩余" +
                                        CommonUtils.formatRelativeTimeShort(time).replace("-", "")
                        } else {
                            holder.sendTime.text = "立即送单 未知时间"
                        }
                    } else {
                        // Uses the rider fetch time when there is one, falls back to orderTime
                        // next, and shows the unknown-time text when neither is set.
                        if (!order.deliverFetchTime.isNullOrEmpty()) {
                            // Formats the current time as yyyyMMddHHmm in the device's default
                            // time zone, giving a 12-digit number that lines up digit by digit
                            // with the fetch time.
                            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                            val date = Calendar.getInstance()
                            val curDate = simpleDateFormat.format(date.time)
                            var deliverFetchTime = order.deliverFetchTime
                            // Cuts a longer fetch time to its first 12 characters (yyyyMMddHHmmss
                            // keeps yyyyMMddHHmm), so both sides have the same digits before
                            // toLong; any non-digit character makes toLong throw.
                            if (order.deliverFetchTime!!.length > 12) {
                                deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                            }
                            // Both numbers are yyyyMMddHHmm, so a difference of zero or less means
                            // the fetch minute is now or later, shown as just dispatched, and any
                            // positive difference shows the elapsed time. The difference is
                            // compared only by its sign, not read as a count of minutes.
                            if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                holder.sendTime.text = "刚刚配送"
                            } else {
                                // formatRelativeTime gets the untruncated fetch time, including
                                // seconds when the value has them.
                                val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                holder.sendTime.text = "配送已用时$time"
                            }
                        } else if (!order.orderTime.isNullOrEmpty()) {
                            val timeText = "立即送单${formatFullTime(order.orderTime!!)}"
                            holder.sendTime.text = timeText
                        } else {
                            holder.sendTime.text = "立即送单 未知时间"
                        }
                    }
                } else {
                    // Booking styling: the book icon is visible and the booking background is
                    // used.
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.sendTimeTitle.visibility = View.GONE
                    holder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)

                    if (order.channelKey == "200_meituan" || order.channelKey == "200_ele") {
                        if (!order.orderTime.isNullOrEmpty()) {
                            var time = order.orderTime!!
                            if (time.length < 14) {
                                time += "00"
                            }
                            // Booking orders use formatMonthDayTime, which gives the same MM月dd日
                            // HH:mm form as formatMonthDayTimeCopy.
                            holder.sendTime.text =
                                formatMonthDayTime(time) +
                                        "前送达 剩余" +
                                        CommonUtils.formatRelativeTimeShort(time).replace("-", "")
                        } else {
                            holder.sendTime.text = "期望送达时间 未知时间"
                        }
                    } else {
                        if (!order.deliverFetchTime.isNullOrEmpty()) {
                            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                            val date = Calendar.getInstance()
                            val curDate = simpleDateFormat.format(date.time)
                            var deliverFetchTime = order.deliverFetchTime
                            if (order.deliverFetchTime!!.length > 12) {
                                deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                            }
                            if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                holder.sendTime.text = "刚刚配送"
                            } else {
                                val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                holder.sendTime.text = "配送已用时$time"
                            }
                        } else if (!order.orderTime.isNullOrEmpty()) {
                            val timeText = "期望送达时间${formatFullTime(order.orderTime!!)}"
                            holder.sendTime.text = timeText
                        } else {
                            holder.sendTime.text = "期望送达时间 未知时间"
                        }
                    }
                }

                // Any non-empty unionOrderKey shows the union label; the cancel dialog below
                // checks the same key to pick its warning.
                if (!order.unionOrderKey.isNullOrEmpty()) {
                    holder.unionText.visibility = View.VISIBLE
                } else {
                    holder.unionText.visibility = View.GONE
                }

                // Only transterFlag IN shows the transfer icon, and the image is set on each bind
                // because the icon view is reused across rows.
                if ("IN" == order.transterFlag) { // 转单
                    holder.transferIcon.visibility = View.VISIBLE
                    holder.transferIcon.setImageResource(R.drawable.transfer_in_list)
                } else {
                    holder.transferIcon.visibility = View.GONE
                }

                // outType "1" switches the book icon to a time-out image and writes the time text
                // again; for the two channel keys the deadline is shown without the remaining-time
                // part.
                if (order.outType == "1") {
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.time_out)
                    if (order.channelKey == "200_meituan" || order.channelKey == "200_ele") {
                        if (!order.orderTime.isNullOrEmpty()) {
                            var time = order.orderTime!!
                            if (time.length < 14) {
                                time += "00"
                            }
                            holder.sendTime.text = formatMonthDayTimeCopy(time) + "前送达"
                        } else {
                            holder.sendTime.text = "立即送单 未知时间"
                        }
                    } else {
                        // Outside the two channel keys, the immediate and booking cases differ
                        // only in the label put before orderTime when there is no fetch time.
                        if (order.advanceorderflag == "0") {
                            if (!order.deliverFetchTime.isNullOrEmpty()) {
                                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                                val date = Calendar.getInstance()
                                val curDate = simpleDateFormat.format(date.time)
                                var deliverFetchTime = order.deliverFetchTime
                                if (order.deliverFetchTime!!.length > 12) {
                                    deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                                }
                                if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                    holder.sendTime.text = "刚刚配送"
                                } else {
                                    val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                    holder.sendTime.text = "配送已用时$time"
                                }
                            } else if (!order.orderTime.isNullOrEmpty()) {
                                var timeText = "立即送单"
                                timeText += formatFullTime(order.orderTime!!)
                                holder.sendTime.text = timeText
                            } else {
                                holder.sendTime.text = "立即送单 未知时间"
                            }
                        } else {
                            if (!order.deliverFetchTime.isNullOrEmpty()) {
                                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                                val date = Calendar.getInstance()
                                val curDate = simpleDateFormat.format(date.time)
                                var deliverFetchTime = order.deliverFetchTime
                                if (order.deliverFetchTime!!.length > 12) {
                                    deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                                }
                                if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                    holder.sendTime.text = "刚刚配送"
                                } else {
                                    val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                    holder.sendTime.text = "配送已用时$time"
                                }
                            } else if (!order.orderTime.isNullOrEmpty()) {
                                val timeText = "期望送达时间${formatFullTime(order.orderTime!!)}"
                                holder.sendTime.text = timeText
                            } else {
                                holder.sendTime.text = "期望送达时间 未知时间"
                            }
                        }
                    }
                } else if (order.outType == "2") {
                    holder.bookIcon.visibility = View.VISIBLE
                    holder.bookIcon.setImageResource(R.drawable.serious_time_out)
                    if (order.channelKey == "200_meituan" || order.channelKey == "200_ele") {
                        if (!order.orderTime.isNullOrEmpty()) {
                            var time = order.orderTime!!
                            if (time.length < 14) {
                                time += "00"
                            }
                            holder.sendTime.text = formatMonthDayTimeCopy(time) + "前送达"
                        } else {
                            holder.sendTime.text = "未知时间"
                        }
                    } else {
                        if (order.advanceorderflag == "0") {
                            if (!order.deliverFetchTime.isNullOrEmpty()) {
                                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                                val date = Calendar.getInstance()
                                val curDate = simpleDateFormat.format(date.time)
                                var deliverFetchTime = order.deliverFetchTime
                                if (order.deliverFetchTime!!.length > 12) {
                                    deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                                }
                                if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                    holder.sendTime.text = "刚刚配送"
                                } else {
                                    val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                    holder.sendTime.text = "配送已用时$time"
                                }
                            } else if (!order.orderTime.isNullOrEmpty()) {
                                var timeText = "立即送单"
                                timeText += formatFullTime(order.orderTime!!)
                                holder.sendTime.text = timeText
                            } else {
                                holder.sendTime.text = "立即送单 未知时间"
                            }
                        } else {
                            if (!order.deliverFetchTime.isNullOrEmpty()) {
                                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                                val date = Calendar.getInstance()
                                val curDate = simpleDateFormat.format(date.time)
                                var deliverFetchTime = order.deliverFetchTime
                                if (order.deliverFetchTime!!.length > 12) {
                                    deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                                }
                                if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                    holder.sendTime.text = "刚刚配送"
                                } else {
                                    val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                    holder.sendTime.text = "配送已用时$time"
                                }
                            } else if (!order.orderTime.isNullOrEmpty()) {
                                val timeText = "期望送达时间${formatFullTime(order.orderTime!!)}"
                                holder.sendTime.text = timeText
                            } else {
                                holder.sendTime.text = "期望送达时间 未知时间"
                            }
                        }
                    }
                } else {
                    // Any other outType puts back the normal book image, which a recycled row may
                    // have swapped for a time-out image, and then repeats the styling and
                    // time-text rules of the first block.
                    holder.bookIcon.setImageResource(R.drawable.icon_book)
                    if (order.advanceorderflag == "0") {
                        holder.bookIcon.visibility = View.INVISIBLE
                        holder.sendTimeTitle.visibility = View.GONE
                        holder.topLayout.setBackgroundResource(R.drawable.order_list_item_bg)

                        if (order.channelKey == "200_meituan" || order.channelKey == "200_ele") {
                            if (!order.orderTime.isNullOrEmpty()) {
                                var time = order.orderTime!!
                                if (time.length < 14) {
                                    time += "00"
                                }
                                holder.sendTime.text =
                                    formatMonthDayTimeCopy(time) +
                                            "前送达 剩余" +
                                            CommonUtils.formatRelativeTimeShort(time).replace("-", "")
                            } else {
                                holder.sendTime.text = "立即送单 未知时间"
                            }
                        } else {
                            if (!order.deliverFetchTime.isNullOrEmpty()) {
                                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                                val date = Calendar.getInstance()
                                val curDate = simpleDateFormat.format(date.time)
                                var deliverFetchTime = order.deliverFetchTime
                                if (order.deliverFetchTime!!.length > 12) {
                                    deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                                }
                                if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                    holder.sendTime.text = "刚刚配送"
                                } else {
                                    val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                    holder.sendTime.text = "配送已用时$time"
                                }
                            } else if (!order.orderTime.isNullOrEmpty()) {
                                var timeText = "立即送单"
                                timeText += formatFullTime(order.orderTime!!)
                                holder.sendTime.text = timeText
                            } else {
                                holder.sendTime.text = "立即送单 未知时间"
                            }
                        }
                    } else {
                        holder.bookIcon.visibility = View.VISIBLE
                        holder.sendTimeTitle.visibility = View.GONE
                        holder.topLayout.setBackgroundResource(R.drawable.order_list_item_book_bg)

                        if (order.channelKey == "200_meituan" || order.channelKey == "200_ele") {
                            if (!order.orderTime.isNullOrEmpty()) {
                                var time = order.orderTime!!
                                if (time.length < 14) {
                                    time += "00"
                                }
                                holder.sendTime.text =
                                    formatMonthDayTime(time) +
                                            "前送达 剩余" +
                                            CommonUtils.formatRelativeTimeShort(time).replace("-", "")
                            } else {
                                holder.sendTime.text = "期望送达时间 未知时间"
                            }
                        } else {
                            if (!order.deliverFetchTime.isNullOrEmpty()) {
                                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
                                val date = Calendar.getInstance()
                                val curDate = simpleDateFormat.format(date.time)
                                var deliverFetchTime = order.deliverFetchTime
                                if (order.deliverFetchTime!!.length > 12) {
                                    deliverFetchTime = order.deliverFetchTime!!.substring(0, 12)
                                }
                                if (curDate.toLong() - deliverFetchTime!!.toLong() <= 0) {
                                    holder.sendTime.text = "刚刚配送"
                                } else {
                                    val time = CommonUtils.formatRelativeTime(order.deliverFetchTime!!)
                                    holder.sendTime.text = "配送已用时$time"
                                }
                            } else if (!order.orderTime.isNullOrEmpty()) {
                                val timeText = "期望送达时间${formatFullTime(order.orderTime!!)}"
                                holder.sendTime.text = timeText
                            } else {
                                holder.sendTime.text = "期望送达时间 未知时间"
                            }
                        }
                    }
                }

                // An empty or null shop name, address, receiver name or mobile is set to empty
                // text instead of being skipped, so a recycled row does not show an older order's
                // values.
                val structureName =
                    if (!order.platformShopName.isNullOrEmpty()) order.platformShopName!! else ""
                holder.shopAddress.text = structureName
                if (!order.takeoutAddress.isNullOrEmpty()) {
                    holder.sendAddress.text = order.takeoutAddress
                } else {
                    holder.sendAddress.text = ""
                }
                if (!order.userName.isNullOrEmpty()) {
                    holder.receiverName.text = order.userName
                } else {
                    holder.receiverName.text = ""
                }
                if (!order.userMobile.isNullOrEmpty()) {
                    holder.receiverPhone.text = order.userMobile
                } else {
                    holder.receiverPhone.text = ""
                }
                // The real mobile is hidden with INVISIBLE, so it keeps its layout space, not
                // GONE.
                if (!order.userRealMobile.isNullOrEmpty()) {
                    holder.realMobile.text = order.userRealMobile
                    holder.realMobile.visibility = View.VISIBLE
                } else {
                    holder.realMobile.visibility = View.INVISIBLE
                }
                // The stored login phone is compared with the fixed number here; on a match, both
                // the customer call icon and, further down, the rider call button are hidden.
                val phone = PreferenceStore.getString("loginPhoneNumber")
                if (phone == "13800000000") {
                    holder.receiverCall.visibility = View.GONE
                } else {
                    holder.receiverCall.visibility = View.VISIBLE
                }
                // Dials the customer number shown in receiverPhone; an empty number shows a toast
                // instead.
                holder.receiverCall.setOnClickListener {
                    if (!order.userMobile.isNullOrEmpty()) {
                        CommonUtils.dialPhone(order.userMobile!!, this@DeliveryingOrderFragment.context!!)
                    } else {
                        toast("拨打的电话不能为空")
                    }
                }
                // Opens the same detail route as the top area, but with source 8.
                holder.receiverLocation.setOnClickListener {
                    ARouter.getInstance()
                        .build("/hualalapay_order/order_detail")
                        .withSerializable("order_detail", order)
                        .withInt("source", 8)
                        .navigation()
                }
                // Opens an AttachFoodDialog only when hasFood is true; simpleOrderFoodList is then
                // forced non-null with !!.
                holder.shopDetailLayout.setOnClickListener {
                    if (order.hasFood()) {
                        foodDialog?.also { dialog ->
                            // 之前dismiss,换新的show
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }

                        foodDialog = AttachFoodDialog(this@DeliveryingOrderFragment.context!!, order.simpleOrderFoodList!!)
                        foodDialog?.show()
                    }
                }
                // 备注内容
                if (!order.orderRemark.isNullOrEmpty()) {
                    holder.remarkText.text = order.orderRemark
                    holder.remarkLayout.visibility = View.VISIBLE
                } else {
                    holder.remarkLayout.visibility = View.GONE
                }
                if (!order.blessingWords.isNullOrEmpty()) {
                    holder.blessText.text = order.blessingWords
                    holder.blessLayout.visibility = View.VISIBLE
                } else {
                    holder.blessLayout.visibility = View.GONE
                }
                // A paidAmount equal to zero at any scale ("0" or "0.00", since
                // BigDecimal.compareTo ignores scale) shows "--". A value of 1 or more goes
                // through formatTwoDecimals and a value between 0 and 1 through formatMoney; for
                // example "12.5" uses formatTwoDecimals and "0.5" uses formatMoney. Empty or null
                // shows nothing, and a non-numeric string makes toBigDecimal throw.
                val realPayMoney = if (!order.paidAmount.isNullOrEmpty()) {
                    if (order.paidAmount.toBigDecimal().compareTo(BigDecimal("0")) == 0) {
                        "--"
                    } else {
                        if (order.paidAmount.toBigDecimal()
                                .compareTo(BigDecimal("1")) >= 0
                        ) "¥${FormatUtils.formatTwoDecimals(order.paidAmount)}" else "¥${
                            FormatUtils.formatMoney(order.paidAmount)
                        }"
                    }
                } else {
                    ""
                }
                holder.realPayMoney.text = realPayMoney
                // The original price uses the same split at 1 as the paid amount but has no zero
                // case; when it is empty or null, the value still goes to formatMoney.
                val payMoney = if (!order.sumOrderTotalAmount.isNullOrEmpty()) {
                    if (order.sumOrderTotalAmount.toBigDecimal()
                            .compareTo(BigDecimal("1")) >= 0
                    ) "原价:¥${FormatUtils.formatTwoDecimals(order.sumOrderTotalAmount)}" else "原价:¥${
                        FormatUtils.formatMoney(order.sumOrderTotalAmount)
                    }"
                } else {
                    "原价:¥${FormatUtils.formatMoney(order.sumOrderTotalAmount)}"
                }
                // A null foodCount clears the count text; zero shows as 0 followed by the items
                // label.
                if (order.foodCount != null) {
                    holder.shopNum.text = "${order.foodCount}件商品"
                } else {
                    holder.shopNum.text = ""
                }
                holder.oldPayMoney.text = payMoney
                // 订单商品第一个
                if (order.hasFood()) {
                    // Read only when hasFood is true: the first sub-food of the first food names
                    // the order. With exactly one food holding one sub-food, the name stands
                    // alone; otherwise an "and more" suffix is added, and a null name becomes
                    // empty. subFoods is forced non-null.
                    val firstFoodName =
                        order.simpleOrderFoodList!![0].subFoods!![0].foodName // 取第一为商品名
                    if (order.simpleOrderFoodList!!.size == 1 && order.simpleOrderFoodList!![0].subFoods!!.size == 1) {
                        holder.shopDetailNum.text = firstFoodName
                    } else {
                        holder.shopDetailNum.text = "${firstFoodName ?: ""}等"
                    }
                }
                // An order with acceptOrderFlag "1" and orderTransformStatus "8" hides the bottom
                // action bar; every other combination shows it.
                if (order.acceptOrderFlag == "1" && order.orderTransformStatus == "8") {
                    holder.bottomLayout.visibility = View.GONE
                } else {
                    holder.bottomLayout.visibility = View.VISIBLE
                }
                // 查询配送平台跟踪详情
                holder.sendDetailLayout.setOnClickListener {
                    // Reads the same PreferenceStore values as requestOrderList at click time, so
                    // the values stored at that moment are sent.
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")

                    // An appendNo above 1 is appended to orderKey as _n: appendNo "3" turns key K
                    // into K_3, while "1" keeps K. appendNo has to parse as an Int, or toInt
                    // throws.
                    var orderKey = order.orderKey
                    if (!order.appendNo.isNullOrEmpty()) {
                        val whichFlow = order.appendNo?.toInt()
                        if (whichFlow!! > 1) {
                            orderKey += "_$whichFlow"
                        }
                    }
                    // The order and source 12 go along with the request; onStatusHistoryLoaded
                    // takes an order and a source and hands both to the tracker dialog.
                    presenter.loadPlatformStatusHistory(
                        groupId.toString(),
                        shopId,
                        deviceInfo,
                        employee,
                        shopInfo,
                        orderKey,
                        order,
                        12
                    )
                }

                // 配送备注格式: x:骑手姓名:骑手电话
                var riderName = ""
                // takeoutDeliveryRemark is split on ':' and fields 1 and 2 become the rider name
                // and phone: "x:A:B" gives A and B, "x:A" gives A and an empty phone, and a remark
                // with no ':' leaves both empty.
                var riderPhone = ""
                if (!order.takeoutDeliveryRemark.isNullOrEmpty()) {
                    val takeoutRemark = order.takeoutDeliveryRemark!!
                    if (takeoutRemark.contains(":")) {
                        riderName = takeoutRemark.split(":").getOrNull(1) ?: ""
                        riderPhone = takeoutRemark.split(":").getOrNull(2) ?: ""
                    }
                }
                // A non-empty transferOrder shows the in-transfer status and no rider; otherwise
                // the row shows the delivering status and the rider parsed above.
                if (!order.transferOrder.isNullOrEmpty()) {
                    holder.grabSuccessText.text = "转单中"
                    holder.deliveryPeople.text = ""
                    holder.deliveryTel.text = ""
                } else {
                    holder.grabSuccessText.text = "配送中"
                    holder.deliveryPeople.text = riderName
                    holder.deliveryTel.text = riderPhone
                }
                holder.cancelButton.setOnClickListener {
                    // selfDeliveryFlag equal to "true" picks the self-delivery cancel prompt, and
                    // any other value picks the rider-fee warning; a non-empty unionOrderKey then
                    // replaces both with the combined-delivery warning.
                    var message = if (!order.selfDeliveryFlag.isNullOrEmpty() && order.selfDeliveryFlag == "true") "确定要取消当前发起的配送吗？" else "骑手已接单，此刻取消订单可能会扣除手续费费，确认继续取消配送？"
                    if (!order.unionOrderKey.isNullOrEmpty()) {
                        message = "该笔订单为一取多投，取消后，关联的单子全部取消，是否继续取消配送"
                    }
                    AlertDialog.Builder(this@DeliveryingOrderFragment.context!!)
                        .setMessage(message)
                        .setPositiveButton(R.string.confirm) { dialog, _ ->
                            dialog.dismiss()
                            val groupId = PreferenceStore.getInt("groupID")
                            val shopId = PreferenceStore.getString("shopId")
                            val deviceInfo = PreferenceStore.getString("deviceInfo")
                            val employee = PreferenceStore.getString("employee")
                            val shopInfo = PreferenceStore.getString("shopInfo")
                            // The positive button dismisses the dialog, then sends the
                            // cancel-delivery status with orderKey, appendNo and shipPlatformCode;
                            // the negative button only dismisses, so nothing is sent.
                            presenter.setDeliverStatus(
                                groupId.toString(),
                                shopId,
                                deviceInfo,
                                employee,
                                shopInfo,
                                order.orderKey,
                                order.appendNo,
                                order.shipPlatformCode,
                                "取消配送"
                            )
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
                if (phone == "13800000000") {
                    holder.callButton.visibility = View.GONE
                } else {
                    holder.callButton.visibility = View.VISIBLE
                }
                // Only the label depends on selfDeliveryFlag; the click listener below is the same
                // for both labels.
                if (order.selfDeliveryFlag == "true") {
                    holder.callButton.text = "配送完成"
                } else {
                    holder.callButton.text = "联系骑手"
                }
                // riderPhone is the value this bind parsed from the remark; an empty value shows a
                // toast instead of dialing.
                holder.callButton.setOnClickListener {
                    if (riderPhone.isNotEmpty()) {
                        CommonUtils.dialPhone(riderPhone, this@DeliveryingOrderFragment.context!!)
                    } else {
                        toast("拨打的电话不能为空")
                    }
                }
                // deliverSourceOrderKey is also the value the copy icon below puts on the
                // clipboard.
                if (!order.deliverSourceOrderKey.isNullOrEmpty()) {
                    holder.shopOrderNo.text = "订单号:${order.deliverSourceOrderKey}"
                } else {
                    holder.shopOrderNo.text = ""
                }
                // The printOrderDetail callback stores the returned count on the order and redraws
                // the whole list, so this row's count text is rebuilt from printCount.
                holder.printerIcon.setOnClickListener {
                    val orderKey = order.orderKey
                    if (!orderKey.isNullOrEmpty()) {
                        presenter.printOrderDetail(orderKey!!) { count ->
                            order.printCount = count
                            this@SearchAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // The count shows in parentheses only when it is above zero; null counts as zero.
                if ((order.printCount ?: 0) > 0) {
                    holder.printCount.text = "(${order.printCount})"
                } else {
                    holder.printCount.text = ""
                }
                holder.printerIcon.visibility = View.GONE
                holder.printCount.visibility = View.GONE
                // Copies deliverSourceOrderKey to the clipboard; an empty or null key does
                // nothing.
                holder.addIcon.setOnClickListener {
                    if (!order.deliverSourceOrderKey.isNullOrEmpty()) {
                        CommonUtils.copyToClipboard(this@DeliveryingOrderFragment.context!!, order.deliverSourceOrderKey!!)
                    }
                }
                // An empty listener makes the row clickable, so taps on it are handled here and
                // have no effect.
                holder.itemLayout.setOnClickListener { }
            }
            return convertView
        }

        // Appends a later page to dataList without notifying; onOrderLoaded calls
        // notifyDataSetChanged after it.
        fun appendOrders(orders: List<OrderLst>) {
            dataList.addAll(orders)
        }

        // Looks up each row view once per inflated row and is kept in the row's tag, so
        // getItemView skips findViewById for recycled rows. If the inflated layout lacks any of
        // these ids, the cast or !! throws.
        private inner class ViewHolder(convertView: View) {

            val topLayout: RelativeLayout = convertView.findViewById<View>(R.id.mTopRL) as RelativeLayout
            val waiMaiLogo: ImageView = convertView.findViewById<View>(R.id.mWaiMaiLogo) as ImageView
            val orderNo: TextView = convertView.findViewById<View>(R.id.mOrderNo) as TextView
            val secOrderIcon: ImageView = convertView.findViewById(R.id.ivSecOrderIcon)!!
            val secOrderNo: TextView = convertView.findViewById(R.id.tvSecOrderNo)!!
            val bookIcon: ImageView = convertView.findViewById<View>(R.id.mBookIv) as ImageView
            val sendTime: TextView = convertView.findViewById<View>(R.id.mSendTime) as TextView
            val sendTimeTitle: TextView = convertView.findViewById<View>(R.id.mSendTimeTitle) as TextView

            val shopAddress: TextView = convertView.findViewById<View>(R.id.mShopAddress) as TextView

            val sendAddress: TextView = convertView.findViewById<View>(R.id.mSendAddress) as TextView

            val receiverName: TextView = convertView.findViewById<View>(R.id.mReceiverName) as TextView
            val receiverPhone: TextView = convertView.findViewById<View>(R.id.mReceiverTelPhone) as TextView
            val receiverCall: ImageView = convertView.findViewById<View>(R.id.mReceiverCall) as ImageView

            // 顾客定位
            val receiverLocation: ImageView = convertView.findViewById<View>(R.id.mReceiverLocation) as ImageView

            val realMobile: TextView = convertView.findViewById<View>(R.id.userRealMobile) as TextView

            // 备注内容控件
            val remarkText: NewLineTextView = convertView.findViewById<View>(R.id.mRemarkTv) as NewLineTextView
            val remarkLayout: LinearLayout = convertView.findViewById<View>(R.id.mRemarkLL) as LinearLayout

            // 店铺祝福语
            val blessText: NewLineTextView = convertView.findViewById<View>(R.id.mBlessTv) as NewLineTextView
            val blessLayout: LinearLayout = convertView.findViewById<View>(R.id.mBlessLL) as LinearLayout

            // 订单商品信息总控件
            val shopDetailLayout: RelativeLayout = convertView.findViewById<View>(R.id.mShopDetailRL) as RelativeLayout
            val shopNum: TextView = convertView.findViewById<View>(R.id.mShopNum) as TextView
            val shopDetailNum: TextView = convertView.findViewById<View>(R.id.mShopDetailNum) as TextView
            val realPayMoney: TextView = convertView.findViewById<View>(R.id.mRealPayMoney) as TextView
            val oldPayMoney: TextView = convertView.findViewById<View>(R.id.mOldPayMoney) as TextView

            // 标记内容
            val unionText: TextView = convertView.findViewById<View>(R.id.mUnionTv) as TextView
            val transferIcon: ImageView = convertView.findViewById<View>(R.id.mTransferIV) as ImageView

            // 配送详情信息
            val sendDetailLayout: RelativeLayout = convertView.findViewById<View>(R.id.mSendDeliverDetailRL) as RelativeLayout
            val deliveryPeople: TextView = convertView.findViewById<View>(R.id.mDeliveryPeople) as TextView
            val deliveryTel: TextView = convertView.findViewById<View>(R.id.mDeliveryTel) as TextView
            val grabSuccessText: TextView = convertView.findViewById<View>(R.id.mGrabSuccessTV) as TextView

            // 操作相关
            val cancelButton: Button = convertView.findViewById<View>(R.id.mCancelDelivery) as Button
            val callButton: Button = convertView.findViewById<View>(R.id.mCallDelivery) as Button
            val shopOrderNo: TextView = convertView.findViewById<View>(R.id.mShopOrderNo) as TextView
            val printerIcon: ImageView = convertView.findViewById<View>(R.id.mPrinter) as ImageView
            val printCount: TextView = convertView.findViewById(R.id.tvPrintCount)!!
            val addIcon: ImageView = convertView.findViewById<View>(R.id.mAdd) as ImageView

            val bottomLayout: LinearLayout = convertView.findViewById<View>(R.id.mBottomLL) as LinearLayout
            val itemLayout: LinearLayout = convertView.findViewById<View>(R.id.mItemLL) as LinearLayout
        }
    }

    /**
     * Builds one page request from the PreferenceStore login values, the filters, lastId, pageNo
     * and pageSize, with beginDate and endDate taken from formatMinuteBoundary on two fresh
     * Calendar instances. It returns early when shopId is null or empty and sends nothing while
     * the fragment is not user-visible, so callers can call it at any time.
     */
    private fun requestOrderList() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val dateTime1 = Calendar.getInstance()
        val beginDate = FormatUtils.formatMinuteBoundary(dateTime1, -1, 1)
        val dateTime = Calendar.getInstance()
        val endDate = FormatUtils.formatMinuteBoundary(dateTime, 0, 0)
        if (shopId.isNullOrEmpty()) {
            return
        }
        if (userVisible) {
            presenter.loadDeliverOrders(
                groupId.toString(),
                shopId,
                beginDate,
                endDate,
                orderAndDeliverStatus,
                orderSubType,
                payStatus,
                orderStatus,
                deliverStatus,
                deviceInfo,
                employee,
                shopInfo,
                orderStatusFilter,
                deliverFilter,
                "false",
                null,
                lastId,
                pageNo,
                pageSize
            )
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 with no cursor, posts up_grade_data for other listeners,
     * and stops the refresh indicator at once instead of waiting for the response.
     */
    override fun onRefresh() {
        pageNo = 1
        lastId = null
        requestOrderList()
        eventBus.post(Event("up_grade_data"))
        mSearchListView?.stopRefresh()
    }

    /**
     * Every resume reloads page 1; requestOrderList drops the request when the fragment is not
     * user-visible.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        lastId = null
        requestOrderList()
    }

    /**
     * Applies one page to the adapter and does nothing when the adapter does not exist yet.
     * hasMore and lastId change only when the response carries them, so absent fields keep the
     * previous page's values.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        searchAdapter?.also {
            if (response.data?.hasMore != null) {
                hasMore = response.data?.hasMore!!
            }
            if (response.data?.lastID != null) {
                lastId = response.data?.lastID!!
            }
            response.data?.orderLst?.also { list ->
                if (list.size > 0) {
                    // Page 1 replaces the adapter list with the response list and later pages
                    // append to it; an empty list on a later page leaves the rows as they are.
                    if (pageNo == 1L) {
                        it.dataList = response.data?.orderLst
                        it.notifyDataSetChanged()
                    } else {
                        it.appendOrders(response.data?.orderLst!!)
                        it.notifyDataSetChanged()
                    }
                } else {
                    if (pageNo == 1L) {
                        it.dataList.clear()
                        it.notifyDataSetChanged()
                    }
                }
            } ?: kotlin.run {
                // A null list on page 1 clears the rows, the same as an empty list; on later pages
                // it changes nothing.
                if (pageNo == 1L) {
                    it.dataList.clear()
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Shows the platform status history in a new OrderTrackerDialog with the delivery-tracking
     * title, passing the order and source through.
     */
    override fun onStatusHistoryLoaded(
        expressRealTimeStatus: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>,
        orderLst: OrderLst,
        source: Int?
    ) {
        // Stops when the response part of the triple is null, before any dialog is touched.
        if (expressRealTimeStatus.third == null) {
            return
        }
        // 弹出提示框,用以查看配送状态跟踪
        deliveryDialog?.also {
            // Dismisses a dialog that is still open, so only one tracker shows at a time.
            if (it.isShowing) {
                it.dismiss()
            }
        }
        deliveryDialog = OrderTrackerDialog(context!!, "配送跟踪", expressRealTimeStatus.third, false, orderLst, source)
        deliveryDialog?.show()
    }

    /**
     * Becoming visible after onViewCreated reloads page 1 and posts up_grade_data. Becoming
     * visible before the view exists only records the flag, and the first load then comes from
     * onResume or a refresh.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser && viewCreated) {
            pageNo = 1
            lastId = null
            requestOrderList()
            eventBus.post(Event("up_grade_data"))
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
     * Dials the mobile returned by the rider phone lookup; an empty or null value shows an error
     * toast instead.
     */
    override fun onRiderPhoneLoaded(rpcRiderPhoneResponse: RpcRiderPhoneResponse) {
        if (!rpcRiderPhoneResponse.mobile.isNullOrEmpty()) {
            CommonUtils.dialPhone(rpcRiderPhoneResponse.mobile, context!!)
        } else {
            ToastUtils.showToast(context, "获取手机号异常", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Creates the adapter, makes this fragment the XListView listener for refresh and load-more,
     * and shows mEmptyLL when the list is empty; it needs context, so it runs from onViewCreated.
     */
    private fun initListView() {
        searchAdapter = SearchAdapter(context!!)
        mSearchListView.adapter = searchAdapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * Unsubscribes each subject that registerEvents stored, using the same tags; subjects that are
     * still null are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        printTimesSubject?.also {
            EventBus.getInstance().unsubscribe("tag_order_print_times_change", it)
        }
        distributingSubject?.also {
            EventBus.getInstance().unsubscribe("tag_distributing", it)
        }
        cancelAutoCallSubject?.also {
            EventBus.getInstance().unsubscribe("tag_cancel_auto_call", it)
        }
        updateHomeOrderSubject?.also {
            EventBus.getInstance().unsubscribe("tag_update_home_order", it)
        }
        updateOrderSubject?.also {
            EventBus.getInstance().unsubscribe("tag_update_order", it)
        }
    }

    /**
     * With more pages, increments pageNo and requests the next page with the stored lastId;
     * otherwise collapses the footer. Either way, the load-more indicator stops a second later,
     * whether or not the response has arrived.
     */
    override fun onLoadMore(footerView: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            requestOrderList()
        } else {
            footerView?.collapse()
        }
        // A new Handler on the calling thread's looper runs stopLoadMore after 1000 ms;
        // mSearchListView is read only when that runs.
        Handler().postDelayed({
            mSearchListView?.stopLoadMore()
        }, 1000)
    }

    override fun onCancelHistoryLoaded(
        cancalOrderHistoryResponse: CancalOrderHistoryResponse,
        whichPlat: String
    ) {
        // do nothing
    }

    /**
     * Reads the filter arguments, marks the view as created, then builds the list before
     * subscribing, so events handled after this point find an existing adapter.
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
        viewCreated = true
        initListView()
        registerEvents()
    }

    override fun setRefundEnabled(flag: Boolean) {
        // do nothing
    }

    override fun setReportEnabled(flag: Boolean) {
        // do nothing
    }

    /**
     * A true flag shows the print-request success toast; false does nothing.
     */
    override fun setCancelVisible(flag: Boolean) {
        // 打印请求
        if (flag) {
            toast("打印请求成功")
        }
    }

    /**
     * A true flag shows the success toast, reloads page 1 with no cursor, and posts up_grade_data;
     * false does nothing.
     */
    override fun setEditable(flag: Boolean) {
        // 取消配送
        if (flag) {
            toast("取消配送成功")
            pageNo = 1
            lastId = null
            requestOrderList()
            eventBus.post(Event("up_grade_data"))
        }
    }

    override fun setPrintEnabled(flag: Boolean) {
        // do nothing
    }

    override fun setRiderCallEnabled(flag: Boolean) {
        // do nothing
    }

    override fun setOperateEnabled(flag: Boolean) {
        // do nothing
    }

    /**
     * A true flag shows the self-delivery success toast and reloads in the same way as
     * setEditable.
     */
    override fun setDetailLoading(loading: Boolean) {
        // 自配送
        if (loading) {
            toast("自配送成功")
            pageNo = 1
            lastId = null
            requestOrderList()
            eventBus.post(Event("up_grade_data"))
        }
    }

    /**
     * Injection has to run first, so that presenter exists before setView attaches this fragment
     * to it.
     */
    override fun initViews() {
        DaggerOrderComponent.builder()
            .baseComponent(activityComponent)
            .module(OrderServiceHolder())
            .build()
            .inject(this)

        presenter.setView(this)
    }

    /**
     * Read by the tag_update_order handler, which skips pushed orders while the fragment is
     * hidden.
     */
    fun isUserVisible(): Boolean {
        return userVisible
    }

    /**
     * 根据配送状态和订单流转状态计算展示状态
     */
    fun resolveOrderStatus(
        deliverStatus: String,
        orderTransformStatus: String
    ): Int {
        // The rules are checked in a fixed order, and earlier ones win. deliverStatus "0" or "1"
        // with orderTransformStatus "0", "1" or "4" gives 9 or 10; deliverStatus "2" and "3" give
        // 11 and 12 whatever the transform status is. For example, ("3", "2") returns 12, not 14.
        var realStatus: Int
        if (deliverStatus == "0" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4")) {
            realStatus = 9
        } else if (deliverStatus == "1" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4")) {
            realStatus = 10
        } else if (deliverStatus == "2") {
            realStatus = 11
        } else if (deliverStatus == "3") {
            realStatus = 12
        } else if ((deliverStatus == "5" || deliverStatus == "6" || deliverStatus == "7" || deliverStatus == "9" || orderTransformStatus == "10")
            && (orderTransformStatus != "2" && orderTransformStatus != "9")
        ) {
            // deliverStatus 5, 6, 7 or 9, or transform status 10, gives 13 unless the transform
            // status is 2 or 9; for example, ("5", "9") skips this rule and gets 14.
            realStatus = 13
        } else {
            if (orderTransformStatus == "2" || orderTransformStatus == "9") {
                // Transform status 2 or 9 gives 14 for every deliverStatus not caught above,
                // including "0" and "1", such as ("0", "2").
                realStatus = 14
            } else {
                if (deliverStatus == "4" && (orderTransformStatus == "4" || orderTransformStatus == "5" || orderTransformStatus == "7")) {
                    // deliverStatus "4" with transform status 4, 5 or 7 gives 15, as in ("4",
                    // "5"); everything else, such as ("4", "0") or ("8", "3"), gives 16.
                    realStatus = 15
                } else {
                    realStatus = 16
                }
            }
        }
        return realStatus
    }

    /**
     * Turns a yyyyMMddHHmm... string into MM月dd日 HH:mm using only characters 4 to 12, so the year
     * and seconds are dropped. Empty input returns empty, and input of 11 characters or fewer
     * comes back unchanged.
     */
    fun formatMonthDayTimeCopy(text: String): String {
        if (text.isEmpty())
            return ""
        var finalTime = text
        try {
            // 12 characters are enough, because the last substring ends at index 12.
            if (text.length > 11) {
                val month = text.substring(4, 6)
                val day = text.substring(6, 8)
                val hour = text.substring(8, 10)
                val minute = text.substring(10, 12)
                finalTime = "$month" + "月" + "$day" + "日" + " " + "$hour" + ":" + "$minute"
            }
        } catch (e: Exception) {
        }
        // Returns the input unchanged when it was too short to reformat.
        return finalTime
    }

    /**
     * Same slicing and output as formatMonthDayTimeCopy; the adapter uses this one for booking
     * orders and the copy for immediate and time-out orders.
     */
    fun formatMonthDayTime(text: String): String {
        if (text.isEmpty())
            return ""
        var finalTime = text
        try {
            if (text.length > 11) {
                val month = text.substring(4, 6)
                val day = text.substring(6, 8)
                val hour = text.substring(8, 10)
                val minute = text.substring(10, 12)
                finalTime = "$month" + "月" + "$day" + "日" + " " + "$hour" + ":" + "$minute"
            }
        } catch (e: Exception) {
        }
        return finalTime
    }

    /**
     * Turns yyyyMMddHHmmss into yyyy-MM-dd HH:mm:ss. The guard checks only for more than 11
     * characters, but the seconds substring needs 14, so a 12- or 13-character value throws inside
     * the try and comes back unchanged, as does any value of 11 characters or fewer.
     */
    fun formatFullTime(text: String): String {
        if (text.isEmpty())
            return ""
        var finalTime = text
        try {
            if (text.length > 11) {
                val year = text.substring(0, 4)
                val month = text.substring(4, 6)
                val day = text.substring(6, 8)
                val hour = text.substring(8, 10)
                val minute = text.substring(10, 12)
                val second = text.substring(12, 14)
                finalTime =
                    "$year" + "-" + "$month" + "-" + "$day" + " " + "$hour" + ":" + "$minute" + ":" + "$second"
            }
        } catch (e: Exception) {
        }
        return finalTime
    }

    /**
     * Takes effect on the next requestOrderList; setting it does not reload.
     */
    fun setOrderStatusFilter(orderStatusFilter: String) {
        this.orderStatusFilter = orderStatusFilter
    }

    fun setDeliverFilter(deliverFilter: String) {
        this.deliverFilter = deliverFilter
    }

    /**
     * Subscribes to five EventBus tags tied to the presenter's lifecycle provider and keeps each
     * subject for onDestroy. Three tags only reset paging and reload; the home-order tag may
     * change the filters first, and the order-update tag edits the list in place without a
     * request.
     */
    private fun registerEvents() {
        printTimesSubject = EventBus.getInstance().subscribeWithLifecycle("tag_order_print_times_change", this, presenter.lifecycleProvider, {
            pageNo = 1
            lastId = null
            requestOrderList()
        })

        distributingSubject = EventBus.getInstance().subscribeWithLifecycle("tag_distributing", this, presenter.lifecycleProvider, {
            pageNo = 1
            lastId = null
            requestOrderList()
        })

        cancelAutoCallSubject = EventBus.getInstance().subscribeWithLifecycle("tag_cancel_auto_call", this, presenter.lifecycleProvider, {
            pageNo = 1
            lastId = null
            requestOrderList()
        })

        updateHomeOrderSubject = EventBus.getInstance().subscribeWithLifecycle("tag_update_home_order", this, presenter.lifecycleProvider, {
            pageNo = 1
            lastId = null
            val msg = it.msg
            // A message such as "2-3" is split on '-', and its first two parts, which must parse
            // as Int, pick the order-status and deliver filters through FilteringOrderFragment
            // before the reload; a message without '-' reloads with the filters already set.
            if (!msg.isNullOrEmpty() && msg.contains("-")) {
                val orderStatus = msg.split("-")
                setOrderStatusFilter(FilteringOrderFragment.getOrderStatusFilter(orderStatus[0].toInt()))
                setDeliverFilter(FilteringOrderFragment.getDeliverFilter(orderStatus[1].toInt()))
            }
            requestOrderList()
        })

        // 注册消息改变订单状态
        updateOrderSubject = EventBus.getInstance().subscribeWithLifecycle("tag_update_order", this, presenter.lifecycleProvider, {
            // Handles a pushed order sent as JSON, only while the fragment is visible. The order's
            // two statuses go through resolveOrderStatus: 12 inserts the order at the top unless
            // its key is already listed, and any other status removes the rows with its key. Any
            // exception, including a null deliverStatus or orderTransformStatus hitting !!, is
            // caught and printed, and the list stays as it was.
            try {
                if (isUserVisible()) {
                    val msg = it.msg
                    if (!msg.isNullOrEmpty()) {
                        val newOrder = Gson().fromJson(it.msg, OrderLst::class.java)
                        val deliverStatus = newOrder.deliverStatus!!
                        val orderTransformStatus = newOrder.orderTransformStatus!!
                        val showStatus = resolveOrderStatus(deliverStatus, orderTransformStatus)
                        // resolveOrderStatus returns 12 only for deliverStatus "3", so only such
                        // orders are added to this list.
                        if (showStatus == 12) {
                            var isExit = false
                            searchAdapter?.dataList?.forEach { existOrder ->
                                if (existOrder.orderKey == newOrder.orderKey) { // 当前项目已存在
                                    isExit = true
                                }
                            }
                            // An order whose key is already listed is not inserted again, and an
                            // order with an empty or null key is never inserted.
                            if (!isExit && !newOrder.orderKey.isNullOrEmpty()) {
                                searchAdapter?.dataList?.add(0, newOrder) // 前插
                            }
                        } else {
                            var isExit = false
                            searchAdapter?.dataList?.forEach { existOrder ->
                                if (existOrder.orderKey == newOrder.orderKey && !newOrder.orderKey.isNullOrEmpty()) { // 当前项目已存在
                                    isExit = true
                                }
                            }
                            if (isExit) {
                                // Removal goes through the iterator so rows can be dropped while
                                // the list is being walked; every row with that key is removed,
                                // not just the first.
                                val iterator = searchAdapter?.dataList?.iterator()
                                while (iterator != null && iterator.hasNext()) {
                                    val nextOrder = iterator.next()
                                    if (nextOrder.orderKey == newOrder.orderKey && !newOrder.orderKey.isNullOrEmpty()) { // 如果存在，移除
                                        iterator.remove()
                                    }
                                }
                            }
                        }
                        // Redraws after either branch, even when the list did not change.
                        searchAdapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

}
