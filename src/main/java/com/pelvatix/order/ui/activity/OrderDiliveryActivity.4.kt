package com.pelvatix.order.ui.activity

import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.OrderDeliveryPreOrderPriceResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.TipsInputDialog
import com.pelvatix.base.widgets.WeightDialog
import com.pelvatix.order.data.protocol.request.CreateOrderDeliverReq
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_order_dilivery.*
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {


    @JvmField
    @Autowired(name = "info")
    var orderInfo: OrderResponse.OrderLst? = null
    @JvmField
    @Autowired(name = "source")
    var source: String = ""
    @JvmField
    @Autowired(name = "orderStatus")
    var orderStatus: String = ""

    private var isLoading = false   //是否需要添加兜底送

    private var orderNo: String? = null
    private var rider: QueryRiderResponse.Rider? = null
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    private var autoDispatch: Boolean = false
    private var bottomDialog: TipsInputDialog? = null
    private var listPopup: WeightDialog? = null
    private var selectedTime: Calendar? = null

    private var gridAdapter: ShopAdapter? = null
    private var gridAdapter2: ShopListAdapter? = null

    private var platformPrices = ArrayList<CreateOrderDeliverReq.platformPrePrice>()

    private var deliveryType = "1"
    private var prices: ArrayList<Double> = ArrayList()
    /**
     * Both lists must be assigned before either platform callback runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shops: ArrayList<DeliveryShopRes.Shop>
    private lateinit var names: ArrayList<String>

    //deliveryState == OPEN 时才显示 type 为 1 的平台
    private var deliveryState: String? = null
    private var remark: String? = null


    override fun onPreOrderPriceLoaded(triple: Triple<String, String, OrderDeliveryPreOrderPriceResponse?>) {
        // Rebuilt on every call. When the result code is not "000", the list stays empty.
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
            triple.third?.platformPriceList?.forEach { priceInfo ->
                platformPrices.add(
                        CreateOrderDeliverReq.platformPrePrice(priceInfo.platformCode, priceInfo.price)
                )
            }
        }
        // 设置运费显示
        val it = shops.iterator()
        while (it.hasNext()) {
            val shop: DeliveryShopRes.Shop = it.next()
            // A "-1" placeholder left from an earlier pass is dropped here and re-added below with
            // a fresh price range. Without this removal, every price update would append another
            // 兜底送 entry.
            if (isLoading && shop.code == "-1") {
                it.remove()
            } else {
                // Error messages are attached only to platforms that received no price.
                if (shop.price.isNullOrEmpty()) {
                    triple.third?.errorPlatformList?.forEach {
                        if (shop.code == it.platformCode) {
                            shop.message = it.message
                        }
                    }
                }
            }
        }

        if (isLoading) {
            shops.add(
                DeliveryShopRes.Shop("", "-1",
                    "兜底送",
                    buildPriceRange(triple.third?.platformPriceList),
                    "", "", "1", "","", ""))
        }

        // A lone platform card is stretched to full width and 85dp high. This layout is not
        // reverted here when more shops appear later.
        if (shops.size == 1) {
            val layoutParams = mHorizontalGrid.layoutParams
            layoutParams.height = CommonUtils.dpToPx(85f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mHorizontalGrid.layoutParams =  layoutParams
        }
        // Both adapters must be set before this callback runs, or the !! throws.
        gridAdapter!!.notifyDataSetChanged()
        gridAdapter2!!.notifyDataSetChanged()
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
            // Needs at least 12 characters. Shorter input is returned unchanged, and characters
            // after the twelfth are ignored. For example, "123456789012" becomes "1234-56-78
            // 90:12".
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
            // Same 12-character rule as formatDateTime. The year digits are dropped, so
            // "123456789012" becomes "56月78日90:12".
            if (dateTime.length > 11) {
                val month = dateTime.substring(4, 6)
                val day = dateTime.substring(6, 8)
                val hour = dateTime.substring(8, 10)
                val minute = dateTime.substring(10, 12)
                s =  "$month月$day日$hour:$minute"
            }
        } catch (e: Exception) {
        }

        return s
    }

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
        // Branch order matters because the first match wins. Status "2" and "3" map to 11 and 12
        // whatever the type. The 5/6/7/9 branch, also taken when type is "10", yields 14 for type
        // "2"/"9" and 13 otherwise. Type "2"/"9" is checked before the status "4" rule, so status
        // "4" with type "2" gives 14, not 15.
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
                // Starts from 0.0, so an empty list returns 0.0.
                maxVal = prices[i]
            }
        }
        return maxVal
    }

    override fun onUsablePlatformsLoaded(response: QueryUsableShopPlatformsResponse) {
        // Shops and names are rebuilt from scratch. isLoading is only ever set to true in this
        // class, so a placeholder, once enabled, stays enabled.
        shops.clear()
        names.clear()
        response.shopPlatformInfos?.forEach {
            // Only rule-enabled platforms count. Type "2" is always listed. Type "1" is listed
            // only when deliveryState is OPEN; otherwise it is folded into a single 兜底送
            // placeholder. Other types are skipped.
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
        // The placeholder starts with an empty price. onPreOrderPriceLoaded replaces it with a
        // range built from the returned prices.
        if (isLoading) {
            shops.add(
                DeliveryShopRes.Shop("", "-1",
                    "兜底送",
                    "", "", "", "1", "","" ,""))
        }

        gridAdapter!!.setData(shops)
        gridAdapter!!.notifyDataSetChanged()

        gridAdapter2!!.setData(shops)
        gridAdapter2!!.notifyDataSetChanged()

        if (shops.size == 1) {
            val layoutParams = mHorizontalGrid.layoutParams
            layoutParams.height = CommonUtils.dpToPx(85f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mHorizontalGrid.layoutParams =  layoutParams
        }

        // Each checked switch is sent as "1" and each unchecked one as null. The direct-take
        // switch or mSwitch being checked sends the same "1".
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
            val price2 = maximum(prices).toString()
            if (price != price2) {
                price += "~$price2"
            }
        }
        return price
    }

    fun setCalendar(time: Calendar?) {
        this.selectedTime = time
    }

    fun setPickerDialog(bottomDialog: TipsInputDialog) {
        this.bottomDialog = bottomDialog
    }

    fun setProgressDialog(listPopup: WeightDialog) {
        this.listPopup = listPopup
    }

    companion object {
        private var currentToast: Toast? = null
    }
}
