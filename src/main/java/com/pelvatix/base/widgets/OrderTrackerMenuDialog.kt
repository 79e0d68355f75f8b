/*
 * Builds a bottom-sheet dialog that lists each delivery platform attempt for one order as an
 * expandable list, with the platform's status history as child rows. The constructor loads stored
 * platform logo data. onCreate turns the response's platformStatusList into two lists kept in step
 * by index, one header row per platform and one child list per platform, then hands both to
 * TrackAdapter. The adapter renders header and child rows from those lists and reads the dialog's
 * title, source, orderLst, orderData, dismissOnly and listener to decide which buttons show and
 * what they do. Row actions open further dialogs, call the tips API through Retrofit and RxJava,
 * copy a waybill number to the clipboard or route to the order detail page.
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
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.OrderTrackResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.data.protocol.request.AppendTipsReq
import com.pelvatix.base.data.protocol.response.AppendTipsResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.util.ImageLoader
import app.util.PreferenceStore

import kotlinx.android.synthetic.main.layout_order_tracker_dialog_bottom.*

import java.math.BigDecimal

/**
 * context is force-unwrapped before reaching Dialog, so passing null throws at construction; the
 * theme style is applied here and the window is restyled again in onCreate.
 */
class OrderTrackerMenuDialog(context: Context?,val title : String?,val orderData : QueryOrderPlatformStatusHistoryResponse?,val dismissOnly: Boolean,val orderLst: OrderResponse.OrderLst?,source : Int?) : Dialog(context!!, R.style.dialogFullscreen) {
    /**
     * Stays null when the stored JSON is missing, empty or fails to parse; getGroupView then falls
     * back to the bundled platform drawables.
     */
    var thirdPlatformInfo: QueryThirdPlatformCodeInfoRes? = null
        private set
    var listener :OnUpdateListener? = null
    /**
     * Keeps -1 when the constructor gets a null source; 10 and 11 change how money and the
     * add-weight entry are shown.
     */
    var source = -1
        private set
    init {
        // The constructor parameter shadows the property here, so this copies the passed value
        // into the property only when one was given.
        if (source != null) {
            this.source = source
        }
        try {
            // Reads the cached platform info JSON once per dialog, so logo changes saved later are
            // not seen by an already built dialog.
            val platformInfoString = PreferenceStore.getString("platform_info")
            if (!platformInfoString.isNullOrEmpty()) {
                val gson = Gson()
                thirdPlatformInfo = gson.fromJson(platformInfoString, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            // Any parse failure is only printed, leaving thirdPlatformInfo null instead of failing
            // the dialog.
            e.printStackTrace()
        }

    }
    override fun dismiss() {
        super.dismiss()
    }

    /**
     * All list data is built here, so it reflects orderData as it was when the dialog was first
     * created; showing again reuses the same adapter contents.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_order_tracker_dialog_bottom)
        try {
            val dialogWindow = window

            val lp = dialogWindow!!.attributes
            // Replacing flags with only FLAG_DIM_BEHIND plus a dim amount of 0.5 darkens the
            // screen behind the sheet while the transparent background lets the layout's own
            // rounded shapes show.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f   //背景半透明

            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//背景透明
            dialogWindow.attributes = lp
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setCanceledOnTouchOutside(true)
            // The layout's default title text stays when title is null or empty; the same title is
            // compared later to decide whether the tips button takes space.
            if(!title.isNullOrEmpty()){
                mTitle.text = title
            }
            //数据
            val parentList = ArrayList<OrderTrackResponse.ParentData>()//父大项数据
            val childList = ArrayList<ArrayList<OrderTrackResponse.ChildData>>()//子项数据
            // Code of the platform the order is currently dispatched to; used below to show the
            // dispatch amount only on that platform's row.
            val platformCode = orderData?.platformCode//当前正派配送方

            orderData?.let {
                if(it.platformStatusList != null && it.platformStatusList!!.size > 0) {
                    val platformStatusList = it.platformStatusList!!
                    // Null entries add neither a header nor a child list, so the two lists stay
                    // the same length.
                    platformStatusList.forEachIndexed { _, it ->
                        if(it != null) {
                            val platform = if(it.platformName.isNullOrEmpty()) "" else it.platformName!!
                            val time = it.times
                            val price = if(it.weightFee.isNullOrEmpty()) "" else it.weightFee!!
                            val weight = if(it.weightNum.isNullOrEmpty()) "" else it.weightNum!!
                            var money = ""
                            var status = ""
                            var statusTime = ""
                            // With source 10 every row shows its preprice; otherwise only the row
                            // whose platformCode equals the current one shows dispatchAmount and
                            // the rest show no money.
                            if(source == 10){
                                money = if(it.preprice.isNullOrEmpty()) "" else it.preprice!!
                            }else{
                                if(!platformCode.isNullOrEmpty() && platformCode == it.platformCode){
                                    money = if(it.dispatchAmount.isNullOrEmpty()) "" else it.dispatchAmount!!
                                }
                            }
                            // The header shows the last entry of statusList, both its status label
                            // and its time; an empty or null list leaves status and time blank.
                            if(it.statusList != null && it.statusList!!.size > 0){
                                status = it.statusList!![it.statusList!!.size -1].status?:""
                                statusTime = it.statusList!![it.statusList!!.size -1].statusTime?:""
                                // 订单状态:1=待接单;2=待取货;3=配送中;4=配送完成;5=已取消;6=配送失败;7=已过期;8=指派单;9=妥投异常值物品返回中;10=妥投异常值物品返回完成;11=取消失败;13=转单中;99=创建订单失败
                                val statusName =
                                    when (status) {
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
                                status = statusName
                            }
                            //---------------------------------------------------------格式化数据
                            var newPrice = money
                            // BigDecimal throws on text that is not a number, and the outer catch
                            // then skips the rest of onCreate, including setting the adapter and
                            // the close button. Amounts of 1 or more go through formatTwoDecimals,
                            // smaller ones through formatMoney, and both get the ¥ prefix.
                            if(!newPrice.isNullOrEmpty()) {
                                newPrice = if (BigDecimal(money).compareTo(BigDecimal("1")) >= 0) {
                                    "¥" + CommonUtils.formatTwoDecimals(money)
                                }else{
                                    "¥"+ CommonUtils.formatMoney(money)
                                }
                            }
                            // The weight fee uses the same 1 threshold as money but gets no
                            // currency prefix.
                            var newFeePrice = price
                            if(!newFeePrice.isNullOrEmpty()){
                                newFeePrice = if(BigDecimal(price).compareTo(BigDecimal("1")) >= 0 ) {
                                    CommonUtils.formatTwoDecimals(price)
                                }else{
                                   CommonUtils.formatMoney(price)
                                }
                            }
                            var newWeight = weight
                            // Dividing by 1000 moves the decimal point three places, so "2500"
                            // becomes "2.5"; division by a power of ten always terminates, so the
                            // scale-free divide cannot throw here.
                            if(!newWeight.isNullOrEmpty()){
                                newWeight = BigDecimal(weight).divide(BigDecimal("1000")).toString()
                            }
                            val platformCode = it.platformCode
                            val formattedTime = formatTime(statusTime)
                            val dcKey = it.dcKey
                            // Header time is the HH:mm form of the last status time, produced by
                            // formatTime.
                            parentList.add(OrderTrackResponse.ParentData(platformCode,platform,time,status,formattedTime,newPrice,null,dcKey,newFeePrice,newWeight))
                        }
                        // Created for every entry but only added for non-null ones, matching the
                        // header list.
                        val itemChildList = ArrayList<OrderTrackResponse.ChildData>()
                        //子项数据--------------------------------------------------------------------------------
                        if(it != null && it.statusList != null) {
                            // Walks statusList from its last entry to its first, so child rows
                            // appear in reverse of the list order.
                            for (i in it.statusList!!.size-1 downTo 0) {
                                // Only the first child row shown, which is the list's last entry,
                                // gets flag true and is drawn highlighted by getChildView.
                                val flag = i == it.statusList!!.size-1
                                var status = it.statusList!![i].status
                                var process = ""
                                when (status) {
                                    "1" -> {
                                        status = "待接单"
                                        // The process text always carries the 运单号： marker for
                                        // status 1, even without a number; getChildView checks for
                                        // text after the marker before offering the copy button.
                                        process = if(!it.thirdOrderNo.isNullOrEmpty()) "运单号：" + it.thirdOrderNo else "运单号："
                                    }
                                    "2" -> {
                                        status = "待取货"
                                        // One line per delivery person: the name followed by a
                                        // space if present, then the mobile; every entry after the
                                        // first also gets 已转出. Two entries A/m1 and B/m2 give "A
                                        // m1" and "B m2 已转出" on separate lines.
                                        val deliveryInfoList = it.statusList!![i].deliveryInfoList
                                        if(deliveryInfoList != null){
                                            val stringBuilder = StringBuilder()
                                            for (i in 0..deliveryInfoList.size-1) {
                                                val info = deliveryInfoList[i]
                                                if(!info.deliveryName.isNullOrEmpty()) stringBuilder.append(info.deliveryName).append(" ")
                                                if (info.deliveryMobile != null) {
                                                    stringBuilder.append(info.deliveryMobile)
                                                }
                                                if(i != 0) {
                                                    stringBuilder.append(" 已转出")
                                                }
                                                stringBuilder.append("\n")
                                            }
                                            // Removes the newline added after the last entry so
                                            // the text ends on the final person.
                                            if (stringBuilder.isNotEmpty()) {
                                                // 删除字符串的最后一个字符
                                                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                                            }
                                            process = stringBuilder.toString()
                                        }
                                    }
                                    "3" -> {
                                        status = "配送中"
                                        val deliveryInfoList = it.statusList!![i].deliveryInfoList
                                        if(deliveryInfoList != null){
                                            val stringBuilder = StringBuilder()
                                            for (i in 0..deliveryInfoList.size-1) {
                                                val info = deliveryInfoList[i]
                                                if(!info.deliveryName.isNullOrEmpty())  stringBuilder.append(info.deliveryName).append(" ")
                                                if (info.deliveryMobile != null) {
                                                    stringBuilder.append(info.deliveryMobile)
                                                }
                                                if(i != 0) {
                                                    stringBuilder.append(" 已转出")
                                                }
                                                stringBuilder.append("\n")
                                            }
                                            if (stringBuilder.isNotEmpty()) {
                                                // 删除字符串的最后一个字符
                                                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                                            }
                                            process = stringBuilder.toString()
                                        }
                                    }
                                    "4" -> {
                                        status = "配送完成"
                                        process = "客户已收到商品"
                                    }
                                    "5" -> {
                                        status = "已取消"
                                        // isNullOrBlank here, unlike the isNullOrEmpty checks
                                        // elsewhere, also treats a whitespace-only reason as
                                        // missing and uses the default text.
                                        process = if(it.realCancelReason.isNullOrBlank()) "已取消配送" else it.realCancelReason!!
                                    }
                                    else -> {
                                        // For known codes from 6 upward the label becomes both
                                        // status and process text; an unknown code keeps the raw
                                        // code as status with empty process.
                                        val statusName = when (status) {
                                            "6" -> "配送失败"
                                            "7" -> "已过期"
                                            "8" -> "指派单"
                                            "9" -> "妥投异常值物品返回中"
                                            "10" -> "妥投异常值物品返回完成"
                                            "11" -> "取消失败"
                                            "13" -> "转单中"
                                            "99" -> "创建订单失败"
                                            else -> null
                                        }
                                        // 未知状态保留原状态码，过程为空
                                        if (statusName != null) {
                                            process = statusName
                                            status = statusName
                                        }
                                    }
                                }
                                // Statuses 2 and 3 list each delivery person's createTime as
                                // HH:mm, one per line in the same order as the process text; when
                                // none has a time the status time is used instead.
                                val time = if(status == "待取货" || status == "配送中"){
                                    val deliveryInfoList = it.statusList!![i].deliveryInfoList
                                    val stringBuilder = StringBuilder()
                                    if(deliveryInfoList != null){
                                        for (info in deliveryInfoList) {
                                            if (!info.createTime.isNullOrEmpty()) {
                                                stringBuilder.append(formatTime(info.createTime!!))
                                                stringBuilder.append("\n")
                                            }
                                        }
                                    }
                                    if (stringBuilder.isNotEmpty()) {
                                        // 删除字符串的最后一个字符
                                        stringBuilder.deleteCharAt(stringBuilder.length - 1)
                                    } else {
                                        //没有骑手时间时取状态时间
                                        if (!it.statusList!![i].statusTime.isNullOrEmpty()) {
                                            stringBuilder.append(formatTime(it.statusList!![i].statusTime!!))
                                        }
                                    }
                                    stringBuilder.toString()
                                }else{
                                    if(!it.statusList!![i].statusTime.isNullOrEmpty()) formatTime(it.statusList!![i].statusTime!!) else ""
                                }
                                // A child row is only kept when its entry has a status time, so
                                // entries without one produce no row even though they were labeled
                                // above.
                                if(!it.statusList!![i].statusTime.isNullOrEmpty()) itemChildList.add(OrderTrackResponse.ChildData(flag,status,time,process))
                            }
                        }
                        // Adds one child list per non-null entry, possibly empty, keeping
                        // childList aligned with parentList.
                        if(it != null) childList.add(itemChildList)
                    }
                }
            }
            // Uses the adapter's own inner class, so rows read the dialog's current title, source,
            // orderLst and listener at the time each view is built.
            val adapter = TrackAdapter(context,parentList,childList)
            mExpandablelistview.setAdapter(adapter)
            // Opens only the first platform's history; other groups start collapsed.
            if(parentList.size > 0) {
                mExpandablelistview.expandGroup(0)
            }
            // Both listeners return false, so ExpandableListView keeps its default expand/collapse
            // on header taps and default child handling.
            mExpandablelistview.setOnGroupClickListener(ParentClickListener())
            mExpandablelistview.setOnChildClickListener(ChildClickListener())
            mDeleteIv.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Treats the input as a compact timestamp whose characters 8–11 are hour and minute; a
     * 14-character value with "0930" at those positions becomes "09:30". Strings of 11 or fewer
     * characters are returned unchanged and an empty string returns empty.
     */
    fun formatTime(originalTime: String): String {
        if (originalTime.isEmpty()) {
            return ""
        }
        var formattedTime = originalTime
        try {
            // 检查长度是否足够进行子字符串操作
            if (originalTime.length > 11) {
                // A length above 11 guarantees index 12 exists, so both substrings are in range.
                val hour = originalTime.substring(8, 10)
                val minute = originalTime.substring(10, 12)
                formattedTime = "$hour:$minute"
            }
        } catch (e: Exception) {
        }
        return formattedTime
    }
    /**
     * Inner class so bound rows can reach the dialog's fields and dismiss the dialog; groupList
     * and childList are the index-aligned lists built in onCreate.
     */
    inner class TrackAdapter(context: Context, private val groupList : ArrayList<OrderTrackResponse.ParentData>, private val childList :ArrayList<ArrayList<OrderTrackResponse.ChildData>>) : BaseExpandableListAdapter() {
        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            return childList.get(groupPosition).get(childPosition)
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return (groupPosition+childPosition).toLong()
        }

        /**
         * A new view is inflated for each call and convertView is not reused, so every bind starts
         * from the layout's default state.
         */
        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            //返回每个Child的视图
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_order_track_child_list, parent, false)
            val holder: ChildViewHolder
            if (view.tag != null) {
                holder = view.tag as ChildViewHolder
            } else {
                holder = ChildViewHolder(view)
                view.tag = holder
            }
            val data = getChild(groupPosition, childPosition) as OrderTrackResponse.ChildData
            // The highlighted icons and blue time color mark the row with flag true; all other
            // rows get the grey set.
            if(data.flag == true) {
                holder.orderStatusIcon.setImageResource(R.drawable.icon_ok)
                holder.processIcon.setImageResource(R.drawable.icon_up_arrow_ok)
                holder.timeText.setTextColor(Color.parseColor("#1677FF"))
            }else {
                holder.orderStatusIcon.setImageResource(R.drawable.icon_no_ok)
                holder.processIcon.setImageResource(R.drawable.icon_up_arrow_no_ok)
                holder.timeText.setTextColor(Color.parseColor("#999999"))
            }
            holder.statusText.text = if(!data.status.isNullOrEmpty()) data.status else ""
            holder.statusText.text = if(!data.status.isNullOrEmpty()) data.status else ""
            // The action text appears for statuses 2 and 3 as a location link, and for status 1
            // only when a number follows 运单号：, as a copy button; all other labels hide it. When
            // status is empty none of these branches run.
            if(!data.status.isNullOrEmpty()){
                when(data.status){
                    "待取货","配送中"->{
                        holder.locationText.text = "查看位置"
                        holder.locationText.visibility = View.VISIBLE
                    }
                    "待接单"->{
                        // A process of exactly "运单号：" hides the button, since substringAfter
                        // returns an empty string.
                        if(!data.process.isNullOrEmpty() && data.process!!.contains("运单号：")){
                            if(data.process!!.substringAfter("运单号：").isNotEmpty()){
                                holder.locationText.text = "复制单号"
                                holder.locationText.visibility = View.VISIBLE
                            }else{
                                holder.locationText.visibility = View.GONE
                            }
                        }else{
                            holder.locationText.visibility = View.GONE
                        }

                    }
                    else->{
                        holder.locationText.visibility = View.GONE
                    }
                }
            }
            holder.timeText.text = if(!data.time.isNullOrEmpty()) data.time else ""
            holder.processText.text = if(!data.process.isNullOrEmpty()) data.process else ""
            // Splits on the full-width colon and copies the second part trimmed, so "运单号：X1"
            // copies "X1". Text without the marker copies nothing, but the long press is still
            // consumed.
            holder.processText.setOnLongClickListener { view ->
                var fullText = holder.processText.text.toString()
                // 检查是否包含"运单号："
                if (fullText.contains("运单号：")) {
                    // 使用冒号分割字符串，并取第二部分作为需要复制的文本
                    var textToCopy = fullText.split("：")[1]
                    // 获取剪贴板服务引用
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 设置剪贴板文本内容
                    clipboard.setText(textToCopy.trim())
                    var toast: Toast? = null
                    toast = Toast.makeText(context, "复制文本成功", Toast.LENGTH_SHORT)
                    toast.show()
                }
                // 返回true表示事件已被消费
                true
            }
            // For status 1 this copies the waybill number like the long press; for other labels it
            // either closes the dialog or opens the order detail page, depending on dismissOnly.
            holder.locationText.setOnClickListener{
                if(data.status == "待接单"){
                    var fullText = holder.processText.text.toString()
                    // 检查是否包含"运单号："
                    if (fullText.contains("运单号：")) {
                        // 使用冒号分割字符串，并取第二部分作为需要复制的文本
                        var textToCopy = fullText.split("：")[1]
                        // 获取剪贴板服务引用
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // 设置剪贴板文本内容
                        clipboard.setText(textToCopy.trim())
                        var toast: Toast? = null
                        toast = Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT)
                        toast?.show()
                    }

                }else{
                    if(dismissOnly){
                        dismiss()
                    }else {
                        // The route receives orderLst, which may be null, and the dialog's source
                        // so the detail page can tell where it was opened from.
                        ARouter.getInstance().build("/hualalapay_order/order_detail")
                            .withSerializable("order_detail", orderLst)
                            .withInt("source", source)
                            .navigation()
                    }
                }
            }
            // The last child gets a bottom-rounded card and a 10dp spacer below it; inner children
            // get a plain card and a zero-size spacer, so the gap appears once after each expanded
            // group.
            if(isLastChild){
                holder.layout.setBackgroundResource(R.drawable.shape_three_border_ffffff_bottom)
                val lp = holder.divider.layoutParams as LinearLayout.LayoutParams
                lp.width = CommonUtils.dpToPx(10f)
                lp.height = CommonUtils.dpToPx(10f)
                holder.divider.layoutParams = lp
            }else{
                holder.layout.setBackgroundResource(R.drawable.shape_two_border_ffffff)
                val lp = holder.divider.layoutParams as LinearLayout.LayoutParams
                lp.width = CommonUtils.dpToPx(0f)
                lp.height = CommonUtils.dpToPx(0f)
                holder.divider.layoutParams = lp
            }
            return view
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return childList.get(groupPosition).size
        }

        override fun getGroup(groupPosition: Int): Any {
            return groupList.get(groupPosition)
        }

        override fun getGroupCount(): Int {
            return groupList.size
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        /**
         * Like the child view, a new header view is inflated each time; the whole bind is wrapped
         * in a catch, so a failure leaves a partly filled header instead of crashing the list.
         */
        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            //返回每个Parent的视图
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_order_track_parent_list, parent, false)
            val holder: ParentViewHolder
            if (view.tag != null) {
                holder = view.tag as ParentViewHolder
            } else {
                holder = ParentViewHolder(view)
                view.tag = holder
            }
            try {
                val data = getGroup(groupPosition) as OrderTrackResponse.ParentData
                // The forEach keeps overwriting iconUrl, so the last matching platform with a logo
                // URL wins; with no match iconUrl stays empty and the loader gets it together with
                // the default drawable.
                if(thirdPlatformInfo != null){
                    var iconUrl = ""
                    thirdPlatformInfo?.thirdPlatformModelList?.forEach {
                        if (it.platformCode == data.platformCode && !it.bindLogoUrl.isNullOrEmpty()) {
                            iconUrl = it.bindLogoUrl!!
                        }
                    }
                    ImageLoader.loadImageSourceCache(context, iconUrl, holder.deliveryIcon, R.drawable.ic_delivery_zidingyi_selected)
                }else{
                    // Without stored platform info, known platform codes map to bundled drawables
                    // and any other or empty code gets the default drawable.
                    if(!data.platformCode.isNullOrEmpty()){
                        val id =
                            when (data.platformCode) {
                                "-1" -> R.drawable.ic_delivery_zidingyi_selected
                                "1" -> R.drawable.icon_meit
                                "4" -> R.drawable.icon_dadaqishi
                                "5" -> R.drawable.icon_shunfeng
                                "2" -> R.drawable.icon_fengniao
                                "9" -> R.drawable.icon_shansong
                                "24" -> R.drawable.icon_fengniaojipei
                                "29" -> R.drawable.icon_meituanpaotui
                                "102" -> R.drawable.icon_paotui
                                "101" -> R.drawable.icon_dianwoda
                                "108" -> R.drawable.fengniao_zhongbao
                                "120" -> R.drawable.icon_jiguangsuda
                                "121" -> R.drawable.anxunjipei
                                "122" -> R.drawable.aipaotui
                                "6" -> R.drawable.kuaipaozhe
                                else -> R.drawable.ic_delivery_zidingyi_selected
                            }
                        holder.deliveryIcon.setImageResource(id)
                    }else{
                        holder.deliveryIcon.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                    }
                }
                holder.deliveryName.text = if(!data.platform.isNullOrEmpty()) data.platform else ""

                // The add-weight entry shows only for platform code 125 when source is 11, the
                // header status is not the cancelled label, and orderLst has no unionOrderKey; a
                // null orderLst counts as having none.
                if(data.platformCode == "125" && 11 == source && data.status != "已取消") {
                    val unionFlag = orderLst?.unionOrderKey
                    // 没有联合订单号时显示
                    holder.addWeightLayout.visibility = if(unionFlag.isNullOrEmpty()) View.VISIBLE else View.GONE
                }else{
                    holder.addWeightLayout.visibility = View.GONE
                }
                // Weight and fee text are only set when present, otherwise the layout's default
                // text stays.
                if(!data.weightNum.isNullOrEmpty()){
                    holder.weightText.text = data.weightNum
                }
                if(!data.weightFee.isNullOrEmpty()) {
                    holder.priceText.text = data.weightFee
                }
                holder.orderNo.text = if(!data.num.isNullOrEmpty()) "第" + data.num + "次下单" else ""
                holder.statusText.text = if(!data.status.isNullOrEmpty()) data.status else ""
                holder.timeText.text = if(!data.time.isNullOrEmpty()) data.time else ""
                holder.moneyText.text = if(!data.money.isNullOrEmpty()) data.money else ""
                // Expanded headers get a top-rounded card with no spacer so they join their
                // children; collapsed ones get a full card with a 10dp spacer, matching the spacer
                // the last child draws when expanded.
                if(isExpanded){
                    holder.rightIcon.setImageResource(R.drawable.icon_bottom_arrow)
                    holder.layout.setBackgroundResource(R.drawable.shape_three_border_ffffff_top)
                    val lp = holder.divider.layoutParams as LinearLayout.LayoutParams
                    lp.width = CommonUtils.dpToPx(0f)
                    lp.height = CommonUtils.dpToPx(0f)
                    holder.divider.layoutParams = lp
                }else{
                    holder.rightIcon.setImageResource(R.drawable.icon_right)
                    holder.layout.setBackgroundResource(R.drawable.bg_ffffff_8_eeeeee)
                    val lp = holder.divider.layoutParams as LinearLayout.LayoutParams
                    lp.width = CommonUtils.dpToPx(10f)
                    lp.height = CommonUtils.dpToPx(10f)
                    holder.divider.layoutParams = lp
                }

                // 仅在已发配送时显示加小费入口
                if("已发配送" == title) {
                    // The tips button is shown by setting its width instead of its visibility:
                    // WRAP_CONTENT only when the dialog title equals 已发配送.
                    val lp = holder.addTips.layoutParams as RelativeLayout.LayoutParams
                    lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    holder.addTips.layoutParams = lp
                }else{
                    // Width 0 keeps the view in the layout but gives it no room.
                    val lp = holder.addTips.layoutParams as RelativeLayout.LayoutParams
                    lp.width = 0
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    holder.addTips.layoutParams = lp
                }

                // 添加重量、金额
                holder.addWeight.setOnClickListener {
                    // The dialog is shown before its listener and data are assigned; confirming
                    // only calls this dialog's listener so the owner can reload, and the list here
                    // is not rebuilt.
                    val dt = AddWeightDialog(context)
                    dt.show()
                    dt.listener = object :AddWeightDialog.AddWeightListener{
                        override fun onWeightConfirmed(price: String, weight: String) {
                            listener?.onUpdated()
                        }
                    }
                    dt.parentData = data
                    dt.statusHistory = orderData
                    if(!data.weightFee.isNullOrEmpty()){
                        dt.showAddPrice(data.weightFee)
                    }
                    if(!data.weightNum.isNullOrEmpty()){
                        dt.showAddWeight(data.weightNum)
                    }
                }
                //订单小费
                holder.addTips.setOnClickListener {
                    // Each tap opens a new tips dialog whose confirmation sends one append-tips
                    // request for this platform row.
                    val dt = TipsInputDialog(context)
                    dt.show()
                    dt.listener = object :TipsInputDialog.TipsConfirmListener{
                        override fun onConfirm(tips: String) {
                            val deviceInfo = PreferenceStore.getString("deviceInfo")
                            val createEmp = PreferenceStore.getString("employee")
                            val shopInfo = PreferenceStore.getString("shopInfo")
                            val groupId = PreferenceStore.getInt("groupID")
                            val shopId = PreferenceStore.getString("shopId")
                            val finalOrderKey = orderData?.orderKey
                            // The 不加 choice is sent as an amount of "0" rather than skipping the
                            // request.
                            val money = if (tips == "不加") "0" else tips
                            val dcKey = data.dcKey
                            // The request combines stored device, employee, shop and group values
                            // with the order key from orderData and the row's dcKey; it runs on
                            // the io scheduler and results arrive on the main thread.
                            RetrofitFactory.getInstance().create(BaseApi::class.java).appendOrderTips(
                                AppendTipsReq(
                                    groupId.toString(),
                                    shopId,
                                    deviceInfo,
                                    createEmp,
                                    shopInfo,
                                    finalOrderKey,
                                    money,
                                    "追加小费",
                                    null,
                                    dcKey
                                )
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response: AppendTipsResponse ->
                                    if (response.code == "000") {
                                        // Code "000" is treated as success; any other code shows
                                        // the server message when one is given, and network errors
                                        // are only printed.
                                        ToastUtils.show(context,"加小费成功",Toast.LENGTH_SHORT)
                                    } else {
                                        if(!response.message.isNullOrEmpty()) {
                                            ToastUtils.show(context,response.message,Toast.LENGTH_SHORT)
                                        }
                                    }
                                }, { e -> e.printStackTrace() })
                        }
                    }

                }
            } catch (e: Exception) {
                // Failures while binding, including a failed cast of the group data, are printed
                // and the partly bound view is still returned.
                e.printStackTrace()
            }
            return view
        }

        /**
         * Reports stable ids, which ExpandableListView uses together with getGroupId and
         * getChildId when keeping state across data changes.
         */
        override fun hasStableIds(): Boolean {
            return true
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }
    }

    /**
     * Caches the header row's views by id; each cast expects the exact view types in
     * item_order_track_parent_list.
     */
    private inner class ParentViewHolder(view:View){
        val deliveryIcon = view.findViewById<View>(R.id.mDeliveryIcon) as ImageView
        val rightIcon = view.findViewById<View>(R.id.mRightIcon) as ImageView
        val deliveryName = view.findViewById<View>(R.id.mDeliveryName) as TextView
        val addWeight = view.findViewById<View>(R.id.mAddWeight) as TextView
        val addWeightLayout = view.findViewById<View>(R.id.mAddWeightLL) as LinearLayout
        val orderNo = view.findViewById<View>(R.id.mOrderNo) as TextView
        val statusText = view.findViewById<View>(R.id.mStatusTv) as TextView
        val moneyText = view.findViewById<View>(R.id.mMoneyTv) as TextView
        val timeText = view.findViewById<View>(R.id.mTimeTv) as TextView
        val divider = view.findViewById<View>(R.id.mDivider) as View
        val addTips = view.findViewById<View>(R.id.mAddTips) as View
        val weightText = view.findViewById<View>(R.id.mWeight) as TextView
        val priceText = view.findViewById<View>(R.id.mPrice) as TextView
        val layout = view.findViewById<View>(R.id.mLL) as RelativeLayout
    }
    /**
     * Caches the child row's views; the casts expect the types declared in
     * item_order_track_child_list.
     */
    private inner class ChildViewHolder(view:View){
        val orderStatusIcon = view.findViewById<View>(R.id.mOrderStatusIV) as ImageView
        val processIcon = view.findViewById<View>(R.id.mProcessIv) as ImageView
        val statusText = view.findViewById<View>(R.id.mStatusTV) as TextView
        val locationText = view.findViewById<View>(R.id.mLocationTV) as TextView
        val timeText = view.findViewById<View>(R.id.mTimeTV) as TextView
        val processText = view.findViewById<View>(R.id.mProcessTV) as TextView
        val layout = view.findViewById<View>(R.id.mLL) as RelativeLayout
        val divider = view.findViewById<View>(R.id.mDivider) as View
    }

    /**
     * Returning false lets ExpandableListView toggle the group itself, which triggers getGroupView
     * with the new isExpanded value.
     */
    class ParentClickListener : ExpandableListView.OnGroupClickListener{
        override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
            return false

        }

    }
    /**
     * Returning false leaves child taps unhandled; row actions are wired directly on the action
     * and process text views instead.
     */
    class ChildClickListener : ExpandableListView.OnChildClickListener{
        override fun onChildClick(
            parent: ExpandableListView,
            v: View,
            groupPosition: Int,
            childPosition: Int,
            id: Long
        ): Boolean {
            return false
        }
    }
    /**
     * Called after the add-weight dialog confirms, so the owner can reload order data and rebuild
     * this dialog.
     */
    interface OnUpdateListener{
        fun onUpdated()
    }
}
