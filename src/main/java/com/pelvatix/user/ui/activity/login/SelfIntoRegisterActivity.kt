/*
 * Collects a merchant's self-registration details (shop name, business format, phone, SMS code,
 * region, shipping address and detail address) and submits them through the presenter to register
 * and log in. The region is filled in two ways. One is a cascading AddressPickerDialog that
 * showAddressList, onAreaRequested and onAreaSelected drive from level 1 to level 4. The other is
 * a shipping address returned by another screen, whose name goes to queryLocationAddresses so that
 * showRegisterLocations fills in province, city and district. The phone code needs a captcha page
 * in a WebView first: its JavaScript bridge posts a Message to a main-thread Handler, and that
 * handler asks the presenter for the SMS code. On success, onRegistered stores the session values
 * and moves on to the next screen.
 */
package com.pelvatix.user.ui.activity.login

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import app.util.AppUtils
import app.util.CommonUtils as DeviceUtils
import app.util.PreferenceStore
import com.google.zxing.integration.android.IntentIntegrator
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.data.net.response.AddressResponse
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.net.response.self_into.RegisterAndLoginRes
import com.pelvatix.base.data.protocol.entity.AddrItem
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.BaiduLatLng
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.util2.CoordinateConverter
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.AddressPickerDialog
import com.pelvatix.base.widgets.DigitsInputFilter
import com.pelvatix.base.widgets.VerifyButton
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.SelectBusinessFormatResponse
import com.pelvatix.user.dialog.YeTaiDialog
import com.pelvatix.user.inject.ActivityComponent
import com.pelvatix.user.provider.UserServiceProvider
import com.pelvatix.user.presenter.RegisterPresenter
import com.pelvatix.user.presenter.ShopInfoContract.RegisterView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

/**
 * The activity is its own presenter view, geocoding listener and picker listener, so each of these
 * callbacks arrives on this one instance and shares the fields below.
 */
@Route(path = "/hualalapay_user/self_into_register")
class SelfIntoRegisterActivity : BaseMvpActivity<RegisterPresenter>(), RegisterView,
    GeocodeSearch.OnGeocodeSearchListener, AddressPickerDialog.AreaRequestListener,
    AddressPickerDialog.AreaSelectListener {

    /**
     * The last address returned by either shop-address screen. It is null until one returns, and
     * its coordinates decide which screen the shipping-address field opens next.
     */
    private var selectedAddress: AddressResponse? = null
    //店铺地址
    private val shopAddr: AddrItem = AddrItem()
    //用户所在区域地址
    private val districtAddr:  AddrItem = AddrItem()
    //选择到那个级别
    private var addressLevel = 1
    //选择地址弹框
    private var areaDialog: AddressPickerDialog? = null
    //所在区域下面的详细地址
    private var selectedDetailArea:String? = null

    /**
     * A new dialog is created every time a list arrives, and any open one is dismissed first, so
     * at most one is on screen.
     */
    private var businessFormatDialog: YeTaiDialog? = null // 业态选择弹窗

    /**
     * Stays null until the user picks an entry in the dialog, and submitRegister refuses to
     * continue while it is null.
     */
    private var businessFormat: SelectBusinessFormatResponse.DictData? = null // 选中的业态

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_into_register)
        // The WebView, its bridge and the input filter are set up before the click listeners, so a
        // tap can never reach an unconfigured WebView.
        initWebView()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvShopInCity)!!.setOnClickListener {
            // Requests the top-level region list with parent code "0000000" at the current
            // addressLevel. showAddressList opens a new dialog only when that level is 1.
            presenter.queryAddresses(initActivityComponent(),"0000000")
        }

        findViewById<ImageView>(R.id.mAddressRightIv)?.setOnClickListener {
            // The arrow icon always opens the select screen with request code 1, passing along the
            // current address and detail area.
            ARouter.getInstance().build("/hualalapay_order/select_shop_address")
                .withSerializable(
                    "key_selected_addr",
                    selectedAddress
                )
                .withString("key_selected_detail_area", getDetailArea())
                .navigation(this@SelfIntoRegisterActivity, 1)
        }

        findViewById<TextView>(R.id.tvShippingAddress)!!.setOnClickListener {
            // With no address yet, the select screen (request 1) opens.
            if (selectedAddress == null) {
                ARouter.getInstance().build("/hualalapay_order/select_shop_address")
                    .withSerializable("key_selected_addr", selectedAddress)
                    .withString("key_selected_detail_area", getDetailArea())
                    .navigation(this@SelfIntoRegisterActivity, 1)
            } else {
                // Both coordinates must be null to reopen the select screen. If at least one is
                // set, the search screen opens with request 2. onActivityResult treats both
                // results the same way.
                if (selectedAddress!!.longitude == null && selectedAddress!!.latitude == null){
                    ARouter.getInstance().build("/hualalapay_order/select_shop_address")
                        .withSerializable("key_selected_addr", selectedAddress)
                        .withString("key_selected_detail_area", getDetailArea())
                        .navigation(this@SelfIntoRegisterActivity, 1)
                }else{
                    ARouter.getInstance().build("/hualalapay_order/search_address_search")
                        .withSerializable("key_selected_addr", selectedAddress)
                        .withString("key_selected_detail_area", getDetailArea())
                        .navigation(this@SelfIntoRegisterActivity, 2)
                }
            }
        }

        findViewById<TextView>(R.id.tvToLogin)!!.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvCommitRegister)!!.setOnClickListener {
            submitRegister()
        }

        findViewById<VerifyButton>(R.id.tvGetVerifyCode)!!.setOnClickListener {
            showGraphicVerification()
        }

        findViewById<ImageView>(R.id.ivCloseWebView)!!.setOnClickListener {
            // Loading about:blank unloads the captcha page before its container is hidden.
            findViewById<WebView>(R.id.mWebView)?.loadUrl("about:blank")
            findViewById<LinearLayout>(R.id.llWebView)?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvContractWaiter)!!.setOnClickListener {
            try {
                // Opening WeChat customer service only goes ahead when the installed WeChat
                // reports at least the API level checked below; otherwise a toast appears. Any
                // exception is printed and swallowed, so the tap then does nothing visible.
                val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                if (api.wxAppSupportAPI >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_CORP_ID"
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    api.sendReq(req)
                } else {
                    ToastUtils.show(this, "不支持打开微信客服", Toast.LENGTH_SHORT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<ImageView>(R.id.ivScan)!!.setOnClickListener {
            // Starts a scanner activity in another package by explicit component. Its result comes
            // back under request code 0x01 and is parsed in onActivityResult.
            val scanIntent = Intent(Intent.ACTION_MAIN).apply {
                component = ComponentName("com.pelvatix.huijiedan", "com.pelvatix.order.ui.activity.ScanActivity")
            }
            startActivityForResult(scanIntent, 0x01)
        }

        findViewById<LinearLayout>(R.id.mSelectYeTaiLL)!!.setOnClickListener {
            // The list arrives asynchronously in showBusinessFormats, which shows the selection
            // dialog.
            presenter.loadBusinessFormats()
        }
    }

    private fun initWebView(){
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTransparentStatusBar()
        }

        // JavaScript must be on for the page to call the bridge registered below. Text zoom is
        // fixed at 100 percent so the page layout does not follow the system font scale.
        findViewById<WebView>(R.id.mWebView)!!.settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.mWebView)!!.settings.textZoom = 100
        // The page sees the bridge object under the name getGraphicVerification. Its methods are
        // not called on the UI thread, so they hand their results to WebResultHandler. That
        // handler is built here during onCreate and so runs on the main looper.
        findViewById<WebView>(R.id.mWebView)!!.addJavascriptInterface(
            GraphicVerificationBridge(WebResultHandler(this)), "getGraphicVerification")
        findViewById<WebView>(R.id.mWebView)!!.webViewClient = object : WebViewClient() {
            // Page finished, load error and SSL error each hide the loading indicator that
            // showGraphicVerification showed, so a failed page never leaves it spinning.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                hideLoading()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // On any certificate error the load is cancelled instead of continued.
                handler?.cancel()
                hideLoading()
            }
        }

        findViewById<EditText>(R.id.etRegister)!!.filters = arrayOf(DigitsInputFilter())
    }

    /**
     * Checks run in a fixed order: shop name, business format, phone present and valid, SMS code,
     * region, shipping address, detail address, then coordinates. The first one that fails shows
     * its toast and stops. Taps that ClickThrottle reports as fast repeats are ignored entirely.
     */
    private fun submitRegister() {
        if (!ClickThrottle.isFastClick()) {
            val shopName = findViewById<EditText>(R.id.etShopName)!!.text.toString()
            if (shopName.isEmpty()) {
                ToastUtils.show(this, getString(R.string.input_shop_name), Toast.LENGTH_SHORT)
                return
            }
            if (businessFormat == null) {
                ToastUtils.show(this, "请输入业态", Toast.LENGTH_SHORT)
                return
            }
            val phone = findViewById<EditText>(R.id.etPhone)!!.text.toString()
            if (phone.isEmpty()) {
                ToastUtils.show(this, getString(R.string.ed_hit_please_phone_number), Toast.LENGTH_SHORT)
                return
            }
            if (!AppUtils.isPhoneNumber(phone)) {
                ToastUtils.show(this, getString(R.string.toast_please_phone_number), Toast.LENGTH_SHORT)
                return
            }
            val verifyCode = findViewById<EditText>(R.id.etVerifyCode)!!.text.toString()
            if (verifyCode.isEmpty()) {
                ToastUtils.show(this, getString(R.string.input_msg_verification_code), Toast.LENGTH_SHORT)
                return
            }
            if (findViewById<TextView>(R.id.tvShopInCity)!!.text.isNullOrBlank()) {
                ToastUtils.show(this, getString(R.string.please_select_city), Toast.LENGTH_SHORT)
                return
            }
            if (findViewById<TextView>(R.id.tvShippingAddress)!!.text.isNullOrBlank()){
                ToastUtils.show(this, getString(R.string.please_select_shipping_addr), Toast.LENGTH_SHORT)
                return
            }

            if (findViewById<EditText>(R.id.etDetailAddr)!!.text.isNullOrBlank()) {
                ToastUtils.show(this, getString(R.string.please_input_detail_addr), Toast.LENGTH_SHORT)
                return
            }

            // The optional extra phone (typed in or scanned) is trimmed, and a blank value is sent
            // as null.
            val registerPhone =
                findViewById<EditText>(R.id.etRegister)!!.text.toString().trim().ifEmpty { null }
            // Coordinates come from the picked shop address or from geocoding the region. Without
            // both of them, nothing is sent and a not-located toast appears.
            if (shopAddr.lon != null && shopAddr.lat != null){
                // 转换为百度坐标
                val baiduLatLng = CoordinateConverter.toBaidu(BaiduLatLng(shopAddr.lon!!, shopAddr.lat!!))
                // The shipping address and detail address are joined with no separator, for
                // example "Main St 5" and "Unit 3" give "Main St 5Unit 3".
                val shopInCity = "${findViewById<TextView>(R.id.tvShippingAddress)!!.text}${findViewById<EditText>(R.id.etDetailAddr)!!.text}"
                // The device id gets a "hjd-" prefix. Coordinates are passed in this order:
                // original lat, converted x, original lon, converted y.
                presenter.registerAndLogin(
                    shopName, phone, verifyCode, "hjd-" + DeviceUtils.getDeviceId(this),
                    registerPhone, businessFormat!!.dictLabel, shopInCity,
                    shopAddr.lat.toString(), baiduLatLng!!.x.toString(), shopAddr.lon.toString(), baiduLatLng.y.toString(),
                    shopAddr.provinceID, shopAddr.provinceName, shopAddr.cityID, shopAddr.cityName, shopAddr.districtID, shopAddr.districtName
                )
            } else {
                ToastUtils.show(this, getString(R.string.shop_address_not_located), Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Runs the same shop-name and phone checks as submitRegister and then only shows the captcha
     * page. The SMS code itself is requested later by WebResultHandler, once the page reports
     * success.
     */
    private fun showGraphicVerification() {
        if (findViewById<EditText>(R.id.etShopName)!!.text.toString().isEmpty()) {
            Toast.makeText(applicationContext, getString(R.string.input_shop_name), Toast.LENGTH_SHORT).show()
            return
        }

        val phone = findViewById<EditText>(R.id.etPhone)!!.text.toString()
        if (phone.isEmpty()) {
            Toast.makeText(applicationContext, getString(R.string.ed_hit_please_phone_number), Toast.LENGTH_SHORT).show()
            return
        }
        if (!AppUtils.isPhoneNumber(phone)) {
            Toast.makeText(
                applicationContext,
                getString(R.string.toast_please_phone_number),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        showLoading()
        findViewById<LinearLayout>(R.id.llWebView)!!.visibility = View.VISIBLE
        // The captcha page URL gets the query parameter platform=android.
        findViewById<WebView>(R.id.mWebView)!!.loadUrl("${AppConfig.imageVerificationUrl}?platform=android")
    }

    override fun initPresenter() {
        // Builds the injection component and injects this activity, which supplies the presenter.
        // This must happen before setView, because setView goes through that presenter.
        val acBuilder = ActivityComponent.builder()
        acBuilder.activityModule(initSwipeBack())
        acBuilder.userServiceProvider(UserServiceProvider())
        val component = acBuilder.build()
        component.inject(this)
        presenter.setView(this)
    }

    /**
     * 选择区域对话框请求参数
     */
    fun initActivityComponent(): Int {
        // Returns the current picker level, which bindClickListeners passes as the level of the
        // first region query.
        return addressLevel
    }

    /**
     * Geocoding runs asynchronously and ends in onGeocodeSearched, which hides the loading shown
     * here. The empty second argument means the search is not limited to one city.
     */
    private fun geocodeAddress(addressName: String) {
        showLoading()
        val geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
        val geocodeQuery = GeocodeQuery(addressName, "")
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery)
    }

    /**
     * Only true starts the button countdown and shows the success toast; false changes nothing.
     */
    override fun showRegisterProgress(show: Boolean) {
        if (show) {
            findViewById<VerifyButton>(R.id.tvGetVerifyCode)!!.startCountdown() // 开始倒计时
            Toast.makeText(
                applicationContext,
                R.string.toast_verification_code_success,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scan request code 0x01 equals 1, so a scan result also reaches branch 1 below. That
        // branch acts only when the result carries key_selected_addr.
        if (resultCode == RESULT_OK && requestCode == 0x01) {
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            if (!result.contents.isNullOrEmpty()) {
                findViewById<EditText>(R.id.etRegister)!!.setText(result.contents)
            }
        }

        // Branches 1 and 2 are identical: they store the returned address, copy its coordinates
        // and refresh the region from its name.
        when (requestCode) {
            1 ->{
                if (resultCode == RESULT_OK) {
                    if (data?.getSerializableExtra("key_selected_addr") != null) {
                        selectedAddress =
                            data.getSerializableExtra("key_selected_addr") as AddressResponse
                        selectedAddress?.let {
                            // The coordinates are overwritten even when null, which replaces any
                            // that were geocoded from the region picker.
                            getShopAddr().lat = it.latitude
                            getShopAddr().lon = it.longitude
                            // With a non-empty name, the field label changes and the name goes to
                            // queryLocationAddresses; showRegisterLocations then rewrites
                            // province, city and district. An empty name updates only the
                            // coordinates.
                            it.name?.let { addr ->
                                if (addr.isNotEmpty()) {
                                    findViewById<TextView>(R.id.tvShippingAddress)!!.text = addr
                                    getShopAddr().addr = addr
                                    presenter.queryLocationAddresses(getShopAddr().addr!!)
                                }
                            }
                        }
                    }
                }
            }

            2 ->{
               if (resultCode == RESULT_OK){
                   if (data?.getSerializableExtra("key_selected_addr") != null){
                       selectedAddress = data.getSerializableExtra("key_selected_addr") as AddressResponse
                       selectedAddress?.let {
                           getShopAddr().lat = it.latitude
                           getShopAddr().lon = it.longitude
                           it.name?.let { addr ->
                               if (addr.isNotEmpty()) {
                                   findViewById<TextView>(R.id.tvShippingAddress)!!.text = addr
                                   getShopAddr().addr = addr
                                   presenter.queryLocationAddresses(getShopAddr().addr!!)
                               }
                           }
                       }
                   }
               }
            }

            else ->{}
        }
    }

    /**
     * Only result code 1000 with at least one match is used, and only the first match is taken.
     * Any other outcome leaves shopAddr's coordinates as they were, so a later submit may show the
     * not-located toast.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        hideLoading()
        if (rCode == 1000) {
            if (result != null && result.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                shopAddr.lon = result.geocodeAddressList[0].latLonPoint.longitude
                shopAddr.lat = result.geocodeAddressList[0].latLonPoint.latitude
            }
        }
    }

    /**
     * A non-empty formatted address from reverse geocoding goes into the same region lookup as a
     * picked shipping address.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        hideLoading()
        if (rCode == 1000) {
            if (result != null && result.regeocodeAddress != null && result.regeocodeAddress.formatAddress != null) {
                val addr = result.regeocodeAddress.formatAddress
                if (!addr.isNullOrEmpty()) {
                    presenter.queryLocationAddresses(addr)
                }
            }
        }
    }

    override fun onRegistered(res: RegisterAndLoginRes) {
        // The token is always stored. The other values are stored only when they are non-empty.
        PreferenceStore.putString("accessToken", res.accessToken) // 保存token
        if(!res.groupID.isNullOrEmpty()){
            // groupID is stored as an int, and Integer.parseInt throws NumberFormatException if it
            // is not numeric.
            PreferenceStore.putInt("groupID",Integer.parseInt(res.groupID!!))
        }
        if(!res.shopID.isNullOrEmpty()){
            PreferenceStore.putString("shopId",res.shopID!!)
        }
        if (!res.shopName.isNullOrEmpty()){
            PreferenceStore.putString("shopName",res.shopName!!)
        }
        // Moves on to the delivery-information screen with extra "tpye" set to "register", then
        // closes this screen.
        ARouter.getInstance().build("/hualalapay_user/improve_delivery_information").withString("tpye","register").navigation()
        finish()
    }

    fun getBusinessFormat(): SelectBusinessFormatResponse.DictData? {
        return businessFormat
    }

    fun setBusinessFormat(businessFormat: SelectBusinessFormatResponse.DictData) {
        this.businessFormat = businessFormat
    }

    /**
     * Any visible dialog is dismissed and a new one is built with the current format preselected.
     * The list is set after show() is called.
     */
    override fun showBusinessFormats(response: SelectBusinessFormatResponse) {
        if (businessFormatDialog != null && businessFormatDialog!!.isShowing) {
            businessFormatDialog!!.dismiss()
        }
        businessFormatDialog = YeTaiDialog(this)
        businessFormatDialog!!.setSelectedItem(businessFormat)
        businessFormatDialog?.setListener(object : YeTaiDialog.OnDictSelectedListener {
            override fun onDictSelected(data: SelectBusinessFormatResponse.DictData) {
                setBusinessFormat(data)
                // The selection is stored even if its label is empty, but the field text changes
                // only for a non-empty label.
                if (getBusinessFormat()?.dictLabel?.isNotEmpty() == true){
                    findViewById<TextView>(R.id.mSelectYeTai)!!.text = getBusinessFormat()?.dictLabel
                }
            }
        })
        businessFormatDialog?.show()
        businessFormatDialog!!.setDataList(response.dictDataList)
    }

    /**
     * 地域地址信息
     */
    override fun showAddressList(res: QueryAddressesRes) {
        //1代表第一次请求
        if (addressLevel == 1) {
            // At level 1 a fresh dialog replaces the old one. At deeper levels the open dialog's
            // list is updated in place, and if no dialog exists the response is dropped.
            areaDialog?.let {
                if (it.isShowing){
                    it.dismiss()
                }
            }
            // A null dataList gives an empty list rather than skipping the dialog.
            val areas = ArrayList<QueryAddressesRes.Area>()
            res.dataList?.forEach {
                areas.add(it)
            }
            areaDialog = AddressPickerDialog(this, areas,addressLevel)
            areaDialog?.setAreaRequestListener(this)
            areaDialog?.setAreaSelectListener(this)
            areaDialog?.show()
        }else{
            areaDialog?.let {
                val areas = ArrayList<QueryAddressesRes.Area>()
                res.dataList?.forEach {
                        addr-> areas.add(addr)
                }
                it.updateAreas(areas,addressLevel)
            }
        }
    }

    /**
     * Level 4 closes the dialog and resets to level 1. Any other level records itself and queries
     * the children of parentAreaCode, and a null code sends no query.
     */
    override fun onAreaRequested(parentAreaCode: String?, selectedLevel: Int) {
        if (selectedLevel == 4){
            areaDialog?.let {
                if (it.isShowing){
                    it.dismiss()
                }
            }
            addressLevel = 1
        }else{
            addressLevel = selectedLevel
            parentAreaCode?.let {
                presenter.queryAddresses(selectedLevel,parentAreaCode)
            }
        }
    }

    /**
     * Level 4 completes the selection. The district goes into districtAddr, which is copied into
     * shopAddr. The label is built from province, city, district and town with nulls as empty
     * strings: "P", "C", "D", null gives "PCD". The label is then geocoded to get coordinates.
     */
    override fun onAreaSelected(area: QueryAddressesRes.Area?,selectedLevel: Int) {
        if (selectedLevel == 4){
            areaDialog?.let {
                if (it.isShowing){
                    it.dismiss()
                }
            }
            area?.let {
                it.name?.let {
                    name->getDistrictAddr().districtName = name
                }
                it.code?.let {
                        code->getDistrictAddr().districtID = code
                }
                getShopAddr().copyFrom(getDistrictAddr())
                getShopAddr().addr = "${getShopAddr().provinceName ?: ""}${getShopAddr().cityName ?: ""}${getShopAddr().districtName ?: ""}${getShopAddr().townName ?: ""}"
                selectedDetailArea = getShopAddr().districtName
                findViewById<TextView>(R.id.tvShopInCity)!!.text = getShopAddr().addr
                geocodeAddress(getShopAddr().addr!!)
            }
            // Reset so the next tap on the region field opens a new dialog.
            addressLevel = 1
        } else {
            area?.let {
                // For levels below 4, the chosen area's code queries the next level. Level 2 also
                // records the province into districtAddr, and level 3 records the city.
                addressLevel = selectedLevel
                it.code?.let {code ->
                    presenter.queryAddresses(selectedLevel,code)
                }
                //选择所在省
                if (selectedLevel == 2){
                    it.name?.let { name->getDistrictAddr().provinceName = name }
                    it.code?.let { code->getDistrictAddr().provinceID = code }
                }
                //选择所在市
                if (selectedLevel == 3){
                    it.name?.let { name->getDistrictAddr().cityName = name }
                    it.code?.let { code->getDistrictAddr().cityID = code }
                }
                //选择所在城区
                if (selectedLevel == 4){
                    it.name?.let { name->getDistrictAddr().districtID = name }
                    it.code?.let { code ->getDistrictAddr().districtName = code }
                }
            }
        }
    }

    override fun showRegisterLocations(res: QueryLocationAddressesRes) {
        if (res.addressList != null){
            // At least three entries are required, read in order as province, city and district. A
            // shorter list leaves shopAddr and the region label unchanged.
            if (res.addressList!!.size > 2){
                res.addressList!![0].code?.let { shopAddr.provinceID = it }
                res.addressList!![0].name?.let { shopAddr.provinceName = it}

                res.addressList!![1].code?.let { shopAddr.cityID = it }
                res.addressList!![1].name?.let { shopAddr.cityName = it }

                res.addressList!![2].code?.let { shopAddr.districtID = it}
                res.addressList!![2].name?.let { shopAddr.districtName = it }

                val shopInAddress = shopAddr.provinceName + shopAddr.cityName + shopAddr.districtName
                findViewById<TextView>(R.id.tvShopInCity)!!.text = shopInAddress
            }
        }
    }

    private fun getShopAddr(): AddrItem {
        return shopAddr
    }

    private fun getDistrictAddr(): AddrItem {
        return districtAddr
    }

    /**
     * Holds the district name from the last completed picker selection, which both shop-address
     * screens receive.
     */
    fun getDetailArea(): String? {
        return selectedDetailArea
    }

    /**
     * 图片验证码结果处理
     */
    private class WebResultHandler(activity: SelfIntoRegisterActivity) : Handler() {
        private val activityRef: WeakReference<SelfIntoRegisterActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The codes 4 and 5 match what GraphicVerificationBridge sends for success and
            // failure.
            when (msg.what) {
                // The result string from the page is sent together with the trimmed shop name and
                // phone to requestVerifyCode. The captcha page is then replaced with about:blank and
                // hidden, so it does not stay loaded behind the form.
                4-> {
                    val verifyResult = msg.obj as String
                    activityRef.get()?.run {
                        presenter.requestVerifyCode(findViewById<EditText>(R.id.etShopName)!!.text.toString().trim(), findViewById<EditText>(R.id.etPhone)!!.text.toString().trim(), verifyResult)
                        // 关闭WebView
                        findViewById<WebView>(R.id.mWebView)?.loadUrl("about:blank")
                        findViewById<LinearLayout>(R.id.llWebView)?.visibility = View.GONE
                    }
                }

                5-> {
                    // The failure text from the page is shown as a toast, and the captcha page is
                    // closed the same way as on success.
                    val failText = msg.obj as String
                    activityRef.get()?.run {
                        showToast(failText)
                        // 关闭WebView
                        findViewById<WebView>(R.id.mWebView)?.loadUrl("about:blank")
                        findViewById<LinearLayout>(R.id.llWebView)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 供网页调用的图片验证码回调
     */
    private class GraphicVerificationBridge(private val handler: Handler) {
        /**
         * Each page callback wraps its string in a Message, with what 4 for success or 5 for
         * failure. sendMessage hands the message over to the main thread.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        fun graphicVerificationSuccess(verifyResult: String) {
            Message().apply {
                what = 4
                obj = verifyResult
                handler.sendMessage(this)
            }
        }

        @JavascriptInterface
        fun graphicVerificationFail(failText:String){
            Message().apply {
                what = 5
                obj = failText
                handler.sendMessage(this)
            }
        }
    }

}
