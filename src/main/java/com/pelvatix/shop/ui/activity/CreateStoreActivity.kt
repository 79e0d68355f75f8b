/*
 * Collects the details for a new store, geocodes its address into coordinates and sends everything
 * to the presenter's openShop call. A region is chosen level by level: each pick in
 * AddressPickerDialog asks the presenter for the next level, and the answer comes back through
 * showAddresses. Once a town is picked it becomes selectedAddress. That value, together with the
 * detail-address text, is geocoded through GeocodeSearch, and onGeocodeSearched stores the
 * converted coordinates in location. The save button checks name, region, address, location and
 * hours in order, then calls openShop once per tap that is not a rapid repeat. The MapView
 * lifecycle is forwarded from the activity callbacks.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.ui.activity.BaseTakePhotoWithCropActivity
import com.pelvatix.base.widgets.AddressPickerDialog
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.timePicker.TimeRangePickerDialog
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.AddressesResponse
import com.pelvatix.shop.data.protocol.response.TimeEndResponse
import com.pelvatix.shop.data.protocol.response.TimeStartResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.base.util2.CoordinateConverter
import com.pelvatix.shop.presenter.ShopOpenPresenter
import com.pelvatix.shop.presenter.view.ShopAddressView
import app.util.PreferenceStore

/**
 * @description 创建门店
 */
@Route(path = "/hualalapay_shop/create_store")
class CreateStoreActivity : BaseTakePhotoWithCropActivity<ShopOpenPresenter>(), ShopAddressView, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener, AddressPickerDialog.AreaSelectListener, AddressPickerDialog.AreaRequestListener {

    /**
     * Set only in onAreaSelected, when a town-level area is chosen. Until then the detail-address
     * watcher does not geocode and save stops at the region check.
     */
    var selectedAddress: AddressesResponse? = null
        private set
    /**
     * Coordinates from the last successful geocode, as longitude then latitude. It is reset to
     * null whenever a new town is chosen and at the start of every geocode callback, so save only
     * proceeds after a fresh successful search.
     */
    var location: DoubleArray? = null
        private set

    /**
     * 区域选取对话框
     */
    private var areaDialog: AddressPickerDialog? = null

    /**
     * Time in milliseconds of the last save tap, read and updated by isRapidClick.
     */
    private var lastClickTime: Long = 0

    /**
     * 两次点击间隔不超过1000ms时判定为快速点击
     *
     * @return boolean
     */
    private val isRapidClick: Boolean
        get() {
            // For example, taps at 5000 and 5800 ms differ by 800, which is at most 1000, so the
            // second tap counts as rapid. lastClickTime is updated even on rapid taps, so a chain
            // of taps each under 1000 ms apart keeps being treated as rapid.
            val curTime = System.currentTimeMillis()
            val isRapid = curTime - lastClickTime <= 1000
            lastClickTime = curTime
            return isRapid
        }

    /**
     * Builds the Dagger component, injects this activity, then hands it to the presenter as its
     * view. The view must be set before any queryAddresses or openShop result can reach
     * showAddresses or setAddressEmpty.
     */
    override fun injectDependencies() {
        val builder = DaggerShopComponent.builder()
        builder.baseModule(mActivityComponent)
        builder.converterModule(OrderServiceConverter())
        val component = builder.build()
        component.visit(this)
        //注入View
        presenter.setView(this)
    }

    private var operationModeDialog: OperationModeDialog? = null
    private var aMap: AMap? = null

    /**
     * The map and its single marker are created once; the marker is moved later by
     * onGeocodeSearched rather than re-added. A new GeocodeSearch is created on every call. It
     * needs mapView.onCreate to have run first, which onCreate ensures.
     */
    private fun initMap() {
        if (aMap == null) {
            val mapView = findViewById<View>(R.id.mapView) as MapView
            aMap = mapView.map
            //初始化marker
            marker = aMap?.addMarker(MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(240f)))
            aMap?.setOnMarkerClickListener(this)
        }
        val geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
        this.geocodeSearch = geocodeSearch
    }

    private var geocodeSearch: GeocodeSearch? = null
    private var marker: Marker? = null
    private fun bindListeners() {
        //选择经营模式
        findViewById<View>(R.id.mOperationModeRL).setOnClickListener {
            // Any dialog already showing is closed before a fresh one replaces the reference, so
            // at most one operation-mode dialog is visible.
            if (operationModeDialog != null && operationModeDialog!!.isShowing) {
                operationModeDialog!!.dismiss()
            }
            operationModeDialog = OperationModeDialog(this@CreateStoreActivity,
                    "快餐",
                    "正餐",
                    getString(R.string.dailog_btn_cancel))
            operationModeDialog!!.setFirstListener {
                // "1" stands for the 快餐 choice and "0" for 正餐. operationMode is passed as is to
                // openShop, with "1" as the default.
                operationMode = "1"
                onOperationModeSelected("快餐")
                val textView = findViewById<View>(R.id.mOperationModeTV) as TextView
                textView.text = "快餐"
                operationModeDialog?.dismiss()
            }
            operationModeDialog!!.setSecondListener {
                operationMode = "0"
                val textView = findViewById<View>(R.id.mOperationModeTV) as TextView
                textView.text = "正餐"
                onOperationModeSelected("正餐")
                operationModeDialog?.dismiss()
            }
            operationModeDialog!!.setThirdListener { operationModeDialog?.dismiss() }
            operationModeDialog!!.show()
        }
        /**所属区域*/
        findViewById<View>(R.id.mAreaRL).setOnClickListener {
            // Every region pick starts over at level 1 with the root code "0000000". The result
            // opens a new dialog in showAddresses.
            areaLevel = 1
            presenter.queryAddresses(areaLevel, "0000000")
        }
        //时间
        findViewById<View>(R.id.mTimeLL).setOnClickListener { showTimePicker() }
        //详细地址
        val etDetailAddress = findViewById<View>(R.id.mDetailAddressET) as EditText
        etDetailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Geocoding runs on every edit, but only after a town is chosen and the text is
                // non-empty. The query is province + city + district + town + trimmed text joined
                // with no separators, for example "A省B市C区D街道12号".
                if (selectedAddress != null && charSequence != null && !charSequence.isEmpty()) {
                    val mapView = findViewById<View>(R.id.mapView) as MapView
                    mapView.visibility = View.VISIBLE
                    val stringBuilder = StringBuilder()
                    val fullAddress = stringBuilder.append(selectedAddress!!.provinceName)
                            .append(selectedAddress!!.cityName)
                            .append(selectedAddress!!.districtName)
                            .append(selectedAddress!!.townName)
                            .append(charSequence.toString().trim())
                            .toString()
                    geocodeAddress(fullAddress)
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        //默认时间
        val tvTime = findViewById<View>(R.id.mTimeTv) as TextView
        // This default matches startTimeResponse and endTimeResponse, which seed the picker's
        // initial range.
        tvTime.text = "9:30-22:00"
        var timePicker = tvTime.text.toString()
        //保存
        findViewById<View>(R.id.mSaveBn).setOnClickListener {
            // 以当前显示的营业时间为准
            timePicker = tvTime.text.toString()
            val shopName = findViewById<View>(R.id.mStoreNameET) as EditText
            var shopNameTxt = shopName.text.toString()
            shopNameTxt = shopNameTxt.trim()

            // The checks run in a fixed order, and the first failure shows a toast and ends the
            // handler. Region parts are each checked for null or empty because AddressesResponse
            // fields may come back empty.
            if (shopNameTxt.isEmpty()) {
                showToast("请输入门店名称")
                return@setOnClickListener
            }
            if (selectedAddress == null) {
                showToast("请选择所属区域")
                return@setOnClickListener
            }
            if (selectedAddress!!.provinceName.isNullOrEmpty()) {
                showToast("请选择省份")
                return@setOnClickListener
            }
            if (selectedAddress!!.cityName.isNullOrEmpty()) {
                showToast("请选择城市")
                return@setOnClickListener
            }
            if (selectedAddress!!.districtName.isNullOrEmpty()) {
                showToast("请选择区域")
                return@setOnClickListener
            }
            if (selectedAddress!!.townName.isNullOrEmpty()) {
                showToast("请选择街道或者乡镇")
                return@setOnClickListener
            }
            val detailAddressET = findViewById<View>(R.id.mDetailAddressET) as EditText
            var detailAddress = detailAddressET.text.toString()
            detailAddress = detailAddress.trim()
            if (detailAddress.isEmpty()) {
                showToast("请输入详细地址")
                return@setOnClickListener
            }
            // location stays null until a geocode succeeds. Typing or re-picking a region without
            // a successful result therefore blocks saving here.
            if (location == null) {
                showToast("未定位到，请尝试重新输入区域和地址")
                return@setOnClickListener
            }
            if (timePicker.isEmpty()) {
                showToast("请选择时间")
                return@setOnClickListener
            }
            val phoneNumber = PreferenceStore.getString("loginPhoneNumber")
            // A rapid tap is dropped silently, without any toast.
            if (!isRapidClick) {
                if (location != null) {
                    // The stored group ID is converted to a string before the emptiness check, so
                    // this check only guards the string form.
                    val group = PreferenceStore.getInt("groupID").toString()
                    if (group.isNotEmpty()) {
                        presenter.openShop(group, null, null, phoneNumber, selectedAddress!!.newCountryName, selectedAddress!!.newCountryID,
                                selectedAddress!!.provinceName, selectedAddress!!.provinceID,
                                selectedAddress!!.cityName, selectedAddress!!.cityID,
                                selectedAddress!!.districtName!!, selectedAddress!!.districtID,
                                selectedAddress!!.townName, selectedAddress!!.townID,
                                detailAddress, (location)!![0].toString(), (location)!![1].toString(),
                                timePicker, operationMode, shopNameTxt)
                    }
                }
            }
        }
    }


    /**
     * 选择经营模式
     */
    fun onOperationModeSelected(mode: String) {}

    /**
     * 时间日期选择dialog
     */
    private var timePickerDialog: TimeRangePickerDialog? = null

    private var startTime = ""
    private var endTime = ""
    /**
     * 经营模式
     */
    var operationMode = "1"

    /**
     * The picker's initial range comes from these values. They are not updated when a range is
     * selected; the chosen range is only shown in mTimeTv.
     */
    private var startTimeResponse = TimeStartResponse("9", "30", null)
    private var endTimeResponse = TimeEndResponse("22", "00", null)


    fun showTimePicker() {
        startTime = startTimeResponse.hour + ":" + startTimeResponse.minute
        endTime = endTimeResponse.hour + ":" + endTimeResponse.minute
        if (timePickerDialog == null) {
            // The dialog is built once, so its starting times come from the first call only. Later
            // calls reuse it and reopen it at the begin-time step.
            timePickerDialog = TimeRangePickerDialog(this, "2017-01-01", startTime, endTime)
            timePickerDialog!!.setOnRangeSelectedListener { beginTime, endTime ->
                val textView = findViewById<View>(R.id.mTimeTv) as TextView
                textView.text = "$beginTime-$endTime"

            }
            timePickerDialog!!.setOnDismissListener {

            }
        }
        if (!timePickerDialog!!.isShowing) {
            timePickerDialog!!.selectBeginTime()
            timePickerDialog!!.show()

        }
    }

    /**
     * 地理编码, 地址名字转换经纬度
     */
    fun geocodeAddress(address: String) {
        // The city argument is null, so the search relies on the full province-to-town text to
        // place the address.
        val geocodeQuery = GeocodeQuery(address, null)// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch?.getFromLocationNameAsyn(geocodeQuery)// 发起异步地理编码请求
    }

    /**
     * Listeners are bound before the map setup. mapView.onCreate must receive the saved state
     * before initMap reads mapView.map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_store)

        bindListeners()
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY")
        val mapView = findViewById<View>(R.id.mapView) as MapView
        mapView.onCreate(savedInstanceState)
        initMap()
    }


    override fun onDestroy() {
        super.onDestroy()
        val mapView = findViewById<View>(R.id.mapView) as MapView
        mapView.onDestroy()
    }

    /**
     * 地址转换经纬度
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // Clearing location first means a failed or empty result removes any earlier fix, instead
        // of leaving stale coordinates for save.
        location = null
        // Only rCode 1000 goes on to read results. Any other code is shown raw in a toast and
        // location stays null.
        if (rCode == 1000) {
            if (result != null && result.geocodeAddressList != null
                    && result.geocodeAddressList.size > 0) {
                // Only the first geocode match is used. The camera zooms to level 15 on it and the
                // marker moves there.
                val address = result.geocodeAddressList[0]
                if (address != null) {
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            CoordinateConverter.toLatLng(address.latLonPoint), 15f))
                    marker?.position = CoordinateConverter.toLatLng(address.latLonPoint)
                    val addressName = "经纬度值:" + address.latLonPoint + "\n位置描述:"
                            .plus(address.formatAddress)
                    val point = address.latLonPoint
                    if (point != null) {
                        // Argument order is longitude then latitude, and location[0] and
                        // location[1] are sent to openShop in that order. The marker and camera
                        // use the unconverted point; only the stored value is converted. A failed
                        // or empty search leaves location null.
                        location = CoordinateConverter.gcj02ToBd09(point.longitude, point.latitude)
                    }
                }
            } else {
                showToast("对不起，没有搜索到相关数据！")
            }
        } else {
            showToast("rCode=$rCode")
        }
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

    }

    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        return false
    }

    /**
     * onPause, onResume, onSaveInstanceState and onDestroy each forward to the MapView, which
     * requires these calls to match the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        val mapView = findViewById<View>(R.id.mapView) as MapView
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        val mapView = findViewById<View>(R.id.mapView) as MapView
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = findViewById<View>(R.id.mapView) as MapView
        mapView.onSaveInstanceState(outState)
    }

    /**
     * An empty address result from the presenter closes the whole activity.
     */
    override fun setAddressEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            finish()
        }
    }

    /**
     * Level 1 replaces any open dialog with a new one. Deeper levels update the existing dialog's
     * list, and a deeper-level result is ignored if no dialog exists. A null dataList gives an
     * empty list.
     */
    override fun showAddresses(res: QueryAddressesRes) {
        if (areaLevel == 1) {
            if (areaDialog?.isShowing ?: false) {
                areaDialog?.dismiss()
            }
            val list = ArrayList<QueryAddressesRes.Area>()
            res.dataList?.let { list.addAll(it) }
            areaDialog = AddressPickerDialog(this, list, areaLevel)
            areaDialog?.setAreaSelectListener(this)
            areaDialog?.setAreaRequestListener(this)
            areaDialog?.show()
        } else {
            if (areaDialog != null) {
                val list = ArrayList<QueryAddressesRes.Area>()
                res.dataList?.let { list.addAll(it) }
                areaDialog?.updateAreas(list, areaLevel)
            }
        }
    }

    //区域选择层级
    var areaLevel: Int = 1
        private set
    /**
     * Partial picks are held here until the town is chosen. They are never cleared, so values from
     * an earlier pick remain until that level is picked again.
     */
    private var provinceName: String = ""
    private var cityName: String = ""
    private var districtName: String = ""
    private var townName: String = ""
    private var provinceCode: String = ""
    private var cityCode: String = ""
    private var districtCode: String = ""
    private var townCode: String = ""

    /**
     * 选择区域
     */
    override fun onAreaSelected(area: QueryAddressesRes.Area?, nextType: Int) {
        // nextType 5 means the picked area is a town. It completes the address, while lower values
        // record a level and fetch the next one.
        if (nextType == 5) {
            if (areaDialog?.isShowing ?: false) {
                areaDialog?.dismiss()
            }
            area?.let({
                area.name?.let({ townName = it })
                area.code?.let({ townCode = it })
                // The country is fixed to "中国" with the root code "0000000". The other parts come
                // from the stored partial picks.
                selectedAddress = AddressesResponse("中国", "0000000", provinceCode, provinceName, cityCode, cityName, districtCode, districtName, townCode, townName, null)
                val textView = findViewById<TextView>(R.id.mAreaNameTV)
                textView.text = "" + selectedAddress!!.provinceName + selectedAddress!!.cityName + selectedAddress!!.districtName + selectedAddress!!.townName
                // Changing the region voids the old coordinates. If detail text already exists, a
                // new geocode starts right away, and the detail-address row is then shown.
                location = null
                val detailText = (findViewById<View>(R.id.mDetailAddressET) as EditText).text.toString().trim()
                if (detailText.isNotEmpty()) {
                    geocodeAddress(textView.text.toString() + detailText)
                }

                val rlAddress = findViewById<RelativeLayout>(R.id.mDetailAreaRL)
                rlAddress.visibility = View.VISIBLE
            })
            // The level is reset, so the next region tap starts from the top.
            areaLevel = 1
        } else {
            area?.let {
                // For example, picking a province gives nextType 2, which stores the province and
                // queries level 2 children by its code. The results update the open dialog because
                // areaLevel is no longer 1.
                areaLevel = nextType
                area.code?.let({ presenter.queryAddresses(nextType, it) })
                if (nextType == 2) {
                    area.name?.let({ provinceName = it })
                    area.code?.let({ provinceCode = it })
                }
                if (nextType == 3) {
                    area.name?.let({ cityName = it })
                    area.code?.let({ cityCode = it })
                }
                if (nextType == 4) {
                    area.name?.let({ districtName = it })
                    area.code?.let({ districtCode = it })
                }
            }
        }
    }

    /**
     * 获取下属地址
     */
    override fun onAreaRequested(parentCode: String?, requestedType: Int) {
        // A request of type 4 closes the dialog and resets the level without querying. Any other
        // type queries children of parentCode, and nothing is queried if parentCode is null.
        if (requestedType == 4) {
            if (areaDialog?.isShowing ?: false) {
                areaDialog?.dismiss()
            }
            areaLevel = 1
        } else {
            areaLevel = requestedType
            parentCode?.let { presenter.queryAddresses(requestedType, it) }
        }
    }
}
