/*
 * Lets the user type or pick an address and returns it to the caller as an AddressResponse. Each
 * non-empty edit starts a one-shot location fix, and that fix's city scopes a POI keyword search
 * whose hits fill AddressAdapter. Tapping a row reverse-geocodes its coordinates, and the
 * formatted address is written back into the edit field without starting another search. The
 * header's right view returns the typed text with coordinates. The shared fields keyword,
 * isSearch, selectedAddress, latitude and longitude carry state between these asynchronous
 * callbacks.
 */
package com.pelvatix.shop.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.data.protocol.response.AddressResponse
import com.pelvatix.shop.data.protocol.response.EmployeeResponse
import com.pelvatix.shop.presenter.OrderActionPresenter
import com.pelvatix.shop.presenter.view.PendingCallback
import kotlinx.android.synthetic.main.activity_address_edit.*

import java.util.regex.Pattern

/**
 * 修改或新建地址
 */
@Route(path = "/hualalapay_shop/search_address_search")
class AddressEditActivity : BaseMvpActivity<OrderActionPresenter>(), PendingCallback, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Assigned in setupViews; reverseGeocode uses it, and that is only reached from list-row taps
     * after setup.
     */
    private lateinit var geocoderSearch: GeocodeSearch
    private var mAdapter: AddressAdapter? = null
    // 是否需要定位（只针对进入地址搜索页面时）
    private var isLocate = true
    // 默认为空字符串
    var keyword = ""
    val employees = arrayListOf<EmployeeResponse>()
    // 输入变化时是否触发搜索
    var isSearch = true

    /**
     * Comes from the intent. A row tap replaces it with a coordinate-only entry, whose name and
     * address onRegeocodeSearched later fills in. The confirm handler prefers its coordinates.
     */
    private var selectedAddress: AddressResponse? = null

    /**
     * Holds clients not yet released, so onDestroy can stop any whose fix never arrived.
     */
    private val locationClients = arrayListOf<AMapLocationClient>()

    /**
     * loadSelectedAddress must run before setupViews, because setupViews reads selectedAddress to
     * enter edit mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadSelectedAddress()
        setContentView(R.layout.activity_address_edit)
        setupViews()
        checkLocationPermission()
    }

    /**
     * A missing extra leaves selectedAddress null. keyword keeps its empty default unless the
     * incoming name is non-empty.
     */
    private fun loadSelectedAddress() {
        selectedAddress = if (intent.getSerializableExtra(mKey_SelectedAddr) == null) {
            null
        } else {
            intent.getSerializableExtra(mKey_SelectedAddr) as AddressResponse
        }
        // 本地地址名称
        val selectedAddrName = selectedAddress?.name
        if (selectedAddrName?.isNotEmpty() == true) {
            keyword = selectedAddrName
        }
    }

    private fun setupViews() {
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(this)
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                isSearch = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each non-empty change clears the list and starts a separate location client. Fast
            // typing can therefore run several searches at once, and whichever result arrives last
            // fills the adapter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSearch) {
                    if (!s.isNullOrEmpty()) {
                        keyword = s.toString()
                        mDeleteIV.visibility = View.VISIBLE
                        mListView.visibility = View.GONE
                        employees.clear()
                        mAdapter?.notifyDataSetChanged()
                        mListView.visibility = View.VISIBLE
                        // 开始定位
                        startLocating()
                    } else {
                        mDeleteIV.visibility = View.INVISIBLE
                        mListView.visibility = View.GONE
                        mEmptyLL.visibility = View.VISIBLE
                    }
                }
            }

        })
        // setText("") goes through the watcher's empty branch, because isSearch is true at this
        // point.
        mDeleteIV.setOnClickListener {
            mSearchMangermentEv.setText("")
            mListView.visibility = View.GONE
            mEmptyLL.visibility = View.VISIBLE
        }

        mAdapter = AddressAdapter(this)
        mListView.adapter = mAdapter
        mListView.emptyView = mEmptyLL

        // Coordinates come from selectedAddress if both are set, then from the first list row,
        // then from the last location fix, which may still be null. For example, editing an
        // address at lat 31.2, lon 121.4 returns those values even after the text is changed. The
        // trimmed text becomes both name and address.
        mHeaderBar.rightView.setOnClickListener {
            val content = mSearchMangermentEv.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showToast(this@AddressEditActivity, "请输入地址", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val longitude: Double? = selectedAddress?.longitude
            val latitude: Double? = selectedAddress?.latitude
            val chosenLongitude: Double?
            val chosenLatitude: Double?
            if (longitude == null || latitude == null) {
                if (mAdapter != null && mAdapter!!.data != null && mAdapter!!.data!!.size > 0) {
                    chosenLongitude = mAdapter!!.data!![0].longitude
                    chosenLatitude = mAdapter!!.data!![0].latitude
                } else {
                    chosenLongitude = this@AddressEditActivity.longitude
                    chosenLatitude = this@AddressEditActivity.latitude
                }
            } else {
                chosenLongitude = longitude
                chosenLatitude = latitude
            }
            val addressResponse = AddressResponse(content, content, chosenLatitude, chosenLongitude)
            setResult(RESULT_OK, Intent().putExtra(mKey_SelectedAddr, addressResponse))
            finish()
        }

        // 如果传进来是修改收货地址的详细页面
        if (selectedAddress?.name?.isNotEmpty() == true) {
            // The name set below would otherwise trigger a location fix and a search, so both
            // flags are cleared first.
            isSearch = false
            isLocate = false
            mSearchMangermentEv.setText(selectedAddress?.name)
            mDeleteIV.visibility = View.VISIBLE
        }
    }

    /**
     * If GPS is off, the location settings screen opens with request code 1 and nothing is located
     * here. If runtime permissions are missing on API 23 and above, they are requested and
     * location also waits. Otherwise the initial search runs, unless edit mode cleared isLocate.
     */
    private fun checkLocationPermission() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 是否开启了GPS定位
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // 只有在没有打开GPS定位的情况下，才弹出设置窗口
        if (!gps) {
            ToastUtils.showToast(this, "需要打开位置权限才可以使用地图", Toast.LENGTH_SHORT)
            // 跳转到系统设置
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
            return
        } else if (Build.VERSION.SDK_INT >= 23
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
        } else {
            // 开始定位
            if (isLocate) {
                startLocating()
            }
        }
    }

    private fun startLocating() {
        // Every call creates its own client. After a fix, it is stopped and destroyed, even if
        // starting the search throws.
        val mLocationClient = AMapLocationClient(applicationContext)
        locationClients.add(mLocationClient)
        mLocationClient.setLocationOption(createLocationOption())
        // A null location is ignored, and that client stays in locationClients until onDestroy.
        mLocationClient.setLocationListener { location: AMapLocation? ->
            if (location != null) {
                // 定位成功
                if (location.errorCode == 0) {//可在其中解析amapLocation获取相应内容。
                    try {
                        // The search uses keyword as it is when the fix arrives, with an empty
                        // type and the fix's city. It asks only for the first page of up to 50
                        // items.
                        val query = PoiSearch.Query(keyword, "", location.city)
                        query.pageSize = 50// 设置每页最多返回多少条poiItem
                        query.pageNum = 1// 设置查询页码
                        val poiSearch = PoiSearch(this@AddressEditActivity, query)
                        poiSearch.setOnPoiSearchListener(this)
                        poiSearch.searchPOIAsyn()

                        // These are stored only if building and starting the search did not throw,
                        // since an exception skips them and is swallowed. They are the confirm
                        // handler's last fallback.
                        latitude = location.latitude
                        longitude = location.longitude
                    } catch (e: Exception) {
                    } finally {
                        releaseLocationClient(mLocationClient)
                    }
                } else {
                    // 定位失败
                    Log.e(getPageName(), "Location error , code:" + location.errorCode + ",info:" + location.errorInfo)
                    releaseLocationClient(mLocationClient)
                }
            }
        }
        //启动定位
        mLocationClient.startLocation()
    }

    /**
     * isOnceLocation makes each client deliver a single fix, which matches startLocating releasing
     * the client after its first callback. The protocol setter is static, so it applies to every
     * client, not just this option.
     */
    private fun createLocationOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isGpsFirst = false
        option.httpTimeOut = 30000
        option.interval = 2000
        option.isNeedAddress = true
        option.isOnceLocation = true
        option.isOnceLocationLatest = false
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        option.setSensorEnable(false)
        option.isWifiScan = true
        option.isLocationCacheEnable = true
        return option
    }

    /**
     * rCode is not checked. A null result or a null poi list yields an empty list, which still
     * replaces the adapter's data and so shows the empty view.
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        val array = arrayListOf<AddressResponse>()
        if (poiResult != null && poiResult.pois != null) {
            poiResult.pois.toMutableList().forEach {
                val name = it.title
                // The display address joins province, city, district and snippet with no
                // separator.
                val address = it.provinceName +
                        it.cityName + it.adName +
                        it.snippet
                val latitude = it.latLonPoint.latitude
                val longitude = it.latLonPoint.longitude

                val item = AddressResponse(name, address, latitude, longitude)
                array.add(item)
            }
        }
        // mAdapter is assigned in setupViews before any search can start, so it is non-null here.
        mAdapter!!.setData(array)
        mAdapter!!.notifyDataSetChanged()

    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
    }

    /**
     * The text is set with isSearch false, so showing the reverse-geocoded address does not start
     * a new search.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        if (result != null) {
            val regeocodeAddress = result.regeocodeAddress
            if (regeocodeAddress != null) {
                val formatAddress: CharSequence? = regeocodeAddress.formatAddress
                if (!formatAddress.isNullOrEmpty()) {
                    isSearch = false
                    mSearchMangermentEv.setText(formatAddress)
                }
            }
        }

        val formatAddress = result?.regeocodeAddress?.formatAddress
        val address = result?.regeocodeAddress?.province +
                result?.regeocodeAddress?.city +
                result?.regeocodeAddress?.country
        // selectedAddress was replaced by the row tap before this asynchronous result returns, so
        // the new name and address land on that coordinate-only entry.
        selectedAddress?.name = formatAddress
        selectedAddress?.address = address
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }

    /**
     * Removing a client that is already gone leaves the list unchanged, so a client released from
     * its listener is not affected by onDestroy.
     */
    private fun releaseLocationClient(client: AMapLocationClient) {
        client.stopLocation()
        client.onDestroy()
        locationClients.remove(client)
    }

    override fun onDestroy() {
        // Iterates over a copy, because releaseLocationClient removes entries from
        // locationClients.
        locationClients.toList().forEach { releaseLocationClient(it) }
        super.onDestroy()
    }

    /**
     * The presenter is injected by the component and then bound to this activity as its view.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        presenter.setView(this)
    }

    /**
     * Last successful fix, set in startLocating's listener; null until the first fix arrives.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Caches the row's three views on the convertView tag so rebinding skips findViewById.
     */
    private class ViewHolder constructor(view: View) {

        val nameView = view.findViewById<View>(R.id.mNameTv) as TextView
        val addressView = view.findViewById<View>(R.id.mDetailAddressTv) as TextView
        val rootLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout

    }

    /**
     * Inner so that rows can reach keyword, selectedAddress and reverseGeocode on the activity.
     */
    inner class AddressAdapter constructor(context: Context) : PagerListAdapter<AddressResponse>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_search_shop_address_list
        }

        /**
         * A convertView without a tag gets a new ViewHolder stored on it, and later binds reuse
         * that holder. Binding errors are printed, and the row is returned as far as it was bound.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var viewHolder: ViewHolder? = null
            if (convertView.tag != null) {
                viewHolder = convertView.tag as ViewHolder
            }

            if (viewHolder == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }
            try {
                if (getItemAt(position) != null) {
                    val item = getItemAt(position) as AddressResponse
                    if (item != null) {
                        if (!item.name.isNullOrEmpty()) {
                            viewHolder.nameView.text = item.name
                            highlightKeyword(viewHolder.nameView, item.name!!)
                        } else {
                            viewHolder.nameView.text = ""
                        }
                        if (!item.address.isNullOrEmpty()) {
                            viewHolder.addressView.text = item.address
                            highlightKeyword(viewHolder.addressView, item.address!!)
                        } else {
                            viewHolder.addressView.text = ""
                        }
                        // Tapping starts an asynchronous reverse geocode and at once records the
                        // row's coordinates, so confirming before the result arrives still uses
                        // this row's position.
                        viewHolder.rootLayout.setOnClickListener {
                            reverseGeocode(item.latitude, item.longitude)
                            selectedAddress = AddressResponse(null, null, item.latitude, item.longitude)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }
    }

    /**
     * Pattern.quote makes regex characters in keyword match literally. For example, keyword "路" in
     * "中山路1号路口" finds two matches and so colors two ranges. An empty keyword leaves the text the
     * caller already set, with no spans.
     */
    fun highlightKeyword(mNmaeView: TextView, s: String) {
        if (keyword.isNotEmpty()) {
            val sb = SpannableStringBuilder(s)
            val highlightColor = ForegroundColorSpan(Color.parseColor("#FF9B2A"))
            val text = SpannableString(s)
            // 关键字按普通文本匹配
            val matcher = Pattern.compile(Pattern.quote(keyword)).matcher(text)
            while (matcher.find()) {
                // 每处匹配需要单独的span，否则只有最后一处高亮
                sb.setSpan(ForegroundColorSpan(highlightColor.foregroundColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mNmaeView.text = sb
            clearHighlightColor(mNmaeView)
        }
    }

    /**
     * This changes the TextView's selection highlight color, not the keyword spans set just
     * before.
     */
    private fun clearHighlightColor(textView: View) {
        if (textView is TextView) {
            textView.setHighlightColor(resources.getColor(android.R.color.transparent))
        }
    }

    /**
     * The query uses radius 0F and the AMAP coordinate type. If either coordinate is null, nothing
     * is sent and the edit text stays unchanged.
     */
    private fun reverseGeocode(latitude: Double?, longitude: Double?) {
        //逆地址编码
        //构造逆地址编码对象 第一个参数：设置逆地址编码的经纬度，第二个参数：设置逆地址编码查询的范围，单位：米，第三个参数表示逆地址编码计算坐标系。
        if (latitude != null && longitude != null) {
            val regeocodeQuery = RegeocodeQuery(LatLonPoint(latitude, longitude), 0F, GeocodeSearch.AMAP)
            geocoderSearch.getFromLocationAsyn(regeocodeQuery)
        }
    }

    companion object {
        /**
         * The same key reads the incoming address and carries the result back in setResult.
         */
        private const val mKey_SelectedAddr = "key_selected_addr"
    }

}
