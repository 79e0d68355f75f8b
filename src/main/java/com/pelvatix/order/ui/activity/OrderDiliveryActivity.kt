/*
 * Shows one order's summary and lets the user choose delivery platforms, cargo weight, tip,
 * remark, pickup time and per-platform options, then submits a delivery request through
 * DeliveryPresenter. On create it asks the presenter for shop parameters, rider remarks and the
 * automatic rider. The shop-parameter callback picks the default platform and then loads usable
 * platforms, and that callback in turn requests pre-order prices, so prices always follow the
 * latest platform list. The selected platform codes live in deliveryList: both list adapters read
 * it on every bind to mark items and to show or hide the option rows, and the delivery button
 * turns it into request fields. Most option changes rerun the platform load so that prices reflect
 * the current switches, and rider choices come back through onActivityResult under request codes 0
 * and 1.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.HorizontalListView
import com.pelvatix.base.widgets.NoScrollGridView
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.TipsInputDialog
import com.pelvatix.base.widgets.WeightDialog
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.CreateOrderDeliverReq
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import app.util.PreferenceStore as PreferenceUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField
import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.widgets.ConfirmMessageDialog
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.order.display.OrderViewUtils
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_order_dilivery.*
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import org.jetbrains.anko.textColor
import android.view.ViewGroup
import com.pelvatix.base.data.net.response.OrderDeliveryPreOrderPriceResponse
import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import java.text.SimpleDateFormat
import app.util.ImageLoader
import java.math.BigDecimal
import android.widget.RelativeLayout
import com.pelvatix.base.util2.ScreenMetrics
import android.widget.LinearLayout

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {


    /**
     * Holds one Toast shared by every instance of this screen, so a new message replaces the text
     * of the toast already showing instead of queuing behind it.
     */
    companion object {

        //复用同一个Toast
        private var currentToast: Toast? = null

        /**
         * Creates the Toast from the application context on first use, so the static reference
         * does not hold on to an activity. Later calls only swap the text and reset the long
         * duration before showing it again.
         */
        private fun showToast(context: Context, content: String) {
            if (currentToast == null) {
                currentToast = Toast.makeText(context.applicationContext,
                        content,
                        Toast.LENGTH_LONG)
            } else {
                currentToast!!.setText(content)
                currentToast!!.duration = Toast.LENGTH_LONG
            }
            currentToast!!.show()
        }
    }

    /**
     * Order passed in the "info" extra. Uses below check it for null; without it the summary stays
     * blank, and order times fall back to the current time in parseCalendar.
     */
    @Autowired(name = "info")
    @JvmField
    var orderInfo: OrderResponse.OrderLst? = null

    /**
     * Chosen pickup time as a 14-digit yyyyMMddHHmmss string with the seconds fixed to 00.
     * validatePickupTime writes it, and it is cleared to null whenever the selection switches back
     * to immediate pickup. The delivery button compares its first 12 digits and sends it as
     * expectPickupTime.
     */
    private var pickupTime:String?=null
    /**
     * Rider picked on the assign-rider page (request code 0). While it is set, the 汽车配送 switch is
     * disabled, and its id is sent only when code 4 is the sole selection.
     */
    private var rider: QueryRiderResponse.Rider? = null
    /**
     * Rider for code 127. It defaults to the first account from onAutoRiderLoaded, can be replaced
     * from the rider page (request code 1), and is cleared on submit when 127 is not among the
     * chosen types, so its name and mobile are sent only in that case.
     */
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    /**
     * Set true when the code 5 item has personDirect "1", and mirrored from mSwitch while the
     * switch is labelled 专人直送. It is used to preset that switch.
     */
    private var autoDispatch: Boolean = false
    /**
     * Counterpart of autoDispatch for code 4. It is set true when that item has vehicleType "2",
     * and mirrored from mSwitch while the switch is labelled 汽车配送.
     */
    private var assignMode: Boolean = false
    /**
     * Parsed in onCreate from the "platform_info" preference. When present, both adapters load
     * logos from its bindLogoUrl entries instead of the built-in drawables.
     */
    private var thirdPlatformCodeInfo: QueryThirdPlatformCodeInfoRes? = null
    private var priceEnabled: Boolean = true
    private var riderEnabled: Boolean = true

    private var bottomDialog: TipsInputDialog? = null
    private var progressDialog: WeightDialog? = null
    /**
     * Holds the cargo weight in kg as text, not a platform type. It starts at "1", is replaced by
     * the order's cargoWeight or by WeightDialog, and is sent as the weight argument of both the
     * price query and the delivery request.
     */
    private var deliveryType = "1"
    /**
     * Time last chosen in the picker. initDeliveryTime reuses it as the preselected date and
     * computes a default only when it is null, so setting it to null resets the picker to its
     * offset from now.
     */
    private var selectedTime: Calendar? = null

    private var gridAdapter: ShopAdapter? = null
    private var shopListAdapter: ShopListAdapter? = null

    /**
     * Selected platform codes in click order. Codes "-1" and "127" are exclusive: choosing either
     * clears the list first, and choosing any other code removes them. The list therefore holds
     * either one of those two alone or any mix of other codes. Its first element becomes modValue
     * on submit.
     */
    private var deliveryList = ArrayList<String>()
    /**
     * Code and price pairs from the last successful price query, sent with the delivery request.
     * It is cleared at the start of each price callback, so a query whose result is not "000"
     * leaves it empty.
     */
    private var platformPrices = ArrayList<CreateOrderDeliverReq.platformPrePrice>()
    /**
     * Scratch list for buildPriceRange, cleared and refilled on every call.
     */
    private var prices: ArrayList<Double> = ArrayList()
    /**
     * Items shown by both adapters. Both are given this list in onUsablePlatformsLoaded;
     * onPreOrderPriceLoaded then edits it in place and only notifies them.
     */
    private var shops: ArrayList<DeliveryShopRes.Shop> = ArrayList()
    private var shopChanged: Boolean = false
    /**
     * Codes of the platforms listed individually. buildPriceRange skips these, so the fallback
     * entry's price range covers only the remaining platforms.
     */
    private var names: ArrayList<String> = ArrayList()


    /**
     * When non-empty, the submit path creates a delivery. Otherwise a non-empty orderStatus
     * switches it to appendOrderDeliver, and with both empty it creates again.
     */
    @Autowired(name = "source")
    @kotlin.jvm.JvmField var source: String?=""

    @Autowired(name = "orderStatus")
    @kotlin.jvm.JvmField var orderStatus: String?=""
    //deliveryState == OPEN 时才显示 type 为 1 的平台
    private var deliveryState: String? = null

    /**
     * Rider remark sent with the request. It is preset from the option matching defaultRiderRemark
     * and replaced by the remark dialog.
     */
    private var remark: String? = null
    private var remarkOptions: ArrayList<String> = ArrayList()
    private var dialog: RemarkBottomMenuDialog? = null
    /**
     * itemID of the remark option to preselect, taken from the shop parameter riderRemarkDefault.
     * onListLoaded can match it only if the shop parameters arrived first.
     */
    private var defaultRiderRemark: String? = null


    private var handler: Handler = Handler()
    /**
     * Together with needRefresh, this flag gates presetting mSwitch from autoDispatch or
     * assignMode. delayedLoad, a weight change and the direct-take switch clear it, so later
     * rebinds keep the switch as the user left it.
     */
    private var firstLoad: Boolean = true
    private var isLocked = false
    /**
     * All automatic rider accounts from onAutoRiderLoaded, handed to the rider page as
     * rider_list_all.
     */
    private var riders: ArrayList<QueryAutoRiderResponse.Rider> = ArrayList()
    //是否需要刷新
    var needRefresh = false
    /**
     * Set in onUsablePlatformsLoaded when an enabled type-1 platform is hidden because
     * deliveryState is not OPEN. While it is true, each platform load appends a fallback shop with
     * code "-1", and each price load rebuilds that shop with a price range. Once set, it stays
     * true for the life of the screen.
     */
    private var isLoading = false   //是否需要添加兜底送
    private var isChecked = false

    /**
     * Flips the saved layout between the grid (value 0) and the horizontal list (value 1) and
     * swaps the toggle icon. setupViews applies the same preference on start, so the choice
     * survives a restart.
     */
    private fun toggleStyle() {

        if (PreferenceUtils.getInt("order_delivery_style") == 0) {
            PreferenceUtils.putInt("order_delivery_style", 1)
            findViewById<HorizontalListView>(R.id.mHorizontalGrid).visibility = View.VISIBLE
            findViewById<NoScrollGridView>(R.id.mGridview).visibility = View.GONE
            findViewById<ImageView>(R.id.mSortStyle).setImageResource(R.drawable.landscape)
        } else {
            PreferenceUtils.putInt("order_delivery_style", 0)
            findViewById<NoScrollGridView>(R.id.mGridview).visibility = View.VISIBLE
            findViewById<HorizontalListView>(R.id.mHorizontalGrid).visibility = View.GONE
            findViewById<ImageView>(R.id.mSortStyle).setImageResource(R.drawable.horizontally)
        }

    }


    private var timePicker: TimePickerView2? = null

    /**
     * Builds the pickup-time picker over a window that depends on the selected codes. With code
     * 125 the earliest time is now plus 2h1m, and the latest is the order time minus one minute
     * but no later than now plus 48 hours. With code 29 the earliest is now plus 1h1m, and the
     * latest is capped at 23:50 tomorrow. Otherwise the window runs from now plus one minute to
     * the order time minus one minute. Example: with 125 and an order due in 3 hours, the window
     * runs from now+2:01 to now+2:59.
     */
    private fun showTimePicker() {
        var startDate: Calendar = Calendar.getInstance()
        var endDate: Calendar

        if (this.deliveryList!!.contains("125")) {
            startDate.add(Calendar.HOUR_OF_DAY, 2)
            startDate.add(Calendar.MINUTE, 1)
            endDate = this.parseCalendar(this.orderInfo?.orderTime)

            val nextDay = Calendar.getInstance()
            nextDay.add(Calendar.HOUR_OF_DAY, 48)
            if (endDate.after(nextDay)) {
                endDate = nextDay
            } else {
                endDate.add(Calendar.MINUTE, -1)
            }
        } else if (this.deliveryList!!.contains("29")) {
            startDate.add(Calendar.HOUR_OF_DAY, 1)
            startDate.add(Calendar.MINUTE, 1)
            endDate = this.parseCalendar(this.orderInfo?.orderTime)

            val nextDay24 = Calendar.getInstance()
            nextDay24.add(Calendar.DAY_OF_YEAR, 1)
            nextDay24.set(Calendar.HOUR_OF_DAY, 23)
            nextDay24.set(Calendar.MINUTE, 50)
            nextDay24.set(Calendar.SECOND, 0)
            if (endDate.after(nextDay24)) {
                endDate = nextDay24
            } else {
                endDate.add(Calendar.MINUTE, -1)
            }
        } else {
            endDate = this.parseCalendar(this.orderInfo?.orderTime)
            endDate.add(Calendar.MINUTE, -1)
            startDate.add(Calendar.MINUTE, 1);
        }
        // An empty window is reported and no new picker is built. Example: with code 125 and an
        // order due in 90 minutes, the start is now+121 min and the end is now+89 min.
        if (startDate.timeInMillis > endDate.timeInMillis) {
            ToastUtils.show(this, "开始时间不能小于结束时间", 0)
            return
        }
        // Compares the current year with the year prefix of the order time. Both start as the
        // current year, so a missing or short order time keeps them equal.
        var start: String = startDate.get(Calendar.YEAR).toString()
        var end: String = startDate.get(Calendar.YEAR).toString()
        // 订单时间的前四位为年份
        if (!this.orderInfo?.orderTime.isNullOrEmpty()) {
            if (this.orderInfo?.orderTime!!.length > 4) {
                end = this.orderInfo?.orderTime!!.substring(0, 4)
            }
        }
        // The two builds differ only in the first setType flag, which per the comments here is the
        // year column. The year is shown only when the order falls in a different year from now.
        if (start == end) {
            //不显示年份和秒
            timePicker = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?, clickIndex: Int) {
                    validatePickupTime(date)
                }
            }).apply {
                setType(booleanArrayOf(false, true, true, true, true, false))
                setRangeDate(startDate, endDate)
            }.build()


        } else {

            //不显示秒
            timePicker = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?, clickIndex: Int) {
                    validatePickupTime(date)
                }
            }).apply {
                setType(booleanArrayOf(true, true, true, true, true, false))
                setRangeDate(startDate, endDate)
            }.build()

        }

    }


    /**
     * Runs after a valid pickup time is chosen. It clears firstLoad at once and sets isLocked half
     * a second later through the handler created with this activity.
     */
    private fun delayedLoad() {
        firstLoad = false
        handler.postDelayed(object : Runnable {
            override fun run() {
                isLocked = true
            }
        }, 500)
    }

    /**
     * Wires every view of the screen once, from onCreate. It fills the order summary, attaches
     * both adapters, and installs the listeners that edit the selection, reload platforms and
     * submit.
     */
    private fun setupViews() {
        mLeftIv.setOnClickListener {
            finish()
        }
        orderInfo?.let {
            // Calls bindOrderChannel for the two header rows, passing isFirstShowHjdOrderNo to one
            // and its negation to the other.
            OrderViewUtils.bindOrderChannel(mWaiMaiLogo, mOrderNo, it, it.isFirstShowHjdOrderNo())

            OrderViewUtils.bindOrderChannel(ivSecOrderIcon, tvSecOrderNo, it, !(it.isFirstShowHjdOrderNo()))
            // An advanceorderflag of "0" gets a plain background, no booking badge and the submit
            // time followed by 下单. Any other value shows the booking badge and the expected order
            // time.
            if (it.advanceorderflag == "0") {
                mBookIv.visibility = View.INVISIBLE
                mTopRL.setBackgroundResource(R.drawable.order_list_item_bg)
                if (!it.orderSubmitTime.isNullOrEmpty()) {
                    mSendTime.text = formatMonthDay(it.orderSubmitTime!!) + "下单"
                } else {
                    mSendTime.text = ""
                }
            } else {
                mBookIv.visibility = View.VISIBLE
                mTopRL.setBackgroundResource(R.drawable.order_list_item_book_bg)
                if (!it.orderTime.isNullOrEmpty()) {
                    mSendTime.text = formatMonthDay(it.orderTime!!)
                } else {
                    mSendTime.text = ""
                }
            }

            val shopname = if (!it.platformShopName.isNullOrEmpty()) {
                it.platformShopName!!
            } else {
                ""
            }
            mShopAddress.text = shopname

            if (!it.takeoutAddress.isNullOrEmpty()) {
                mSendAddress.text = it.takeoutAddress
            } else {
                mSendAddress.text = ""
            }
            if (!it.userName.isNullOrEmpty()) {
                mReceiverName.text = it.userName
            } else {
                mReceiverName.text = ""
            }
            if (!it.userMobile.isNullOrEmpty()) {
                mReceiverTelPhone.text = it.userMobile
            } else {
                mReceiverTelPhone.text = ""
            }

            // A cargo weight on the order seeds deliveryType, so the first price query uses it.
            // Otherwise the default "1" stays and the label keeps its layout text.
            if (!it.cargoWeight.isNullOrEmpty()) {
                deliveryType = it.cargoWeight!!
                mAddWeight.text = deliveryType + "kg"
            }
        }
        gridAdapter = ShopAdapter(this@OrderDiliveryActivity)
        mGridview.adapter = gridAdapter
        shopListAdapter = ShopListAdapter(this@OrderDiliveryActivity)
        mHorizontalGrid.adapter = shopListAdapter
        // Item click on the horizontal list, repeating the grid adapter's click logic. It updates
        // deliveryList, shows the option rows for the new selection, then redraws the list. An
        // item with no price but with a message shows the message and still toggles.
        mHorizontalGrid.setOnItemClickListener { _, _, position, _ ->
            try {
                val shop = shopListAdapter?.items?.get(position)
                val shoplist=shopListAdapter?.items
                if (shop != null) {
                    if (shop.price.isNullOrEmpty() && !shop.message.isNullOrEmpty()) {
                       showReusedToast(shop.message!!)
                    }

                    // Toggle rule: clicking a selected code removes it, a newly chosen "-1" or
                    // "127" replaces the whole list, and any other new code is added and drops
                    // "-1" and "127". Example: [5], then 127 gives [127], then 4 gives [4], then 5
                    // gives [4, 5].
                    if (!shop.code.isNullOrEmpty()) {
                        if (!deliveryList!!.contains(shop.code)) {
                            if (shop.code=="-1") {
                                deliveryList!!.clear()
                                deliveryList!!.add(shop.code!!)
                            } else if(shop.code=="127") {
                                deliveryList!!.clear()
                                deliveryList!!.add(shop.code!!)
                            }else{
                                deliveryList!!.add(shop.code!!)
                                if (deliveryList!!.contains("-1")) {
                                    deliveryList!!.remove("-1")
                                }
                                if (deliveryList!!.contains("127")) {
                                    deliveryList!!.remove("127")
                                }
                            }
                        } else {
                            deliveryList!!.remove(shop.code!!)
                        }
                    }
                    if (!shop.code.isNullOrEmpty()) {
                        // Each option block applies only when exactly one code is chosen. With two
                        // or more codes, all of these option rows are hidden.
                        if(deliveryList!!.contains("5")&&deliveryList!!.size==1){
                            shoplist?.forEach{
                                if(it.code=="5" && it.personDirect == "1"){
                                    autoDispatch = true
                                }
                            }
                            mSwitchTV.text = "专人直送"
                            mSwitch.isEnabled = true
                            val textColor = android.graphics.Color.parseColor("#333333")
                            mSwitchTV.setTextColor(textColor)

                            // 只有在 firstLoad 和 needRefresh 都为 true 时才更新开关状态
                            if(firstLoad && needRefresh){
                                mSwitch.isChecked = autoDispatch
                            }
                            mSwitchRL.visibility= View.VISIBLE
                            rlAssignRider.visibility= View.GONE
                            mCarSwitchRL.visibility= View.GONE
                            mDirectTakeDirectSendRL.visibility= View.GONE
                            mProtectPriceRL.visibility= View.GONE
                            // Half a second after a sole code 5 selection, reloads platforms if
                            // the 专人直送 switch is on, so that prices are fetched with that option.
                            // needRefresh is cleared afterwards.
                            handler.postDelayed(Runnable {

                                if(mSwitch.isChecked){
                                    val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
                                    val employee = PreferenceStore.PreferenceUtils.getString("employee")
                                    val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
                                    val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
                                    val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
                                    presenter.loadUsablePlatforms(groupID.toString(), shopId, deviceInfo, employee, shopInfo,null)
                                    needRefresh = false
                                }
                            }, 500)

                        }else if(deliveryList!!.contains("4")&&deliveryList!!.size==1){
                            shoplist?.forEach{
                                if(it.code=="4" && it.vehicleType == "2"){
                                    assignMode = true
                                }
                            }
                            mSwitchTV.text = "汽车配送"
                            // The switch is locked while an assigned rider is chosen, and its
                            // label greys out to match. onActivityResult applies the same rule
                            // when the rider changes.
                            mSwitch.isEnabled = rider==null
                            val textColor = if (!mSwitch.isEnabled) {
                                android.graphics.Color.parseColor("#999999")
                            } else {
                                android.graphics.Color.parseColor("#333333")
                            }
                            mSwitchTV.setTextColor(textColor)
                            if(firstLoad && needRefresh){
                                mSwitch.isChecked = assignMode
                            }
                            mSwitchRL.visibility= View.VISIBLE
                            updateAssignRiderText()
                            rlAssignRider.visibility= View.VISIBLE
                            mCarSwitchRL.visibility= View.GONE
                            mDirectTakeDirectSendRL.visibility= View.VISIBLE
                            mProtectPriceRL.visibility= View.GONE
                        } else if (deliveryList!!.contains("125")&&deliveryList!!.size==1) {
                            mSwitchRL.visibility= View.GONE
                            rlAssignRider.visibility= View.GONE
                            mCarSwitchRL.visibility= View.VISIBLE
                            mDirectTakeDirectSendRL.visibility= View.GONE
                            mProtectPriceRL.visibility= View.VISIBLE

                        } else {
                            mSwitchRL.visibility= View.GONE
                            rlAssignRider.visibility= View.GONE
                            mCarSwitchRL.visibility= View.GONE
                            mDirectTakeDirectSendRL.visibility= View.GONE
                            mProtectPriceRL.visibility= View.GONE
                        }
                        // Pickup-time row: it applies to code 102, 24 or 122 alone, to 125 alone
                        // when the order is at least two hours away, and to 29 alone when it is at
                        // least one hour away. In those cases the row shows only for booked orders
                        // and resets to immediate pickup by clearing pickupTime and selectedTime.
                        // Every other selection hides the row.
                        if((deliveryList!!.contains("102")||deliveryList!!.contains("24")||deliveryList!!.contains("122")) && deliveryList!!.size==1) {
                            if (orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }
                            selectedTime=null
                            pickupTime=null
                            mGetTime.text = "立即取货"
                        } else if (deliveryList!!.contains("125")&&deliveryList!!.size==1&&isOrderOverTwoHours()){
                            if ( orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }
                            selectedTime=null
                            pickupTime =null
                            mGetTime.text="立即取货"
                        } else if(deliveryList!!.contains("29")&&deliveryList!!.size==1&&isOrderOverOneHour()){
                            if (orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }
                            selectedTime=null
                            pickupTime =null
                            mGetTime.text="立即取货"
                        } else {
                            mGetTimeRL.visibility = View.GONE
                        }

                        // Code 127 alone shows the rider row in place of the tip row.
                        if (deliveryList!!.contains("127")&&deliveryList!!.size==1) {
                            rlRider.visibility=View.VISIBLE
                            mAddTipRL.visibility = View.GONE
                        } else {
                            rlRider.visibility=View.GONE
                            mAddTipRL.visibility = View.VISIBLE
                        }
                    }
                    // The redraw runs bindSelection again, so the selection marks and the option
                    // rows match deliveryList.
                    shopListAdapter?.notifyDataSetChanged()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        // Any open tip dialog is dismissed before a new one is created, so only one is tracked in
        // bottomDialog. The confirmed text goes straight into mTipsMoney, which the submit path
        // reads back.
        mAddTipRL.setOnClickListener {
            if(bottomDialog!=null&&bottomDialog!!.isShowing){
                bottomDialog!!.dismiss()
            }
            bottomDialog = TipsInputDialog(this@OrderDiliveryActivity)
            bottomDialog?.show()
            bottomDialog?.setListener(object : TipsInputDialog.TipsConfirmListener {
                override fun onConfirm(data: String) {
                    mTipsMoney.text = data
                }
            })
        }
        // After a weight is chosen, deliveryType is updated and the platform list is reloaded,
        // which chains into a new price query with the new weight. firstLoad is also cleared, so
        // later rebinds stop presetting mSwitch.
        mAddWeightRL.setOnClickListener {

            if(progressDialog!=null&&progressDialog!!.isShowing){
                progressDialog!!.dismiss()
            }
            progressDialog = WeightDialog(this@OrderDiliveryActivity)
            progressDialog?.show()
            progressDialog?.setListener(object : WeightDialog.WeightInputListener {
                override fun onWeightSelected(weight: String) {
                    mAddWeight.text = "${weight}kg"
                    deliveryType=weight
                    val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
                    val employee = PreferenceStore.PreferenceUtils.getString("employee")
                    val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
                    val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
                    val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
                    presenter.loadUsablePlatforms(groupID.toString(), shopId,deviceInfo, employee, shopInfo,null)
                    firstLoad=false
                }
            })
        }
        // The remark dialog opens with the loaded options and the current remark. Confirming
        // stores the text in remark for the submit.
        mAddRemarkL.setOnClickListener {

            if(dialog!=null&&dialog!!.isShowing){
                dialog!!.dismiss()
            }
            dialog = RemarkBottomMenuDialog(this@OrderDiliveryActivity, remarkOptions, remark)
            dialog?.show()
            dialog?.setListener(object : RemarkBottomMenuDialog.RemarkListener{
                override fun onConfirm(data: String) {
                    mAddRemark.text=data
                    remark=data
                }
            })
        }

        // Opens the order detail page only when both the delivery status and the transform status
        // are present. getDeliveryStatusCode turns them into the int passed as source.
        mTopRL.setOnClickListener {
            if (orderInfo != null) {
                if (!orderInfo!!.deliverStatus.isNullOrEmpty() && !orderInfo!!.orderTransformStatus.isNullOrEmpty()){
                    val status = getDeliveryStatusCode(orderInfo!!.deliverStatus!!, orderInfo!!.orderTransformStatus!!)
                    ARouter.getInstance().build("/hualalapay_order/order_detail")
                        .withSerializable("order_detail", orderInfo)
                        .withInt("source", status)
                        .withString("flag", "OrderDiliveryActivity")
                        .navigation()
                }
            }
        }

        mProtectPriceTv.setOnClickListener {
            ConfirmMessageDialog(this@OrderDiliveryActivity, "选择保价服务后，如果配送中出现商品破损或丢失，由配送平台按照实际损失进行理赔", null, "知道了", ConfirmMessageDialog.ConfirmMessageConfirmListener { }).show()
        }
        // The car, insured-value and direct-take switches each reload platforms on click, because
        // onUsablePlatformsLoaded sends their checked state with the price query.
        mCarSwitch.setOnClickListener {
            val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
            val employee = PreferenceStore.PreferenceUtils.getString("employee")
            val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
            val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
            val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
            presenter.loadUsablePlatforms(groupID.toString(), shopId,deviceInfo, employee, shopInfo,null)
        }

        mProtectPriceSc.setOnClickListener {
            val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
            val employee = PreferenceStore.PreferenceUtils.getString("employee")
            val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
            val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
            val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
            presenter.loadUsablePlatforms(groupID.toString(), shopId,deviceInfo, employee, shopInfo,null)
        }
        mDirectTakeDirectSendTv.setOnClickListener {
            ConfirmMessageDialog(this@OrderDiliveryActivity, "选择直拿直送后,同一时间骑士只能配送此订单至完成，同时，也会相应的增加配送费用", null, "知道了", ConfirmMessageDialog.ConfirmMessageConfirmListener { }).show()
        }
        // Besides reloading, this clears firstLoad, so later rebinds no longer preset mSwitch.
        mDirectTakeDirectSendSc.setOnClickListener {
            val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
            val employee = PreferenceStore.PreferenceUtils.getString("employee")
            val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
            val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
            val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
            presenter.loadUsablePlatforms(groupID.toString(), shopId,deviceInfo, employee, shopInfo,null)
            firstLoad = false
        }


        // mSwitch also reloads platforms. Its value reaches the price query in the same argument
        // as the direct-take flag.
        mSwitch.setOnClickListener{
            val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
            val employee = PreferenceStore.PreferenceUtils.getString("employee")
            val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
            val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
            val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
            presenter.loadUsablePlatforms(groupID.toString(), shopId,deviceInfo, employee, shopInfo,null)
            needRefresh=false
        }
        // Submit button. Fast repeated clicks are ignored, and an empty selection is rejected with
        // a toast. Otherwise every request field is built from the current views and state. An
        // exception inside is only printed, and then nothing is sent.
        mDelivery.setOnClickListener {
            try {
                if (!ClickThrottle.isFastClick()) {
                    if (deliveryList!!.size==0){
                        showReusedToast("请选择配送平台")
                        return@setOnClickListener
                    }
                    val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
                    val employee = PreferenceStore.PreferenceUtils.getString("employee")
                    val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
                    val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
                    val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
                    val orderkey = orderInfo?.orderKey
                    // The tip label text "不加" is sent as "0"; any other text is sent as shown.
                    var mTipsMoneyStr = mTipsMoney.text.toString()
                    if (mTipsMoneyStr == "不加")
                    {
                        mTipsMoneyStr = "0"
                    }

                    // The first selected code becomes the mode value. "10" adds selftakerLogistic
                    // "ADD". "-1" is sent as mode "0" with isAutoPickup "1", and makes
                    // selfDeliverFlag "1" instead of "2".
                    var modValue = deliveryList!!.get(0)
                    var isAutoPickup: String? = null
                    var selftakerLogistic: String? = null
                    if(modValue == "10") {
                        selftakerLogistic = "ADD"
                    } else if(modValue == "-1") {
                        modValue = "0"
                        isAutoPickup = "1"
                    }
                    val selfDeliverFlag = if(deliveryList!!.contains("-1")) {
                        "1"
                    }else {
                        "2"
                    }
                    var platform2111AutoBook: String? = null
                    var deliverType: String? = null
                    // Switch mapping: when the switch row is shown and on, the label 专人直送 sets
                    // platform2111AutoBook to "1", and any other label sets deliverType to "2". A
                    // checked car switch also sets deliverType to "2".
                    if (mSwitchRL.visibility == View.VISIBLE) {
                        if (mSwitch.isChecked) {
                            val deliver2111Type = mSwitchTV.text.toString()
                            if (deliver2111Type.trim() == "专人直送") {
                                platform2111AutoBook = "1"
                            } else {
                                deliverType ="2"
                            }
                        }
                    }
                    if (mCarSwitch.visibility == View.VISIBLE) {
                        if (mCarSwitch.isChecked) {
                            deliverType ="2"
                        }
                    }
                    // Numeric list of the chosen types. "-1" maps to the single value 0. Otherwise
                    // each code is parsed with toInt, so a non-numeric code throws into the outer
                    // catch. Example: [4, 5] gives [4, 5].
                    val deliveryTypes = arrayListOf<Int>()
                    if(deliveryList!!.contains("-1")) {
                        deliveryTypes.add(0)
                    } else {
                        deliveryList?.forEach { type ->
                            if (!type.isNullOrEmpty()) {
                                deliveryTypes.add(type.toInt())
                            }
                        }
                    }

                    // True only for code 4 alone; only then is the assigned rider's id sent.
                    val isZhangshang =deliveryTypes.size==1 && deliveryTypes.contains(4)

                    //校验并获取取货时间
                    var expectPickupTime: String? = null
                    // Because && binds tighter than ||, the condition reads: 102, 24 or 122; or 29
                    // with the order at least an hour away; or 125 with the order at least two
                    // hours away.
                    if(deliveryList!!.contains("102")||deliveryList!!.contains("24")||deliveryList!!.contains("122")||deliveryList!!.contains("29")&&isOrderOverOneHour()
                        ||deliveryList!!.contains("125")&& isOrderOverTwoHours()){
                        // A pickup time is checked and sent only for a single selection on a
                        // booked order.
                        if( deliveryList!!.size==1&& orderInfo?.advanceorderflag!="0") {
                            // Both times must be at least 12 characters long. Their first 12
                            // digits, yyyyMMddHHmm, compare as numbers in time order; for example,
                            // a pickup ending …1430 is later than an order time ending …1400 on
                            // the same day.
                            if (!orderInfo?.orderTime.isNullOrEmpty()&& orderInfo?.orderTime!!.length>11
                                &&!pickupTime.isNullOrEmpty()&& pickupTime!!.length>11) {
                                val format = Calendar.getInstance()
                                val mTimemlitCaleder = format.calendarToLong()
                                val orderTimeText = orderInfo?.orderTime!!.substring(0, 12)
                                val orderTimeValue = orderTimeText.toLong()
                                val pickupTimeText = pickupTime!!.substring(0, 12)
                                val pickupTimeValue = pickupTimeText.toLong()
                                // A pickup after the order time, or before the current minute,
                                // stops the submit with a toast. The second check uses the clock
                                // at submit time, so a time that was valid when picked can fail
                                // here.
                                if (pickupTimeValue>orderTimeValue) {
                                    try {
                                        com.pelvatix.base.util2.ToastUtils.showToast(this@OrderDiliveryActivity," 取货时间不能超过期望送达时间",Toast.LENGTH_SHORT)
                                    }catch (E:Exception){
                                        E.printStackTrace()
                                    }
                                    return@setOnClickListener
                                }
                                //取货不能比当前时间过去
                                 if (pickupTimeValue <  mTimemlitCaleder) {
                                     try {
                                         com.pelvatix.base.util2.ToastUtils.showToast(this@OrderDiliveryActivity,"取货时间不能早于当前时间",Toast.LENGTH_SHORT)
                                     }catch (E:Exception){
                                         E.printStackTrace()
                                     }
                                     return@setOnClickListener
                                 }
                            }
                            // Without a chosen time, expectPickupTime stays null, matching the
                            // 立即取货 label.
                            if (!pickupTime.isNullOrEmpty()) {
                                expectPickupTime = pickupTime
                            }
                        }
                    }

                    // autoRider is dropped unless 127 is among the types, so a rider's name and
                    // mobile go out only in that mode.
                    if(!deliveryTypes.contains(127)){
                        autoRider = null
                    }
                    //直拿直送获取值
                    if(mDirectTakeDirectSendRL.visibility==View.VISIBLE)
                    {
                        // The direct-take switch, shown only for code 4 alone, also sets
                        // platform2111AutoBook to "1".
                        if(mDirectTakeDirectSendSc.isChecked)
                        {
                            platform2111AutoBook="1"
                        }
                    }
                    //保价服务的值
                    var guaranteeService :String?=null
                    // The insured-value switch is read only while its row is shown, which happens
                    // for code 125 alone.
                    if(mProtectPriceRL.visibility==View.VISIBLE)
                    {
                        if (mProtectPriceSc.isChecked)
                        {
                            guaranteeService="1"
                        }
                    }
                    //判断商家自配显示弹框
                    val preferenceValue = PreferenceStore.PreferenceUtils.getString("show_delievery_tip")
                    // For 127 alone, a notice dialog appears until the user picks 不在提示 once, which
                    // stores "no_show" under show_delievery_tip. Either button still submits, so
                    // the dialog only delays the request.
                    if (deliveryList!!.contains("127")&&deliveryList!!.size==1 &&preferenceValue.isNullOrEmpty()) {
                        val mDialog = TitledConfirmDialog(this@OrderDiliveryActivity,"商家自配提示","立即配送后可在配送中或搜索找到当前订单点击配送完成按钮即可完成订单(如不操作系统会在预计送达时间前5分钟自动完成)")
                        mDialog.show()
                        mDialog.setCancelListener(object : TitledConfirmDialog.TitledDialogCancelListener {
                            override fun onCancel(`view`: View?) {
                                PreferenceStore.PreferenceUtils.putString("show_delievery_tip","no_show")
                                // Routing: a non-empty source creates a delivery. Otherwise a
                                // non-empty orderStatus appends one, through a call that takes no
                                // selfDeliverFlag and no null after it, and in all other cases it
                                // creates. The same three branches repeat in both dialog buttons
                                // and in the no-dialog path, so any change to the arguments must
                                // be made in all nine calls.
                                if (!source.isNullOrEmpty()) {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                                } else if (!orderStatus.isNullOrEmpty()) {
                                    presenter.appendOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                                } else {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                                }
                            }
                        })
                        mDialog.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener{
                            override fun onOk(view: View?) {
                                if (!source.isNullOrEmpty()) {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                                } else if (!orderStatus.isNullOrEmpty()) {
                                    presenter.appendOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                                } else {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                                }
                            }
                        })

                        // The button texts are set after show(). The cancel button becomes the
                        // do-not-show-again choice and the OK button the acknowledgement.
                        mDialog.setCancelText("不在提示")
                        mDialog.setOkText("知道了")
                    }else {
                        if(!source.isNullOrEmpty()) {
                            presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                        } else if (!orderStatus.isNullOrEmpty()) {
                            presenter.appendOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                        } else {
                            presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                autoRider?.empName, autoRider?.mobile, deliveryType, platformPrices, guaranteeService)
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        // Asks the presenter for riders. The list arrives in onRidersLoaded, which opens the
        // assign page with request code 0.
        rlAssignRider.setOnClickListener {
            presenter.loadRiderList()
        }

        // While the switch is labelled 汽车配送, turning it on blocks choosing a rider and greys that
        // row. Under any other label the value is only stored in autoDispatch.
        mSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (mSwitchTV.text == "汽车配送") {
                assignMode = isChecked
                rlAssignRider.isClickable = !isChecked
                tvAssignRiderTitle.setTextColor(if (isChecked) Color.parseColor("#999999") else Color.parseColor("#333333"))
                tvAssignRider.setTextColor(if (isChecked) Color.parseColor("#999999") else Color.parseColor("#666666"))
            } else {
                autoDispatch = isChecked
            }
        }
        // The guide mask shows until its button is tapped once, which saves guide_order_delivery.
        if (PreferenceStore.PreferenceUtils.getBoolean("guide_order_delivery")) {
            mMask.visibility = View.GONE
        } else {
            mMask.visibility = View.VISIBLE
        }
        mKnowTv.setOnClickListener {
            mMask.visibility = View.GONE
            PreferenceStore.PreferenceUtils.putBoolean("guide_order_delivery", true)
        }
        // 拦截遮罩层的点击，避免穿透到下层视图
        mMask.setOnClickListener {

        }
        // Applies the saved layout choice on start; toggleStyle flips it.
        if (PreferenceStore.PreferenceUtils.getInt("order_delivery_style") == 0) {
            mGridview.visibility = View.VISIBLE
            mHorizontalGrid.visibility = View.GONE
            mSortStyle.setImageResource(R.drawable.horizontally)
        } else {
            mHorizontalGrid.visibility = View.VISIBLE
            mGridview.visibility = View.GONE
            mSortStyle.setImageResource(R.drawable.landscape)
        }
        mGuideLL.setOnClickListener {
            toggleStyle()
        }

        mSortStyle.setOnClickListener {
            toggleStyle()
        }



        // Opens the pickup picker for booked orders only. The picker is rebuilt each time so its
        // window follows the current time and selection, then initDeliveryTime preselects a date
        // before it is shown.
        mGetTimeRL.setOnClickListener {
            if( orderInfo?.advanceorderflag!="0") {


                try {
                    showTimePicker()
                    initDeliveryTime()
                    timePicker?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Opens the rider page with a copy of all automatic riders and the current one. The choice
        // returns with request code 1.
        rlRider.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/order_rider")
                .withSerializable("rider_list_all", arrayListOf<QueryAutoRiderResponse.Rider>().apply {
                    addAll(riders)
                })
                .apply {
                    autoRider?.let { rider ->
                        withSerializable("rider_current", rider)
                    }
                }
                .navigation(this, 1)
        }
    }

    /**
     * Shows the assigned rider's name, or the 请选择 placeholder when no rider is set or the name is
     * empty.
     */
    private fun updateAssignRiderText() {
        if (rider?.name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvAssignRider).text = "请选择"
        } else {
            findViewById<TextView>(R.id.tvAssignRider).text = rider?.name
        }
    }

    // Preselects a delivery time: two hours ahead for platform "125", one hour for "29", else one minute
    private fun initDeliveryTime() {
        // The default is computed only while selectedTime is null, so a time picked earlier is
        // shown again. Exceptions are printed, and the picker keeps its own date.
        try {
            if (deliveryList!!.contains("125")) {
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance().apply {
                        add(Calendar.HOUR_OF_DAY, 2)
                        add(Calendar.MINUTE, 1)
                    }
                }
                timePicker?.setDate(selectedTime)
            } else if (deliveryList!!.contains("29")) {
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance().apply {
                        add(Calendar.HOUR_OF_DAY, 1)
                        add(Calendar.MINUTE, 1)
                    }
                }
                timePicker?.setDate(selectedTime)
            } else {
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
                }
                timePicker?.setDate(selectedTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the Dagger component from the base activity component and an OrderServiceHolder,
     * injects presenter, and attaches this activity as its RiderView.
     */
    override fun initPresenter() {
        val builder = DaggerOrderComponent.builder().apply {
            baseComponent(activityComponent)
            orderServiceHolder(OrderServiceHolder())
        }
        builder.build().inject(this)
        presenter.attachView(this)
    }

    /**
     * Draws behind a transparent status bar with dark icons. The window flags apply only from
     * Lollipop on, and any exception leaves the default bar.
     */
    private fun setupStatusBar() {
        try {
            StatusBarCompat.setLightStatusBar(window, true) // set status text dark
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarHelper.setStatusBarLightMode(this, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A true value is treated as a successful submit: it shows 下单成功 and closes the screen. A false
     * value does nothing.
     */
    override fun setRiderLoading(isLoading: Boolean) {
        if (isLoading) {
            showToast("下单成功")
            finish()
        }
    }

    /**
     * Request code 0 comes from the assign-rider page and 1 from the automatic-rider page. Results
     * other than RESULT_OK leave the current choice as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing or mistyped extra casts to a null rider. That re-enables the car switch and
        // restores its label colour.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            rider = data?.getSerializableExtra("rider_current") as? QueryRiderResponse.Rider
            updateAssignRiderText()

            findViewById<Switch>(R.id.mSwitch).isEnabled = (rider == null)
            findViewById<TextView>(R.id.mSwitchTV).textColor = Color.parseColor(if (findViewById<Switch>(R.id.mSwitch).isEnabled) "#333333" else "#999999")
        }
        // Only a non-null rider updates the label. The text joins name and mobile with a space, so
        // it is never empty and always replaces the label.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            autoRider = data?.getSerializableExtra("rider_current") as? QueryAutoRiderResponse.Rider
            if (autoRider != null) {
                val name = if (autoRider!!.empName.isNullOrEmpty()) "" else autoRider!!.empName!!
                val mobile = if (autoRider!!.mobile.isNullOrEmpty()) "" else autoRider!!.mobile!!
                val riderText = "$name $mobile"
                if (riderText.isNotEmpty()) {
                    findViewById<TextView>(R.id.tvRider).text = riderText
                }
            }

        }
    }

    /**
     * Order matters here. The layout must be set before setupViews touches its views, and
     * setupViews must create the adapters before trackRiderRemark starts requests whose callbacks
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_dilivery)
        setupStatusBar()
        setupViews()
        trackRiderRemark()
        try {
            // A missing or unparsable platform_info leaves thirdPlatformCodeInfo null, so the
            // adapters fall back to the built-in logos.
            val platformInfo = PreferenceStore.getString("platform_info")
            if (!platformInfo.isNullOrEmpty()) {
                thirdPlatformCodeInfo = Gson().fromJson(platformInfo, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes through the shared Toast in the companion object.
     */
    private fun showReusedToast(toastMessage: String) {
        showToast(this, toastMessage)
    }

    /**
     * Wraps the riders in an ArrayList so they can be passed as a Serializable extra. It adds the
     * current rider when one is set, then starts the page for request code 0.
     */
    override fun onRidersLoaded(riders: List<QueryRiderResponse.Rider>) {
        val postcard = ARouter.getInstance().build("/hualalapay_order/assign_rider")
        val list = ArrayList<QueryRiderResponse.Rider>().apply {
            addAll(riders)
        }
        postcard.withSerializable("rider_list_all", list)


        this.rider?.let {
            postcard.withSerializable("rider_current", it)
        }
        postcard.navigation(this, 0)
    }

    /**
     * True when the order time is at least 3,600,000 ms (60 × 60 × 1000) away. A missing or short
     * order time parses as now, which gives a difference of about zero and therefore false.
     */
    private fun isOrderOverOneHour(): Boolean {
        return ((parseCalendar(orderInfo?.orderTime)).time.time - Calendar.getInstance().time.time) >= 60 * 60 * 1000
    }

    /**
     * Same test with 7,200,000 ms, that is two hours.
     */
    private fun isOrderOverTwoHours(): Boolean {
        return ((parseCalendar(orderInfo?.orderTime)).time.time - Calendar.getInstance().time.time) >= 120 * 60 * 1000
    }

    /**
     * Starts the three initial loads. Only the shop-parameter result chains on, into the platform
     * load.
     */
    private fun trackRiderRemark() {
        presenter.loadShopParams()
        presenter.queryRiderRemark("shop:param", "rider_remark")
        presenter.queryAutoRider()
    }

    /**
     * Applies the price-query result, where triple.first "000" counts as success. On success,
     * prices, discounts and distances are copied onto the shops with matching codes and collected
     * into platformPrices. Whatever the result, unpriced shops then take matching error messages,
     * the fallback entry is rebuilt and both adapters are redrawn.
     */
    override fun onPreOrderPriceLoaded(triple: Triple<String, String, OrderDeliveryPreOrderPriceResponse>) {
        platformPrices.clear()
        // if success
        if (triple.first == "000") {
            // 设置运费显示
            shops.forEach { shop ->
                triple.third?.platformPriceList?.forEach {
                    if (shop.code == it.platformCode) {
                        shop.price = it.price
                        shop.discountPrice = it.discountPrice   // 折扣后价格
                        shop.distance = it.distance // 配送距离
                    }
                }
            }
            // platformPrices keeps every returned platform, including ones not shown in the lists.
            triple.third?.platformPriceList?.forEach { priceInfo ->
                platformPrices.add(
                        CreateOrderDeliverReq.platformPrePrice(priceInfo.platformCode, priceInfo.price)
                )
            }
        }
        // 设置运费显示
        val it = shops.iterator()
        // An iterator is used so the old fallback entry can be removed during the loop without a
        // ConcurrentModificationException.
        while (it.hasNext()) {
            val shop: DeliveryShopRes.Shop = it.next()
            if (isLoading && shop.code == "-1") {
                it.remove()
            } else {
                // Only shops still without a price take a message from errorPlatformList.
                if (shop.price.isNullOrEmpty()) {
                    triple.third?.errorPlatformList?.forEach {
                        if (shop.code == it.platformCode) {
                            shop.message = it.message
                        }
                    }
                }
            }
        }

        // The fallback entry is added again at the end with code "-1". Its price is the min~max
        // range of the platforms not listed individually, for example "8.0~12.5".
        if (isLoading) {
            shops.add(
                DeliveryShopRes.Shop("", "-1",
                    "兜底送",
                    buildPriceRange(triple.third?.platformPriceList),
                    "", "", "1", "","", ""))
        }

        // A single shop sets the horizontal list to 85dp tall and full width.
        if (shops.size == 1) {
            val layoutParams = mHorizontalGrid.layoutParams
            layoutParams.height = CommonUtils.dpToPx(85f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mHorizontalGrid.layoutParams =  layoutParams
        }
        gridAdapter!!.notifyDataSetChanged()
        shopListAdapter!!.notifyDataSetChanged()
    }

    /**
     * @desc yyyyMMddHHmm 格式转为 yyyy-MM-dd HH:mm
     **/
    fun formatDateTime(dateTime: String): String {
        if (dateTime.isEmpty()) {
            return ""
        }
        var s = dateTime
        try {
            // Strings shorter than 12 characters come back unchanged. Otherwise characters 0–3,
            // 4–5, 6–7, 8–9 and 10–11 become the year, month, day, hour and minute, and any
            // trailing seconds are dropped.
            if (dateTime.length > 11) {
                val year = dateTime.substring(0, 4)
                val month = dateTime.substring(4, 6)
                val day = dateTime.substring(6, 8)
                val hour = dateTime.substring(8, 10)
                val minute = dateTime.substring(10, 12)
                s  =  "$year-$month-$day $hour:$minute"
            }
        } catch (e: Exception) {
        }

        return s
    }

    /**
     * @desc yyyyMMddHHmm 格式转为 MM月dd日HH:mm
     **/
    fun formatMonthDay(dateTime: String): String {
        if (dateTime.isEmpty()) {
            return ""
        }
        var s = dateTime
        try {
            // Same slicing as formatDateTime, but without the year; used for the header time.
            if (dateTime.length > 11) {
                val month = dateTime.substring(4, 6)
                val day = dateTime.substring(6, 8)
                val hour = dateTime.substring(8, 10)
                val minute = dateTime.substring(10, 12)
                s =  "${month}月${day}日$hour:$minute"
            }
        } catch (e: Exception) {
        }

        return s
    }

    /**
     * Sets the weight text that the requests send, not a platform code.
     */
    fun setDeliveryType(type: String) {
        this.deliveryType = type
    }

    fun setRemark(remark: String) {
        this.remark = remark
    }

    /**
     * @desc 根据配送状态和配送类型得到状态码
     **/
    fun getDeliveryStatusCode(deliveryStatus: String, deliveryType: String): Int{
        // Branches are tested top to bottom, so their order decides overlaps. The caller passes
        // orderTransformStatus as the second argument. Examples: status "0" with type "2" skips
        // the first branch and reaches the type-"2" branch, giving 14. Status "5" with type "9"
        // gives 14, status "8" with type "10" gives 13, status "4" with type "5" gives 15, and
        // status "4" with type "3" gives 16.
        return when {
            deliveryStatus == "0" && (deliveryType == "0" || deliveryType == "1" || deliveryType == "4") -> {
                9
            }

            deliveryStatus == "1" && (deliveryType == "0" || deliveryType == "1" || deliveryType == "4") -> {
                10
            }

            deliveryStatus == "2" -> {
                11
            }

            deliveryStatus == "3" -> {
                12
            }
            deliveryStatus == "5" || deliveryStatus == "6" || deliveryStatus == "7" || deliveryStatus == "9" || deliveryType == "10" -> {
                if (deliveryType == "2" || deliveryType == "9") {
                    14
                } else {
                    13
                }
            }

            deliveryType == "2" || deliveryType == "9" ->{
                14
            }

            deliveryStatus == "4" && (deliveryType == "4" || deliveryType == "5" || deliveryType == "7") -> {
                15
            }

            else -> {
                16
            }
        }
    }

    //找出其中的一项的最小值
    fun minimum(prices: ArrayList<Double>): Double {

        //Initialize minVal with the first element of the array
        var minVal = prices[0]

        //Traverse the array arr[]
        for (i in prices.indices) {

            //Check if minVal is greater than the
            // current array element
            if (minVal > prices[i]) {
                minVal = prices[i]
            }
        }
        // Requires a non-empty list, since it starts from prices[0]. buildPriceRange calls it only
        // when the list has elements.
        return minVal
    }

    //找出其中的一项的最大值
    fun maximum(prices: ArrayList<Double>): Double {

        //Initialize maxVal with 0
        var maxVal = 0.0

        //Traverse the array arr[]
        for (i in prices.indices) {

            //Check if maxVal is less than the
            // current array element
            if (maxVal < prices[i]) {
                maxVal = prices[i]
            }
        }
        // Starts from 0.0, so it returns the largest element for the non-negative prices that
        // buildPriceRange parses, and 0.0 for an empty list.
        return maxVal
    }

    /**
     * Rebuilds both adapters' items from the usable platforms, counting only entries with
     * ruleEnableState "1". Type "2" entries are always listed, and type "1" entries only while
     * deliveryState is "OPEN"; otherwise isLoading is set and a fallback entry with code "-1" is
     * appended. It then queries pre-order prices, which completes in onPreOrderPriceLoaded.
     */
    override fun onUsablePlatformsLoaded(response: QueryUsableShopPlatformsResponse) {
        shops.clear()
        names.clear()
        response.shopPlatformInfos?.forEach {
            if(it.ruleEnableState == "1") {
                if (it.type == "2") {
                    shops.add(DeliveryShopRes.Shop("", it?.platformCode, it?.platformName,"","","", it?.type, it.personDirect, it.vehicleType, ""))
                    if (!it?.platformCode.isNullOrEmpty()) {
                        names.add(it?.platformCode!!)
                    }
                } else {
                    if(it.type == "1" ) {
                        // deliveryState 为 OPEN 时才显示
                        if (deliveryState == "OPEN") {
                            shops.add(DeliveryShopRes.Shop("", it?.platformCode, it?.platformName,"","","", it?.type,it.personDirect, it.vehicleType, ""))
                            if (!it?.platformCode.isNullOrEmpty()) {
                                names.add(it?.platformCode!!)
                            }
                        } else {
                            // 否则改为添加兜底送
                            isLoading = true
                        }
                    }
                }
            }
        }
        // The fallback entry is added once, after the loop, with an empty price until the price
        // callback fills in a range.
        if (isLoading) {
            shops.add(
                DeliveryShopRes.Shop("", "-1",
                    "兜底送",
                    "", "", "", "1", "","" ,""))
        }

        gridAdapter!!.setData(shops)
        gridAdapter!!.notifyDataSetChanged()

        shopListAdapter!!.setData(shops)
        shopListAdapter!!.notifyDataSetChanged()

        if (shops.size == 1) {
            val layoutParams = mHorizontalGrid.layoutParams
            layoutParams.height = CommonUtils.dpToPx(85f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mHorizontalGrid.layoutParams =  layoutParams
        }

        // The price query sends the order key, the weight in deliveryType, and three option flags:
        // the car switch, direct-take or mSwitch, and insured value. Each flag is "1" or null.
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")
        val orderKey = orderInfo?.orderKey
        // shop prices
        presenter.queryPreOrderPrice(groupID.toString(), shopID, deviceInfo, employee, shopInfo, orderKey,
            null, deliveryType, "1", if(mCarSwitch.isChecked) "1" else null,
            if(mDirectTakeDirectSendSc.isChecked) "1" else if (mSwitch.isChecked) "1" else null,
            if(mProtectPriceSc.isChecked) "1" else null)

    }

    /**
     * Builds the fallback entry's price label from the prices of platforms not in names. Examples:
     * 8.0 and 12.5 give "8.0~12.5", a single 9.0 gives "9.0", and no such prices give an empty
     * string, which bindPrice shows as --.
     */
    private fun buildPriceRange(chaoxi: ArrayList<OrderDeliveryPreOrderPriceResponse.HjdPlatformPriceInfo>?): String {
        prices.clear()
        chaoxi?.forEach {
            if (!names.contains(it.platformCode) && !it.price.isNullOrEmpty()) {
                prices.add(it.price?.toDouble()!!)
            }
        }
        var price = ""
        if (prices.size > 0) {
            price = minimum(prices).toString()
            val maxPrice = maximum(prices).toString()
            // Equal minimum and maximum collapse to a single value.
            if (price != maxPrice) {
                price += "~$maxPrice"
            }
        }
        return price
    }

    /**
     * Replaces the stored picker time; null makes initDeliveryTime compute a new default.
     */
    fun setCalendar(time: Calendar?) {
        this.selectedTime = time
    }

    /**
     * Replaces the tracked tip dialog. The tip row click dismisses whichever dialog is stored here
     * before opening another.
     */
    fun setPickerDialog(bottomDialog: TipsInputDialog) {
        this.bottomDialog = bottomDialog
    }

    /**
     * Replaces the tracked weight dialog, with the same dismiss-before-open rule.
     */
    fun setProgressDialog(listPopup: WeightDialog) {
        this.progressDialog = listPopup
    }

    /**
     * Formats a distance in metres. Values over 100000 show a capped label. Values over 1000 pass
     * the kilometre figure to CommonUtils.formatMoney; for example, 2500 becomes "2.5" before
     * formatting. Anything else is formatted as whole metres with formatDecimal.
     */
    private fun formatDistance(distance: Float): String {
        // Beyond 100 km only a capped value is shown.
        if (distance > 100000) {
            return ">100公里"
        }
        // Otherwise, if we have a distance over 1km.
        return if (distance > 1000) {
            CommonUtils.formatMoney(distance.div(1000).toString()).plus("公里")
        } else {
            // otherwise we use only meters.
            CommonUtils.formatDecimal(distance.toString(), "0").plus("米")
        }
    }


    /**
     * Checks a picked time against the order time and against now, all as yyyyMMddHHmm numbers,
     * then shows and stores it. A null date, a missing order, or an order time under 12 characters
     * leaves everything unchanged.
     */
    private fun validatePickupTime(date: Date?) {
        if (date == null) {
            return
        }
        val innerCalendar = Calendar.getInstance()
        // The current minute is read before the same calendar instance is reused for the picked
        // date.
        val nowLong = innerCalendar.calendarToLong()

        innerCalendar.time = date
        val pickupLong = innerCalendar.calendarToLong()
        if (orderInfo != null) {
            orderInfo!!.orderTime?.let {
                if (!it.isNullOrEmpty()) {
                    if (it.length > 11) {
                        val timeStr = it.substring(0, 12)
                        val orderLong = timeStr.toLong()

                        // Both bounds are inclusive: a pickup equal to the order minute, or to the
                        // current minute, is accepted.
                        if (pickupLong > orderLong) {
                            try {
                                ToastUtils.showToast(
                                    this, "取货时间不能大于预订单时间 " + formatDateTime(orderLong.toString()),
                                    Toast.LENGTH_LONG
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        } else if (pickupLong < nowLong) {
                            try {
                                ToastUtils.showToast(
                                    this, "取货时间不能小于当前单时间 " + formatDateTime(nowLong.toString()),
                                    Toast.LENGTH_LONG
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        } else {
                            // The label shows year-month-day, two spaces, then hour:minute.
                            // pickupTime gets the same digits with "00" seconds appended, 14 in
                            // all.
                            val strTemp = pickupLong.toString()
                            val selL = strTemp.substring(0, 4) + "-" + strTemp.substring(
                                4,
                                6
                            ) + "-" + strTemp.substring(6, 8) + "  " + strTemp.substring(
                                8,
                                10
                            ) + ":" + strTemp.substring(10, 12)
                            findViewById<TextView>(R.id.mGetTime).text = selL
                            var selT = strTemp.substring(0, 4)
                            selT += strTemp.substring(4, 6)
                            selT += strTemp.substring(6, 8)
                            selT += strTemp.substring(8, 10)
                            selT += strTemp.substring(10, 12) + "00"
                            pickupTime = selT
                            // The calendar is kept so the next picker opens on this time, and
                            // delayedLoad clears firstLoad.
                            selectedTime = innerCalendar
                            delayedLoad()
                        }
                    }
                }
            }

        }
    }

    /**
     * Parses the first 12 characters as yyyyMMddHHmm. A null or shorter value, or one that fails
     * to parse, yields the current time instead of an error, so callers always get a Calendar.
     */
    fun parseCalendar(value: String?): Calendar {
        val calendar: Calendar
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmm")
            calendar = Calendar.getInstance()
            if (value != null && value.length > 11) {
                val selT = value.substring(0, 12)
                val date = sdf.parse(selT)
                calendar.time = date
            }
        } catch (e: Exception) {
            return Calendar.getInstance()
        }

        return calendar
    }

    /**
     * Reads three shop parameters, then always loads usable platforms, even when data is null.
     * defaultDistributionPlatform takes effect only when it contains "_": the part before the
     * first "_" becomes the only selected code, so "5_x" selects 5, and "_x" leaves the selection
     * empty. distributionPlatformOpenFlag sets deliveryState, and riderRemarkDefault sets
     * defaultRiderRemark.
     */
    override fun onShopParamsLoaded(response: QueryShopParamsResponse) {
        if (response.data != null) {
            val datas = response.data
            for (key in datas!!.keys) {
                if (key == "defaultDistributionPlatform") {
                    val config = datas!!.get(key)
                    if (config?.isNotEmpty() == true) {
                        if (config.contains("_")) {
                            val defaultPlatform = config?.split("_")?.get(0)
                            deliveryList?.clear()
                            if (!defaultPlatform.isNullOrEmpty()) {
                                deliveryList.add(defaultPlatform)
                            }
                        }
                    }
                }
                if (key == "distributionPlatformOpenFlag") {
                    val config = datas!!.get(key)
                    if (config?.isNotEmpty() == true) {
                        deliveryState = config
                    }
                }

                if (key == "riderRemarkDefault") {
                    val config = datas!!.get(key)
                    if (config?.isNotEmpty() == true) {
                        defaultRiderRemark = config
                    }
                }
            }
        }

        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        val groupId = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        presenter.loadUsablePlatforms(
            groupId,
            shopId,
            deviceInfo,
            employee,
            shopInfo,
            null
        )
    }


    /**
     * Replaces the tracked remark dialog.
     */
    fun setLoadingDialog(dialog: RemarkBottomMenuDialog) {
        this.dialog = dialog
    }

    /**
     * Rebuilds the remark options from the shop parameters, skipping entries without a localValue.
     * The entry whose itemID equals defaultRiderRemark becomes the current remark and the label
     * text. This depends on onShopParamsLoaded having stored defaultRiderRemark before this
     * callback runs.
     */
    override fun onListLoaded(response: QueryListResponse) {
        // remarkOptions must be assigned before this callback runs, or this throws.
        remarkOptions.clear()
        if (response.shopParams != null) {
            val datas = response.shopParams
            datas!!.forEach({
                if(it?.localValue.isNullOrEmpty()) return@forEach

                remarkOptions.add(it?.localValue!!)
                if(it?.itemID.isNullOrEmpty()) return@forEach

                if(it?.itemID == defaultRiderRemark){
                    if (!it?.localValue.isNullOrEmpty()) {
                        remark = it?.localValue
                        findViewById<TextView>(R.id.mAddRemark).text = it?.localValue
                        return@forEach
                    }
                }
            })
        }
    }

    /**
     * Encodes a calendar's local year, month, day, hour and minute as a 12-digit number, so
     * numeric order matches time order. Calendar.MONTH starts at 0, hence the +1. Each part below
     * 10 gets a leading zero; for example, month index 2 becomes "03" and minute 5 becomes "05".
     */
    fun Calendar.calendarToLong(): Long {
        val month = get(Calendar.MONTH)
        val year = get(Calendar.YEAR)
        val day = get(Calendar.DAY_OF_MONTH)
        val hour = get(Calendar.HOUR_OF_DAY)
        val minite = get(Calendar.MINUTE)
        var result = "" + year
        var resultTemp = month + 1
        result += if (month + 1 < 10) "0$resultTemp" else "" + (resultTemp)
        resultTemp = day
        result += if (day < 10) "0$resultTemp" else "" + (resultTemp)
        resultTemp = hour
        result += if (hour < 10) "0$resultTemp" else "" + (resultTemp)
        resultTemp = minite
        result += if (minite < 10) "0$resultTemp" else "" + (resultTemp)
        return result.toLong()
    }

    /**
     * Lists the automatic riders and takes the first account as the default. A missing name or
     * mobile becomes an empty string, and the label text always contains the joining space, so it
     * is always set.
     */
    override fun onAutoRiderLoaded(response: QueryAutoRiderResponse) {
        riders.clear()
        if (response.accountList != null) {
            if (response.accountList.size > 0) {
                val defalt = response.accountList!![0]
                var name = defalt?.empName
                name = if (!name.isNullOrEmpty()) name else ""
                var mobile = defalt?.mobile
                mobile = if (!mobile.isNullOrEmpty()) mobile else ""
                val riderInfo = "$name $mobile"
                if (riderInfo?.isNotEmpty() == true) {
                    findViewById<TextView>(R.id.tvRider).text = riderInfo
                }
                // autoRider becomes a new Rider holding only the name and mobile, not the returned
                // account object.
                autoRider =
                    QueryAutoRiderResponse.Rider(name.orEmpty(), mobile.orEmpty())
            }
        }

        // Null accounts are skipped when filling riders.
        response.accountList?.forEach {
            it?.let {
                riders.add(it)
            }
        }
    }

    /**
     * Grid adapter over shops. Each bind marks the item according to deliveryList, and a selected
     * item also reapplies the activity's option rows. A redraw after any change therefore keeps
     * those rows in step with the selection.
     */
    inner class ShopAdapter(context: Context) : PagerListAdapter<DeliveryShopRes.Shop>(context) {

        //根据已选配送方式刷新条目选中状态及相关选项
        private fun bindSelectState(shop: DeliveryShopRes.Shop, holder: GridViewHolder) {
            // Only a selected item touches the activity's rows; unselected items change only their
            // own mark and background.
            if (!shop.code.isNullOrEmpty()) {
                when {
                    deliveryList!!.contains(shop.code) -> {
                        holder.selectIv.visibility = View.VISIBLE
                        holder.rl.setBackgroundResource(R.drawable.selected_tem_bg)

                        when {
                            deliveryList!!.contains("5") && deliveryList!!.size == 1 -> {
                                for (it in items) {
                                    if (it.code == "5" && it.personDirect == "1") {
                                        autoDispatch = true
                                    }
                                }
                                mSwitchRL.visibility = View.VISIBLE
                                mSwitchTV.text = "专人直送"

                                // The switch is preset only while firstLoad and needRefresh are
                                // both true, so a rebind does not overwrite the user's choice.
                                if (firstLoad && needRefresh) {
                                    mSwitch.isChecked = autoDispatch
                                }

                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE
                            }
                            deliveryList!!.contains("4") && deliveryList!!.size == 1 -> {
                                for (it in items) {
                                    if (it.code == "4" && it.vehicleType == "2") {
                                        assignMode = true
                                    }
                                }

                                mSwitchRL.visibility = View.VISIBLE
                                mSwitchTV.text = "汽车配送"
                                if (firstLoad && needRefresh) {
                                    mSwitch.isChecked = assignMode
                                }

                                updateAssignRiderText()

                                rlAssignRider.visibility = View.VISIBLE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.VISIBLE
                                mProtectPriceRL.visibility = View.GONE
                            }

                            deliveryList!!.contains("125") && deliveryList!!.size == 1 -> {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.VISIBLE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.VISIBLE
                            }
                            else -> {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE
                            }
                        }

                        when {
                            (deliveryList!!.contains("102") || deliveryList!!.contains(
                                "24"
                            ) || deliveryList!!.contains("122")) && deliveryList!!.size == 1 -> {
                                if (orderInfo?.advanceorderflag == "0") {
                                    mGetTimeRL.visibility = View.GONE
                                } else {
                                    mGetTimeRL.visibility = View.VISIBLE
                                }
                                selectedTime = null
                                pickupTime = null
                                mGetTime.text = "立即取货"
                            }
                            deliveryList!!.contains("125") && deliveryList!!.size == 1 && isOrderOverTwoHours() -> {

                                if (orderInfo?.advanceorderflag == "0") {
                                    mGetTimeRL.visibility = View.GONE
                                } else {
                                    mGetTimeRL.visibility = View.VISIBLE
                                }

                                selectedTime = null
                                pickupTime = null
                                mGetTime.text = "立即取货"
                            }
                            // This branch is entered for any list containing 29 and then requires
                            // a single selection; the visible result matches the click handler's
                            // single test.
                            deliveryList!!.contains("29") -> {
                                if (deliveryList!!.size == 1 && isOrderOverOneHour()) {
                                    if (orderInfo?.advanceorderflag == "0") {
                                        mGetTimeRL.visibility = View.GONE
                                    } else {
                                        mGetTimeRL.visibility = View.VISIBLE
                                    }
                                    selectedTime = null
                                    pickupTime = null
                                    mGetTime.text = "立即取货"
                                } else {
                                    mGetTimeRL.visibility = View.GONE
                                }

                            }
                            else -> {
                                mGetTimeRL.visibility = View.GONE
                            }
                        }

                        if (deliveryList!!.contains("127") && deliveryList!!.size == 1) {
                            rlRider.visibility = View.VISIBLE
                            mAddTipRL.visibility = View.GONE
                        } else {
                            rlRider.visibility = View.GONE
                            mAddTipRL.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        holder.selectIv.visibility = View.INVISIBLE
                        holder.rl.setBackgroundResource(R.drawable.bg_ffffff_3)
                    }
                }
            }
        }

        /**
         * Reuses the GridViewHolder stored in the view's tag. It binds logo and name (from
         * platform_info when loaded, otherwise built-in drawables), then price, distance, discount
         * and selection, and attaches the click handler. Any exception is printed, and the view is
         * returned as bound so far.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {


            var holder: GridViewHolder? = null
            val tag = convertView.tag
            if (tag != null) {
                holder = tag as GridViewHolder
            }
            if (holder == null) {
                holder = GridViewHolder(convertView)
                convertView.tag = holder
            }
            try {

                if (getItemAt(position) == null) return convertView


                val shop = getItemAt(position) as DeliveryShopRes.Shop
                if (null != thirdPlatformCodeInfo) {
                    val platformModelList = thirdPlatformCodeInfo?.thirdPlatformModelList
                    var logoUrl = ""
                    if (null != platformModelList) {
                        for (platformModel: QueryThirdPlatformCodeInfoRes.thirdPlatformModel in platformModelList) {
                            if (platformModel.platformCode == shop.code) {
                                if (!platformModel.bindLogoUrl.isNullOrEmpty()) {
                                    logoUrl = platformModel.bindLogoUrl!!
                                }
                            }
                        }
                    }
                    // The last matching model with a non-empty bindLogoUrl supplies the URL.
                    // Otherwise an empty URL goes to ImageLoader together with the default
                    // drawable.
                    ImageLoader.loadImageSourceCache(this@OrderDiliveryActivity, logoUrl, holder.shopLogo, R.drawable.ic_delivery_zidingyi_selected)
                    if (!shop.name.isNullOrEmpty()) {
                        holder.nameTv.text = shop.name
                    } else {
                        holder.nameTv.text = ""
                    }
                } else {
                    bindLogoAndName(shop, holder)
                }


                bindPrice(shop, holder)

                if (!shop.distance.isNullOrEmpty()) {
                    val distance_text = formatDistance(shop.distance!!.toFloat())
                    holder.distanceTv.text = distance_text
                    holder.distanceTv.visibility = View.VISIBLE
                } else {
                    holder.distanceTv.visibility = View.GONE
                }

                // The discount text hides for an empty value or any value numerically equal to
                // zero. BigDecimal.compareTo ignores scale, so "0.00" also hides it.
                if (shop.discountPrice.isNullOrEmpty() || BigDecimal(shop.discountPrice).compareTo(BigDecimal("0")) == 0) {
                    holder.discountPriceTv.visibility = View.GONE
                } else {
                    holder.discountPriceTv.text = "已减${shop.discountPrice}元"
                    holder.discountPriceTv.visibility = View.VISIBLE
                }
                bindSelectState(shop, holder)

                // Item click: the same toggle rule and option rows as the horizontal list's
                // handler, written with two local helpers. It ends by redrawing this adapter.
                holder.ll.setOnClickListener {
                    try {
                        //配送方式不可用
                        if (shop.price.isNullOrEmpty() && !shop.message.isNullOrEmpty()) {
                            showReusedToast(shop.message!!)
                        }
                        if (!shop.code.isNullOrEmpty()) {
                            if (deliveryList!!.contains(shop.code).not()) {
                                if (shop.code == "-1") {
                                    deliveryList!!.clear()
                                    deliveryList!!.add(shop.code!!)
                                } else if (shop.code == "127") {
                                    deliveryList!!.clear()
                                    deliveryList!!.add(shop.code!!)
                                } else {
                                    deliveryList!!.add(shop.code!!)
                                    if (deliveryList!!.contains("-1")) {
                                        deliveryList!!.remove("-1")
                                    }
                                    if (deliveryList!!.contains("127")) {
                                        deliveryList!!.remove("127")
                                    }
                                }
                            } else {
                                deliveryList!!.remove(shop.code!!)
                            }
                        }


                        // Half a second later, reloads platforms if mSwitch is on and clears
                        // needRefresh. Used only for a sole code 5 selection.
                        fun callSwitchTopsend() {
                            handler.postDelayed({
                                if (mSwitch.isChecked) {

                                    //重新请求接口
                                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                                    val employInfo = PreferenceStore.getString("employee")
                                    val shopInfo = PreferenceStore.getString("shopInfo")
                                    val groupId = PreferenceStore.getInt("groupID")
                                    val shopId = PreferenceStore.getString("shopId")
                                    presenter.loadUsablePlatforms(groupId.toString(), shopId, deviceInfo, employInfo, shopInfo, null)
                                    needRefresh = false
                                }
                            }, 500)
                        }

                        // 立即取货：按是否预约订单显示取货时间行
                        fun callDeliveTimeSelect() {
                            if (orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }

                            //自定义时间 赋值为null
                            selectedTime = null
                            pickupTime = null
                            mGetTime.text = "立即取货"
                        }

                        if (!shop.code.isNullOrEmpty()) {
                            if (deliveryList!!.contains("5") && deliveryList!!.size == 1) {
                                //隐藏汽车配送switch
                                items.forEach {
                                    if (it.code == "5" && it.personDirect == "1") {
                                        autoDispatch = true
                                    }
                                }
                                mSwitchTV.text = "专人直送"
                                mSwitch.isEnabled = true
                                mSwitchTV.textColor = Color.parseColor("#333333")
                                if (firstLoad && needRefresh) {
                                    mSwitch.isChecked = autoDispatch
                                }
                                mSwitchRL.visibility = View.VISIBLE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE

                                callSwitchTopsend()
                            } else if (deliveryList!!.contains("4") && deliveryList!!.size == 1) {
                                items.forEach {
                                    if (it.code == "4" && it.vehicleType == "2") {
                                        assignMode = true
                                    }
                                }
                                mSwitchTV.text = "汽车配送"
                                mSwitch.isEnabled = rider == null
                                mSwitchTV.textColor = Color.parseColor(
                                        if (!mSwitch.isEnabled) {
                                            "#999999"
                                        } else "#333333"
                                )
                                if (firstLoad && needRefresh) {
                                    mSwitch.isChecked = assignMode
                                }
                                mSwitchRL.visibility = View.VISIBLE
                                updateAssignRiderText()
                                rlAssignRider.visibility = View.VISIBLE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.VISIBLE
                                mProtectPriceRL.visibility = View.GONE
                            } else if (deliveryList!!.contains("125") && deliveryList!!.size == 1) {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.VISIBLE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.VISIBLE
                            } else {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE
                            }

                            if ((deliveryList!!.contains("102") || deliveryList!!.contains("24") || deliveryList!!.contains("122")) && deliveryList!!.size == 1) {
                                callDeliveTimeSelect()
                            } else if (deliveryList!!.contains("125") && deliveryList!!.size == 1 && isOrderOverTwoHours()) {
                                callDeliveTimeSelect()
                            } else if (deliveryList!!.contains("29") && deliveryList!!.size == 1 && isOrderOverOneHour()) {
                                callDeliveTimeSelect()
                            } else {
                                mGetTimeRL.visibility = View.GONE
                            }

                            if (deliveryList!!.contains("127") && deliveryList!!.size == 1) {
                                rlRider.visibility = View.VISIBLE
                                mAddTipRL.visibility = View.GONE
                            } else {
                                rlRider.visibility = View.GONE
                                mAddTipRL.visibility = View.VISIBLE
                            }
                        }
                        // The redraw runs bindSelectState on every item, which reapplies the rows
                        // just set above.
                        notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_shop_list;
        }

        /**
         * Picks a built-in logo by code when a name is present; unknown codes and nameless items
         * get the default drawable. Codes "-1" and "120" share one icon.
         */
        private fun bindLogoAndName(datum: DeliveryShopRes.Shop, viewHolder: GridViewHolder) {
            if (datum.name.isNullOrEmpty())
            {
                viewHolder.nameTv.text = ""
                viewHolder.shopLogo.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
            }
            else{
                if (datum.code!! == "-1")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_jiguangsuda)
                }
                // 美团
                else if (datum.code!! == "1")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_meit)
                }
                // 达达
                else if (datum.code!! == "4")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_dadaqishi)
                }
                // 顺丰
                else if (datum.code!! == "5")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_shunfeng)
                }
                // 蜂鸟
                else if (datum.code!! == "2")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_fengniao)
                }
                // 闪送
                else if (datum.code!! == "9")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_shansong)
                }
                // 蜂鸟急配
                else if (datum.code!! == "24")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_fengniaojipei)
                }
                // 美团跑腿
                else if (datum.code!! == "29")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_meituanpaotui)
                }
                else if (datum.code!! == "102")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_paotui)
                }
                // 点我达
                else if (datum.code!! == "101")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_dianwoda)
                }
                // 蜂鸟众包
                else if (datum.code!! == "108")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.fengniao_zhongbao)
                }
                else if (datum.code!! == "120")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_jiguangsuda)
                }
                // 安迅急配
                else if (datum.code!! == "121")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.anxunjipei)
                }
                // 爱跑腿
                else if (datum.code!! == "122")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.aipaotui)
                }
                // 快跑者
                else if (datum.code!! == "6")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.kuaipaozhe)
                }
                else
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                }
                viewHolder.nameTv.text = datum.name
            }
        }

        /**
         * Shows ¥ and the price in orange when a price is set, and -- in grey otherwise. The
         * message icon shows only for a non-fallback item that has a message but no price, which
         * is the case the click handler toasts. The fallback item leaves the icon untouched.
         */
        private fun bindPrice(datum: DeliveryShopRes.Shop, viewHolder: GridViewHolder) {
            if (datum.code == "-1") {
                if (datum.price.isNullOrEmpty()) {
                    viewHolder.priceTv.text = "--"
                    viewHolder.priceTv.setTextColor(Color.parseColor("#666666"))
                } else {
                    viewHolder.priceTv.text = "¥" + datum.price
                    viewHolder.priceTv.setTextColor(Color.parseColor("#FC5A25"))
                }
            } else {
                if (datum.price.isNullOrEmpty()) {
                    viewHolder.priceTv.text = "--"
                    viewHolder.priceTv.setTextColor(Color.parseColor("#666666"))
                    // 有信息
                    if (!datum.message.isNullOrEmpty()) {
                        viewHolder.messageIv.visibility = View.VISIBLE
                    }
                    else
                    {
                        viewHolder.messageIv.visibility = View.GONE
                    }

                } else {
                    viewHolder.priceTv.text = "¥" + datum.price
                    viewHolder.priceTv.setTextColor(Color.parseColor("#FC5A25"))
                    viewHolder.messageIv.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Horizontal-list adapter over the same shops. Each item view carries two layouts: a one-item
     * layout used when the list has a single entry, and a regular layout sized by the entry count.
     * Both are filled on every bind, and selection reapplies the activity's option rows as in the
     * grid adapter.
     */
    inner class ShopListAdapter(context: Context?) : PagerListAdapter<DeliveryShopRes.Shop>(context) {

        // Marks the shop as selected or not and shows the option rows that fit the chosen delivery types
        private fun bindSelection(shop: DeliveryShopRes.Shop, holder: ItemViewHolder) {
            // Same selection and option-row rules as ShopAdapter.bindSelectState, but it reaches
            // the activity's views through findViewById and marks both layouts.
            if (!shop.code.isNullOrEmpty()) {
                if (deliveryList!!.contains(shop.code)) {
                    holder.getSelectIv().visibility = View.VISIBLE
                    holder.getOneItemSelectIv().visibility = View.VISIBLE
                    holder.getRl().setBackgroundResource(R.drawable.selected_tem_bg)
                    holder.getOneItemRl().setBackgroundResource(R.drawable.selected_tem_bg)

                    if (deliveryList!!.contains("5") && deliveryList!!.size == 1) {
                        for (item in items) {
                            if (item.code == "5" && item.personDirect == "1") {
                                autoDispatch = true
                            }
                        }
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mSwitchTV).text = "专人直送"
                        if (firstLoad && needRefresh) {
                            findViewById<Switch>(R.id.mSwitch).isChecked = autoDispatch
                        }
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.GONE
                    } else if (deliveryList!!.contains("4") && deliveryList!!.size == 1) {
                        for (item in items) {
                            if (item.code == "4" && item.vehicleType == "2") {
                                assignMode = true
                            }
                        }
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mSwitchTV).text = "汽车配送"
                        if (firstLoad && needRefresh) {
                            findViewById<Switch>(R.id.mSwitch).isChecked = assignMode
                        }
                        updateAssignRiderText()
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.GONE
                    } else if (deliveryList!!.contains("125") && deliveryList!!.size == 1) {
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.GONE
                    }

                    if ((deliveryList!!.contains("102") || deliveryList!!.contains("24") || deliveryList!!.contains("122"))
                        && deliveryList!!.size == 1) {
                        if (orderInfo?.advanceorderflag == "0") {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.VISIBLE
                        }
                        selectedTime = null
                        pickupTime = null
                        findViewById<TextView>(R.id.mGetTime).text = "立即取货"
                    } else if (deliveryList!!.contains("125") && deliveryList!!.size == 1 && isOrderOverTwoHours()) {
                        if (orderInfo?.advanceorderflag == "0") {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.VISIBLE
                        }
                        selectedTime = null
                        pickupTime = null
                        findViewById<TextView>(R.id.mGetTime).text = "立即取货"
                    } else if (deliveryList!!.contains("29")) {
                        if (deliveryList!!.size == 1 && isOrderOverOneHour()) {
                            if (orderInfo?.advanceorderflag == "0") {
                                findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                            } else {
                                findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.VISIBLE
                            }
                            selectedTime = null
                            pickupTime = null
                            findViewById<TextView>(R.id.mGetTime).text = "立即取货"
                        } else {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                    }

                    if (deliveryList!!.contains("127") && deliveryList!!.size == 1) {
                        findViewById<RelativeLayout>(R.id.rlRider).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mAddTipRL).visibility = View.GONE
                    } else {
                        findViewById<RelativeLayout>(R.id.rlRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mAddTipRL).visibility = View.VISIBLE
                    }
                } else {
                    holder.getSelectIv().visibility = View.INVISIBLE
                    holder.getOneItemSelectIv().visibility = View.INVISIBLE
                    holder.getRl().setBackgroundResource(R.drawable.bg_ffffff_3)
                    holder.getOneItemRl().setBackgroundResource(R.drawable.bg_ffffff_3)
                }
            }
        }


        /**
         * Binds through the ItemViewHolder cached in the view tag. Exceptions are printed, and the
         * partly bound view is returned.
         */
        override fun getItemView(i: Int, view: View, group: ViewGroup?): View {
            var d: ItemViewHolder? = null
            if (view.getTag() != null) {
                d = view.getTag() as ItemViewHolder
            }
            if (d == null) {
                d = ItemViewHolder(view)
                view.setTag(d)
            }

            try {
                if (getItemData(i) != null) {
                    val shop = getItemData(i) as DeliveryShopRes.Shop
                    if (shop != null) {
                        //因为一个item最大100dp 所以这里计算出屏幕里平均排布的大小
                        var itemColNum = getDataList().size
                        // Width depends on the entry count. One entry uses the one-item layout.
                        // Two entries split the screen width less 48dp into halves, three split it
                        // less 56dp into thirds, and four or more use a fixed 100dp. Example,
                        // assuming dpToPx(16f) is 48 px on a 1080 px screen: two entries are (1080
                        // − 96 − 48) / 2 = 468 px wide.
                        if (itemColNum == 1) {
                            d.getRl()!!.setVisibility(View.GONE)
                            d.getOneItemRl()!!.setVisibility(View.VISIBLE)
                        } else if (itemColNum == 2) {
                            d.getOneItemRl()!!.setVisibility(View.GONE)
                            d.getRl()!!.setVisibility(View.VISIBLE)
                            var params = d.getRl()!!.getLayoutParams()
                            var w =
                                ((ScreenMetrics.getWidthPixels() - CommonUtils.dpToPx(16f) * 2) - CommonUtils.dpToPx(
                                    16f
                                )) / 2
                            params.width = w
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            d.getRl()!!.setLayoutParams(params)
                        } else if (itemColNum == 3) {
                            d.getOneItemRl()!!.setVisibility(View.GONE)
                            d.getRl()!!.setVisibility(View.VISIBLE)
                            var params = d.getRl()!!.getLayoutParams()
                            // Three entries subtract three 12dp gaps and two 10dp gaps, 56dp in
                            // all.
                            var w =
                                ((ScreenMetrics.getWidthPixels() - CommonUtils.dpToPx(12f) * 3) - CommonUtils.dpToPx(
                                    10f
                                ) * 2) / 3
                            params.width = w
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            d.getRl()!!.setLayoutParams(params)
                        } else {
                            d.getOneItemRl()!!.setVisibility(View.GONE)
                            d.getRl()!!.setVisibility(View.VISIBLE)
                            var params = d.getRl()!!.getLayoutParams()
                            params.width = CommonUtils.dpToPx(100f)
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            d.getRl()!!.setLayoutParams(params)
                        }

                        // Both logo views get the same URL, so the one-item and regular layouts
                        // match whichever one is visible.
                        if (thirdPlatformCodeInfo != null) {
                            var res: QueryThirdPlatformCodeInfoRes? = thirdPlatformCodeInfo
                            var modelList: List<QueryThirdPlatformCodeInfoRes.thirdPlatformModel>? =
                                res?.thirdPlatformModelList
                            var logoUrl = ""
                            if (res != null && modelList != null) {
                                for (model in modelList) {
                                    if (model.platformCode == shop.code) {
                                        if (model.bindLogoUrl != null && model.bindLogoUrl!!.isNotEmpty()) {
                                            logoUrl = model.bindLogoUrl!!
                                        }
                                    }
                                }
                            }
                            //设置Logo
                            ImageLoader.loadImageSourceCache(
                                this@OrderDiliveryActivity,
                                logoUrl,
                                d.getShopLogo(),
                                R.drawable.ic_delivery_zidingyi_selected
                            )

                            ImageLoader.loadImageSourceCache(
                                this@OrderDiliveryActivity,
                                logoUrl,
                                d.getOneItemShopLogo(),
                                R.drawable.ic_delivery_zidingyi_selected
                            )
                            //设置名称
                            if (shop.name != null && shop.name!!.isNotEmpty()) {
                                d.getNameTv()!!.setText(shop.name)
                                d.getOneItemNameTv()!!.setText(shop.name)
                            } else {
                                d.getNameTv()!!.setText("")
                                d.getOneItemNameTv()!!.setText("")
                            }
                        } else {
                            bindLogo(shop, d)
                        }

                        //设置价格
                        bindPrice(shop, d)

                        //设置距离
                        if (shop.distance != null && shop.distance!!.isNotEmpty()) {
                            val distanceText = formatDistance(shop.distance!!.toFloat())
                            d.getDistanceTv()!!.setText(distanceText)
                            d.getOneItemDistanceTv()!!.setText(distanceText)
                            d.getDistanceTv()!!.setVisibility(View.VISIBLE)
                            d.getOneItemDistanceTv()!!.setVisibility(View.VISIBLE)
                        } else {
                            d.getDistanceTv()!!.setVisibility(View.GONE)
                            d.getOneItemDistanceTv()!!.setVisibility(View.GONE)
                        }

                        //设置满减
                        if (shop.discountPrice != null && shop.discountPrice!!.isNotEmpty() && BigDecimal(
                                shop.discountPrice
                            )!!.compareTo(
                                BigDecimal("0")
                            ) != 0
                        ) {
                            d.getDiscountPriceTv()!!.setText("已减${shop.discountPrice}元")
                            d.getOneItemDiscountPriceTv()!!.setText("已减${shop.discountPrice}元")
                            d.getDiscountPriceTv()!!.setVisibility(View.VISIBLE)
                            d.getOneItemDiscountPriceTv()!!.setVisibility(View.VISIBLE)
                        } else {
                            d.getDiscountPriceTv()!!.setVisibility(View.GONE)
                            d.getOneItemDiscountPriceTv()!!.setVisibility(View.GONE)
                        }

                        bindSelection(shop, d)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_shop_list_horizontal
        }


        /**
         * Same price rules as the grid adapter, applied to both layouts.
         */
        private fun bindPrice(shop: DeliveryShopRes.Shop, d: ItemViewHolder) {

            //1、判断配送商是极光速达-1，美团1，达达4，顺丰5，蜂鸟2，闪送9

            var isJiguang = "-1" == shop.code

            if (isJiguang) {
                //极光速达逻辑
                if (shop.price != null && shop.price!!.isNotEmpty()) {
                    d.getPriceTv()!!.setText("¥" + shop.price)
                    d.getOneItemPriceTv()!!.setText("¥" + shop.price)
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                } else {
                    d.getPriceTv()!!.setText("--")
                    d.getOneItemPriceTv()!!.setText("--")
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#666666"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#666666"))
                }
            } else {
                //非极光速达
                //1、有价格的情况
                if (shop.price != null && shop.price!!.isNotEmpty()) {
                    d.getPriceTv()!!.setText("¥" + shop.price)
                    d.getOneItemPriceTv()!!.setText("¥" + shop.price)
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                    d.getMessageIv()!!.setVisibility(View.GONE)
                    d.getOneItemMessageIv()!!.setVisibility(View.GONE)
                } else {
                    //2、没价格
                    d.getPriceTv()!!.setText("--")
                    d.getOneItemPriceTv()!!.setText("--")
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#666666"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#666666"))

                    //2.1、有message提示
                    if (shop.message != null && shop.message!!.isNotEmpty()) {
                        d.getMessageIv()!!.setVisibility(View.VISIBLE)
                        d.getOneItemMessageIv()!!.setVisibility(View.VISIBLE)
                    } else {
                        //2.2、没有message提示
                        d.getMessageIv()!!.setVisibility(View.GONE)
                        d.getOneItemMessageIv()!!.setVisibility(View.GONE)
                    }
                }
            }
        }

        /**
         * Same code-to-drawable mapping as bindLogoAndName, applied to both logo views.
         */
        private fun bindLogo(shop: DeliveryShopRes.Shop, d: ItemViewHolder) {
            if (shop.name != null && shop.name!!.isNotEmpty()) {
                //设置名字
                if (shop.code!!.equals("-1")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                } else if (shop.code!!.equals("1")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_meit)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_meit)
                } else if (shop.code!!.equals("4")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_dadaqishi)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_dadaqishi)
                } else if (shop.code!!.equals("5")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_shunfeng)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_shunfeng)
                } else if (shop.code!!.equals("2")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_fengniao)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_fengniao)
                } else if (shop.code!!.equals("9")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_shansong)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_shansong)
                } else if (shop.code!!.equals("24")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_fengniaojipei)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_fengniaojipei)
                } else if (shop.code!!.equals("29")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_meituanpaotui)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_meituanpaotui)
                } else if (shop.code!!.equals("102")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_paotui)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_paotui)
                } else if (shop.code!!.equals("101")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_dianwoda)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_dianwoda)
                } else if (shop.code!!.equals("108")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.fengniao_zhongbao)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.fengniao_zhongbao)
                } else if (shop.code!!.equals("120")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                } else if (shop.code!!.equals("121")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.anxunjipei)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.anxunjipei)
                } else if (shop.code!!.equals("122")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.aipaotui)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.aipaotui)
                } else if (shop.code!!.equals("6")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.kuaipaozhe)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.kuaipaozhe)
                } else {
                    d.getShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                }
                d.getNameTv()!!.setText(shop.name)
                d.getOneItemNameTv()!!.setText(shop.name)
            } else {
                d.getNameTv()!!.setText("")
                d.getOneItemNameTv()!!.setText("")
                //设置logo
                d.getShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                d.getOneItemShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
            }

        }

    }

    /**
     * Looks up a grid item's views once per inflated view. getItemView stores it in the view tag,
     * so rebinding the same view skips the lookups.
     */
    private inner class GridViewHolder internal constructor(itemView: View) {
        private val mDiscountPriceTv: TextView
        private val mDistanceTv: TextView
        private val mLl: LinearLayout
        private val mMessageIv: ImageView
        private val mNameTv: TextView
        private val mPriceTv: TextView
        private val mRl: RelativeLayout
        private val mSelectIv: ImageView
        private val mShopLogo: ImageView

        val discountPriceTv: TextView get() = mDiscountPriceTv

        val distanceTv: TextView get() = mDistanceTv

        val ll: LinearLayout get() = mLl

        val messageIv: ImageView get() = mMessageIv

        val nameTv: TextView get() = mNameTv

        val priceTv: TextView get() = mPriceTv

        val rl: RelativeLayout get() = mRl

        val selectIv: ImageView get() = mSelectIv

        val shopLogo: ImageView get() = mShopLogo

        init {
            this.mShopLogo = itemView.findViewById<View>(R.id.mShopLogo) as ImageView
            this.mNameTv = itemView.findViewById<View>(R.id.mNameTv) as TextView
            this.mPriceTv = itemView.findViewById<View>(R.id.mPriceTV) as TextView
            this.mMessageIv = itemView.findViewById<View>(R.id.mMessageIV) as ImageView
            this.mDiscountPriceTv = itemView.findViewById<View>(R.id.mDiscountPriceTV) as TextView
            this.mDistanceTv = itemView.findViewById<View>(R.id.mDistanceTv) as TextView
            this.mSelectIv = itemView.findViewById<View>(R.id.mSelectIv) as ImageView
            this.mRl = itemView.findViewById<View>(R.id.mRL) as RelativeLayout
            this.mLl = itemView.findViewById<View>(R.id.mLL) as LinearLayout
        }
    }

    /**
     * Holds the regular and one-item variants of each horizontal-list item view, so every bind
     * step can update both.
     */
    private inner class ItemViewHolder internal constructor(itemView: View) {
        private val mDiscountPriceTv: TextView
        private val mDistanceTv: TextView
        private val mMessageIv: ImageView
        private val mNameTv: TextView
        private val mOneItemDiscountPriceTv: TextView
        private val mOneItemDistanceTv: TextView
        private val mOneItemMessageIv: ImageView
        private val mOneItemNameTv: TextView
        private val mOneItemPriceTv: TextView
        private val mOneItemRl: RelativeLayout
        private val mOneItemSelectIv: ImageView
        private val mOneItemShopLogo: ImageView
        private val mPriceTv: TextView
        private val mRl: RelativeLayout
        private val mSelectIv: ImageView
        private val mShopLogo: ImageView

        fun getDiscountPriceTv(): TextView = mDiscountPriceTv

        fun getDistanceTv(): TextView = mDistanceTv

        fun getMessageIv(): ImageView = mMessageIv

        fun getNameTv(): TextView = mNameTv

        fun getOneItemDiscountPriceTv(): TextView = mOneItemDiscountPriceTv

        fun getOneItemDistanceTv(): TextView = mOneItemDistanceTv

        fun getOneItemMessageIv(): ImageView = mOneItemMessageIv

        fun getOneItemNameTv(): TextView = mOneItemNameTv

        fun getOneItemPriceTv(): TextView = mOneItemPriceTv

        fun getOneItemRl(): RelativeLayout = mOneItemRl

        fun getOneItemSelectIv(): ImageView = mOneItemSelectIv

        fun getOneItemShopLogo(): ImageView = mOneItemShopLogo

        fun getPriceTv(): TextView = mPriceTv

        fun getRl(): RelativeLayout = mRl

        fun getSelectIv(): ImageView = mSelectIv

        fun getShopLogo(): ImageView = mShopLogo

        init {
            this.mShopLogo = itemView.findViewById<View>(R.id.mShopLogo) as ImageView
            this.mNameTv = itemView.findViewById<View>(R.id.mNameTv) as TextView
            this.mPriceTv = itemView.findViewById<View>(R.id.mPriceTV) as TextView
            this.mMessageIv = itemView.findViewById<View>(R.id.mMessageIV) as ImageView
            this.mDiscountPriceTv = itemView.findViewById<View>(R.id.mDiscountPriceTV) as TextView
            this.mDistanceTv = itemView.findViewById<View>(R.id.mDistanceTv) as TextView
            this.mSelectIv = itemView.findViewById<View>(R.id.mSelectIv) as ImageView
            this.mRl = itemView.findViewById<View>(R.id.mRL) as RelativeLayout
            // mLL is looked up and cast but not kept
            val linearLayout = itemView.findViewById<View>(R.id.mLL) as LinearLayout
            this.mOneItemShopLogo = itemView.findViewById<View>(R.id.mOneItemShopLogo) as ImageView
            this.mOneItemNameTv = itemView.findViewById<View>(R.id.mOneItemNameTv) as TextView
            this.mOneItemPriceTv = itemView.findViewById<View>(R.id.mOneItemPriceTV) as TextView
            this.mOneItemMessageIv = itemView.findViewById<View>(R.id.mOneItemMessageIV) as ImageView
            this.mOneItemDiscountPriceTv = itemView.findViewById<View>(R.id.mOneItemDiscountPriceTV) as TextView
            this.mOneItemDistanceTv = itemView.findViewById<View>(R.id.mOneItemDistanceTv) as TextView
            this.mOneItemSelectIv = itemView.findViewById<View>(R.id.mOneItemSelectIv) as ImageView
            this.mOneItemRl = itemView.findViewById<View>(R.id.mOneItemRL) as RelativeLayout
        }
    }

}
