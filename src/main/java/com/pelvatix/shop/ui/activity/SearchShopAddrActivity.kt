/*
 * Lets the user search for points of interest by keyword in the city of their current location,
 * and returns the address they tap to the calling activity. onCreate wires the views, then checks
 * GPS and permissions before the first location request. Each non-empty text change starts a
 * one-shot AMap location fix. The fix's city and the shared keyword build an asynchronous POI
 * search, and onPoiSearched turns its results into AddressResponse rows. The adapter highlights
 * the keyword in each row, and a tap returns that address under KEY_SELECT_ADDRESS and finishes.
 */
package com.pelvatix.shop.ui.activity

import android.Manifest
import android.app.Activity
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
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.OrderActionPresenter
import com.pelvatix.shop.presenter.view.PendingCallback
import com.pelvatix.shop.data.protocol.response.AddressResponse
import com.pelvatix.shop.data.protocol.response.EmployeeResponse
import kotlinx.android.synthetic.main.activity_search_shop_address.*

import java.util.regex.Pattern

import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/search_address_shop")
class SearchShopAddrActivity: BaseMvpActivity<OrderActionPresenter>(),
       PendingCallback,
       PoiSearch.OnPoiSearchListener{

    @JvmField @Autowired(name = "employee_type")
    var employeeType: String? = null

    private var adapter: AddressAdapter? = null
    /**
     * This holds the latest non-empty search text. It is read when a location fix arrives and
     * again when rows bind, so the query and the highlighting use the current text, not the text
     * from when the location request started.
     */
    var keyword = ""

    companion object {
        /**
         * The result intent carries the tapped AddressResponse under this key.
         */
        const val KEY_SELECT_ADDRESS = "key_selected_addr"
    }

    val employees = arrayListOf<EmployeeResponse>()

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .setBaseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_shop_address)
        initViews()
        // This runs after initViews, so the adapter exists before any search result can reach
        // onPoiSearched. If location starts here, keyword is still empty and the first query
        // covers the whole city.
        checkLocationSettings()
    }

    /**
     * There are three outcomes. If the GPS provider is off, it shows a toast and opens the system
     * location settings with request code 1. If GPS is on, the API level is 23 or higher and
     * either location permission is missing, it requests both with code 1 and does not locate.
     * Otherwise it starts location.
     */
    private fun checkLocationSettings() {
        val locationManager=getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val status=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if(status){
            if(Build.VERSION.SDK_INT >= 23) {
                var open = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                // open stays true only when both the coarse and the fine permission are granted.
                open = open && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (!open){
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
                    return
                }
            }
            startLocation()
        }else{
            ToastUtils.showToast(this, "需要打开位置权限才可以使用地图", Toast.LENGTH_SHORT)
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
        }
    }

    /**
     * This builds a high-accuracy, single-shot request. Address information is requested because
     * startLocation reads the fix's city for the POI query.
     */
    private fun createLocationOption(): AMapLocationClientOption {
        /**
         * 高精度定位模式
         */
        val mOption = AMapLocationClientOption()
        mOption.locationMode = AMapLocationMode.Hight_Accuracy
        mOption.isGpsFirst = false
        //设置是否返回地址信息
        mOption.isNeedAddress = true
        //设置是否只定位一次
        mOption.isOnceLocation = true
        //设置是否扫描WIFI
        mOption.isWifiScan = true
        //设置定位间隔,单位毫秒
        mOption.interval = 2000
        /**
         * 设置定位协议
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        //设置单次精确定位的超时时间
        mOption.httpTimeOut = (30000)
        mOption.isLocationCacheEnable = true
        mOption.isOnceLocationLatest = false
        mOption.isSensorEnable = false

        return mOption
    }

    private fun initViews() {
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        mLeftIv.setOnClickListener { finish() }
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null && s.isNotEmpty()) {
                    keyword = s.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    mListView.visibility = View.GONE
                    employees.clear()
                    adapter?.notifyDataSetChanged()
                    mListView.visibility = View.VISIBLE
                    // Every change creates a new location client and search, so several can be in
                    // flight at once. onPoiSearched replaces the rows each time, so the last
                    // search to finish decides the list.
                    startLocation()
                } else {
                    // With empty text no search starts. The adapter keeps its old rows, and only
                    // their visibility changes.
                    mDeleteIV.visibility = View.INVISIBLE
                    mListView.visibility = View.GONE
                    mEmptyLL.visibility = View.VISIBLE
                }
            }

        })
        mDeleteIV.setOnClickListener {
            // Setting empty text fires onTextChanged with an empty string, which already makes the
            // same visibility changes as the next two lines.
            mSearchMangermentEv.setText("")
            mListView.visibility = View.GONE
            mEmptyLL.visibility = View.VISIBLE
        }
        adapter = AddressAdapter(this)
        mListView.adapter = adapter
        // The ListView shows mEmptyLL by itself whenever the adapter has no rows.
        mListView.emptyView = mEmptyLL
    }


    /**
     * Each call builds its own client on the application context. After a successful fix, the
     * finally block stops and destroys that client, even if building the search throws.
     */
    private fun startLocation() {
        val location = AMapLocationClient(applicationContext)
        location.setLocationOption(createLocationOption())
        //设置定位回调监听
        location.setLocationListener(AMapLocationListener {
            if (it != null) {
                if (it.errorCode == 0) {
                    try {
                        // An empty category string puts no type filter on the keyword search
                        // within the fix's city.
                        val query = PoiSearch.Query(keyword, "", it.city)
                        // Only the first page is requested, so at most 50 results are ever shown.
                        query.pageSize = 50 // 设置每页最多返回多少条poiitem
                        query.pageNum = 1
                        //构造 PoiSearch 对象，并设置监听
                        val poiSearch = PoiSearch(this@SearchShopAddrActivity, query)
                        poiSearch.setOnPoiSearchListener(this@SearchShopAddrActivity)
                        // The result arrives asynchronously in onPoiSearched on this activity.
                        poiSearch.searchPOIAsyn()
                    } catch (e: Exception) {
                    } finally {
                        location.stopLocation()//停止定位
                        location.onDestroy()
                    }
                } else {
                    //定位失败
                    Log.e(getPageName(), "Location error ," + " code:" + it.errorCode + "," + "info:" + it.errorInfo)
                }
            }
        })
        //启动定位
        location.startLocation()
    }

    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {

    }

    /**
     * A null result or a null pois list gives an empty list, which clears the rows. A POI titled
     * "X" in province P, city C, district D with snippet S becomes name "X" and address "PCDS".
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        val addrList = arrayListOf<AddressResponse>()
        if (poiResult != null) {
            val result = poiResult
            val poiItems = result.pois//poiItem数据
            if (poiItems != null) {
                val iter = poiItems.toMutableList().iterator()
                while(iter.hasNext()) {
                    val item = iter.next()
                    addrList.add(AddressResponse(item.title, "${item.provinceName}${item.cityName}${item.adName}${item.snippet}", item.latLonPoint.latitude, item.latLonPoint.longitude))
                }
            }
        }
        // The !! relies on initViews having created the adapter in onCreate before any search
        // could start.
        adapter!!.setData(addrList)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * This colours every literal occurrence of keyword in str, case-sensitively. For keyword "ab"
     * and str "abcab", spans cover 0 to 2 and 3 to 5. With an empty keyword, the view keeps the
     * plain text the caller already set.
     */
    fun highlightText(view: TextView, str: String) {
        if (keyword.isNotEmpty()) {
            val style = SpannableStringBuilder(str)
            val text = SpannableString(str)
            // the keyword is matched literally
            val matcher = Pattern.compile(Pattern.quote(keyword)).matcher(text)
            while (matcher.find()) {
                // each match needs its own span object
                val span = ForegroundColorSpan(Color.parseColor("#FF9B2A"))
                style.setSpan(span, matcher.start(), matcher.end(), 33)
            }
            view.text = style
            // This makes the TextView's selection highlight transparent, so only the keyword spans
            // stand out.
            clearHighlight(view)
        }
    }

    private fun clearHighlight(view: View) {
        if (view is TextView) {
            view.highlightColor = resources.getColor(android.R.color.transparent)
        }
    }

    /**
     * AddressAdapter is an inner class so that it can call highlightText, setResult and finish on
     * the activity. It reuses the ViewHolder kept in the row view's tag and creates one the first
     * time a view is bound.
     */
    inner class AddressAdapter(ctx: Context): PagerListAdapter<AddressResponse>(ctx) {
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var view = convertView
            var holder: ViewHolder? = null
            if (view.tag != null) {
                holder = view.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(view)
                view.setTag(holder)
            }
            try {
                if (getDataItem(position) != null) {
                    val address = getDataItem(position) as AddressResponse
                    if (address != null) {
                        if (!address.name.isNullOrEmpty()) {
                            holder.nameView.text = address.name
                            highlightText(holder.nameView, address.name!!)
                        } else {
                            holder.nameView.text = ""
                        }
                        if (!address.address.isNullOrEmpty()) {
                            holder.addressView.text = address.address
                            highlightText(holder.addressView, address.address!!)
                        } else {
                            holder.addressView.text = ""
                        }
                        // putExtra with an AddressResponse compiles only because that type is
                        // Serializable or Parcelable. The caller reads the extra under
                        // KEY_SELECT_ADDRESS.
                        holder.rowLayout.setOnClickListener {
                            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECT_ADDRESS, address))
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while binding is only printed, and the row is still returned with
                // whatever it already showed.
                e.printStackTrace()
            }
            return view
        }

        /**
         * Every row uses the same layout, whatever its position.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_search_shop_address_list
        }

    }

    /**
     * The three views are looked up once per row view. A cast fails if the layout gives one of
     * these ids to a different view type.
     */
    private inner class ViewHolder(container: View) {
        val nameView = container.findViewById<View>(R.id.mNameTv) as TextView
        val addressView = container.findViewById<View>(R.id.mDetailAddressTv) as TextView
        val rowLayout = container.findViewById<View>(R.id.mRL) as RelativeLayout
    }
}
