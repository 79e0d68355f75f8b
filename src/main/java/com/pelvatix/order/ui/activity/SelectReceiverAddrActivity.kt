/*
 * Lets the user pick a receiver address on a map and hands it back as the activity result. The
 * camera starts at the address passed in the intent or, if there is none, at a one-shot device
 * location. Each time the camera settles, the map centre is reverse-geocoded, and the first nearby
 * POI becomes the selection. Typing in the search box runs a city-scoped POI search, and tapping a
 * result moves the camera there and selects it. The geocodeEnabled flag links these paths: a move
 * started by the intent address or a list tap clears it, so the next reverse-geocode result
 * updates only the address text, and every result sets it back to true.
 */
package com.pelvatix.order.ui.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.pelvatix.base.data.protocol.entity.AddrItem
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.adapter.MapAddressAdapter
import app.ui.adapter.BaseListAdapter
import kotlinx.android.synthetic.main.activity_select_receiver_addr.*

@Route(path = "/hualalapay_order/select_addr")
class SelectReceiverAddrActivity : BaseActivity(), PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    // Built in initMap with the intent address; initListeners sets its click listener, so initMap
    // must run first.
    private lateinit var mapAddressAdapter: MapAddressAdapter
    // Assigned in initMap from mapView; moveToSelectedAddr and every listener rely on it, so it
    // must not be touched before initMap.
    private lateinit var aMap: AMap
    // Scopes the POI search; comes from the intent address or, while still empty, from the device
    // location's city; sent as "" while null.
    private var city: String? = null
    private var selectedAddr: AddrItem? = null
    // The POI the OK button returns; set by a list tap or by a reverse-geocode result while
    // geocodeEnabled is true.
    var selectedPoi: PoiItem? = null
    // Returned alongside selectedPoi; taken from the adapter on a tap or from a reverse-geocode
    // result.
    var regeocodeAddress: RegeocodeAddress? = null
    // Lazy so ivMapCenter exists when it is first built on the first camera stop; scales the
    // centre marker from 0.5 to 1.0 on both axes over 300 ms each time the camera settles.
    private val scaleAnimatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(ivMapCenter, "scaleX", 0.5f, 1.0f).setDuration(300),
                    ObjectAnimator.ofFloat(ivMapCenter, "scaleY", 0.5f, 1.0f).setDuration(300))
        }
    }

    // 当前页面展示的是什么，搜索页面还是地图页面
    var currentStyle = "normal_style"
    // The flag suppresses only one result: onRegeocodeSearched resets it to true after every
    // result it receives.
    var geocodeEnabled = true // 是否允许逆地理编码结果更新选中的地址
    // Written when a query is sent and read when its result arrives, so it always holds the most
    // recently queried centre.
    private var lat: Double? = null // 最近一次逆地理编码的纬度
    private var lon: Double? = null // 最近一次逆地理编码的经度

    // Order matters: the intent address must load before initMap passes it to the adapter, and
    // initMap must assign aMap and the adapter before listeners or camera moves use them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_receiver_addr)
        loadIntentAddr()
        initMap(savedInstanceState)
        initListeners()
        moveToSelectedAddr()
        checkLocationPermission()
    }

    // MapView needs each activity lifecycle call; this and the next three overrides forward them.
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    // With GPS off, it shows a toast, opens system location settings (request 1) and does not
    // locate. On M and above it asks for both coarse and fine permission if either is missing, and
    // the answer arrives in onRequestPermissionsResult. Below M it locates at once.
    private fun checkLocationPermission() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtils.show(this@SelectReceiverAddrActivity, getString(R.string.need_gps_permission_for_use_map), 0)
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, 1)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this@SelectReceiverAddrActivity,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this@SelectReceiverAddrActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@SelectReceiverAddrActivity, arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
                } else {
                    startLocation()
                }
            } else {
                startLocation()
            }
        }
    }

    // Only request 1 with every permission granted re-runs the check, which tests GPS again before
    // locating; a denial or an empty (cancelled) result leaves the map where it is.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty()
                && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkLocationPermission()
        }
    }

    // If the extra is absent, both selectedAddr and city stay null, and the location callback
    // later supplies the city and the starting position.
    private fun loadIntentAddr() {
        selectedAddr = intent.getParcelableExtra(SELECTED_ADDRESS)
        city = selectedAddr?.cityName
    }

    // Moves only when the address text is non-empty and both coordinates exist, to zoom 17 over
    // 300 ms. Clearing the flag makes the reverse geocode from this move fill the text while
    // leaving selectedPoi unchanged.
    private fun moveToSelectedAddr() {
        val addr = selectedAddr?.addr
        if (!addr.isNullOrEmpty()) {
            selectedAddr?.let {
                if (it.lat != null && it.lon != null) {
                    geocodeEnabled = false
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(
                            it.lat!!, it.lon!!), 17.0f, 0f, 0f)), 300, null)
                }
            }
        }
    }

    private fun initListeners() {
        // Fires for gesture moves and animateCamera alike, so every settled position, including
        // programmatic ones, triggers the bounce and a reverse geocode of the centre.
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(position: CameraPosition?) {
                scaleAnimatorSet.start()
                position?.target?.let {
                    startReverseGeocode(it.latitude, it.longitude)
                }

            }

            override fun onCameraChange(position: CameraPosition?) {
            }

        })

        mapAddressAdapter.listener = object : BaseListAdapter.OnItemClickListener<PoiItem> {
            override fun onItemClick(item: PoiItem, position: Int) {
                // These stay 0.0 when the item has no point; then the camera does not move, but
                // the item is still selected below.
                var latitude = 0.0
                var longitude = 0.0
                if (item.latLonPoint != null) {
                    latitude = item.latLonPoint.latitude
                    longitude = item.latLonPoint.longitude
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(
                            LatLng(latitude, longitude), 17.0f, 0f, 0f)), 300, null)
                    searchEdt.clearFocus()
                }
                selectedPoi = item

                // The address comes from the adapter, not from a new query for the tapped POI.
                regeocodeAddress = mapAddressAdapter.getRegeocodeAddress()

                // The camera animation above ends in a reverse geocode; clearing the flag keeps
                // that result from replacing the tapped POI. Without a point there is no move, and
                // the flag stays false until the next result.
                geocodeEnabled = false
                mMapFL.visibility = View.VISIBLE
                mListLL.visibility = View.GONE
                tvCancel.visibility = View.GONE
                currentStyle = "normal_style"
            }

        }

        searchEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Blank text hides the list without searching; any other change fires a new search
                // whose results arrive in onPoiSearched.
                if (s.isNullOrBlank()) {
                    rlvAddress.visibility = View.GONE
                } else {
                    poiSearch(s.toString(), city ?: "")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Toggles between the two styles, using currentStyle to decide; here the map is made
        // INVISIBLE, while gaining focus makes it GONE.
        tvCancel.setOnClickListener {
            if (currentStyle == "normal_style") {
                mMapFL.visibility = View.INVISIBLE
                mListLL.visibility = View.VISIBLE
                tvCancel.visibility = View.VISIBLE
                currentStyle = "search_style"
            } else {
                mMapFL.visibility = View.VISIBLE
                mListLL.visibility = View.GONE
                tvCancel.visibility = View.GONE
                currentStyle = "normal_style"
            }
            searchEdt.clearFocus()
        }

        // Focus always enters search style, and an empty box hides the list so earlier results are
        // not shown.
        searchEdt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mMapFL.visibility = View.GONE
                mListLL.visibility = View.VISIBLE
                tvCancel.visibility = View.VISIBLE
                if (searchEdt.text.toString().trim().isEmpty()) {
                    rlvAddress.visibility = View.GONE
                }
                currentStyle = "search_style"
            }
        }

        // Runs on every layout pass: one line gets 14 dp padding on all sides, while more lines
        // keep 14 dp horizontally but only 6 dp top and 5.5 dp bottom.
        mAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mAddress.lineCount == 1) {
                    mAddress.setPadding(CommonUtils.dpToPx(14f), CommonUtils.dpToPx(14f),
                            CommonUtils.dpToPx(14f), CommonUtils.dpToPx(14f))
                } else {
                    mAddress.setPadding(CommonUtils.dpToPx(14f), CommonUtils.dpToPx(6f),
                            CommonUtils.dpToPx(14f), CommonUtils.dpToPx(5.5f))
                }
            }
        })

        mOkButton.setOnClickListener {
            // selectedPoi may be null if nothing was chosen; the geocode extra is added only when
            // an address exists.
            setResult(Activity.RESULT_OK, Intent().putExtra(SELECTED_POI, selectedPoi).apply {
                regeocodeAddress?.let {
                    this.putExtra(SELECTED_POI_GEO_CODE, it)
                }
            })
            finish()
        }

    }

    // The address text updates for every non-empty formatted address, whatever the flag says.
    override fun onRegeocodeSearched(result: RegeocodeResult?, resultCode: Int) {
        if (result?.regeocodeAddress?.formatAddress.isNullOrEmpty().not()) {
            mAddress.setText(result?.regeocodeAddress?.formatAddress.toString())
            mAdrLL.visibility = View.VISIBLE
        }
        // When allowed, the first POI becomes the selection, with its coordinates replaced by the
        // last queried centre. For example, a centre of 30.1,120.2 and a POI at 30.1005,120.2003
        // give a returned point of 30.1,120.2, which is where the pin sits.
        if (geocodeEnabled) {
            result?.let {
                it.regeocodeAddress?.let { rAddress ->
                    rAddress.pois?.let { pois ->
                        if (pois.isNotEmpty()) {
                            val poi = pois.toMutableList()[0]
                            if (lat != null && lon != null) {
                                poi.latLonPoint.latitude = lat!!
                                poi.latLonPoint.longitude = lon!!
                            }
                            selectedPoi = poi
                            regeocodeAddress = rAddress
                        }
                    }
                }
            }
        }
        // Reset after every result, so a suppression set before a camera move covers just one
        // callback.
        geocodeEnabled = true
    }

    override fun onGeocodeSearched(result: GeocodeResult?, resultCode: Int) {
    }

    // A null result or null pois leaves both the list contents and its visibility unchanged; an
    // empty list hides the view.
    override fun onPoiSearched(result: PoiResult?, resultCode: Int) {
        result?.pois?.let {
            mapAddressAdapter.items = it.toMutableList()
        }
        result?.pois?.let {
            if (it.toMutableList().size > 0) {
                rlvAddress.visibility = View.VISIBLE
            } else {
                rlvAddress.visibility = View.GONE
            }
        }
    }

    // Single-item searches are never started here, so this only logs.
    override fun onPoiItemSearched(item: PoiItem?, resultCode: Int) {
        Log.e("onPoiItemSearched", "poi=" + item)
    }

    // Asks for one high-accuracy fix with an address and a 30 s timeout. setLocationProtocol is
    // static, so it sets the protocol for the whole process, not just this option object.
    private fun createLocationOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isGpsFirst = false
            httpTimeOut = 30000
            interval = 2000
            isNeedAddress = true
            isOnceLocation = true
            isOnceLocationLatest = false
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            isSensorEnable = false
            isWifiScan = true
            isLocationCacheEnable = true
        }
    }

    /**
     * 启动定位
     * 城市名为空时，使用定位到的城市
     * 地址为空，定位成功后，将地图中心点移到当前定位的位置
     */
    private fun startLocation() {
        // Each call creates a new client.
        val clientLoc = AMapLocationClient(applicationContext)
        clientLoc.setLocationOption(createLocationOption())
        clientLoc.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                if (location == null) {
                    return
                }
                // The city is filled before errorCode is checked, so it is taken from failed fixes
                // too.
                if (city.isNullOrEmpty()) {
                    city = location.city
                }
                // Only with no intent address does the camera move, to zoom 15, with the flag set
                // so the resulting reverse geocode becomes the selection. The client is stopped
                // and destroyed only in this branch.
                if (location.errorCode == 0 && selectedAddr == null) {
                    try {
                        geocodeEnabled = true
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(
                                location.latitude, location.longitude), 15.0f, 0f, 0f)), 300, null)
                    } catch (e: Exception) {
                    } finally {
                        clientLoc.stopLocation()
                        clientLoc.onDestroy()
                    }
                } else {
                    Log.e(getPageName(), "Location error , code:" + location.errorCode + ",info:"
                            + location.errorInfo)
                }

            }

        })
        clientLoc.startLocation()
    }

    // mapView.onCreate must run before mapView.map is read. The my-location layer is switched on
    // but its marker is hidden.
    private fun initMap(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(resources.getColor(com.pelvatix.base.R.color.common_title))
        }
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.setGestureScaleByMapCenter(true)
        var locationStyle = MyLocationStyle()
        locationStyle.interval(2000)
        locationStyle.myLocationType(6)
        locationStyle.showMyLocation(false)
        aMap.myLocationStyle = locationStyle
        aMap.isMyLocationEnabled = true
        mapAddressAdapter = MapAddressAdapter(this@SelectReceiverAddrActivity, selectedAddr)
        rlvAddress.layoutManager = LinearLayoutManager(this@SelectReceiverAddrActivity)
        rlvAddress.adapter = mapAddressAdapter
    }

    // Asks for the first page of up to 50 POIs with an empty type filter; results come back to
    // this activity's onPoiSearched.
    private fun poiSearch(key: String, city: String) {
        PoiSearch.Query(key, "", city).run {
            pageSize = 50
            pageNum = 1
            extensions
            PoiSearch(this@SelectReceiverAddrActivity, this).run {
                setOnPoiSearchListener(this@SelectReceiverAddrActivity)
                searchPOIAsyn()
            }
        }
    }

    /**
     * 地图地址定位
     * lat 要搜索地址的纬度
     * lon 要搜索的经度
     */
    private fun startReverseGeocode(lat: Double, lon: Double) {
        // Uses radius 0 and AMAP coordinates, and asks for full results ("all") so the reply
        // includes pois. lat and lon are stored only after the query is sent.
        GeocodeSearch(this@SelectReceiverAddrActivity).run {
            setOnGeocodeSearchListener(this@SelectReceiverAddrActivity)
            RegeocodeQuery(LatLonPoint(lat, lon), 0f, GeocodeSearch.AMAP).run {
                extensions = "all"
                getFromLocationAsyn(this)
            }
            this@SelectReceiverAddrActivity.lat = lat
            this@SelectReceiverAddrActivity.lon = lon
        }
    }

    // Keys for the incoming address extra and the outgoing result extras.
    companion object {
        const val SELECTED_ADDRESS = "key_selected_addr"
        const val SELECTED_POI = "key_selected_addr"
        const val SELECTED_POI_GEO_CODE = "key_selected_addr_geo_code"
    }
}
