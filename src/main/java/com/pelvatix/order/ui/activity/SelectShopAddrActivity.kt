/*
 * Lets the user pick a shop address on a map and hands it back to the caller as an
 * AddressResponse. On creation it reads a preset address or area keyword from the intent and
 * centres the map on it, either directly or through a district search. It then checks GPS and
 * location permission and, when nothing was preset, moves the camera to a one-shot device fix.
 * Each time the camera stops, the map centre is reverse-geocoded unless pendingLocate was cleared
 * by a programmatic move, and the result fills the address label and selectedAddress. A search
 * screen opened with request code 2 can replace the address, and the OK button returns
 * selectedAddress with RESULT_OK.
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
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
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
import com.amap.api.services.district.DistrictItem
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.pelvatix.base.R.color
import com.pelvatix.base.data.net.response.AddressResponse
import com.pelvatix.base.data.protocol.entity.AddrItem
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderExtraPresenter
import com.pelvatix.order.view.MemberView
import kotlinx.android.synthetic.main.activity_select_shop_addr.*

@Route(path = "/hualalapay_order/select_shop_address")
class SelectShopAddrActivity : BaseMvpActivity<OrderExtraPresenter>(), MemberView, GeocodeSearch.OnGeocodeSearchListener,
        DistrictSearch.OnDistrictSearchListener {

    private lateinit var aMap: AMap

    private lateinit var geocoderSearch: GeocodeSearch

    // Pulses the centre pin from half to full size over 300 ms each time the camera stops. Being
    // lazy, ivMapCenter is first read inside the camera listener, after setContentView has run.
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(ivMapCenter,"scaleX",0.5f,1.0f).setDuration(300),
                    ObjectAnimator.ofFloat(ivMapCenter,"scaleY",0.5f,1.0f).setDuration(300)
            )
        }
    }

    private val addrItem: AddrItem by lazy { AddrItem() }

    // Address returned to the caller. It is set from the intent or from the search screen's
    // result. On a camera stop with pendingLocate set, it is replaced by a coordinates-only
    // AddressResponse whose name and address onRegeocodeSearched fills in later.
    private var selectedAddress: AddressResponse? = null

    // Area keyword from the intent. When it is non-empty and no address is preset, it drives the
    // district search, and it also stops the device fix from moving the camera.
    private var selectedDetailArea: String? = null

    // When true, the next camera stop triggers a reverse geocode of the map centre
    var pendingLocate: Boolean = true

    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        // The presenter exists only after inject, so attachView has to follow the Dagger build.
        presenter.attachView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from the system location settings: permission is re-checked only if GPS
            // was switched on there, otherwise nothing happens.
            0x1 -> {
                val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) checkLocationPermission()
            }
            // Result of the search screen opened from searchEdt.
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getSerializableExtra(KEY_SELECTED_ADDR)?.run {
                        selectedAddress = this as AddressResponse
                        val lat = selectedAddress?.latitude
                        val lon = selectedAddress?.longitude
                        if (selectedAddress != null && lat != null && lon != null) {
                            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(lat, lon), 17f, 0f, 0f)), 300, null)
                            // Clearing the flag makes the camera stop that ends this animation
                            // skip reverse geocoding, so the chosen name is not overwritten.
                            pendingLocate = false
                        }
                        // The label is updated even when the returned address has no coordinates
                        // and the camera did not move.
                        mAddress.text = selectedAddress?.name
                        mAdrLL.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initMap must run before initListeners and moveToInitialPosition because it assigns the
        // lateinit aMap. readIntentExtras must run before moveToInitialPosition, which branches on
        // the fields it sets.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_shop_addr)
        readIntentExtras()
        initMap(savedInstanceState)
        initListeners()
        moveToInitialPosition()
        checkLocationPermission()
    }

    private fun initListeners() {
        mLeftIv.setOnClickListener { finish() }

        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                animatorSet.start()

                cameraPosition?.run {
                    target?.also {
                        // A drag by the user or a move from the device fix or district search
                        // arrives here with the flag true, so the new centre becomes the selected
                        // point.
                        if (pendingLocate) {
                            selectedAddress = AddressResponse(null, null, it.latitude, it.longitude)
                            requestRegeocode(it.latitude, it.longitude)
                        }
                    }
                }
                // Re-armed after every stop, so only the single stop that follows a programmatic
                // move is skipped and later drags geocode again.
                pendingLocate = true
            }

            override fun onCameraChange(position: CameraPosition?) {}
        })

        // Passes the current address to the search screen; its result comes back under request
        // code 2.
        searchEdt.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_order/select_search_addr")
                    .withSerializable(KEY_SELECTED_ADDR, selectedAddress)
                    .navigation(this@SelectShopAddrActivity, 2)
        }
    }

    // A new client is created per call. With the single-fix option, the first callback decides
    // whether the camera moves.
    private fun startLocation() {
        val client = AMapLocationClient(applicationContext)
        client.setLocationOption(createLocationOption())
        client.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                location?.run {
                    // Moves to the fix only on error code 0 and only when neither an address nor
                    // an area keyword was preset. Any other callback is logged with its code and
                    // info.
                    if (errorCode == 0 && selectedAddress == null && selectedDetailArea.isNullOrEmpty()) {
                        try {
                            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(latitude, longitude), 17f, 0f, 0f)), 300, null)
                        } catch (e: Exception) {

                        } finally {
                            // Runs whether or not animateCamera threw, so the client is stopped
                            // and released after the successful fix.
                            client.stopLocation()
                            client.onDestroy()
                        }
                        return
                    }

                    Log.e(getPageName(), "Location error , code:" + errorCode + ",info:" + errorInfo)
                }
            }
        })
        client.startLocation()
    }

    // High-accuracy mode without GPS priority, with a 30 s network timeout. It requests a single
    // fix that includes an address and allows Wi-Fi scanning and the location cache.
    private fun createLocationOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isGpsFirst = false
            httpTimeOut = 30000
            interval = 2000
            isNeedAddress = true
            isOnceLocation = true
            isOnceLocationLatest = false
            // setLocationProtocol is a static call, so it sets the protocol for all clients rather
            // than just this option object.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            isSensorEnable = false
            isWifiScan = true
            isLocationCacheEnable = true
        }
    }

    private fun checkLocationPermission() {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // With the GPS provider off, the user is sent to the location settings, and
        // onActivityResult picks the flow up again under code 0x1.
        if (!ok) {
            ToastUtils.showToast(this, "需要打开位置权限才可以使用地图", 0)
            startActivityForResult(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0x1)
        } else {
            val per: Boolean

            // From API 23 both coarse and fine permission must be granted at runtime; the
            // request's answer arrives in onRequestPermissionsResult under code 0x1. Older
            // versions grant them at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                per = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

                if (!per) ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 0x1)
                else startLocation()
            } else startLocation()
        }
    }

    private fun readIntentExtras() {
        if (intent.getSerializableExtra(KEY_SELECTED_ADDR) != null)
            selectedAddress = intent.getSerializableExtra(KEY_SELECTED_ADDR) as AddressResponse

        selectedDetailArea = intent.getStringExtra(KEY_SELECTED_DETAIL_AREA)
    }

    // The first branch needs a non-empty name and both coordinates. The second needs an area
    // keyword and no name or coordinates at all. An address that has coordinates but a blank name
    // matches neither, and because selectedAddress is then non-null, the device fix will not move
    // the camera either.
    private fun moveToInitialPosition() {

        if (!selectedAddress?.name.isNullOrEmpty() && selectedAddress?.latitude != null && selectedAddress?.longitude != null) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(selectedAddress?.latitude!!, selectedAddress?.longitude!!), 17f, 0f, 0f)), 300, null)

            mAddress.text = selectedAddress?.name
            mAdrLL.visibility = View.VISIBLE

            // Keeps the stop after this move from replacing the preset name with a geocoded one.
            pendingLocate = false
        } else if (!selectedDetailArea.isNullOrEmpty() && selectedAddress?.name.isNullOrEmpty() && selectedAddress?.latitude == null && selectedAddress?.longitude == null) {
            val districtSearch = DistrictSearch(this)
            val districtSearchQuery = DistrictSearchQuery()
            districtSearchQuery.keywords = selectedDetailArea
            districtSearchQuery.isShowBoundary = true
            districtSearch.query = districtSearchQuery
            districtSearch.setOnDistrictSearchListener(this)
            districtSearch.searchDistrictAnsy()
        }
    }

    override fun onDistrictSearched(result: DistrictResult) {
        result.run {
            // Error code 1000 is taken as success. The camera goes to the centre of the first
            // district, and pendingLocate stays true, so that centre is then reverse-geocoded.
            if (aMapException.errorCode == 1000 && district.size > 0) {
                val lng = (district.get(0) as DistrictItem).center.longitude
                val lat = (district.get(0) as DistrictItem).center.latitude
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(lat, lng), 17f, 0f, 0f)), 300, null)
            }
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {}

    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {

        result?.run {
            val formatAddress = regeocodeAddress?.formatAddress
            // The label changes only for a non-empty formatted address, but the lines below write
            // name and address into selectedAddress regardless, including null when the result is
            // null.
            if (formatAddress?.run { isNullOrEmpty() }?.not() == true) {
                mAddress.text = formatAddress
                mAdrLL.visibility = View.VISIBLE
            }
        }

        val address = result?.regeocodeAddress?.formatAddress
        // Kotlin's nullable string plus turns any null part into the text "null". For example,
        // province "A", city null and country "C" give "AnullC".
        val secondAddr = result?.regeocodeAddress?.province + result?.regeocodeAddress?.city + result?.regeocodeAddress?.country

        selectedAddress?.name = address
        selectedAddress?.address = secondAddr
    }

    // 地图相关
    private fun initMap(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) applyStatusBarColor(resources.getColor(color.white))

        // MapView needs onCreate with the saved state before mapView.map is read and before the
        // lifecycle calls forwarded below.
        mapView.onCreate(savedInstanceState)

        aMap = mapView.map

        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.setGestureScaleByMapCenter(true)

        val myLocationStyle = MyLocationStyle()
        myLocationStyle.interval(2000)
        myLocationStyle.myLocationType(6)
        myLocationStyle.showMyLocation(false)

        aMap.setMyLocationStyle(myLocationStyle)
        // The my-location layer is on, while showMyLocation(false) keeps its marker hidden.
        aMap.isMyLocationEnabled = true

        geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(this)

        // Returns selectedAddress, which can still be null if no address was preset, searched or
        // geocoded, along with KEY_IS_FIRST set to false.
        mOkButton.setOnClickListener {
            val intent = Intent()
            intent.putExtra(KEY_SELECTED_ADDR, selectedAddress)
            intent.putExtra(KEY_IS_FIRST, false)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The listener is never removed, so padding is recomputed on every layout: one line of
        // text gets 15 dp top padding, while two or more lines get 8 dp.
        mAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mAddress.lineCount == 1) mAddress.setPadding(CommonUtils.dpToPx(14f), CommonUtils.dpToPx(15f), CommonUtils.dpToPx(14f), CommonUtils.dpToPx(15.5f))
                else mAddress.setPadding(CommonUtils.dpToPx(14f), CommonUtils.dpToPx(8f), CommonUtils.dpToPx(14f), CommonUtils.dpToPx(8.5f))
            }
        })
    }

    private fun requestRegeocode(lat: Double?, lon: Double?) {
        if (lat != null && lon != null) {
            // A radius of 0 in AMap coordinates; the answer arrives asynchronously in
            // onRegeocodeSearched.
            val regeocodeQuery = RegeocodeQuery(LatLonPoint(lat, lon), 0f, GeocodeSearch.AMAP)
            geocoderSearch.getFromLocationAsyn(regeocodeQuery)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location starts only if every requested permission was granted; after a denial the map
        // stays where it is.
        if (requestCode == 0x1 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startLocation()
        }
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

    override fun onDestroy() {
        // The map is destroyed before the activity's own teardown.
        mapView.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Extra keys shared with the caller and the search screen.
         */
        val KEY_SELECTED_ADDR = "key_selected_addr"
        val KEY_SELECTED_DETAIL_AREA = "key_selected_detail_area"
        val KEY_IS_FIRST = "key_is_first"
    }
}
