/*
 * Edits a store's details. It fills the form from shopInfo, lets the user change the picture,
 * name, phone, address, opening hours and operation mode, and sends the changes through
 * ShopUpdatePresenter. The presenter answers through callbacks: showUpload keeps the picture URL,
 * showAddresses feeds the area picker, showLocationAddresses splits a chosen address into region
 * parts, showAddressTriple gathers the form into updateShop, and onAddressFlag closes the screen
 * on success. The picker callbacks and the submit share areaLevel, the region code and name
 * fields, and addressesResponse. Coordinates are kept both as Baidu values and as converted map
 * values.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.ImageLoader
import app.util.PreferenceStore
import com.pelvatix.base.data.net.response.AddressResponse
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.ui.activity.BaseTakePhotoWithCropActivity
import com.pelvatix.base.util2.BaiduLatLng
import com.pelvatix.base.util2.CoordinateConverter
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.AddressPickerDialog
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.timePicker.TimeRangePickerDialog
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.data.protocol.response.AddressesResponse
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.data.protocol.response.TimeEndResponse
import com.pelvatix.order.data.protocol.response.TimeStartResponse
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ShopUpdatePresenter
import com.pelvatix.order.view.AddressView
import com.kotlin.base.widgets.HeaderBar
import kotlin.jvm.JvmField
import java.io.File

/* 编辑门店信息 */
@Route(path = "/hualalapay_order/edit_shop_info")
class EditShopInfoActivity : BaseTakePhotoWithCropActivity<ShopUpdatePresenter>(), AddressView,
        AddressPickerDialog.AreaSelectListener, AddressPickerDialog.AreaRequestListener {
    companion object

    /**
     * Created by showAddresses at level 1 and refreshed in place for later levels.
     */
    private var areaDialog : AddressPickerDialog? = null
    /**
     * Parsed from shopInfo in fillShopInfo; showTimePicker refuses to open while either time is
     * null.
     */
    private var startTime: TimeStartResponse? = null
    private var endTime: TimeEndResponse? = null
    /**
     * Region sent by updateShop; rebuilt from shopInfo, from showLocationAddresses and from a
     * level-4 pick.
     */
    var addressesResponse: AddressesResponse? = null
        private set
    /**
     * Passed to both address search screens and replaced by their result; fillShopInfo creates it
     * only when the stored address is non-empty.
     */
    private var selectedAddress: AddressResponse? = null 
    // 地址的百度坐标
    private var baiduLatLng: BaiduLatLng? = null
    // 地址转换后的坐标
    private var mapLatLng: BaiduLatLng? = null
    
    /**
     * Set from the "shop_info" extra by the generated injector; when null, fillShopInfo leaves the
     * form unfilled.
     */
    @JvmField
    @Autowired(name = "shop_info")
    var shopInfo: QueryShopResponse? = null
    
    /**
     * Recreated on every tap of the mode row; because it is lateinit, it is checked with
     * isInitialized before its first use.
     */
    private lateinit var operationModeDialog: OperationModeDialog
    private var timePickerDialog: TimeRangePickerDialog? = null

    private var startTimeText: String? = null
    private var endTimeText: String? = null
    
    /**
     * Null until showUpload runs; sent to updateShop as is.
     */
    private var storePicUrl: String? = null
    /**
     * Holds "1" or "0", from the mode dialog or from shopInfo; stays empty when neither has set
     * it.
     */
    private var operationMode = ""
    
    /**
     * Filled one level at a time by the area picker, or all at once by showLocationAddresses.
     */
    private var provinceCode: String = ""
    private var provinceName: String = ""
    
    private var cityName: String = ""
    private var cityCode: String = ""

    private var districtCode: String = ""
    private var districtName: String = ""

    /**
     * Picker level: starts at 1, becomes 2 after a province, 3 after a city and 4 after a
     * district, then goes back to 1.
     */
    var areaLevel = 1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before fillShopInfo and bindListeners, since both look up views
        // by id.
        setContentView(R.layout.activity_edit_shop_info)
        
        // 获取并填写门店信息
        fillShopInfo()
        bindListeners()
    }

    /**
     * Only success is handled; on failure the screen stays open with the user's input.
     */
    override fun onAddressFlag(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("保存成功")
            finish()
        }
    }

    override fun showUpload(uploadRes: AppUploadResponse) {
         storePicUrl = uploadRes.url
    }

    fun setOperationMode(op: String) {
        operationMode = op
    }

    fun showTimePicker() {
        if (startTime == null) {
            showToast("开始时间为空")
            return
        }
        if (endTime == null) {
            showToast("结束时间为空")
            return
        }
        // Parts are joined as stored, without padding: hour "9" and minute "30" become "9:30".
        startTimeText = startTime!!.hour + ":" + startTime!!.minute
        endTimeText = endTime!!.hour + ":" + endTime!!.minute
        // Created on the first call only and reused afterwards.
        if (timePickerDialog == null) {
            // 营业时间选择框
            timePickerDialog = TimeRangePickerDialog(this@EditShopInfoActivity, "2017-01-01", startTimeText, endTimeText)
            // The chosen range is written to mTimeTv as "start-end", which showAddressTriple later
            // reads as openingHours.
            timePickerDialog?.setOnRangeSelectedListener { start, end ->
                findViewById<TextView>(R.id.mTimeTv)!!.setText(start + "-" + end)
            }
            timePickerDialog?.setOnDismissListener(EmptyDismissListener)
        }
        // A second tap while the dialog is open does nothing; otherwise selectBeginTime runs
        // before each show.
        if (!timePickerDialog!!.isShowing) {
            timePickerDialog?.selectBeginTime()
            timePickerDialog?.show()
        }
    }

    /**
     * Called once from onCreate, after fillShopInfo has filled the views.
     */
    private fun bindListeners() {
        // 提交
        findViewById<HeaderBar>(R.id.mHeaderBar)!!.getRightView().setOnClickListener {
            // The name is trimmed, so a name of only spaces counts as empty and stops the submit.
            val name: String = findViewById<EditText>(R.id.mStoreName)!!.text.toString().trim()

            if (name.isEmpty()) {
                ToastUtils.show(this, "店铺名称不能为空", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Only the name is sent here; the full update goes through updateShop in
            // showAddressTriple.
            presenter.updateHjdShopName(name)
        }
        // 搜索具体地址
        findViewById<ImageView>(R.id.mAddressRightIv)!!.setOnClickListener {
            // Request code 100; onActivityResult handles it together with code 2.
            val intent = Intent(this@EditShopInfoActivity, SelectShopAddrActivity::class.java)
            intent.putExtra("key_selected_addr", selectedAddress)
            intent.putExtra("key_selected_detail_area", addressesResponse?.districtName)
            startActivityForResult(intent, 100)
        }

        // 编辑地址
        findViewById<TextView>(R.id.mStoreDetailAddress)!!.setOnClickListener {
            // Same extras as the image-button path, but opened by route with request code 2.
            ARouter.getInstance().build("/hualalapay_order/search_address_search")
                .withSerializable("key_selected_addr", selectedAddress)
                .withString("key_selected_detail_area", addressesResponse?.districtName)
                .navigation(this@EditShopInfoActivity, 2)
        }
        // 点击修改 图片
        findViewById<ImageView>(R.id.mStorePic)!!.setOnClickListener {v -> showPictureSelectorDimmed() }
        // 点击修改 地址
        findViewById<RelativeLayout>(R.id.mStoreAddressRL)!!.setOnClickListener{
            // Always starts again from provinces at level 1; the country code
            // matches the one in AddressesResponse.
            areaLevel = 1
            // The reply arrives in showAddresses, which builds a new picker because areaLevel is
            // 1.
            presenter.queryAddresses(areaLevel, "0000000"/*countryCode*/)
        }
        // 图片裁剪回调
        setCropCallback { uri, bitmap ->
            val path = Uri.decode(uri.encodedPath)
            // The path is decoded before the File is made, so "/a%20b.jpg" becomes "/a b.jpg".
            val file = File(path)
            // A missing bitmap only shows a toast; nothing is uploaded and storePicUrl keeps its
            // old value.
            if (bitmap == null) {
                showToast("您的图片已被损坏，请重新上传")
            } else {
                findViewById<ImageView>(R.id.mStorePic)!!.setImageBitmap(bitmap)
                // The uploaded URL comes back through showUpload.
                presenter.uploadFile(file)
            }
        }
        // 点击选择 营业时间
        findViewById<RelativeLayout>(R.id.mTimeLL)!!.setOnClickListener { showTimePicker() }
        // 点击选择 营业模式
        findViewById<RelativeLayout>(R.id.mOperationModeRL)!!.setOnClickListener{
            // Any open dialog is closed before a new one replaces the field.
            if (::operationModeDialog.isInitialized && operationModeDialog.isShowing) {
                operationModeDialog.dismiss()
            }
            operationModeDialog = OperationModeDialog(this@EditShopInfoActivity
                    , "快餐"
                    , "正餐"
                    , getString(R.string.dailog_btn_cancel))
            operationModeDialog.setFirstListener{ 
                // "1" goes with the first label and "0" with the second, the same mapping
                // fillShopInfo uses.
                setOperationMode("1")
                findViewById<TextView>(R.id.mOperationModeTV)!!.text = "快餐"
                operationModeDialog.dismiss()
            }
            operationModeDialog.setSecondListener { 
                setOperationMode("0")
                findViewById<TextView>(R.id.mOperationModeTV)!!.text = "正餐"
                operationModeDialog.dismiss()
            }
            operationModeDialog.setThirdListener(View.OnClickListener { 
                operationModeDialog.dismiss()
            })
            operationModeDialog.show()
        }
    }
 
    @SuppressLint("SetTextI18n")
    private fun fillShopInfo() {
        // Runs once per shop entry; with several entries, the views and fields end up holding the
        // last one.
        shopInfo?.shop?.forEach {
            // img
            if (!it.imagePath.isNullOrEmpty()) {
                var imgUrl = it.imagePath
                // The check ignores case, so "HTTP…" and "https…" paths are kept; any other path
                // gets a fixed host prefix.
                if (!imgUrl!!.startsWith("http", true)) {
                    imgUrl = "http://res.images.example/$imgUrl"
                }
                ImageLoader.loadImage(this, imgUrl, findViewById(R.id.mStorePic), R.drawable.icon_store)
            } else {
                findViewById<ImageView>(R.id.mStorePic)!!.setImageResource(R.drawable.icon_store)
            }
            // groupID
            findViewById<TextView>(R.id.mGroupID)!!.text = PreferenceStore.getInt("groupID").toString()
            // shopID
            if (it.shopID != null) {
                findViewById<TextView>(R.id.mStoreID)!!.text = it.shopID
            }
            // shopName
            if (it.shopName != null) {
                findViewById<EditText>(R.id.mStoreName)!!.setText(it.shopName)
            }
            // shopPhone
            if (it.tel != null) {
                findViewById<EditText>(R.id.mStorePhone)!!.setText(it.tel)
                if (it.tel != null && it.tel!!.isNotEmpty()) {
                    // Puts the cursor at the end: "12345" places it at index 5.
                    findViewById<EditText>(R.id.mStorePhone)!!.setSelection(it.tel!!.length)
                }
            }
            // shop address
            if (!it.newCountryName.isNullOrEmpty() &&  !it.newCountryID.isNullOrEmpty() &&
                !it.newProvinceName.isNullOrEmpty() && !it.newCityName.isNullOrEmpty() && !it.newDistrictName.isNullOrEmpty()){
                // The label is shown only when all five region parts exist, but the next line
                // builds addressesResponse either way, even with null parts.
                findViewById<TextView>(R.id.mStoreAddress)!!.text = it.newProvinceName + it.newCityName + it.newDistrictName
            }
            addressesResponse =  AddressesResponse(it.newCountryName,it.newCountryID,it.newProvinceID,it.newProvinceName,it.newCityID,it.newCityName,it.newDistrictID,it.newDistrictName,null, null,null)
            // detail shop address
            val address = it.address
            findViewById<TextView>(R.id.mStoreDetailAddress)!!.text = address
            if (!address.isNullOrEmpty()) {
                // The coordinate copies into selectedAddress below are skipped when it is null.
                selectedAddress =  AddressResponse(address,null,null, null)
            }
            // 经纬度  for location
            //if latitude or longitude invalid  throw NumberFormatException
            
            val  latitude = it.mapLatitudeValueBaiDu
            // Both stored values must be present; they are treated as Baidu coordinates and
            // converted once for the map copy.
            if (!latitude.isNullOrEmpty()) {
                val longitude = it.mapLongitudeValueBaiDu
                if (!longitude.isNullOrEmpty()) {
                    // Longitude is passed first, in the same order BaiduLatLng is built with
                    // elsewhere in this class.
                    val mBfirst = BaiduLatLng(longitude.toDouble(), latitude.toDouble())
                    val coord = CoordinateConverter.convertFromBaidu(mBfirst)
                    selectedAddress?.longitude = coord.longitude
                    selectedAddress?.latitude = (coord.latitude)
                    baiduLatLng = mBfirst
                    mapLatLng = (coord)
                }
            }
            // time
            val time = it.openingHours
            if (!time.isNullOrEmpty()) {
                // For "08:00-22:00", start is "08:00" and end is "22:00", and startTime holds hour
                // "08" and minute "00". Text without "-" leaves mTimeTv and both times untouched.
                if (time.contains("-")) {
                    val start = time.split("-")[0]
                    val end = time.split("-")[1]
                    findViewById<TextView>(R.id.mTimeTv)!!.text = "$start-$end"
                    if (start.isNotEmpty() && start.contains(":")) {
                        val startHour = start.split(":")[0]
                        val startMinute = start.split(":")[1]
                        startTime = TimeStartResponse(startHour, startMinute, null)
                    }
                    if (end.isNotEmpty() && end.contains(":")) {
                        val endHour = end.split(":")[0]
                        val endMinute = end.split(":")[1]
                        endTime = TimeEndResponse(endHour, endMinute, null)
                    }
                }
            }
            // operationMode
            val mode = it.operationMode
            // Any other value, null included, shows the unknown label, and operationMode keeps its
            // previous value.
            when (mode) {
                "1" -> findViewById<TextView>(R.id.mOperationModeTV)!!.text = "快餐"
                "0" -> findViewById<TextView>(R.id.mOperationModeTV)!!.text = "正餐"
                else -> findViewById<TextView>(R.id.mOperationModeTV)!!.text = "未知"
            }
            if (!mode.isNullOrEmpty()) {
                operationMode = mode!!
            }
        }
    }
    
    override fun injectDependencies() {
        DaggerOrderComponent.builder()
                .baseComponent(mActivityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        // Comes after inject(this), which fills the activity's injected members, so the view is
        // attached to the injected presenter.
        presenter.setView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 is the routed search screen and 100 is SelectShopAddrActivity; both return the
        // address under "key_selected_addr".
        if (requestCode == 2 || requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data?.getSerializableExtra("key_selected_addr") != null) {
                    // Assumes the extra is an AddressResponse; any other type throws
                    // ClassCastException.
                    selectedAddress = data.getSerializableExtra("key_selected_addr") as AddressResponse
                    if (selectedAddress != null) {
                        val address = selectedAddress!!.name
                        if (address != null && address.isNotEmpty()) {
                            findViewById<TextView>(R.id.mStoreDetailAddress)!!.text = address
                            // The reply fills the province, city and district in
                            // showLocationAddresses.
                            presenter.queryLocationAddresses(address)
                        }
                    }
                    if (selectedAddress != null) {
                        val  lat = selectedAddress!!.latitude
                        val  lng = selectedAddress!!.longitude
                        // The returned coordinates are taken as map values and converted to Baidu,
                        // the reverse of fillShopInfo.
                        if (lat != null && lng != null) {
                            // 所选地址的坐标
                            val mGfirst = BaiduLatLng(lng, lat)
                            // to 百度
                            val mBfirst = CoordinateConverter.convertToBaidu(mGfirst)
                            
                            baiduLatLng = mBfirst
                            mapLatLng = mGfirst
                        }
                    }
                }
            } 
        }
    }

    override fun showLocationAddresses(address: QueryLocationAddressesRes) {
        val addresses = address.addressList
        if (addresses != null) {
            // 解析地址
            if (addresses.size > 2) {
                // 省
                addresses[0].code?.let { provinceCode = it }
                addresses[0].name?.let { provinceName = it }
                // 市
                addresses[1].code?.let { cityCode = it }
                addresses[1].name?.let { cityName = it }
                // 区县
                addresses[2].code?.let { districtCode = it }
                addresses[2].name?.let { districtName = it }
                addressesResponse =  AddressesResponse("中国","0000000",provinceCode,provinceName,cityCode,cityName,districtCode,districtName,null, null,null)
                findViewById<TextView>(R.id.mStoreAddress)!!.text = addressesResponse!!.provinceName + addressesResponse!!.cityName + addressesResponse!!.districtName
            }
        }
    }
    
    override fun showAddressTriple(data: Triple<String, String, Any>) {
        // Shows the message for any code other than "000" that has text; the submit below runs
        // regardless.
        if (data.first != "000" && !data.second.isNullOrEmpty()) {
            ToastUtils.show(this, data.second, Toast.LENGTH_SHORT)
        }
        // 营业时间
        val openingHours = findViewById<TextView>(R.id.mTimeTv)!!.text.toString()

        // -- params
        // 集团ID
        val groupId = PreferenceStore.getInt("groupID")
        // 门店ID
        val shopId = PreferenceStore.getString("shopId")
        // 门店名称
        val shopName: String = findViewById<EditText>(R.id.mStoreName)!!.text.toString().trim()
        // 门店地址（详细地址 + 补充地址）
        val sAddr: String = findViewById<TextView>(R.id.mStoreDetailAddress)!!.text.toString().trim() +
                findViewById<EditText>(R.id.mDetailAddressEt)!!.text.toString().trim()

        // Nothing is submitted while no shopId is stored in preferences.
        if (shopId.isNotEmpty()) {
            // 门店联系电话
            val shopPhone: String = findViewById<EditText>(R.id.mStorePhone)!!.text.toString().trim()

            presenter.updateShop(
                    groupId.toString(),
                    shopId,
                    shopName,
                    storePicUrl,
                    shopPhone,
                    addressesResponse?.newCountryName,
                    addressesResponse?.newCountryID,
                    addressesResponse?.provinceName,
                    addressesResponse?.provinceID,
                    addressesResponse?.cityName,
                    addressesResponse?.cityID,
                    addressesResponse?.districtName,
                    addressesResponse?.districtID,
                    null,
                    null,
                    sAddr,
                    baiduLatLng?.longitude.toString(),
                    baiduLatLng?.latitude.toString(),// 百度地图经纬度
                    openingHours,
                    operationMode,
                    mapLatLng?.latitude.toString(),
                    mapLatLng?.longitude.toString()
            )
        }
    }

    override fun showAddresses(address: QueryAddressesRes) {
        // At level 1, a new dialog replaces any open one; deeper levels reuse the dialog and only
        // swap its list, and are skipped when no dialog exists.
        if (areaLevel == 1) {
            if (areaDialog != null && areaDialog!!.isShowing){
                areaDialog!!.dismiss()
            }
            val list = ArrayList<QueryAddressesRes.Area>()
            // A null dataList gives an empty list.
            address.dataList?.forEach { t -> list.add(t) }
            areaDialog = AddressPickerDialog(this,list, areaLevel)
            areaDialog?.setAreaSelectListener(this)
            areaDialog?.setAreaRequestListener(this)
            areaDialog?.show()
        } else if (areaDialog != null) {
            val list = ArrayList<QueryAddressesRes.Area>()
            address.dataList?.forEach { t -> list.add(t) }
            areaDialog!!.updateAreas(list, areaLevel)
        }
    }

    /**
     * level is where the picker moves next. Picking province P calls this with level 2, which
     * queries P's code and stores P's name and code.
     */
    override fun onAreaSelected(area: QueryAddressesRes.Area?, level: Int) {
        if (level == 4) { // 关闭地址选择框
            if (areaDialog != null && areaDialog!!.isShowing){
                areaDialog!!.dismiss()
            }
            area?.let {
                it.name?.let {  districtName = it}
                it.code?.let {  districtCode = it}
                // addressesResponse is replaced only when it already exists; either way areaLevel
                // returns to 1.
                if (addressesResponse != null) {
                    addressesResponse = AddressesResponse("中国","0000000",provinceCode,provinceName,cityCode,cityName,districtCode,districtName,null, null,null)
                    findViewById<TextView>(R.id.mStoreAddress)!!.text = addressesResponse?.provinceName + addressesResponse?.cityName + addressesResponse?.districtName
                }
            }
            areaLevel = 1
        } else {
            area?.let {
                areaLevel = level
                // An area without a code sends no query, but areaLevel still moves to the new
                // level.
                it.code?.let {  presenter.queryAddresses(areaLevel, it) }
                if (areaLevel == 2) {
                    it.name?.let {  provinceName = it}
                    it.code?.let {  provinceCode = it}
                }
                if (areaLevel == 3) {
                    it.name?.let {  cityName = it}
                    it.code?.let {  cityCode = it}
                }
            }
        }
    }

    /**
     * Same level handling as onAreaSelected, but no names or codes are stored.
     */
    override fun onAreaRequested(code: String?, level: Int) {
        if (level == 4) { // 关闭地址选择框
            if (areaDialog != null && areaDialog!!.isShowing){ areaDialog!!.dismiss() }
            areaLevel = 1
        } else {
            areaLevel = level
            code?.let {  presenter.queryAddresses(areaLevel, it) }
        }
    }
}
