/*
 * Shows an order's delivery progress in a dialog docked to the bottom of the screen. Each
 * delivery-platform entry becomes one expandable group whose child rows are that entry's status
 * history, and a refund-progress list sits as a header above the groups. onCreate turns
 * statusHistory into parallel group and child lists and turns cancelHistory into refund rows,
 * shortening timestamps with formatTime. It then hands these lists to OrderTrackAdapter and
 * RefundMoneyAdapter. While drawing rows and handling clicks, OrderTrackAdapter reads the dialog's
 * title, statusHistory, isFromDetail, orderInfo, source and thirdPlatformInfo. Group rows can also
 * open a tips dialog that posts an append-tips request for that platform's delivery.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.R
import com.pelvatix.base.data.api.BaseApi
import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.OrderTrackResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.data.protocol.request.AppendTipsReq
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import app.util.ImageLoader
import app.util.PreferenceStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Uses the full-screen dialog style, and onCreate then resizes the window into a bottom sheet;
 * context is force-unwrapped, so it must not be null.
 */
class OrderTrackerWithRefundMenuDialog(
    context: Context?,
    var title: String?,
    var statusHistory: QueryOrderPlatformStatusHistoryResponse?,
    var isFromDetail: Boolean = false,
    var orderInfo: OrderResponse.OrderLst?,
    private val cancelHistory: CancalOrderHistoryResponse?,
    sourceCode: Int?,
) : Dialog(context!!, R.style.dialogFullscreen) {

    /**
     * Passed along when navigating to the order detail page; a null sourceCode becomes -1.
     */
    var source: Int = sourceCode ?: -1

    /**
     * Parsed once, at construction, from the JSON stored under "platform_info". It is null when
     * that value is empty or missing or fails to parse, and getGroupView then falls back to its
     * built-in code-to-icon mapping. Later changes to the stored value are not seen by this
     * dialog.
     */
    val thirdPlatformInfo: QueryThirdPlatformCodeInfoRes? =
        try {
            val data = PreferenceStore.getString("platform_info")
            if (!data.isNullOrEmpty()) {
                Gson().fromJson(data, QueryThirdPlatformCodeInfoRes::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Runs when the dialog is first shown and builds every list from the constructor data as it is
     * at that moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_order_tracker_with_refund_dialog_bottom)
        // Any exception during setup is only logged, and whatever was built before it stays on
        // screen.
        try {

            val window = window
            val attributes = window!!.attributes

            // Assigning flags replaces all other window flags with dimming alone; with dimAmount
            // 0.5 the content behind is half darkened.
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes.dimAmount = 0.5f

            // Bottom gravity, a transparent window background, full width and wrap-content height
            // make the dialog a sheet at the screen bottom, shaped only by the layout's own
            // drawables.
            window.setGravity(Gravity.BOTTOM)
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(colorDrawable)
            window.attributes = attributes
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            setCanceledOnTouchOutside(true)

            // An empty or null title keeps the layout's default heading; the title is also
            // compared in getGroupView.
            if (!title.isNullOrEmpty()) {
                findViewById<TextView>(R.id.mTitle)!!.text = title
            }

            //处理多平台订单进度
            val parentList = ArrayList<OrderTrackResponse.ParentData>()
            // Each platform entry adds one group to parentList and one list to childList in the
            // same iteration, so group i and childList[i] describe the same entry.
            val childList = ArrayList<java.util.ArrayList<OrderTrackResponse.ChildData>>()
            // When platformStatusList is null or empty, no groups are built and the dialog shows
            // only the refund header.
            if (statusHistory?.platformStatusList != null && (statusHistory?.platformStatusList?.size ?: 0) > 0) {
                for (index in statusHistory?.platformStatusList?.indices!!) {
                    var status = ""
                    var delayMinute = ""

                    val item = statusHistory?.platformStatusList!![index]
                    if (item != null) {
                        val platform = if (!item.platformName.isNullOrEmpty()) {
                            item.platformName!!
                        } else {
                            ""
                        }
                        // times is passed on as the group's num, which getGroupView shows as the
                        // order-attempt count.
                        val count = item.times
                        // The group header uses only the last status entry's code and time; with a
                        // null or empty statusList both stay empty, so the header has a blank
                        // status and time.
                        if (item.statusList != null && (item.statusList?.size!! > 0)) {
                            item.statusList?.get(item.statusList?.size!! - 1)?.let { info ->
                                status = info.status ?: ""
                                delayMinute = info.statusTime ?: ""
                            }
                        }
                        //状态描述
                        val statusDescription = when (status) {
                            "1" -> "待接单"
                            "2" -> "待取货"
                            "3" -> "配送中"
                            "4" -> "配送完成"
                            "5" -> "已取消"
                            "6" -> "配送失败"
                            "7" -> "已过期"
                            "8" -> "指派单"
                            "9" -> "妥投异常值物品返回中"
                            "10" -> "妥投异常值物品返回完成"
                            "11" -> "取消失败"
                            "13" -> "转单中"
                            "99" -> "创建订单失败"
                            else -> status
                        }
                        // Example: a 14-character statusTime with 1045 at indices 8 to 11 becomes
                        // 10:45.
                        val time = formatTime(delayMinute)


                        // The money field and several others are left empty or null here, so
                        // getGroupView shows an empty amount. dcKey is kept so the tips request
                        // can target this platform's delivery.
                        parentList.add(
                            OrderTrackResponse.ParentData(
                                item.platformCode,
                                platform,
                                count,
                                statusDescription,
                                time,
                                "",
                                null,
                                item.dcKey,
                                null,
                                null,
                            )
                        )
                    }

                    val infoList = ArrayList<OrderTrackResponse.ChildData>()
                    if (item!!.statusList != null) {
                        // Walking statusList backwards puts the newest status first. flag is true
                        // only for the element that was last in the list, which becomes the first
                        // child row and is drawn highlighted.
                        for (j in item.statusList!!.indices.reversed()) {
                            var time = ""
                            val info = item.statusList!![j]
                            val realStatus = info.status
                            var thirdOrderNo = ""
                            val flag = j == item.statusList!!.size - 1
                            // The value of this when becomes the row's label and thirdOrderNo its
                            // detail text; an unknown code keeps the raw code as the label with
                            // empty detail.
                            val process: String? = when (realStatus) {
                                "1" -> {
                                    // The waybill prefix is set even when there is no waybill
                                    // number, and getChildView checks what follows it to decide
                                    // whether to offer copying.
                                    thirdOrderNo = "运单号："
                                    if (!item.thirdOrderNo.isNullOrEmpty()) {
                                        thirdOrderNo += item.thirdOrderNo ?: ""
                                    }
                                    "待接单"
                                }
                                "2" -> {
                                    // Builds one line per courier: the name and a space when a
                                    // name is present, then the mobile, plus " 已转出" on every
                                    // courier after the first; the trailing newline is then
                                    // removed. Couriers A and B with mobiles 1 and 2 give "A 1"
                                    // and "B 2 已转出" on two lines.
                                    val itemInfo = StringBuilder()
                                    if (info?.deliveryInfoList != null && info.deliveryInfoList!!.size - 1 >= 0) {
                                        for (l in 0..(info.deliveryInfoList!!.size - 1)) {
                                            val temp = info.deliveryInfoList!![l]
                                            if (!temp.deliveryName.isNullOrEmpty())
                                                itemInfo.append("${temp.deliveryName}").append(" ")
                                            itemInfo.append(temp.deliveryMobile ?: "")
                                            if (l != 0) {
                                                itemInfo.append(" 已转出")
                                            }
                                            itemInfo.append("\n")
                                        }
                                    }
                                    if (itemInfo.isNotEmpty()) {
                                        itemInfo.deleteCharAt(itemInfo.length - 1)
                                    }
                                    thirdOrderNo = itemInfo.toString()
                                    "待取货"
                                }
                                "3" -> {
                                    // Same courier text as the pickup branch above, here paired
                                    // with the in-delivery label.
                                    val itemInfo = StringBuilder()
                                    if (info?.deliveryInfoList != null && info.deliveryInfoList!!.size - 1 >= 0) {
                                        for (l in 0..(info.deliveryInfoList!!.size - 1)) {
                                            val temp = info.deliveryInfoList!![l]
                                            if (!temp.deliveryName.isNullOrEmpty())
                                                itemInfo.append("${temp.deliveryName}").append(" ")
                                            itemInfo.append(temp.deliveryMobile ?: "")
                                            if (l != 0) {
                                                itemInfo.append(" 已转出")
                                            }
                                            itemInfo.append("\n")
                                        }
                                    }
                                    if (itemInfo.isNotEmpty()) {
                                        itemInfo.deleteCharAt(itemInfo.length - 1)
                                    }
                                    thirdOrderNo = itemInfo.toString()
                                    "配送中"
                                }
                                "4" -> {
                                    thirdOrderNo = "客户已收到商品"
                                    "配送完成"
                                }
                                "5" -> {
                                    // A null or blank cancel reason falls back to a fixed
                                    // cancelled text.
                                    thirdOrderNo = if (!item.realCancelReason.isNullOrBlank()) {
                                        item.realCancelReason ?: ""
                                    } else {
                                        "已取消配送"
                                    }
                                    "已取消"

                                }
                                "6" -> {
                                    thirdOrderNo = "配送失败"
                                    "配送失败"
                                }
                                "7" -> {
                                    thirdOrderNo = "已过期"
                                    "已过期"
                                }
                                "8" -> {
                                    thirdOrderNo = "指派单"
                                    "指派单"
                                }
                                "9" -> {
                                    thirdOrderNo = "妥投异常值物品返回中"
                                    "妥投异常值物品返回中"
                                }
                                "10" -> {
                                    thirdOrderNo = "妥投异常值物品返回完成"
                                    "妥投异常值物品返回完成"
                                }
                                "11" -> {
                                    thirdOrderNo = "取消失败"
                                    "取消失败"
                                }
                                "13" -> {
                                    thirdOrderNo = "转单中"
                                    "转单中"
                                }
                                "99" -> {
                                    thirdOrderNo = "创建订单失败"
                                    "创建订单失败"
                                }
                                else -> realStatus
                            }
                            // For pickup-pending and in-delivery rows, the time column lists each
                            // courier's formatted createTime on its own line, to line up with the
                            // courier lines in the detail. If no courier has a createTime, it
                            // falls back to the status time.
                            if ((process == "待取货") || (process == "配送中")) {
                                val itemInfo = StringBuilder()
                                if (info?.deliveryInfoList != null) {
                                    for (l in info.deliveryInfoList!!) {
                                        if (!l.createTime.isNullOrEmpty()) {
                                            itemInfo.append("${formatTime(l.createTime!!)}").append("\n")
                                        }
                                    }
                                }
                                if (itemInfo.isNotEmpty()) {
                                    itemInfo.deleteCharAt(itemInfo.length - 1)
                                } else if (!info.statusTime.isNullOrEmpty()) {
                                    itemInfo.append(formatTime(info.statusTime ?: ""))
                                }
                                time = itemInfo.toString()
                            } else {
                                time = formatTime(info.statusTime ?: "")
                            }
                            // Entries without a statusTime are left out, but their position still
                            // decides flag, so if the last entry has no time no row is
                            // highlighted.
                            if (!info.statusTime.isNullOrEmpty()) {
                                infoList.add(OrderTrackResponse.ChildData(flag, process, time, thirdOrderNo))
                            }
                        }
                    }
                    // An empty list is still added so the child lists stay aligned with the
                    // groups.
                    childList.add(infoList)
                }
            }
            // Only the first group starts expanded; the others stay collapsed until tapped.
            val adapter = OrderTrackAdapter(context, parentList, childList)
            findViewById<ExpandableListView>(R.id.mExpandablelistview)!!.setAdapter(adapter)
            if (parentList.size > 0) {
                findViewById<ExpandableListView>(R.id.mExpandablelistview)!!.expandGroup(0)
            }
            // Both listeners return false, so the list keeps its default handling, including
            // toggling a group open or closed on tap.
            findViewById<ExpandableListView>(R.id.mExpandablelistview)!!.setOnGroupClickListener(
                NoOpGroupClickListener()
            )
            findViewById<ExpandableListView>(R.id.mExpandablelistview)!!.setOnChildClickListener(
                NoOpChildClickListener()
            )

            // 处理退款进度
            val refundOrderList = ArrayList<OrderTrackResponse.ChildData>()
            // Refund rows are built from the last localCacheList entry to the first, so the newest
            // step appears first and only that step gets flag true; null entries are skipped.
            if (cancelHistory?.localCacheList != null && cancelHistory.localCacheList!!.size > 0) {
                for (i in cancelHistory.localCacheList!!.size - 1 downTo 0) {
                    val process = cancelHistory.localCacheList!![i]
                    if (process != null) {
                        val flag = i == cancelHistory.localCacheList!!.size - 1
                        // Refund times are shortened with the same formatTime rule as the delivery
                        // rows.
                        val time = if (!process.localField.isNullOrEmpty()) {
                            formatTime(process.localField ?: "")
                        } else {
                            ""
                        }
                        val statusDescription = process.localValue
                        var status = ""
                        var thirdOrderNo = ""
                        // localValue is read as status and detail joined by "--". "A--B" gives
                        // status A and detail B, and "A--" gives A for both. A value without "--"
                        // leaves both empty, yet the row is still added with its time. Only the
                        // first two parts of the split are used, so "A--B--C" shows detail B.
                        if (!statusDescription.isNullOrEmpty()) {
                            if (statusDescription!!.contains("--")) {
                                val splits = statusDescription.split("--")
                                status = splits[0]
                                thirdOrderNo = splits[1]
                                if (thirdOrderNo.isEmpty()) {
                                    thirdOrderNo = status
                                }
                            }
                        }

                        refundOrderList.add(
                            OrderTrackResponse.ChildData(flag, status, time, thirdOrderNo)
                        )
                    }
                }
            }

            //退款列表处理
            val view = layoutInflater.inflate(R.layout.layout_order_tracker_with_refund_dialog_head, null)
            // The refund list lives in a separate header view added to the expandable list, so it
            // scrolls together with the platform groups below it.
            val listView = view.findViewById<WrapContentListView>(R.id.mListView)
            val refundMoneyAdapter = RefundMoneyAdapter(context)
            listView!!.setAdapter(refundMoneyAdapter)
            refundMoneyAdapter.setDataList(refundOrderList)
            findViewById<ExpandableListView>(R.id.mExpandablelistview)!!.addHeaderView(view)

            // The close icon dismisses the dialog; tapping outside also closes it because of
            // setCanceledOnTouchOutside above.
            findViewById<ImageView>(R.id.mDeleteIv)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Shortens a timestamp to hour:minute by position, taking indices 8–9 as the hour and 10–11 as
     * the minute. Empty input returns empty, and a string of 11 characters or fewer comes back
     * unchanged. Example: a 12-character value ending in 0930 returns 09:30.
     */
    fun formatTime(time: String): String {
        if (time.length == 0) {
            return ""
        }
        var result = time
        try {
            if (time.length > 11) {
                val hour = time.substring(8, 10)
                val minute = time.substring(10, 12)
                result = "$hour:$minute"
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * An inner class, so rows can read the dialog's state (thirdPlatformInfo, title,
     * statusHistory, orderInfo, source, isFromDetail) and call dismiss. Both lists are
     * force-unwrapped on each access and must be non-null.
     */
    inner class OrderTrackAdapter(
        context: Context,
        private val parentList: ArrayList<OrderTrackResponse.ParentData>?,
        private val childList: ArrayList<ArrayList<OrderTrackResponse.ChildData>>?,
    ) : BaseExpandableListAdapter() {
        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            // childList must hold a list for every group index, and each list a row for every
            // child position the list asks for.
            return childList!![groupPosition][childPosition]
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return (groupPosition + childPosition).toLong()
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?,
        ): View {
            // Each call inflates a fresh row and ignores convertView, so the tag is empty and a
            // new holder is made every time; views start from layout defaults, not from an earlier
            // row's state.
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_order_track_child_list, parent, false)
            val childViewHolder = (view.tag as ChildViewHolder?) ?: ChildViewHolder(view).also { view.tag = it }
            val child = getChild(groupPosition, childPosition) as OrderTrackResponse.ChildData?
            if (child != null) {
                // A true flag, which marks the newest step, draws the done icons and a blue time;
                // false or null draws the grey versions.
                if (child.flag != null) {
                    if (child.flag == true) {
                        childViewHolder.orderStatusIcon.setImageResource(R.drawable.icon_ok)
                        childViewHolder.processIcon.setImageResource(R.drawable.icon_up_arrow_ok)
                        childViewHolder.timeTv.setTextColor(Color.parseColor("#1677FF"))
                    } else {
                        childViewHolder.orderStatusIcon.setImageResource(R.drawable.icon_no_ok)
                        childViewHolder.processIcon.setImageResource(R.drawable.icon_up_arrow_no_ok)
                        childViewHolder.timeTv.setTextColor(Color.parseColor("#999999"))
                    }
                } else {
                    childViewHolder.orderStatusIcon.setImageResource(R.drawable.icon_no_ok)
                    childViewHolder.processIcon.setImageResource(R.drawable.icon_up_arrow_no_ok)
                    childViewHolder.timeTv.setTextColor(Color.parseColor("#999999"))
                }

                if (!child.status.isNullOrEmpty()) {
                    childViewHolder.statusTv.text = child.status
                } else {
                    childViewHolder.statusTv.text = ""
                }
                if (!child.status.isNullOrEmpty()) {
                    childViewHolder.statusTv.text = child.status
                } else {
                    childViewHolder.statusTv.text = ""
                }
                // Sets the action link. Pickup-pending and in-delivery rows offer viewing the
                // location, and a waiting row offers copying only when text follows the waybill
                // prefix. Any other non-empty status hides the link. With an empty status the link
                // keeps its inflated visibility.
                if (!child.status.isNullOrEmpty()) {
                    if (child.status == "待取货" || child.status == "配送中") {
                        childViewHolder.locationTv.text = "查看位置"
                        childViewHolder.locationTv.visibility = View.VISIBLE
                    } else if (child.status == "待接单") {
                        if (!child.process.isNullOrEmpty()) {
                            if (child.process!!.contains("运单号：")) {
                                if (child.process!!.substringAfter("运单号：").isNotEmpty()) {
                                    childViewHolder.locationTv.text = "复制单号"
                                    childViewHolder.locationTv.visibility = View.VISIBLE
                                } else {
                                    childViewHolder.locationTv.visibility = View.GONE
                                }
                            } else {
                                childViewHolder.locationTv.visibility = View.GONE
                            }
                        } else {
                            childViewHolder.locationTv.visibility = View.GONE
                        }
                    } else {
                        childViewHolder.locationTv.visibility = View.GONE
                    }
                }
                if (!child.time.isNullOrEmpty()) {
                    childViewHolder.timeTv.text = child.time
                } else {
                    childViewHolder.timeTv.text = ""
                }
                if (!child.process.isNullOrEmpty()) {
                    childViewHolder.processTv.text = child.process
                } else {
                    childViewHolder.processTv.text = ""
                }

                //长按复制
                childViewHolder.processTv.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View?): Boolean {
                        // When the detail shows the waybill prefix, copies the trimmed text
                        // between the first full-width colon and any second one; for 运单号：123 the
                        // clipboard gets 123. The long press is consumed whether or not anything
                        // was copied.
                        val data = childViewHolder.processTv.text.toString()
                        if (data.contains("运单号：")) {
                            val clipData = data.split("：")[1]
                            //获取剪贴板管理器：
                            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cm.text = clipData.trim()
                            val toast = Toast.makeText(context, "复制文本成功", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        return true
                    }
                })

                //查看位置 or 复制运单号
                childViewHolder.locationTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // On a waiting row the link copies the waybill the same way as the long
                        // press. On other rows it is the location link: opened from the detail
                        // screen it just closes the dialog, and otherwise it routes to the order
                        // detail page with orderInfo and source.
                        if (child.status == "待接单") {
                            val data = childViewHolder.processTv.text.toString()
                            if (data.contains("运单号：")) {
                                val clipData = data.split("：")[1]
                                //获取剪贴板管理器：
                                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cm.text = clipData.trim()
                                val toast = Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT)
                                toast.show()
                            }
                        } else {
                            if (isFromDetail) {
                                dismiss()
                            } else {
                                ARouter.getInstance().build(
                                    "/hualalapay_order/order_detail",
                                ).withSerializable("order_detail", orderInfo).withInt("source", source).navigation()
                            }
                        }

                    }

                })

                // The last child gets a bottom-rounded background and a 10dp divider, closing the
                // card that the expanded group header opens with its top-rounded shape and
                // zero-size divider.
                if (isLastChild) {
                    childViewHolder.layout.setBackgroundResource(R.drawable.shape_three_border_ffffff_bottom)
                    val params = childViewHolder.divider.layoutParams as LinearLayout.LayoutParams
                    params.width = CommonUtils.dpToPx(10f)
                    params.height = CommonUtils.dpToPx(10f)
                    childViewHolder.divider.layoutParams = params
                } else {
                    childViewHolder.layout.setBackgroundResource(R.drawable.shape_two_border_ffffff)
                    val params = childViewHolder.divider.layoutParams as LinearLayout.LayoutParams
                    params.width = CommonUtils.dpToPx(0f)
                    params.height = CommonUtils.dpToPx(0f)
                    childViewHolder.divider.layoutParams = params
                }
            }
            return view
        }

        /**
         * Throws if childList has no list at this group index.
         */
        override fun getChildrenCount(groupPosition: Int): Int {
            return childList!![groupPosition].size
        }

        override fun getGroup(groupPosition: Int): Any {
            return parentList!![groupPosition]
        }

        override fun getGroupCount(): Int {
            return parentList!!.size
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?,
        ): View {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_order_track_parent_list, parent, false)
            // Same fresh-inflate pattern as getChildView, so every group row gets a new holder.
            val holder = (view.tag as ParentViewHolder?) ?: ParentViewHolder(view).also { view.tag = it }
            // Errors while binding are logged, and the partly bound row is still returned.
            try {
                val parent = getGroup(groupPosition) as OrderTrackResponse.ParentData?
                if (parent != null) {
                    // With cached platform info, the icon URL comes from the last model whose
                    // platformCode matches and whose logo URL is non-empty; if none matches, url
                    // stays empty. ic_delivery_zidingyi_selected is passed as the fallback image.
                    if (thirdPlatformInfo != null) {
                        var url = ""
                        thirdPlatformInfo.thirdPlatformModelList?.forEach {
                            if (it.platformCode == parent.platformCode) {
                                if (!it.bindLogoUrl.isNullOrEmpty()) {
                                    url = it.bindLogoUrl!!
                                }
                            }
                        }
                        ImageLoader.loadImageSourceCache(
                            context,
                            url,
                            holder.deliveryIcon,
                            R.drawable.ic_delivery_zidingyi_selected
                        )
                    } else {
                        // Without cached info, each listed code maps to a bundled icon, while
                        // "-1", null, empty or unlisted codes get the default icon.
                        val platformCode = parent.platformCode
                        if (!platformCode.isNullOrEmpty()) {
                            if (platformCode == "-1") {
                                holder.deliveryIcon.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                            } else if (platformCode == "1") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_meit)
                            } else if (platformCode == "4") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_dadaqishi)
                            } else if (platformCode == "5") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_shunfeng)
                            } else if (platformCode == "2") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_fengniao)
                            } else if (platformCode == "9") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_shansong)
                            } else if (platformCode == "24") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_fengniaojipei)
                            } else if (platformCode == "29") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_meituanpaotui)
                            } else if (platformCode == "102") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_paotui)
                            } else if (platformCode == "101") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_dianwoda)
                            } else if (platformCode == "108") {
                                holder.deliveryIcon.setImageResource(R.drawable.fengniao_zhongbao)
                            } else if (platformCode == "120") {
                                holder.deliveryIcon.setImageResource(R.drawable.icon_jiguangsuda)
                            } else if (platformCode == "121") {
                                holder.deliveryIcon.setImageResource(R.drawable.anxunjipei)
                            } else if (platformCode == "122") { //爱跑腿
                                holder.deliveryIcon.setImageResource(R.drawable.aipaotui)
                            } else if (platformCode == "6") { //快跑者
                                holder.deliveryIcon.setImageResource(R.drawable.kuaipaozhe)
                            } else {
                                holder.deliveryIcon.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                            }
                        } else {
                            holder.deliveryIcon.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                        }
                    }

                    if (!parent.platform.isNullOrEmpty()) {
                        holder.deliveryName.text = parent.platform
                    } else {
                        holder.deliveryName.text = ""
                    }
                    // num carries the entry's times value and is shown as the order-attempt count.
                    if (!parent.num.isNullOrEmpty()) {
                        holder.orderNo.text = "第" + parent.num + "次下单"
                    } else {
                        holder.orderNo.text = ""
                    }
                    if (!parent.status.isNullOrEmpty()) {
                        holder.statusTv.text = parent.status
                    } else {
                        holder.statusTv.text = ""
                    }
                    if (!parent.time.isNullOrEmpty()) {
                        holder.timeTv.text = parent.time
                    } else {
                        holder.timeTv.text = ""
                    }
                    if (!parent.money.isNullOrEmpty()) {
                        holder.moneyTv.text = parent.money
                    } else {
                        holder.moneyTv.text = ""
                    }
                    // An expanded group gets a down arrow, a top-rounded background and no
                    // divider, so the header joins its children. A collapsed group shows a right
                    // arrow, its own standalone background and a 10dp divider gap.
                    if (isExpanded) {
                        holder.rightIcon.setImageResource(R.drawable.icon_bottom_arrow)
                        holder.layout.setBackgroundResource(R.drawable.shape_three_border_ffffff_top)
                        val params = holder.divider.layoutParams as LinearLayout.LayoutParams
                        params.width = CommonUtils.dpToPx(0f)
                        params.height = CommonUtils.dpToPx(0f)
                        holder.divider.layoutParams = params
                    } else {
                        holder.rightIcon.setImageResource(R.drawable.icon_right)
                        holder.layout.setBackgroundResource(R.drawable.bg_ffffff_8_eeeeee)
                        val params = holder.divider.layoutParams as LinearLayout.LayoutParams
                        params.width = CommonUtils.dpToPx(10f)
                        params.height = CommonUtils.dpToPx(10f)
                        holder.divider.layoutParams = params
                    }

                    if (title == "已发配送") {
                        val params = holder.addTips.layoutParams as RelativeLayout.LayoutParams
                        params.width = 0
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        holder.addTips.layoutParams = params
                    } else {
                        val params = holder.addTips.layoutParams as RelativeLayout.LayoutParams
                        params.width = 0
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        holder.addTips.layoutParams = params
                    }

                    // Tapping add-tips opens TipsInputDialog; confirming sends the chosen amount
                    // for this group's delivery, identified by dcKey.
                    holder.addTips.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val dialog = TipsInputDialog(context)
                            dialog.show()
                            dialog.setListener(object : TipsInputDialog.TipsConfirmListener {
                                override fun onConfirm(tips: String) {
                                    // Device, employee, shop and group values are read from
                                    // PreferenceStore when the user confirms, not when the dialog
                                    // opened.
                                    val deviceInfoStr = PreferenceStore.getString("deviceInfo")
                                    val employeeStr = PreferenceStore.getString("employee")
                                    val shopInfoStr = PreferenceStore.getString("shopInfo")
                                    val groupId = PreferenceStore.getInt("groupID")
                                    val shopId = PreferenceStore.getString("shopId")

                                    val orderKey = statusHistory?.orderKey
                                    // The "不加" choice is sent as an amount of "0"; any other
                                    // choice is sent as the text the tips dialog returned.
                                    val price = if (tips == "不加") {
                                        "0"
                                    } else {
                                        tips
                                    }

                                    // orderKey is the whole order's key from statusHistory, while
                                    // parent.dcKey picks this platform's delivery within it.
                                    val request = AppendTipsReq(
                                        groupId.toString(),
                                        shopId, deviceInfoStr, employeeStr, shopInfoStr, orderKey,
                                        price, "追加小费", null, parent.dcKey
                                    )
                                    // The request runs on the IO scheduler and its result is
                                    // handled on the main thread so toasts can show. Code "000"
                                    // counts as success, other codes show the server message when
                                    // one is present, and errors are only logged.
                                    RetrofitFactory.getInstance().create(BaseApi::class.java).appendOrderTips(request)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ res ->
                                            if (res.code == "000") {
                                                ToastUtils.showToast(context, "加小费成功", Toast.LENGTH_SHORT)
                                            } else if (!res.message.isNullOrEmpty()) {
                                                ToastUtils.showToast(context, res.message, Toast.LENGTH_SHORT)
                                            }


                                        }, { e -> e.printStackTrace() })
                                }

                            })
                        }

                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Children report as selectable, so child clicks reach the listener set in onCreate.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }

    }

    /**
     * Looks up the group row's views once per row; a missing id makes the cast fail.
     */
    private class ParentViewHolder(view: View) {
        val deliveryIcon = view.findViewById<View>(R.id.mDeliveryIcon) as ImageView
        val rightIcon = view.findViewById<View>(R.id.mRightIcon) as ImageView
        val deliveryName = view.findViewById<View>(R.id.mDeliveryName) as TextView
        val orderNo = view.findViewById<View>(R.id.mOrderNo) as TextView
        val statusTv = view.findViewById<View>(R.id.mStatusTv) as TextView
        val moneyTv = view.findViewById<View>(R.id.mMoneyTv) as TextView
        val timeTv = view.findViewById<View>(R.id.mTimeTv) as TextView
        val divider = view.findViewById<View>(R.id.mDivider) as View
        val addTips = view.findViewById<View>(R.id.mAddTips) as View
        val layout = view.findViewById<View>(R.id.mLL) as RelativeLayout
    }

    /**
     * Looks up the child row's views once per row; mLL and mDivider are restyled by getChildView
     * according to isLastChild.
     */
    private class ChildViewHolder(view: View) {
        val orderStatusIcon = view.findViewById<View>(R.id.mOrderStatusIV) as ImageView
        val processIcon = view.findViewById<View>(R.id.mProcessIv) as ImageView
        val statusTv = view.findViewById<View>(R.id.mStatusTV) as TextView
        val locationTv = view.findViewById<View>(R.id.mLocationTV) as TextView
        val timeTv = view.findViewById<View>(R.id.mTimeTV) as TextView
        val processTv = view.findViewById<View>(R.id.mProcessTV) as TextView
        val layout = view.findViewById<View>(R.id.mLL) as RelativeLayout
        val divider = view.findViewById<View>(R.id.mDivider) as View
    }

    //退款的icon只有成功和失败两种状态
    class RefundMoneyAdapter(context: Context) : PagerListAdapter<OrderTrackResponse.ChildData>(context) {
        /**
         * Reuses a holder stored in the row view's tag when one is present; otherwise it creates
         * one and stores it there.
         */
        override fun getItemView(i: Int, view: View, group: ViewGroup): View {
            val holder = (view.tag as RefundMoneyViewHolder?) ?: RefundMoneyViewHolder(view).also { view.tag = it }
            try {
                // Items are cast to ChildData, and any binding error is logged while the row is
                // still returned.
                val child = getDataItem(i) as OrderTrackResponse.ChildData?
                if (child != null) {
                    // Same highlight rule as the delivery rows: only a true flag, set on the
                    // newest refund step, gets the done icons and the blue time.
                    if (child.flag != null) {
                        if (child.flag == true) {
                            holder.orderStatusIcon.setImageResource(R.drawable.icon_ok)
                            holder.processIcon.setImageResource(R.drawable.icon_up_arrow_ok)
                            holder.timeTv.setTextColor(Color.parseColor("#1677FF"))
                        } else {
                            holder.orderStatusIcon.setImageResource(R.drawable.icon_no_ok)
                            holder.processIcon.setImageResource(R.drawable.icon_up_arrow_no_ok)
                            holder.timeTv.setTextColor(Color.parseColor("#999999"))
                        }
                    } else {
                        holder.orderStatusIcon.setImageResource(R.drawable.icon_no_ok)
                        holder.processIcon.setImageResource(R.drawable.icon_up_arrow_no_ok)
                        holder.timeTv.setTextColor(Color.parseColor("#999999"))
                    }

                    if (!child.status.isNullOrEmpty()) {
                        holder.statusTv.text = child.status
                    } else {
                        holder.statusTv.text = ""
                    }
                    if (!child.time.isNullOrEmpty()) {
                        holder.timeTv.text = child.time
                    } else {
                        holder.timeTv.text = ""
                    }
                    if (!child.process.isNullOrEmpty()) {
                        holder.processTv.text = child.process
                    } else {
                        holder.processTv.text = ""
                    }
                    // The connector arrow is hidden on the final row, which holds the oldest
                    // refund step because rows run newest first.
                    if (i == getDataList().size - 1) {
                        holder.processIcon.visibility = View.GONE
                    } else {
                        holder.processIcon.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

        /**
         * Every refund row uses the same layout.
         */
        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_refund_money_list
        }
    }

    /**
     * Holder for refund rows; unlike delivery child rows it has no action link, background or
     * divider to restyle.
     */
    class RefundMoneyViewHolder(view: View) {
        val orderStatusIcon = view.findViewById<View>(R.id.mOrderStatusIV) as ImageView
        val processIcon = view.findViewById<View>(R.id.mProcessIv) as ImageView
        val statusTv = view.findViewById<View>(R.id.mStatusTV) as TextView
        val timeTv = view.findViewById<View>(R.id.mTimeTV) as TextView
        val processTv = view.findViewById<View>(R.id.mProcessTV) as TextView
    }

}
