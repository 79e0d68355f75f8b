/*
 * A screen that either creates a manual delivery order or edits an existing one, chosen by whether
 * shopInfo was injected from the route extra. In edit mode it asks the presenter for the order and
 * fills the form in onManualOrderLoaded; in create mode it starts with the current minute as the
 * delivery time. Receiver name, phone and address come from typed fields, from a paste box parsed
 * by the recognize button, or from an address picker. Parsed addresses are turned into coordinates
 * by an asynchronous AMap geocode that sets receiverAddress. submitOrder validates the form and
 * sends a create or update request through the presenter, and dismissLoading closes the screen
 * with result 200.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.pelvatix.base.data.net.response.AddressResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.widgets.NewBottomRemarkDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.ManualOrderUpdateRequest
import com.pelvatix.order.data.protocol.request.ManualPublishOrderRequest
import com.pelvatix.order.data.protocol.request.QueryManualOrderReq
import com.pelvatix.order.data.protocol.response.QueryManualOrderResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ManualOrderPresenter
import com.pelvatix.order.view.ManualOrderView
import com.pelvatix.order.ui.widget.DeliveryTimeDialog
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import app.util.AppUtils
import app.util.PreferenceStore
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * Reached through ARouter at this path; the class serves both as the presenter's view and as the
 * geocode listener, so results from both arrive here.
 */
@Route(path = "/hualalapay_order/manual_publish_order")
class ManualPublishOrderActivity : BaseMvpActivity<ManualOrderPresenter>(),
        ManualOrderView,GeocodeSearch.OnGeocodeSearchListener {
    /**
     * This screen only requests forward geocoding with getFromLocationNameAsyn, so this callback
     * is left empty.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, resultCode: Int) {
    }

    // 1000 为查询成功
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // 1000 is the success code checked here. Only the first geocode hit is used, and any other
        // outcome, including an empty list, shows the not-found toast and leaves receiverAddress
        // empty.
        if (rCode == 1000 && result != null) {
            if (result.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                // Both name fields get the text that was queried, held in addr, not a name taken
                // from the result.
                receiverAddress = AddressResponse(addr, addr,
                        result.geocodeAddressList[0].latLonPoint.latitude, result.geocodeAddressList[0].latLonPoint.longitude)
                return
            }
        }
        Toast.makeText(applicationContext, "未找到对应地址", Toast.LENGTH_SHORT).show()

    }
    /**
     * Text of the latest geocode request, kept so the asynchronous callback can label the found
     * location with it.
     */
    private var addr: String? = null
    private fun geocodeAddress(addr:String){
        this.addr = addr
        // Cleared first so that, until the callback arrives or if it fails, submitOrder sees no
        // address and stops with the select-address toast instead of sending the previous
        // location.
        receiverAddress = null
        val geocodeSearch = GeocodeSearch(this)//必须传入context
        //设置异步解析结果的监听回调
        geocodeSearch.setOnGeocodeSearchListener(this)

        //第一个参数表示地址，第二个参数表示查询城市
        geocodeSearch.getFromLocationNameAsyn(GeocodeQuery(addr, ""))

    }

    /**
     * Non-null only when the shop_info extra was injected; this switches every mode-dependent
     * branch of the screen between edit mode and create mode.
     */
    @Autowired(name = "shop_info")
    @JvmField var shopInfo: OrderResponse.OrderLst? = null

    // 备注弹窗
    fun initActivityComponent(): NewBottomRemarkDialog? {
        // Returns the remark dialog currently held, or null before the remark row is first tapped.
        return remarkDialog
    }

    fun setRemarkDialog(dialog: NewBottomRemarkDialog?) {
        this.remarkDialog = dialog
    }


    /**
     * Builds the order Dagger component and injects this activity, which fills the presenter
     * field; setView has to come after inject because the presenter comes from that injection.
     */
    override fun initPresenter() {
        val orderComponent = DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderServiceHolder(OrderServiceHolder())
                .build()
        orderComponent.inject(this)
        presenter.setView(this)
    }

    /**
     * Latest remark dialog; it is replaced each time the remark row is tapped.
     */
    private var remarkDialog: NewBottomRemarkDialog? = null
    // 查询手动发单接口返回的数据
    private var orderDetail: QueryManualOrderResponse? = null
    /**
     * 收货地址
     */
    private var receiverAddress: AddressResponse? = null
    /**
     * 预计送达时间（精确到分钟）
     */
    private var expectDeliveryTime: Long ?= null

    /**
     * 是否是第一次选择地址
     */
    private var isFirstAddress = true

    private fun initViews() {
        // Edit mode hides the paste box, the extension field and the food name, weight and price
        // rows, then requests the order by its orderKey. The form is filled later by
        // onManualOrderLoaded, which may show the weight row again.
        if (shopInfo != null) {
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText("修改订单")
            findViewById<TextView>(R.id.tvPublish)!!.text = "保存"
            val mShopID = shopInfo!!.orderKey
            // The query is asynchronous, and expectDeliveryTime stays null until the response
            // arrives, so a save made before then stops at the delivery-time check.
            presenter.queryManualOrder(QueryManualOrderReq(mShopID))
            findViewById<FrameLayout>(R.id.flWaitRecog)!!.visibility = View.GONE// 不要待识别框
            findViewById<View>(R.id.vReceiverPhoneExt)!!.visibility = View.GONE// 不要显示收货人分机号
            findViewById<EditText>(R.id.etReceiverPhoneExt)!!.visibility = View.GONE// 不要显示收货人分机号
            findViewById<TableRow>(R.id.trFoodName)!!.visibility = View.GONE// 无菜品名
            findViewById<View>(R.id.vFoodName)!!.visibility = View.GONE// 无菜品名
            findViewById<TableRow>(R.id.trFoodWeight)!!.visibility = View.GONE// 无商品重量
            findViewById<View>(R.id.vFoodWeight)!!.visibility = View.GONE// 无商品重量
            findViewById<TableRow>(R.id.trFoodPrice)!!.visibility = View.GONE// 无商品价格
            findViewById<View>(R.id.viewFoodPrice)!!.visibility = View.GONE// 无商品价格
        } else {
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText("创建订单")
            findViewById<TextView>(R.id.tvPublish)!!.text = "发单"
            // Example: opening the screen at 14:37:52.610 stores 14:37:00.000 and shows it in
            // yyyy-MM-dd HH:mm form.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)// 手动发单时秒数要设置为0
            expectDeliveryTime = calendar.timeInMillis
            findViewById<TextView>(R.id.tvExpectDeliveryTime)!!.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(expectDeliveryTime)
        }
    }

    private fun bindListeners() {
        // Taps that ClickThrottle.isFastClick reports as too quick are dropped before submitOrder
        // runs.
        findViewById<TextView>(R.id.tvPublish)!!.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@OnClickListener
            }
            submitOrder()
        })
        // The icon always opens the local picker with request code 1 and passes the current
        // address.
        findViewById<ImageView>(R.id.ivReceiverAddr)!!.setOnClickListener {
            val intent = Intent(this, SelectShopAddrActivity::class.java)
            intent.putExtra("key_selected_addr", receiverAddress)
            startActivityForResult(intent, 1)
        }
        // The address text opens the same picker while isFirstAddress is true, and also passes
        // that flag. Once a picker result has set the flag to false, it opens the routed search
        // screen with request code 2 instead. Both results are handled in onActivityResult.
        findViewById<TextView>(R.id.tvReceiverAddr)!!.setOnClickListener {
            if(isFirstAddress()){
                val intent = Intent(this, SelectShopAddrActivity::class.java)
                intent.putExtra("key_selected_addr", receiverAddress)
                intent.putExtra("key_is_first", isFirstAddress())
                startActivityForResult(intent, 1)
            }else{
                ARouter.getInstance()
                        .build("/hualalapay_order/search_address_search")
                        .withSerializable("key_selected_addr", receiverAddress)
                        .navigation(this, 2)
            }
        }
        findViewById<TextView>(R.id.tvExpectDeliveryTime)!!.setOnClickListener {
            // The dialog callback supplies both the display text and the millisecond time; only
            // timeMillis is used when submitting.
            val dialog = DeliveryTimeDialog(this@ManualPublishOrderActivity, { date: String, timeMillis: Long ->
                findViewById<TextView>(R.id.tvExpectDeliveryTime)!!.text = date
                expectDeliveryTime = timeMillis
            })
            dialog.show()
        }
        // Recognizes pasted receiver details. Three labelled line-by-line formats are tried in
        // order, and each one ends the handler. Otherwise an 11-digit run is taken as the phone,
        // and the text around it is split into name and address.
        findViewById<TextView>(R.id.tvRecog)!!.setOnClickListener(View.OnClickListener {
            val etWaitRecog = findViewById<EditText>(R.id.etWaitRecog)
            val input: String = etWaitRecog.text.toString().trim()
            if (input.isEmpty()) {
                showToast(getString(R.string.please_input_receiver_name_addr_phone))
                return@OnClickListener
            }
            if (input.contains("姓名") && input.contains("地址")) {

                try {
                    val inputs = input.split("\n")
                    val name = inputs[0].replace("姓名：", "")
                    val addr = inputs[1].replace("地址：", "")
                    // Names are cut to at most five characters here and in every other fill path;
                    // a seven-character name keeps its first five.
                    findViewById<EditText>(R.id.etReceiverName)!!.setText(name.substring(0, Math.min(name.length, 5)))
                    findViewById<TextView>(R.id.tvReceiverAddr)!!.text = addr
                    geocodeAddress(addr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@OnClickListener
            }
            // Contact, phone and detail format over three lines with full-width colons. The phone
            // is set exactly as given and is only checked at submit.
            if (input.contains("联系人") && input.contains("手机号码") && input.contains("详细地址")) {
                try {
                    val inputs = input.split("\n")
                    val name = inputs[0].replace("联系人：","")
                    val phone = inputs[1].replace("手机号码：","")
                    val addr = inputs[2].replace("详细地址：","")
                    findViewById<EditText>(R.id.etReceiverPhone)!!.setText(phone)
                    findViewById<EditText>(R.id.etReceiverName)!!.setText(name.substring(0, Math.min(name.length, 5)))
                    findViewById<TextView>(R.id.tvReceiverAddr)!!.text = addr
                    geocodeAddress(addr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@OnClickListener
            }

            // Four-line format whose labels end in an ASCII colon and a space. A label written
            // with a full-width colon is not stripped and stays in the value. Area and detail
            // address are joined without a separator for both display and geocoding.
            if(input.contains("收货人") && input.contains("手机号码") && input.contains("所在地区") && input.contains("详细地址")){
                try {
                    val inputs = input.split("\n")
                    val name = inputs[0].replace("收货人: ","")
                    val phone = inputs[1].replace("手机号码: ","")
                    val area = inputs[2].replace("所在地区: ","")
                    val addr = inputs[3].replace("详细地址: ","")
                    findViewById<EditText>(R.id.etReceiverPhone)!!.setText(phone)
                    findViewById<EditText>(R.id.etReceiverName)!!.setText(name.substring(0, Math.min(name.length, 5)))
                    findViewById<TextView>(R.id.tvReceiverAddr)!!.text = area + addr
                    geocodeAddress(area + addr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@OnClickListener
            }

            // 匹配11位电话
            try {
                // Only the first run of 11 digits is taken, so a longer digit run yields its first
                // 11 digits. With no match, the phone field is set to empty, clearing anything
                // typed, and nothing else changes.
                val phoneMatcher =  Pattern.compile("\\d{11}").matcher(input)
                var phone = ""
                if (phoneMatcher.find()) {
                    phone = phoneMatcher.group(0)
                }
                findViewById<EditText>(R.id.etReceiverPhone)!!.setText(phone)

                // 电话前为姓名，电话后为地址
                if (phone.isNotEmpty()) {
                    // Example: for "张三12345678901广东省某路" the phone is 12345678901, nameInput is
                    // "张三" and addrInput is "广东省某路". Since nameInput contains no province name, 张三
                    // becomes the name and the rest is geocoded as the address.
                    val nameInput = input.split(phone)[0]
                    val addrInput = input.split(phone)[1]
                    if (!nameInput.isEmpty() && !addrInput.isEmpty()) {
                        // If the part before the phone contains a province or municipality name,
                        // the two parts are taken as reversed. The text after the phone then
                        // becomes the name and the text before it the address.
                        if (isProvinceName(nameInput)) {// 待识别中有可能名字和地址颠倒
                            findViewById<EditText>(R.id.etReceiverName)!!.setText(addrInput.substring(0, Math.min(addrInput.length, 5)))
                            findViewById<TextView>(R.id.tvReceiverAddr)!!.text = nameInput
                            geocodeAddress(nameInput)

                        } else {
                            findViewById<EditText>(R.id.etReceiverName)!!.setText(nameInput.substring(0, Math.min(nameInput.length, 5)))
                            findViewById<TextView>(R.id.tvReceiverAddr)!!.text = addrInput
                            geocodeAddress(addrInput)

                        }

                    } else if (!nameInput.isEmpty() && addrInput.isEmpty()) {
                        // With text on only one side of the phone, that text holds both name and
                        // address, and extractAddressFromText separates them.
                        extractAddressFromText(nameInput)

                    } else if (nameInput.isEmpty() && !addrInput.isEmpty()) {
                        extractAddressFromText(addrInput)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })

        // 货物价格
        val etFoodPrice = findViewById<EditText>(R.id.etFoodPrice)
        CommonUtils.setDecimalInputFilter(etFoodPrice,2,9999999.99)// 最大9999999.99

        // 货物重量
        val etFoodWeight = findViewById<EditText>(R.id.etFoodWeight)
        CommonUtils.setDecimalInputFilter(etFoodWeight,2,100.0)// 最大100

        // 分机号,数字类型
        val etReceiverPhoneExt = findViewById<EditText>(R.id.etReceiverPhoneExt)
        CommonUtils.setIntegerInputFilter(etReceiverPhoneExt)

        // A dialog that is still showing is dismissed before a new one replaces it, so at most one
        // remark dialog is open. The submitted text goes to mRemarkTv, which submitOrder reads as
        // the remark for new orders.
        findViewById<RelativeLayout>(R.id.mRemarkRL)!!.setOnClickListener(View.OnClickListener {
            if (initActivityComponent() != null) {
                if (initActivityComponent()!!.isShowing) {
                    initActivityComponent()!!.dismiss()
                }
            }
            val dialog = NewBottomRemarkDialog(this)
            setRemarkDialog(dialog)
            initActivityComponent()?.show()
            initActivityComponent()?.setListener(object : NewBottomRemarkDialog.NewRemarkDialogListener {
                override fun onSubmit(contet: String) {
                    findViewById<TextView>(R.id.mRemarkTv).also {
                        it.text = contet
                    }
                }
            })
        })
    }

    /**
     * Splits one text into address and name. startIndex becomes the match start of the last list
     * entry that occurs in the text, in list order, not the leftmost match. endIndex is the end of
     * the last digit in the text. If no province or no digit is found, or no digit follows the
     * province, nothing is filled.
     */
    private fun extractAddressFromText(input: String) {
        val provinceList = ArrayList<String>()
        provinceList.add("河北省")
        provinceList.add("山西省")
        provinceList.add("辽宁省")
        provinceList.add("吉林省")
        provinceList.add("黑龙江省")
        provinceList.add("江苏省")
        provinceList.add("浙江省")
        provinceList.add("安徽省")
        provinceList.add("福建省")
        provinceList.add("江西省")
        provinceList.add("山东省")
        provinceList.add("河南省")
        provinceList.add("湖北省")
        provinceList.add("湖南省")
        provinceList.add("广东省")
        provinceList.add("海南省")
        provinceList.add("四川省")
        provinceList.add("贵州省")
        provinceList.add("云南省")
        provinceList.add("陕西省")
        provinceList.add("甘肃省")
        provinceList.add("青海省")
        provinceList.add("台湾省")
        provinceList.add("内蒙古自治区")
        provinceList.add("广西壮族自治区")
        provinceList.add("西藏自治区")
        provinceList.add("宁夏回族自治区")
        provinceList.add("新疆维吾尔自治区")
        provinceList.add("北京")
        provinceList.add("天津")
        provinceList.add("上海")
        provinceList.add("重庆")
        provinceList.add("香港特别行政区")
        provinceList.add("澳门特别行政区")
        // 从所有省市包含的数据里面找每个里面的索引
        val it = provinceList.iterator()
        var startIndex = -1
        var endIndex = -1
        while (it.hasNext()) {
            val patternCity: Pattern = Pattern.compile(it.next())
            val matcher = patternCity.matcher(input)
            if (matcher.find()) {
                startIndex = matcher.start()
            }
        }

        // 结束位置藏在数字后面
        val matchNumber = Pattern.compile("\\d").matcher(input)
        while (matchNumber.find()) {
            endIndex = matchNumber.end()
        }

        // Address first: the address runs from the start to just after the last digit, and the
        // rest is the name. For "广东省某路8号张三", startIndex is 0 and endIndex is 6, so the address is
        // "广东省某路8" and the name is "号张三".
        if (startIndex== 0 && endIndex> 0 && endIndex> startIndex) {// 地址开头
            val extractAddress = input.substring(startIndex, endIndex)
            findViewById<TextView>(R.id.tvReceiverAddr)!!.text = extractAddress
            geocodeAddress(extractAddress)
            val name = input.replace(extractAddress, "")
            findViewById<EditText>(R.id.etReceiverName)!!.setText(name.substring(0, Math.min(name.length, 5)))

        } else if (startIndex> 0 && endIndex> 0 && endIndex> startIndex) {// 除开地址前面有东西
            // Something precedes the province: the address runs from the province to the end of
            // the text, and the prefix is the name. For "张三广东省某路8号" the address is "广东省某路8号" and
            // the name is "张三".
            val extractAddress = input.substring(startIndex, input.length)
            findViewById<TextView>(R.id.tvReceiverAddr)!!.text = extractAddress
            geocodeAddress(extractAddress)
            val name = input.replace(extractAddress, "")
            findViewById<EditText>(R.id.etReceiverName)!!.setText(name.substring(0, Math.min(name.length, 5)))
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: name, phone,
     * address, delivery time, then the fields for the current mode. The address part is
     * receiverAddress.name, set by geocoding, by the picker or by the loaded order.
     */
    private fun submitOrder() {
        // 收货人姓名
        val receiverName = findViewById<EditText>(R.id.etReceiverName)!!.text.toString().trim()
        if (receiverName.isEmpty()) {
            showToast(getString(R.string.receiver_name_can_not_empty))
            return
        }
        // 收货人手机号（分机号），若电话是带有"_"分割的，则分割前电话，分割后分机号
        val etReceiverPhone = findViewById<EditText>(R.id.etReceiverPhone)

        var receiverPhone = etReceiverPhone.text.toString().trim()
        if (receiverPhone.isEmpty()) {
            showToast(getString(R.string.receiver_phone_can_not_empty))
            return
        }

        // An underscore marks an extension. "12345678901_23" checks 12345678901 as a phone and
        // requires a non-empty "23", while "12345678901_" fails on the empty part. Anything after
        // a second underscore is not checked.
        if (receiverPhone.contains("_")) {
            // 匹配电话
            val phone = receiverPhone.split("_")[0]
            if (!AppUtils.isPhoneNumber(phone)) {
                showToast(getString(R.string.mobile_format_not_correct))
                return
            }
            // 匹配分机号
            val phoneExt = receiverPhone.split("_")[1]
            if (phoneExt.isEmpty()) {// 分机号不能为空
                showToast(getString(R.string.mobile_format_not_correct))
                return
            }

        } else {
            if (!AppUtils.isPhoneNumber(receiverPhone)) {
                showToast(getString(R.string.mobile_format_not_correct))
                return
            }
        }

        if (receiverAddress?.name.isNullOrEmpty()) {
            showToast(getString(R.string.please_select_receiver_addr))
            return
        }

        val etReceiverDetailAddr = findViewById<EditText>(R.id.etReceiverDetailAddr)
        val receiverDetailAddr = etReceiverDetailAddr.text.toString().trim()
        // The detail text is appended without a separator; a name "X路" with detail "5号" gives
        // "X路5号".
        var receiverTotalAddr = receiverAddress?.name.orEmpty() + receiverDetailAddr// 收货人最终地址

        if (expectDeliveryTime == null) {
            showToast(getString(R.string.please_select_except_delivery_time))
            return
        }

        if(shopInfo == null){
            //初次发单
            // 如果没有完善店铺平台配送信息，显示提示后返回
            if (!PreferenceStore.getBoolean("is_shop_platform_delivery_improved")) {
                showToast(getString(R.string.you_must_improve_more_info))
                return
            }

            // 分机号
            val etReceiverPhoneExt = findViewById<EditText>(R.id.etReceiverPhoneExt)
            val receiverPhoneExt = etReceiverPhoneExt.text.toString().trim()
            if (receiverPhoneExt.isNotEmpty()) {
                // The extension is appended to the phone with an underscore and is also sent on
                // its own as userExtensionMobile.
                receiverPhone += "_" + receiverPhoneExt
            }

            // 商品名
            val etFoodName = findViewById<EditText>(R.id.etFoodName)
            val foodName = etFoodName.text.toString().trim()
            if (foodName.isEmpty()) {
                showToast(getString(R.string.please_input_food_name))
                return
            }

            // 商品重量
            val etFoodWeight = findViewById<EditText>(R.id.etFoodWeight)
            val foodWeight = etFoodWeight.text.toString().trim()
            if (foodWeight.isEmpty()) {
                showToast(getString(R.string.please_input_food_weight))
                return
            }

            // 商品总价
            val etFoodPrice = findViewById<EditText>(R.id.etFoodPrice)
            val foodPrice = etFoodPrice.text.toString().trim()
            if (foodPrice.isEmpty()) {
                showToast(getString(R.string.please_input_food_price))
                return
            }


            // 商品总价不能为0(保留2位小数)
            val df = DecimalFormat("#.##")
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros. "3.50"
            // becomes "3.5", and "0.001" becomes "0", which is rejected as a zero price.
            val formatFoodProPrice = df.format(foodPrice.toDouble())
            if (formatFoodProPrice == "0") {
                showToast(getString(R.string.please_input_food_price))
                return
            }

            val foodLst = ArrayList<ManualPublishOrderRequest.Food>()
            foodLst.add(ManualPublishOrderRequest.Food(foodName,formatFoodProPrice))

            val remark = findViewById<TextView>(R.id.mRemarkTv)!!.text.toString()
            // New orders send the delivery time as epoch milliseconds, a single food item holding
            // the formatted price, the weight text and the remark text. Coordinates go as strings
            // taken from receiverAddress.
            presenter.publishManualOrder(
                    ManualPublishOrderRequest(
                            userName = receiverName, userMobile = receiverPhone, userExtensionMobile = receiverPhoneExt,//收货人名称，收货人手机号，收货人分机号
                            userAddress = receiverTotalAddr,// 收货人地址
                            detailedAddress = null,
                            // 期望送达时间
                            orderTime = expectDeliveryTime!!,
                            lat = receiverAddress?.latitude?.toString().orEmpty(),
                            lon = receiverAddress?.longitude?.toString().orEmpty(),
                            // 商品名，总价
                            foodList = foodLst,// 商品
                            // 商品重量
                            cargoWeight = foodWeight,
                            // 订单备注
                            orderRemark = remark
                    )
            )
            // 手动发单统计
            MobclickAgent.onEvent(this, "HJD_ManualOrder")
        }else{
            // 修改订单

            var foodWeightStr: String? = null
            // 是否显示重量
            val showFoodWeight = orderDetail?.showFoodWeight
            // Weight is read and required only when the loaded order reports showFoodWeight as
            // exactly "true"; otherwise cargoWeight is sent as null. Before the order has loaded,
            // orderDetail is null, so the shop fields below are null as well.
            if (!showFoodWeight.isNullOrEmpty() && showFoodWeight == "true") {
                val etFoodWeight = findViewById<EditText>(R.id.etFoodWeight)
                val foodWeight = etFoodWeight.text.toString().trim()
                if (foodWeight.isEmpty()) {
                    showToast(getString(R.string.please_input_food_weight))
                    return
                }

                foodWeightStr = foodWeight
            }

            // 格式化期望送达时间
            val sdf = SimpleDateFormat("yyyyMMddHHmm")
            // Edits send the time as a yyyyMMddHHmm string, unlike the millisecond value used for
            // new orders. The local val shadows the field from here on.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = expectDeliveryTime!!
            val expectDeliveryTime = sdf.format(calendar.time)

            // The typed phone, underscore included, goes to both mobile and userMobile, and
            // shopOrderKey comes from the injected order.
            presenter.updateManualOrder(ManualOrderUpdateRequest(
                    shopID = orderDetail?.shopID,
                    groupID = orderDetail?.groupID,
                    shopName = orderDetail?.shopName,
                    mobile = receiverPhone,// 修改订单无分机号
                    userAddress = receiverTotalAddr,// 收货人地址
                    userName = receiverName,
                    userSex = null,
                    userMobile = receiverPhone,
                    detailedAddress = null,
                    userExtensionMobile = null,
                    operator = null,
                    shopOrderKey = shopInfo!!.orderKey,
                    orderTime = expectDeliveryTime,
                    cargoWeight = foodWeightStr,
                    lat = receiverAddress?.latitude?.toString().orEmpty(),
                    lon = receiverAddress?.longitude?.toString().orEmpty()
            ))
        }

    }

    /**
     * Exposes the flag that onActivityResult updates from the picker's key_is_first extra.
     */
    fun isFirstAddress():Boolean{
        return isFirstAddress
    }
    /**
     * 姓名和地址的颠倒问题：判断是否包括省或直辖市或自治区或特别行政区
     */
    fun isProvinceName(name: String): Boolean {
        // True when any listed province, region or municipality name occurs anywhere in the text;
        // used to detect a reversed name and address.
        return name.contains("河北省")
                || name.contains("山西省")
                || name.contains("辽宁省")
                || name.contains("吉林省")
                || name.contains("黑龙江省")
                || name.contains("江苏省")
                || name.contains("浙江省")
                || name.contains("安徽省")
                || name.contains("福建省")
                || name.contains("江西省")
                || name.contains("山东省")
                || name.contains("河南省")
                || name.contains("湖北省")
                || name.contains("湖南省")
                || name.contains("广东省")
                || name.contains("海南省")
                || name.contains("四川省")
                || name.contains("贵州省")
                || name.contains("云南省")
                || name.contains("陕西省")
                || name.contains("甘肃省")
                || name.contains("青海省")
                || name.contains("台湾省")
                || name.contains("内蒙古自治区")
                || name.contains("广西壮族自治区")
                || name.contains("西藏自治区")
                || name.contains("宁夏回族自治区")
                || name.contains("新疆维吾尔自治区")
                || name.contains("北京")
                || name.contains("天津")
                || name.contains("上海")
                || name.contains("重庆")
                || name.contains("香港特别行政区")
                || name.contains("澳门特别行政区")
    }

    /**
     * Finishes with result code 200 rather than RESULT_OK (-1) every time loading is dismissed, so
     * a caller waiting on this screen has to check for 200.
     */
    override fun dismissLoading() {
        // 发单成功之后需要设置result_code为200
        setResult(200)

        finish()
    }

    /**
     * initViews must run after setContentView because it looks up views, and in edit mode it
     * starts the order query here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_publish_order)
        initViews()
        bindListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 comes from the local picker and code 2 from the routed search; other codes and
        // cancelled results are ignored.
        if ((requestCode == 1|| requestCode ==2) && resultCode == Activity.RESULT_OK) {
            var address: AddressResponse ?= null
            // Without the address extra, receiverAddress is left unchanged. An address with an
            // empty name is stored but not shown. A missing key_is_first extra resets
            // isFirstAddress to true, so the next tap opens the local picker again.
            if (data != null) {
                val receiverAddress = data.getSerializableExtra("key_selected_addr")
                if(receiverAddress!= null) {
                    address = receiverAddress as AddressResponse

                    // 地址处理
                    this.receiverAddress = address

                    // 获取收货地址
                    if (!address.name.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvReceiverAddr)!!.text = address.name

                    }
                }
                // 是否是第一次选择地址
                isFirstAddress = data.getBooleanExtra("key_is_first",true)
            }
        }
    }

    /**
     * Fills the edit form from the loaded order and keeps the order in orderDetail for
     * submitOrder's shop fields and weight rule.
     */
    override fun onManualOrderLoaded(response: QueryManualOrderResponse) {
        // 保存查询手动发单接口返回的数据
        this.orderDetail = response

        // 收件人姓名(取前5个字符进行处理)
        val name = response.userName
        if (!name.isNullOrEmpty()) {
            try {
                // Names longer than five characters are cut to the first five, as in the parse
                // paths, and the cursor is placed at the end of the text.
                if (name.length > 5) {
                    findViewById<EditText>(R.id.etReceiverName).apply {
                        setText(name.substring(0, 5))
                        setSelection(name.substring(0, 5).length)
                    }
                } else {
                    findViewById<EditText>(R.id.etReceiverName).apply {
                        setText(name)
                        setSelection(name.length)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 收货人电话
        val mobile = response.userMobile
        if (!mobile.isNullOrEmpty()) {
            findViewById<EditText>(R.id.etReceiverPhone)!!.setText(response.userMobile)
        } else {
            findViewById<EditText>(R.id.etReceiverPhone)!!.setText("")
        }

        // 地址处理
        val detailAddress = response.userAddress
        val etAddress = findViewById<TextView>(R.id.tvReceiverAddr)
        if (!detailAddress.isNullOrEmpty()) {
            etAddress.text = response.userAddress
        } else {
            etAddress.text = ""
        }
        // 经纬度
        val lat = response.lat
        // A location is restored only when both lat and lon are non-empty. Otherwise
        // receiverAddress stays as it was, null on a fresh screen, and saving stops at the address
        // check until an address is chosen.
        if (!lat.isNullOrEmpty()) {
            val lon = response.lon
            if (!lon.isNullOrEmpty()) {
                receiverAddress = AddressResponse(response.userAddress, response.userAddress, lat.toDouble(), lon.toDouble())
            }
        }

        // 是否显示重量
        val showFoodWeight = response.showFoodWeight
        // The weight row and its stored value appear only for the exact string "true"; any other
        // value hides them.
        if (!showFoodWeight.isNullOrEmpty() && showFoodWeight == "true") {
            // 显示商品重量
            findViewById<TableRow>(R.id.trFoodWeight)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.vFoodWeight)!!.visibility = View.VISIBLE

            // 显示商品重量值
            val foodWeight = response.cargoWeight
            if (!foodWeight.isNullOrEmpty()) {
                findViewById<EditText>(R.id.etFoodWeight)!!.setText(foodWeight)
            }
        } else {
            // 不显示商品重量
            findViewById<TableRow>(R.id.trFoodWeight)!!.visibility = View.GONE
            findViewById<View>(R.id.vFoodWeight)!!.visibility = View.GONE
        }

        val orderTime = response.orderTime
        // A stored time in the future is kept, cut to the minute. A past or current time is
        // replaced with the current minute, and a missing time also becomes the current minute.
        if (!orderTime.isNullOrEmpty()) {
            //yyyyMMddHHmm所对应的orderTime
            var simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
            val orderDate = simpleDateFormat.parse(orderTime)
            //当前时间
            var nowDate = Date()
            if(orderDate.time >nowDate.time){
                var calendar = Calendar.getInstance()
                calendar.time  = orderDate
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)// 手动发单时秒数要设置为0
                expectDeliveryTime = calendar.timeInMillis
            }else{
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)// 手动发单时秒数要设置为0
                expectDeliveryTime = calendar.timeInMillis
            }
            findViewById<TextView>(R.id.tvExpectDeliveryTime)!!.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(expectDeliveryTime)
        } else {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)// 手动发单时秒数要设置为0
            expectDeliveryTime = calendar.timeInMillis
            findViewById<TextView>(R.id.tvExpectDeliveryTime)!!.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(expectDeliveryTime)
        }

    }
}
