/*
 * Keeps the address being built in shopAddr, which three flows fill. The area picker goes through
 * queryAddresses, showAddresses and onAreaSelected, stepping areaLevel from 1 to 5. Typing the
 * detail address geocodes the full area-plus-detail text. onGeocodeSearched moves the marker and
 * stores lat and lon. saveAddress checks that a town, a detail text and coordinates all exist
 * before sending them with modifyShopAddr. Any new area pick clears townName, so geocoding and
 * saving wait until a town is picked again.
 */
package com.pelvatix.user.ui.activity.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.pelvatix.base.data.net.request.self_into.ModShopAddrReq
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.entity.AddrItem
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.BaiduLatLng
import com.pelvatix.base.util2.CoordinateConverter
import com.pelvatix.base.widgets.AddressPickerDialog
import com.pelvatix.user.R
import com.pelvatix.user.inject.ActivityComponent
import com.pelvatix.user.presenter.ShopAddressPresenter
import com.pelvatix.user.presenter.ShopInfoContract.AddressView
import com.pelvatix.user.provider.UserServiceProvider
import kotlinx.android.synthetic.main.activity_improve_shop_information.*

/**
 * Changes the shop's address: the area is picked level by level (province, city, district, town),
 * the detail address is found on the map, and both go to the server with the found coordinates.
 */
@Route(path = "/hualalapay_user/improve_shop_information")
class ImproveShopInformationActivity : BaseMvpActivity<ShopAddressPresenter>(), AddressView,
    GeocodeSearch.OnGeocodeSearchListener, AddressPickerDialog.AreaSelectListener, AddressPickerDialog.AreaRequestListener {

    // The single address being built. IDs and names are filled level by level, and lat and lon
    // come from geocoding.
    private val shopAddr = AddrItem()
    // The picker's level: 1 until a pick is under way.
    private var areaLevel = 1
    // Created when level-1 areas arrive, and reused for deeper levels until it is dismissed.
    private var areaDialog: AddressPickerDialog? = null
    private var aMap: AMap? = null
    private var locationMarker: Marker? = null
    // Its answers arrive in onGeocodeSearched.
    private var geocodeSearch: GeocodeSearch? = null

    // Injects presenter, then registers this screen as its AddressView so that address results
    // come back here.
    override fun initPresenter() {
        ActivityComponent.builder()
            .activityModule(initSwipeBack())
            .userServiceProvider(UserServiceProvider())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_improve_shop_information)
        mHeaderBar.setTitleText(R.string.improve_shop_information)
        // Starts the picker with the top-level query. showAddresses opens the dialog when
        // areaLevel is 1.
        mAreaRL.setOnClickListener { presenter.queryAddresses(areaLevel, "0000000") }
        mDetailAddressET.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Found on the map only once an area is picked, with the area's names before it.
                if (shopAddr.townName != null && !s.isNullOrBlank()) {
                    // Each keystroke starts a new asynchronous search, and every successful answer
                    // overwrites the marker and coordinates. Example: area names A, B, C, D and
                    // the text " 12 Road " search for "ABCD12 Road".
                    geocodeSearch?.getFromLocationNameAsyn(GeocodeQuery(
                        "${shopAddr.provinceName}${shopAddr.cityName}${shopAddr.districtName}${shopAddr.townName}${s.toString().trim()}", null))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mSaveBtn.setOnClickListener { saveAddress() }
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY")
        // The MapView must receive onCreate before its map is read on the next line.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        // One marker is added up front and is only moved afterwards, by onGeocodeSearched.
        locationMarker = aMap?.addMarker(MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(240.0f)))
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch?.setOnGeocodeSearchListener(this)
    }

    // Checks in order that a town is picked, the detail text is non-blank, and coordinates were
    // found. The first missing item is toasted and nothing is sent.
    private fun saveAddress() {
        val detailAddress = mDetailAddressET.text.toString().trim()
        if (shopAddr.townName == null) {
            showToast(getString(R.string.please_select_shop_area))
            return
        }
        if (detailAddress.isEmpty()) {
            showToast(getString(R.string.please_input_detail_addr))
            return
        }
        // Local copies let the null check smart-cast, since a property of another object cannot be
        // smart-cast.
        val lat = shopAddr.lat
        val lon = shopAddr.lon
        if (lat == null || lon == null) {
            showToast(getString(R.string.shop_address_not_located))
            return
        }
        // The map's coordinates go as they are and, converted, as Baidu's (x is the latitude).
        val baidu = CoordinateConverter.toBaidu(BaiduLatLng(lon, lat))
        // Only the area IDs are sent, not the area names, which served the label and the geocode
        // query.
        presenter.modifyShopAddr(ModShopAddrReq().apply {
            newCountryID = shopAddr.countryID
            newProvinceID = shopAddr.provinceID
            newCityID = shopAddr.cityID
            newDistrictID = shopAddr.districtID
            newTownID = shopAddr.townID
            address = detailAddress
            mapLatitudeValue = lat.toString()
            mapLongitudeValue = lon.toString()
            mapLatitudeValueBaiDu = baidu.x.toString()
            mapLongitudeValueBaiDu = baidu.y.toString()
        })
    }

    override fun showAddresses(response: QueryAddressesRes) {
        // Copied into a fresh list, so a null dataList gives the picker an empty list rather than
        // null.
        val areas = ArrayList<QueryAddressesRes.Area>()
        response.dataList?.forEach { areas.add(it) }
        // Level 1 opens a new picker; deeper levels fill the open one.
        if (areaLevel == 1) {
            // A picker still open from an earlier pick is closed first, so only one picker shows.
            areaDialog?.dismiss()
            areaDialog = AddressPickerDialog(this, areas, areaLevel)
            areaDialog?.setAreaSelectListener(this)
            areaDialog?.setAreaRequestListener(this)
            areaDialog?.show()
        } else {
            areaDialog?.updateAreas(areas, areaLevel)
        }
    }

    override fun showLocationAddresses(response: QueryLocationAddressesRes) {}

    // A true value is treated as a finished save, so the screen toasts and closes. false does
    // nothing.
    override fun showRefreshing(loading: Boolean) {
        if (loading) {
            showToast(getString(R.string.save_success))
            finish()
        }
    }

    // The picker reports the level after the one picked: 2 for a province up to 5 for a town.
    override fun onAreaSelected(area: QueryAddressesRes.Area?, level: Int) {
        if (area == null) {
            // The picker's close button.
            areaDialog?.dismiss()
            areaLevel = 1
            return
        }
        // Any pick above town level clears the town, which blocks geocoding and saving until a
        // town is picked again. Deeper IDs and names stay until they are overwritten.
        if (level < 5) shopAddr.townName = null
        // Example: picking a city arrives as level 3. It stores cityID and cityName, then queries
        // level 3 with the city's code, and showAddresses puts that answer in the open picker.
        when (level) {
            2 -> { shopAddr.provinceID = area.code; shopAddr.provinceName = area.name }
            3 -> { shopAddr.cityID = area.code; shopAddr.cityName = area.name }
            4 -> { shopAddr.districtID = area.code; shopAddr.districtName = area.name }
            5 -> { shopAddr.townID = area.code; shopAddr.townName = area.name }
        }
        if (level == 5) {
            areaDialog?.dismiss()
            areaLevel = 1
            // The label joins the four names with no separator.
            mAreaNameTV.text = "${shopAddr.provinceName}${shopAddr.cityName}${shopAddr.districtName}${shopAddr.townName}"
        } else {
            areaLevel = level
            // A null code stops the descent. No query is sent and the picker keeps its current
            // list.
            area.code?.let { presenter.queryAddresses(level, it) }
        }
    }

    // A header of the picker tapped to pick that level again.
    override fun onAreaRequested(parentCode: String?, level: Int) {
        // Set before the query, so showAddresses updates the open picker instead of opening a new
        // one, unless the level is 1.
        areaLevel = level
        // A null parentCode sends nothing but still leaves areaLevel changed.
        parentCode?.let { presenter.queryAddresses(level, it) }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // 1000 is the search's success code; the first match is the shop's place.
        val point = result?.geocodeAddressList?.firstOrNull()?.latLonPoint
        // A failed or empty search leaves the marker and the saved coordinates as they were.
        if (rCode == 1000 && point != null) {
            // Centers the map on the match at zoom level 15.
            aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(CoordinateConverter.toLatLng(point), 15f))
            locationMarker?.position = CoordinateConverter.toLatLng(point)
            // These are the coordinates saveAddress sends, so the last successful search wins.
            shopAddr.lat = point.latitude
            shopAddr.lon = point.longitude
        }
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
    }

    // The MapView is told of each lifecycle step through this override and the three that follow.
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    // Lets the map keep its own state across recreation, matching the savedInstanceState given to
    // mapView.onCreate.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }
}
