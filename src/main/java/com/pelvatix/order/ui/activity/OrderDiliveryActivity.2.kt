package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.widgets.ConfirmMessageDialog
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.TipsInputDialog
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.base.widgets.WeightDialog
import com.pelvatix.base.widgets.picker.view.TimePickerView2
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_order_dilivery.*
import java.util.Calendar

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {
    @Autowired(name = "info")
    @kotlin.jvm.JvmField var orderInfo: OrderResponse.OrderLst?=null

    @Autowired(name = "source")
    @kotlin.jvm.JvmField var source: String?=""

    @Autowired(name = "orderStatus")
    @kotlin.jvm.JvmField var orderStatus: String?=""

    private var gridAdapter : ShopAdapter?=null
    private var gridAdapter2 : ShopListAdapter?=null
    lateinit var handler: Handler
    var firstLoad = true
    var deliveryType : String = "1"
    private var deliveryList : ArrayList<String>?=null
    var remarks : ArrayList<String>?=null
    var bottomDialog : TipsInputDialog?=null
    private var timePicker :  TimePickerView2?=null
    var remark:String?=null
    private var pickupTime:String?=null
    var deliverExtraType:String?=null
    //是否需要刷新
    var needRefresh = false

    private var rider: QueryRiderResponse.Rider?= null
    private var autoAssignRider: Boolean = false
    private var prices:java.util.ArrayList<Double> = arrayListOf()
    lateinit var riders: ArrayList<QueryAutoRiderResponse.Rider>
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    private var autoDispatch: Boolean = false
    private var assignMode: Boolean = false
    private var mThirdPlatformCodeInfo: QueryThirdPlatformCodeInfoRes? = null

    private fun setupViews() {
        mLeftIv.setOnClickListener {
            finish()
        }
        orderInfo?.let {
            // The two channel bindings receive opposite flags, so the number shown first swaps
            // places with the secondary one.
            OrderViewUtils.bindOrderChannel(mWaiMaiLogo, mOrderNo, it, it.isFirstShowHjdOrderNo)

            OrderViewUtils.bindOrderChannel(ivSecOrderIcon, tvSecOrderNo, it, !(it.isFirstShowHjdOrderNo))
            // When the flag is "0", the submit time is shown with "下单". Any other value shows
            // orderTime, the booking icon and the booking background.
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

            // cargoWeight is kept in deliveryType, which the weight dialog also writes. Without a
            // cargoWeight it stays at "1".
            if (!it.cargoWeight.isNullOrEmpty()) {
                deliveryType = it.cargoWeight!!
                mAddWeight.text = deliveryType + "kg"
            }
        }
        gridAdapter = ShopAdapter(this@OrderDiliveryActivity)
        mGridview.adapter = gridAdapter
        gridAdapter2 = ShopListAdapter(this@OrderDiliveryActivity)
        mHorizontalGrid.adapter = gridAdapter2
        // Tapping a platform toggles its code in deliveryList and then rebuilds the option rows
        // from the new selection. Exceptions in this handler are caught and only printed, so a
        // failing tap leaves the earlier UI state in place.
        mHorizontalGrid.setOnItemClickListener { _, _, position, _ ->
            try {
                val shop = gridAdapter2?.items()?.get(position) as DeliveryShopRes.Shop?
                val shoplist=gridAdapter2?.items()
                if (shop != null) {
                    if (shop.price.isNullOrEmpty() && !shop.message.isNullOrEmpty()) {
                       updateDeliveryStatus(shop.message!!)
                    }

                    if (!shop.code.isNullOrEmpty()) {
                        // Codes "-1" and "127" are exclusive: choosing either one replaces the
                        // whole selection. Choosing any other code adds it and drops "-1" and
                        // "127". Tapping a code that is already selected removes it. The list
                        // therefore holds either one exclusive code or any mix of the others.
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
                        if(deliveryList!!.contains("5")&&deliveryList!!.size==1){
                            // autoDispatch is only ever set to true here, never back to false.
                            // Once any list entry with code "5" has personDirect "1", it stays
                            // true until the switch listener changes it.
                            shoplist?.forEach{
                                if(it.code=="5" && it.personDirect == "1"){
                                    autoDispatch = true
                                }
                            }
                            // The same switch carries two meanings, and its label text decides
                            // which one: "专人直送" here and "汽车配送" below. The submit handler and the
                            // check-change listener both branch on this text, so the label strings
                            // must stay identical.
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
                            // The check runs when the runnable fires 500 ms later, so it sees the
                            // switch state after this click handler has finished. needRefresh is
                            // cleared so the reload this triggers does not reset the switch again.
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
                            // The car switch can be changed only while no rider is assigned. Its
                            // label turns grey when it is disabled.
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
                        // The pickup-time row appears only for a single-platform selection and
                        // only on orders whose advanceorderflag is not "0". Each branch clears
                        // calendar and pickupTime, so a time picked for an earlier selection is
                        // never submitted.
                        if((deliveryList!!.contains("102")||deliveryList!!.contains("24")||deliveryList!!.contains("122")) && deliveryList!!.size==1) {
                            if (orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }
                            calendar=null
                            pickupTime=null
                            mGetTime.text = "立即取货"
                        } else if (deliveryList!!.contains("125")&&deliveryList!!.size==1&&isOrderOverTwoHours()){
                            if ( orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }
                            calendar=null
                            pickupTime =null
                            mGetTime.text="立即取货"
                        } else if(deliveryList!!.contains("29")&&deliveryList!!.size==1&&isOrderOverMoreThanAnHour()){
                            if (orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }
                            calendar=null
                            pickupTime =null
                            mGetTime.text="立即取货"
                        } else {
                            mGetTimeRL.visibility = View.GONE
                        }

                        // A lone "127" selection swaps the tip row for the rider row.
                        if (deliveryList!!.contains("127")&&deliveryList!!.size==1) {
                            rlRider.visibility=View.VISIBLE
                            mAddTipRL.visibility = View.GONE
                        } else {
                            rlRider.visibility=View.GONE
                            mAddTipRL.visibility = View.VISIBLE
                        }
                    }
                    // Redraws the grid so the selection highlight matches deliveryList.
                    gridAdapter2?.notifyDataSetChanged()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        mAddTipRL.setOnClickListener {
            if(bottomDialog!=null&&bottomDialog!!.isShowing){
                bottomDialog!!.dismiss()
            }
            bottomDialog = TipsInputDialog(this@OrderDiliveryActivity)
            bottomDialog?.show()
            bottomDialog?.setListener(object : TipsInputDialog.TipsConfirmListener {
                override fun onConfirm(data: String) {
                    mTipsMoney.text = data
                    onTipsChanged()
                }
            })
        }
        mAddWeightRL.setOnClickListener {

            // Any open weight dialog is dismissed before a new one is shown, so only one is ever
            // on screen.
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
                    // Stops later platform reloads from resetting the switches from server flags.
                    firstLoad=false
                }
            })
        }
        mAddRemarkL.setOnClickListener {

            // The remark dialog reopens with the saved remarks and the current remark.
            if(dialog!=null&&dialog!!.isShowing){
                dialog!!.dismiss()
            }
            dialog = RemarkBottomMenuDialog(this@OrderDiliveryActivity, remarks, remark)
            dialog?.show()
            dialog?.setListener(object : RemarkBottomMenuDialog.RemarkListener{
                override fun onConfirm(data: String) {
                    mAddRemark.text=data
                    remark=data
                }
            })
        }

        mTopRL.setOnClickListener {
            if (orderInfo != null) {
                // The detail page opens only when both statuses are present, because
                // getDeliveryStatusCode needs both of them.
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
            ConfirmMessageDialog(this@OrderDiliveryActivity, "选择保价服务后，如果配送中出现商品破损或丢失，由配送平台按照实际损失进行理赔", null, "知道了") { }.show()
        }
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
            ConfirmMessageDialog(this@OrderDiliveryActivity, "选择直拿直送后,同一时间骑士只能配送此订单至完成，同时，也会相应的增加配送费用", null, "知道了") { }.show()
        }
        mDirectTakeDirectSendSc.setOnClickListener {
            val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
            val employee = PreferenceStore.PreferenceUtils.getString("employee")
            val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
            val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
            val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
            presenter.loadUsablePlatforms(groupID.toString(), shopId,deviceInfo, employee, shopInfo,null)
            firstLoad = false
        }


        mSwitch.setOnClickListener{
            val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
            val employee = PreferenceStore.PreferenceUtils.getString("employee")
            val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
            val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
            val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
            presenter.loadUsablePlatforms(groupID.toString(), shopId,deviceInfo, employee, shopInfo,null)
            needRefresh=false
        }
        mDelivery.setOnClickListener {
            try {
                // The throttle drops rapid repeat taps, so one order is not submitted twice.
                if (!ClickThrottle.isFastClick()) {
                    if (deliveryList!!.size==0){
                        showMessage("请选择配送平台")
                        return@setOnClickListener
                    }
                    val deviceInfo = PreferenceStore.PreferenceUtils.getString("deviceInfo")
                    val employee = PreferenceStore.PreferenceUtils.getString("employee")
                    val shopInfo = PreferenceStore.PreferenceUtils.getString("shopInfo")
                    val groupID = PreferenceStore.PreferenceUtils.getInt("groupID")
                    val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
                    val orderkey = orderInfo?.orderKey
                    // "不加" is shown when no tip is set; the request needs a number, so it becomes
                    // "0".
                    var mTipsMoneyStr = mTipsMoney.text.toString()
                    if (mTipsMoneyStr == "不加")
                    {
                        mTipsMoneyStr = "0"
                    }

                    // The first selected code decides modValue. "-1" is sent as "0" together with
                    // isAutoPickup "1", and "10" adds selftakerLogistic "ADD".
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
                    // With the switch on, the "专人直送" label sets platform2111AutoBook to "1" and
                    // any other label sets deliverType to "2".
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
                    val deliveryTypes = arrayListOf<Int>()
                    // When "-1" is selected, deliveryTypes is just [0]. Otherwise every code is
                    // parsed with toInt(), and a non-numeric code throws into the outer catch, so
                    // no request is sent.
                    if(deliveryList!!.contains("-1")) {
                        deliveryTypes.add(0)
                    } else {
                        deliveryList?.forEach { type ->
                            if (!type.isNullOrEmpty()) {
                                deliveryTypes.add(type.toInt())
                            }
                        }
                    }

                    // The chosen rider's id is sent only when code 4 is the only selection.
                    val isZhangshang =deliveryTypes.size==1 && deliveryTypes.contains(4)

                    //校验并获取取货时间
                    var expectPickupTime: String? = null
                    // && binds tighter than ||, so the one-hour check applies only to "29" and the
                    // two-hour check only to "125". Codes "102", "24" and "122" pass with no time
                    // condition.
                    if(deliveryList!!.contains("102")||deliveryList!!.contains("24")||deliveryList!!.contains("122")||deliveryList!!.contains("29")&&isOrderOverMoreThanAnHour()
                        ||deliveryList!!.contains("125")&& isOrderOverTwoHours()){
                        if( deliveryList!!.size==1&& orderInfo?.advanceorderflag!="0") {
                            // If either time is missing or 11 characters or shorter, both checks
                            // are skipped. A non-empty pickupTime is still sent as
                            // expectPickupTime.
                            if (!orderInfo?.orderTime.isNullOrEmpty()&& orderInfo?.orderTime!!.length>11
                                &&!pickupTime.isNullOrEmpty()&& pickupTime!!.length>11) {
                                val format = Calendar.getInstance()
                                val mTimemlitCaleder = calendarToLong(format)
                                // Only the first 12 characters of each time are parsed and
                                // compared as plain numbers, so anything after them is ignored.
                                // Numeric order matches time order only when both strings share
                                // the same fixed-width digit layout as calendarToLong's result.
                                val timestr2 = orderInfo?.orderTime!!.substring(0, 12)
                                val orderTimeValue = timestr2.toLong()
                                val timestr3 = pickupTime!!.substring(0, 12)
                                val pickupTimeValue = timestr3.toLong()
                                // A pickup after the expected delivery time is rejected before any
                                // request is made.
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
                            if (!pickupTime.isNullOrEmpty()) {
                                expectPickupTime = pickupTime
                            }
                        }
                    }

                    // The auto rider's name and mobile are sent only when "127" is among the
                    // types. Otherwise the selection is cleared here and has to be chosen again.
                    if(!deliveryTypes.contains(127)){
                        autoRider = null
                    }
                    //直拿直送获取值
                    if(mDirectTakeDirectSendRL.visibility==View.VISIBLE)
                    {
                        if(mDirectTakeDirectSendSc.isChecked)
                        {
                            platform2111AutoBook="1"
                        }
                    }
                    //保价服务的值
                    var guaranteeService :String?=null
                    if(mProtectPriceRL.visibility==View.VISIBLE)
                    {
                        if (mProtectPriceSc.isChecked)
                        {
                            guaranteeService="1"
                        }
                    }
                    //判断商家自配显示弹框
                    val preferenceValue = PreferenceStore.PreferenceUtils.getString("show_delievery_tip")
                    // The tip is shown only while "show_delievery_tip" is empty. Both buttons
                    // submit the order, but only the cancel button stores "no_show", so tapping
                    // "知道了" shows the tip again next time.
                    if (deliveryList!!.contains("127")&&deliveryList!!.size==1 &&preferenceValue.isNullOrEmpty()) {
                        val mDialog = TitledConfirmDialog(this@OrderDiliveryActivity,"商家自配提示","立即配送后可在配送中或搜索找到当前订单点击配送完成按钮即可完成订单(如不操作系统会在预计送达时间前5分钟自动完成)")
                        mDialog.show()
                        mDialog.setCancelListener(object : TitledConfirmDialog.TitledDialogCancelListener {
                            override fun onClick4(`view`: View?) {
                                PreferenceStore.PreferenceUtils.putString("show_delievery_tip","no_show")
                                // A non-empty source takes priority over orderStatus. The status
                                // variant takes no selfDeliverFlag; the first and last branches
                                // send the same call.
                                if (!source.isNullOrEmpty()) {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                                } else if (!orderStatus.isNullOrEmpty()) {
                                    presenter.createOrderDeliverByStatus(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                                } else {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                                }
                            }
                        })
                        mDialog.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener{
                            override fun onClick5(view: View?) {
                                if (!source.isNullOrEmpty()) {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                                } else if (!orderStatus.isNullOrEmpty()) {
                                    presenter.createOrderDeliverByStatus(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                                } else {
                                    presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                        orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                        selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                        if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                        autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                                }
                            }
                        })

                        mDialog.setCancelText("不在提示")
                        mDialog.setOkText("知道了")
                    }else {
                        if(!source.isNullOrEmpty()) {
                            presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                        } else if (!orderStatus.isNullOrEmpty()) {
                            presenter.createOrderDeliverByStatus(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                        } else {
                            presenter.createOrderDeliver(groupID.toString(), shopId, deviceInfo, employee, shopInfo,
                                orderkey, modValue, selftakerLogistic, mTipsMoneyStr, null, null, null, null,
                                selfDeliverFlag, null, isAutoPickup, platform2111AutoBook, deliverType, remark, deliveryTypes,
                                if (isZhangshang) rider?.let { it.id.toString() } else null, expectPickupTime,
                                autoRider?.empName, autoRider?.mobile, deliverExtra, deliverExtraType, guaranteeService)
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        rlAssignRider.setOnClickListener {
            presenter.loadRiderList()
        }

        // The switch label decides whether a toggle means car mode or auto dispatch. While car
        // mode is on, the assign-rider row stops taking clicks and is greyed.
        mSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (mSwitchTV.text == "汽车配送") {
                assignMode = isChecked
                // The row stays visible but cannot be clicked.
                rlAssignRider.isClickable = !isChecked
                tvAssignRiderTitle.setTextColor(if (isChecked) Color.parseColor("#999999") else Color.parseColor("#333333"))
                tvAssignRider.setTextColor(if (isChecked) Color.parseColor("#999999") else Color.parseColor("#666666"))
            } else {
                autoDispatch = isChecked
            }
        }
        // The guide mask shows until mKnowTv is tapped once; that tap stores the flag so the mask
        // never returns.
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
        // A stored style of 0 shows the grid; any other value shows the horizontal list.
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
            switchSortStyle()
        }

        mSortStyle.setOnClickListener {
            switchSortStyle()
        }



        mGetTimeRL.setOnClickListener {
            // Orders with advanceorderflag "0" have no pickup time to choose, so the picker never
            // opens for them.
            if( orderInfo?.advanceorderflag!="0") {


                try {
                    initTimePicker()
                    initDeliveryTime()
                    timePicker?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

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

    companion object {
        private var toast: Toast? = null

        /**
         * One shared Toast is reused, so a new message replaces the visible one instead of
         * queueing behind it. It is built from applicationContext so the static field does not
         * hold on to an activity.
         */
        private fun showToast(context: Context, message: String) {
            if (toast == null) {
                toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG)
            } else {
                toast!!.setText(message)
                toast!!.duration = Toast.LENGTH_LONG
            }
            toast!!.show()
        }
    }

}
