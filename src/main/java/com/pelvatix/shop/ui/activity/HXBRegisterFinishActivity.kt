/*
 * Collects a new store's registration details, fills in a location from an AMap geocode lookup,
 * and submits them through the presenter. The user picks an operation mode, an opening-hours range
 * and a region; the region is chosen one level at a time, with the picker dialog and the presenter
 * passing address lists back and forth. Typing the detailed address starts a geocode search, and
 * its callback stores converted coordinates in location. The next button checks every field in a
 * fixed order before submitting. A submit result starts a status query and a countdown that ends
 * on the failure route.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.AddressPickerDialog
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.timePicker.TimeRangePickerDialog
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.AddressesResponse
import com.pelvatix.shop.data.protocol.response.RegisterQueryResponse
import com.pelvatix.shop.data.protocol.response.SubmitResponse
import com.pelvatix.shop.data.protocol.response.TimeEndResponse
import com.pelvatix.shop.data.protocol.response.TimeStartResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.base.util2.CoordinateConverter
import com.pelvatix.shop.presenter.RegisterPresenter
import com.pelvatix.shop.presenter.view.ShopAddressSubmitView
import com.kotlin.base.widgets.LoadingDialog
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_hxb_register_finish.*

@Route(path = "/hualalapay_shop/register_finish")
class HXBRegisterFinishActivity : BaseMvpActivity<RegisterPresenter>(), ShopAddressSubmitView, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener, AddressPickerDialog.AreaSelectListener, AddressPickerDialog.AreaRequestListener {

    // Filled by ARouter from the route's extras; @JvmField exposes it as a plain field so the
    // injector can set it directly.
    @Autowired(name = "mobile")
    @JvmField
    var mobile: String? = ""
    @Autowired(name = "license")
    @JvmField
    var license: String? = ""

    // Fetched once from mapView in initMap and reused on later calls.
    private var aMap: AMap? = null
    private var geocodeSearch: GeocodeSearch? = null
    private var locationMarker: Marker? = null
    private var areaDialog: AddressPickerDialog? = null
    private var operationModeDialog: OperationModeDialog? = null
    // Defaults seed the time picker and match the initial "9:30-22:00" text set in initViews.
    private var startTimeResponse: TimeStartResponse? = TimeStartResponse("9", "30", null)
    private var endTimeResponse: TimeEndResponse? = TimeEndResponse("22", "00", null)
    private var startTime: String? = null
    private var endTime: String? = null
    private var timePickerDialog: TimeRangePickerDialog? = null
    // Stays null until the region picker reaches level 5; the text watcher and the next button
    // both treat null as "no region chosen".
    var addressesResponse: AddressesResponse? = null
        private set
    private var lastClickTime: Long = 0
    // Coordinates from the last geocode search, after gcj02ToBd09 conversion. They are reset to
    // null at the start of every geocode callback, and submission is blocked while this is null.
    var location: DoubleArray? = null
        private set

    private lateinit var mLoadingDialog: LoadingDialog
    // "1" stands for the first mode and "0" for the second, as set by the mode dialog's listeners.
    var operationModeCode = "1"
    var operationModeName = "快餐"
    var defaultOperationCode = "1"
        private set
    // Read and decremented by mRunnable. The field is set once here and not reset, so the
    // five-second budget covers only the first countdown.
    private var countdownSeconds = 5
    val MESSAGE_WHAT = 1
    // Created with no looper argument during activity construction, so it posts to the main
    // thread. Only MESSAGE_WHAT messages are handled, and they just hide the loading dialog.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MESSAGE_WHAT) {
                mLoadingDialog.dismissLoading()
            }
        }
    }
    // Ticks once a second; when the countdown runs out, hides the loading dialog and opens the failure page
    private var mRunnable: Runnable = object : Runnable {
        // Trace: the first run happens right away with 5, reposts, and drops to 4. Runs at 4, 3, 2
        // and 1 repost the same way. The run that sees 0, about five seconds in, hides the dialog,
        // navigates and finishes.
        override fun run() {
            if (countdownSeconds > 0) {
                mHandler.postDelayed(this, 1000)
            } else {
                // Hiding the dialog goes through a message rather than a direct call, so it is
                // queued on the handler like the other steps.
                val msg = Message()
                msg.what = MESSAGE_WHAT
                mHandler.sendMessage(msg)
                ARouter.getInstance().build("/hualalapay_shop/register_fail").navigation()
                finish()
            }
            countdownSeconds--
        }
    }

    // Left empty; this screen reacts only to the submit result.
    override fun showRegisterResult(response: RegisterQueryResponse) {
    }


    override fun showSubmitResult(response: SubmitResponse) {
        // The presenter gets the same handler and runnable that drive the countdown started on the
        // next line.
        presenter.queryRegisterStatus(response.mobile, response.license, response.itemID, mHandler, mRunnable)
        mHandler.postDelayed(mRunnable, 0)
    }

    // The level of the most recent address request. showAddresses reads it to choose between
    // building a new dialog (level 1) and updating the open one.
    var areaLevel: Int = 1
        private set
    // A null dataList yields an empty list instead of an error.
    override fun showAddresses(res: QueryAddressesRes) {
        // A top-level response replaces any dialog still on screen, so only one picker is shown
        // and it gets both listeners.
        if (areaLevel == 1) {
            if (areaDialog != null && areaDialog!!.isShowing) {
                areaDialog!!.dismiss()
            }

            val areas = ArrayList<QueryAddressesRes.Area>()
            res.dataList?.forEach {
                areas.add(it)
            }
            areaDialog = AddressPickerDialog(this, areas, areaLevel)
            areaDialog?.setAreaSelectListener(this)
            areaDialog?.setAreaRequestListener(this)
            areaDialog?.show()
        } else if (areaDialog != null) {
            val areas = ArrayList<QueryAddressesRes.Area>()
            res.dataList?.forEach {
                areas.add(it)
            }
            areaDialog!!.updateAreas(areas, areaLevel)
        }
    }

    override fun showLocationAddresses(res: QueryLocationAddressesRes) {}

    // Levels 2 to 4 store the chosen name and code and request that area's children. Level 5
    // closes the picker, builds addressesResponse from the stored parts, shows the combined name
    // and reveals the detail-address row. Either way, the next pick from the area row starts over
    // at level 1.
    override fun onAreaSelected(area: QueryAddressesRes.Area?, level: Int) {
        if (level == 5) {
            if (areaDialog != null && areaDialog!!.isShowing) {
                areaDialog!!.dismiss()
            }

            if (level == 5) {
                if (area != null) {
                    area.name?.let {
                        provinceName = it
                    }
                    area.code?.let {
                        provinceCode = it
                    }
                    addressesResponse = AddressesResponse("中国", "0000000", cityCode, cityName, districtCode, districtName, townCode, townName, provinceCode, provinceName, null)
                    mAreaNameTV.text = addressesResponse?.let {
                        it.provinceName + it.cityName + it.districtName + it.townName
                    }
                    mDetailAreaRL.visibility = android.view.View.VISIBLE
                }
            }
            // Resetting here makes the next tap on the area row request top-level areas again.
            areaLevel = 1
        } else {
            // A null area at levels below 5 changes nothing, including areaLevel.
            area?.let {
                areaLevel = level
                area.code?.let { code ->
                    presenter.queryAddresses(level, code)
                }
                if (level == 2) {
                    area.name?.let {
                        cityName = it
                    }
                    area.code?.let {
                        cityCode = it
                    }
                }
                if (level == 3) {
                    area.name?.let {
                        districtName = it
                    }
                    area.code?.let {
                        districtCode = it
                    }
                }
                if (level == 4) {
                    area.name?.let {
                        townName = it
                    }
                    area.code?.let {
                        townCode = it
                    }
                }

            }

        }
    }

    // Reaching level 4 ends the request chain: the picker closes and the level goes back to 1.
    // Otherwise, children of parentCode are fetched, and nothing happens if it is null.
    override fun onAreaRequested(parentCode: String?, level: Int) {
        if (level == 4) {
            if (areaDialog != null && areaDialog!!.isShowing) {
                areaDialog!!.dismiss()
            }
            areaLevel = 1
        } else {
            areaLevel = level
            parentCode?.let {
                presenter.queryAddresses(level, it)
            }
        }
    }

    // Parts of the chosen region, filled level by level in onAreaSelected and combined at level 5.
    // Empty until a level sets them.
    private var cityName: String = ""
    private var districtName: String = ""
    private var townName: String = ""
    private var provinceName: String = ""
    private var cityCode: String = ""
    private var districtCode: String = ""
    private var townCode: String = ""
    private var provinceCode: String = ""

    // The presenter is used right after visit(this), so it has to be available by that point.
    override fun initPresenter() {
        DaggerShopComponent
            .builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }


    // Uses the synthetic view properties, so it must run after setContentView.
    private fun initViews() {
        mOperationModeRL.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                // Any open mode dialog is closed and replaced, so listeners always point at the
                // current instance.
                if (operationModeDialog != null && operationModeDialog!!.isShowing()) {
                    operationModeDialog!!.dismiss()
                }
                operationModeDialog = OperationModeDialog(this@HXBRegisterFinishActivity, "快餐", "正餐", getString(R.string.dailog_btn_cancel));

                operationModeDialog?.setFirstListener(object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        operationModeCode = "1"
                        operationModeName = "快餐"
                        mOperationModeTV.text = "快餐"
                        operationModeDialog?.dismiss();
                    }
                });
                operationModeDialog?.setSecondListener(object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        operationModeCode = "0"
                        mOperationModeTV.text = "正餐"
                        operationModeName = "正餐"
                        operationModeDialog?.dismiss();

                    }
                });
                operationModeDialog?.setThirdListener(object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        operationModeDialog?.dismiss();
                    }
                });
                operationModeDialog?.show()
            }
        })

        mAreaRL.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                // Starts at the current areaLevel, which is 1 unless a pick is still in progress.
                presenter.queryAddresses(areaLevel, "0000000")

            }
        })
        mTimeLL.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                showTimePicker()
            }
        })
        mDetailAddressET.addTextChangedListener(object : TextWatcher {
            // Runs on every keystroke once a region exists. The full address string (province +
            // city + district + town + trimmed input) is sent to geocoding, and the map becomes
            // visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (addressesResponse != null) {
                    if (s != null && s.length != 0) {
                        mapView.visibility = android.view.View.VISIBLE
                        val cityName = addressesResponse!!.cityName
                        val districtName = addressesResponse!!.districtName
                        val townName = addressesResponse!!.townName
                        val provinceName = addressesResponse!!.provinceName
                        provinceName.plus(cityName).plus(districtName).plus(townName).plus(s.toString().trim()).also { geocodeAddress(it) }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Must be set before any submit, since the next button and the countdown both use this
        // lateinit dialog.
        mLoadingDialog = LoadingDialog.LoadingDialogFactory.create(this)
        mTimeTv.setText("9:30-22:00")
        mNextBtn.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                // Checks run in order and stop at the first failure with a toast. The order is
                // store name, region and each of its four parts, detail address, geocoded
                // location, then opening time.
                val storeName = mStoreNameET.text.toString().trim()
                if (storeName.isEmpty()) {
                    showToast("请输入门店名称")
                    return
                }

                val addressesResponse = addressesResponse
                if (addressesResponse == null) {
                    showToast("请选择所属区域")
                    return
                }

                val provinceId = addressesResponse.provinceID
                val provinceName = addressesResponse.provinceName
                if (provinceName.isNullOrEmpty()) {
                    showToast("请选择省份")
                    return
                }

                val cityId = addressesResponse.cityID
                val cityName = addressesResponse.cityName
                if (cityName.isNullOrEmpty()) {
                    showToast("请选择城市")
                    return
                }

                val districtId = addressesResponse.districtID
                val districtName = addressesResponse.districtName
                if (districtName.isNullOrEmpty()) {
                    showToast("请选择区域")
                    return
                }
                val townId = addressesResponse.townID
                val townName = addressesResponse.townName
                if (townName.isNullOrEmpty()) {
                    showToast("请选择街道或者乡镇")
                    return
                }

                val detailAddress = mDetailAddressET.text.toString().trim()
                if (detailAddress.isEmpty()) {
                    showToast("请输入详细地址")
                    return
                }
                if (location == null) {
                    showToast("未定位到，请尝试重新输入区域和地址")
                    return
                }
                val openTime = mTimeTv.text.toString()
                if (openTime.isEmpty()) {
                    showToast("请选择时间")
                    return
                }
                // Gates only the submission: a second tap within a second is silently dropped
                // after all checks pass.
                if (!isRapidClick()) {
                    mLoadingDialog.showWithMessage("注册中")
                    if (!mobile.isNullOrEmpty() && location != null) {
                        // The two location values are passed in array order, as returned by the
                        // coordinate conversion.
                        presenter.submitRegister(mobile!!, license, storeName, operationModeName, operationModeCode, provinceId!!.toLong(), provinceName!!, cityId!!.toLong(), cityName!!, districtId!!.toLong(), districtName!!, townId!!.toLong(), townName!!, detailAddress, location!![0].toString(), location!![1].toString(), openTime, defaultOperationCode, null, null)
                    }
                }
            }
        })
    }

    // A stateless singleton that does nothing on dismiss, used by the time picker.
    private object EmptyDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
        }
    }


    // lastClickTime is updated on every call, even rejected ones. Example: with taps at 10000,
    // 10600 and 11500 ms, the first returns false, the second returns true (600 ms gap), and the
    // third also returns true (900 ms from the second tap).
    private fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis();
        val flag = currentTime - lastClickTime <= 1000
        lastClickTime = currentTime;
        return flag;
    }

    // The dialog is built once and reused. Its listener writes "begin-end" into mTimeTv, which the
    // next button later reads as the opening time.
    fun showTimePicker() {
        // Both strings come from the default responses and are used only when the dialog is first
        // created.
        startTime = startTimeResponse?.hour + ":" + startTimeResponse?.minute
        endTime = endTimeResponse?.hour + ":" + endTimeResponse?.minute

        if (this.timePickerDialog == null) {
            this.timePickerDialog = TimeRangePickerDialog(this, "2017-01-01", startTime, endTime)
            timePickerDialog?.let {


                it.setOnRangeSelectedListener(object : TimeRangePickerDialog.OnRangeSelectedListener {
                    override fun onRangeSelected(beginTime: String?, endTime: String?) {
                        mTimeTv.text = "$beginTime-$endTime"
                    }
                })

                it.setOnDismissListener(EmptyDismissListener)
            }

        }

        // Calling again while the dialog is showing does nothing. Otherwise the begin time is
        // selected before the dialog shows.
        if (!this.timePickerDialog!!.isShowing) {
            this.timePickerDialog?.selectBeginTime()
            this.timePickerDialog?.show()
        }
    }

    // The single marker is centred on its point (anchor 0.5, 0.5) and uses hue 240. The geocode
    // searcher is rebuilt on each call, while the map and marker are set up only once.
    private fun initMap() {
        if (aMap == null) {
            aMap = mapView.map
            locationMarker = aMap?.addMarker(MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(240.0f)));
            aMap?.setOnMarkerClickListener(this)
        }
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch!!.setOnGeocodeSearchListener(this)

    }

    // No city is given to the query, so the whole address string has to identify the place.
    // Results arrive asynchronously in onGeocodeSearched.
    fun geocodeAddress(detailAddress: String) {
        val query = GeocodeQuery(detailAddress, null)
        geocodeSearch?.getFromLocationNameAsyn(query)
    }

    // The layout is set before initViews binds views. The API key is set before mapView.onCreate,
    // and initMap reads mapView.map only after mapView.onCreate.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_register_finish)
        initViews()
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY")
        mapView.onCreate(savedInstanceState)
        initMap()

    }

    // The lifecycle methods forward each event to mapView, as the AMap MapView requires.
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }


    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // Cleared first so that coordinates from an earlier address never survive a failed or
        // empty search.
        location = null
        // AMap reports a successful search with code 1000. Any other code is shown as-is in a
        // toast.
        if (rCode == 1000) {
            if (result?.geocodeAddressList != null && result?.geocodeAddressList!!.size > 0) {
                // Only the first match is used to move the camera (zoom 15) and the marker.
                val address = result?.geocodeAddressList!![0]

                if (address != null) {
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(CoordinateConverter.toLatLng(address.latLonPoint), 15f));
                    locationMarker?.setPosition(CoordinateConverter.toLatLng(address.latLonPoint));
                    val addressName = "经纬度值:" + address.latLonPoint + "\n位置描述:"
                            .plus(address.formatAddress)
                    if (address.getLatLonPoint() != null) {
                        // Stored only when a point is present, so a match without coordinates
                        // still leaves location null.
                        location = CoordinateConverter.gcj02ToBd09(address.getLatLonPoint().longitude, address.getLatLonPoint().latitude)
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

    // Returning false leaves AMap's default marker handling in place after the info window is
    // shown.
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        return false
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }
}
