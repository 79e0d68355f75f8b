package com.pelvatix.order.ui.activity

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import app.util.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {

    @Autowired(name = "info")
    @JvmField
    var orderInfo: OrderResponse.OrderLst? = null

    private lateinit var selectedTime: Calendar
    private var orderNo: String? = null
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    private var defaultPlatforms = ArrayList<String>()
    private var prices = ArrayList<Double>()
    private var deliveryState: String? = null
    private var defaultRiderRemark: String? = null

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


    private fun validatePickupTime(date: Date?) {
        if (date == null) {
            return
        }
        val innerCalendar = Calendar.getInstance()
        val nowLong = innerCalendar.calendarToLong()

        innerCalendar.time = date
        val pickupLong = innerCalendar.calendarToLong()
        if (orderInfo != null) {
            orderInfo!!.orderTime?.let {
                if (!it.isNullOrEmpty()) {
                    // Only an orderTime of 12 or more characters is checked. Shorter or missing
                    // values, or a null orderInfo, leave the pickup time unchanged with no
                    // message. The first 12 characters must be digits or toLong throws.
                    if (it.length > 11) {
                        val timeStr = it.substring(0, 12)
                        val orderLong = timeStr.toLong()

                        // A valid pickup time must fall between now and the booked order time,
                        // both inclusive, to the minute.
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
                            // These index ranges assume the 12-digit form from calendarToLong,
                            // which needs a four-digit year.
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
                            // orderNo receives the pickup time as 14 digits, with seconds fixed at
                            // "00".
                            selT += strTemp.substring(10, 12) + "00"
                            orderNo = selT
                            selectedTime = innerCalendar
                            delayedLoad()
                        }
                    }
                }
            }

        }
    }

    fun parseCalendar(value: String?): Calendar {
        val calendar: Calendar
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmm")
            calendar = Calendar.getInstance()
            // A null value, one under 12 characters, or one that fails to parse yields the current
            // time.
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

    override fun onShopParamsLoaded(response: QueryShopParamsResponse) {
        if (response.data != null) {
            val datas = response.data
            for (key in datas!!.keys) {
                if (key == "defaultDistributionPlatform") {
                    val config = datas!!.get(key)
                    if (config?.isNotEmpty() == true) {
                        // Only a value containing "_" is used, and only its part before the first
                        // "_". The list is cleared only in that case.
                        if (config.contains("_")) {
                            val defaultPlatform = config?.split("_")?.get(0)
                            defaultPlatforms?.clear()
                            if (!defaultPlatform.isNullOrEmpty()) {
                                defaultPlatforms.add(defaultPlatform)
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
        // Usable platforms are requested even when response.data is null.
        presenter.loadUsablePlatforms(
            groupId,
            shopId,
            deviceInfo,
            employee,
            shopInfo,
            null
        )
    }

    private var dialog: RemarkBottomMenuDialog? = null

    fun setLoadingDialog(dialog: RemarkBottomMenuDialog) {
        this.dialog = dialog
    }

    private var remark: String? = null
    private lateinit var localValues: ArrayList<String>
    override fun onListLoaded(response: QueryListResponse) {
        // localValues must be assigned before this callback runs, or this throws.
        localValues.clear()
        if (response.shopParams != null) {
            val datas = response.shopParams
            datas!!.forEach({
                if(it?.localValue.isNullOrEmpty()) return@forEach

                // Every non-empty localValue is listed, including entries that have no itemID.
                localValues.add(it?.localValue!!)
                if(it?.itemID.isNullOrEmpty()) return@forEach

                if(it?.itemID == defaultRiderRemark){
                    if (!it?.localValue.isNullOrEmpty()) {
                        remark = it?.localValue
                        findViewById<TextView>(R.id.mAddRemark).text = it?.localValue
                        // This only moves on to the next entry, so a later match with the same
                        // itemID overwrites remark.
                        return@forEach
                    }
                }
            })
        }
    }

    /**
     * Packs the calendar into a yyyyMMddHHmm number, so comparing two results numerically matches
     * time order to the minute. Month is zero-based, hence the +1, and every part below 10 gets a
     * leading zero so each value keeps 12 digits.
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

    private lateinit var riders: ArrayList<QueryAutoRiderResponse.Rider>
    override fun onAutoRiderLoaded(response: QueryAutoRiderResponse) {
        // riders must be assigned before this callback runs, or this throws.
        riders.clear()
        if (response.accountList != null) {
            if (response.accountList.size > 0) {
                // The first account is taken as the default rider. Missing name or mobile becomes
                // "", so riderInfo always has at least the space and tvRider is always set.
                val defalt = response.accountList!![0]
                var name = defalt?.empName
                name = if (!name.isNullOrEmpty()) name else ""
                var mobile = defalt?.mobile
                mobile = if (!mobile.isNullOrEmpty()) mobile else ""
                val riderInfo = "$name $mobile"
                if (riderInfo?.isNotEmpty() == true) {
                    findViewById<TextView>(R.id.tvRider).text = riderInfo
                }
                autoRider =
                    QueryAutoRiderResponse.Rider(name.orEmpty(), mobile.orEmpty())
            }
        }

        // Null entries are skipped, so riders can be shorter than accountList.
        response.accountList?.forEach {
            it?.let {
                riders.add(it)
            }
        }
    }


    companion object ToastHelper {
        /**
         * 避免toast不能连续toast
         */

        private fun show(context: Context, text: String) {
            // One Toast is reused, so a new message replaces the shown text instead of queueing
            // behind it. It is built from the application context because the instance outlives
            // this activity.
            if (toast == null) {
                toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG)
            } else {
                toast!!.setText(text)
                toast!!.duration = Toast.LENGTH_LONG
            }
            toast!!.show()
        }

        private var toast: Toast? = null
    }

    inner class ShopAdapter(context: Context) : PagerListAdapter<DeliveryShopRes.Shop>(context)
}
