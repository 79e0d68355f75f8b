/*
 * Lets the user search for a delivery address and returns the chosen one to the caller. onCreate
 * sets up the map view, the result list and a GeocodeSearch, wires the listeners, then checks GPS
 * and permissions before taking a single location fix. That fix fills city, either directly or
 * through an asynchronous reverse-geocode whose listener writes city. Typed text then sends
 * input-tip queries scoped to city, whose answers fill the list, and tapping an item returns an
 * AddressResponse with RESULT_OK. The map view's lifecycle callbacks are forwarded from the
 * activity's own.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.pelvatix.base.R.color
import com.pelvatix.base.data.net.response.AddressResponse
import com.pelvatix.base.data.protocol.entity.AddrItem
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.adapter.MapAddressAdapter
import app.ui.adapter.BaseListAdapter
import kotlinx.android.synthetic.main.activity_search_receiver_addr.*

@Route(path = "/hualalapay_order/select_search_addr")
/**
 * 查找收货地址
 */
class SearchReceiverAddrActivity : BaseActivity(), Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener {

    private lateinit var aMap: AMap
    // Stays null in this class; it is only handed to the MapAddressAdapter constructor.
    private var addrItem: AddrItem? = null
    private lateinit var mapAddressAdapter: MapAddressAdapter
    private lateinit var geocoderSearch: GeocodeSearch
    // Read by searchTips and written by the location callback and the reverse-geocode listener;
    // both writers act only while it is null or empty, so the first non-empty city found is kept.
    private var city: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    companion object

    // Builds options for one high-accuracy fix that carries address data, over network or GPS with
    // GPS not preferred, with a 30000 ms HTTP timeout and cached results allowed.
    private fun createLocationOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.setLocationMode(AMapLocationMode.Hight_Accuracy)
        option.setGpsFirst(false)
        option.setHttpTimeOut(30000L)
        option.setInterval(2000L)
        option.setNeedAddress(true)
        option.setOnceLocation(true)
        option.setOnceLocationLatest(false)
        // This setter is static and is called on the class rather than on option, so it applies
        // beyond this one option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP)
        option.setSensorEnable(false)
        option.setWifiScan(true)
        option.setLocationCacheEnable(true)
        return option
    }

    // Each call makes its own client; after a fix with errorCode 0 the finally block stops and
    // destroys that client, even if the city lookup threw.
    private fun startLocation() {
        val client = AMapLocationClient(applicationContext)
        client.setLocationOption(createLocationOption())
        client.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                if (location != null) {
                    //可在其中解析amapLocation获取相应内容。
                    if (location.errorCode == 0) {
                        try {
                            if (city.isNullOrEmpty() && !location.city.isNullOrEmpty()) {
                                city = location.city
                            }
                            // When the fix gave no city, its coordinates go to an asynchronous
                            // reverse-geocode; the listener set in initMap fills city once it
                            // answers.
                            if (city.isNullOrEmpty()) {
                                val latitude = location.latitude
                                val longitude = location.longitude
                                // 第二个参数表示范围多少米，GeocodeSearch.AMAP表示是国测局坐标系
                                val query = RegeocodeQuery(LatLonPoint(latitude, longitude), 0f, GeocodeSearch.AMAP)
                                geocoderSearch.getFromLocationAsyn(query)
                            }
                        } catch (e: Exception) {
                        } finally {
                            client.stopLocation()
                            client.onDestroy()
                        }

                    }
                }
            }
        })
        client.startLocation()
    }

    private fun initListener() {
        mapAddressAdapter.listener = object : BaseListAdapter.OnItemClickListener<PoiItem> {
            override fun onItemClick(item: PoiItem, position: Int) {
                // Null or empty parts become "", so a POI with no province, city "A", district "B"
                // and snippet "C" gives address "ABC"; a non-empty title replaces that as the
                // short name, and a POI without latLonPoint yields a null response.
                val province = if (item.provinceName.isNullOrEmpty()) "" else item.provinceName
                val city = if (item.cityName.isNullOrEmpty()) "" else item.cityName
                val district = if (item.adName.isNullOrEmpty()) "" else item.adName
                val address = province + city + district + item.snippet
                val addr =
                        if (item.title.isNullOrEmpty()) address
                        else item.title
                val addressResponse =
                        if (item.latLonPoint != null) AddressResponse(addr, address, item.latLonPoint.latitude, item.latLonPoint.longitude)
                        else null
               // The caller receives RESULT_OK under key_selected_addr even when addressResponse
               // is null.
               this@SearchReceiverAddrActivity.setResult(Activity.RESULT_OK, Intent().putExtra("key_selected_addr", addressResponse))
                this@SearchReceiverAddrActivity.finish()
            }
        }
        searchEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each non-blank change fires a new tips query with city, or an empty string while
                // no city is known; clearing the field hides the list without clearing its items.
                if (!s.isNullOrBlank()) {
                    searchTips(s.toString(), city ?: "")
                } else {
                    rlvAddress.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        tvCancel.setOnClickListener {
            this.finish()
        }

    }

    // With GPS off it shows a toast, opens the location settings screen and returns without
    // locating. On API 23 and above it locates only when both coarse and fine permissions are
    // granted, otherwise it requests both with code 1. Below API 23 permissions are granted at
    // install, so it locates at once.
    private fun checkLocationPermission() {

        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // 获取GPS状态属性值
        val gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (!gpsProvider) {
            ToastUtils.showToast(this, this.getString(R.string.need_gps_permission_for_use_map), Toast.LENGTH_SHORT)
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, 1)
            return
        }
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                startLocation()
            else
            //请求权限
                ActivityCompat.requestPermissions(this,
                        arrayOf(
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        1)
        } else {
            startLocation()
        }
    }


    // initMap must run before initListener, which sets a listener on the mapAddressAdapter that
    // initMap creates; the location check comes last because its callback may use geocoderSearch.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_receiver_addr)
        initMap(savedInstanceState)
        initListener()

        checkLocationPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    // Keeps only tips that have both a point and a non-empty address, each becoming a PoiItem
    // whose snippet is district + address. For three tips where one lacks a point, two items
    // replace the adapter's list and the list is shown; null tips give an empty list and hide it.
    override fun onGetInputtips(tips: MutableList<Tip>?, resultCode: Int) {
        val addressList = mutableListOf<PoiItem>()
        tips?.run {
            forEach {
                if (it.point != null && !it.address.isNullOrEmpty()) {
                    addressList.add(PoiItem(it.poiID, it.point, it.name, it.district + it.address))
                }
            }
        }
        mapAddressAdapter.items = addressList
        if (addressList.size > 0) {
            rlvAddress.visibility = View.VISIBLE
        } else {
            rlvAddress.visibility = View.GONE
        }
    }

    // Forward geocoding is not used; the empty body only satisfies
    // GeocodeSearch.OnGeocodeSearchListener.
    override fun onGeocodeSearched(result: GeocodeResult?, resultCode: Int) {

    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    // Takes the first POI of the result and, when both latitude and longitude are set, overwrites
    // that POI's coordinates in place.
    override fun onRegeocodeSearched(result: RegeocodeResult?, resultCode: Int) {
        if (result != null && result.regeocodeAddress != null && result.regeocodeAddress.pois != null) {
            var poiItem = result.regeocodeAddress.pois[0]
            if (latitude != null && longitude != null) {
                poiItem.latLonPoint.latitude = latitude!!
                poiItem.latLonPoint.longitude = longitude!!
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 re-runs the whole check, including the GPS test, once every requested
        // permission has been granted.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkLocationPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    // Each call builds a fresh Inputtips request answered in onGetInputtips; with fast typing
    // several can be pending, and each answer replaces the list, so the last to arrive wins.
    private fun searchTips(newText: String, city: String) {
        val inputQuery = InputtipsQuery(newText, city)
        val inputTips = Inputtips(this, inputQuery)
        inputTips.setInputtipsListener(this)
        inputTips.requestInputtipsAsyn()
    }

    private fun initMap(savedInstanceState: Bundle?) {

        if (Build.VERSION.SDK_INT >= 21) {
            applyStatusBarColor(resources.getColor(color.common_title))
        }

        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        //这些属性设置只是提供给用户展示地图界面自定义的UI属性，但不能停用SDK内部手势的功能。
        aMap.uiSettings.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示，非必需设置。
        //地图显示当前位置
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(6)
        myLocationStyle.showMyLocation(false)
        aMap.setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style
        aMap.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        mapAddressAdapter = MapAddressAdapter(this, addrItem)
        rlvAddress.layoutManager = LinearLayoutManager(this)
        rlvAddress.adapter = mapAddressAdapter

        // Reverse-geocode answers started in startLocation arrive here; city is written only while
        // still empty, so a city already taken from the fix is kept.
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(respGeo: RegeocodeResult?, rCode: Int) {
                if (respGeo != null) {
                    val address = respGeo.regeocodeAddress
                    if (address != null && city.isNullOrEmpty()) {
                        city = address.city
                    }
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult?, resultCode: Int) {

            }
        })
    }
}
