/*
 * Shows the shop's undelivered orders as map markers around the shop, lets the user pick up to
 * three by tapping markers, lists the picked orders, fetches a combined price and submits them as
 * one batch delivery with a rider remark. Data arrives through the presenter callbacks:
 * onDeliveredLoaded supplies orders and the shop position, onListLoaded supplies remark presets
 * and onPriceLoaded supplies prices. These fill the shared state orderList, selectedKeys,
 * shopLatLng and totalPrice. Selection is held twice, as the "true"/"false" isSelected string on
 * each order and as the shopOrderKey list, whose order sets the list order. Every selection change
 * runs the same steps: clear the map, redraw the markers, recount, then rebuild the list, which
 * requests a new price.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.pelvatix.base.R as BaseR
import com.pelvatix.base.data.net.response.DeliveredResponse
import com.pelvatix.base.data.net.response.DeliveredResponse.OrderNoDeliveredInfo
import com.pelvatix.base.data.net.response.PriceResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.MaxListView
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.CreateReq
import com.pelvatix.order.presenter.BatchOrderPresenter
import com.pelvatix.order.view.DeliveryView
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import app.util.PreferenceStore as PreferenceUtils

import java.math.BigDecimal
import java.util.ArrayList

/**
 * 多单配送：在地图上选择订单并创建批量配送单
 */
@Route(path = "/hualalapay_order/multi_order_delivery")
class MultiOrderDeliveryActivity : BaseMvpActivity<BatchOrderPresenter>(), DeliveryView {
    /**
     * Assigned in initMap; bindListeners registers marker, load and location listeners on it, so
     * initMap must run first.
     */
    private lateinit var aMap: AMap

    /**
     * Presenter callback after a batch is created. On success it reloads presets and orders, and
     * onDeliveredLoaded then drops the whole selection; on failure the screen is left as it was.
     */
    override fun setDeliveryLoading(success: Boolean) {
        if (success) {
            ToastUtils.show(this, "操作成功", 0)
            // 刷新页面数据
            requestRiderRemark()
        }
    }

    /**
     * 后台预设备注
     */
    val remarkOptions = ArrayList<String>()

    /** 选中订单的shopOrderKey */
    val selectedKeys = ArrayList<String>()

    /** 骑手配送备注 */
    var remark = ""
    /**
     * A new dialog replaces this one on each tap of the remark row, and a previous one still
     * showing is dismissed first.
     */
    var remarkDialog: RemarkBottomMenuDialog? = null

    /** 门店位置 */
    private var shopLatLng: LatLng? = null

    /**
     * Decoded on first use and reused for the shop marker on every redraw.
     */
    private val shopIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.map_shop)
        )
    }

    /**
     * getMarkerView returns this view when set, otherwise it inflates a fresh marker layout;
     * buildOrderMarker fills it and turns it into a bitmap.
     */
    private var markerView: View? = null
    private fun getMarkerView(): View = markerView ?: View.inflate(
        this, R.layout.layout_multi_order_marker, null
    )

    /** 列表适配器 */
    private var adapter: DeliveryOrderAdapter? = null

    /** 待配送订单列表 */
    var orderList: ArrayList<OrderNoDeliveredInfo>? = null
        /**
         * Null until the first onDeliveredLoaded, so every ?. loop over it does nothing before
         * then.
         */
        private set

    /** 总折扣 */
    private var discountPrice = BigDecimal(0)

    /** 总价 */
    var totalPrice = BigDecimal(0)
        /**
         * Written only by onPriceLoaded and sent as the pre-price when the batch is created.
         */
        private set

    companion object {}

    /**
     * 初始化presenter和view
     */
    override fun initPresenter() {
        // Dagger injects the presenter, and setView routes its results back to the DeliveryView
        // callbacks below.
        DaggerOrderComponent.builder().baseComponent(initSwipeBack())
            .orderModule(OrderServiceHolder()).build().inject(this)
        presenter.setView(this)
    }

    /**
     * The loads are started first, then initMap creates the map and the adapter, and only then can
     * bindListeners attach to aMap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_order_delivery)

        // 刷新页面数据
        requestRiderRemark()

        // 初始化地图数据
        initMap(savedInstanceState)

        bindListeners()
    }

    /**
     * Only passes the result to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The map view follows the activity lifecycle by having each lifecycle event forwarded to it.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextureMapView>(R.id.mapView)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<TextureMapView>(R.id.mapView)?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<TextureMapView>(R.id.mapView)?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The map is destroyed before the activity's own teardown.
        findViewById<TextureMapView>(R.id.mapView)?.onDestroy()
        super.onDestroy()
    }

    private fun bindListeners() {
        // 返回
        findViewById<ImageView>(R.id.mLeftIv)!!.setOnClickListener { finish() }

        // 刷新
        findViewById<ImageView>(R.id.mRightTv)!!.setOnClickListener {
            // 清除所有选中状态
            orderList?.forEach { it.isSelected = "false" }
            // Refresh resets the selection on the screen without fetching again; with nothing
            // selected, refreshDeliveryList hides the info panel and resets the price label.
            selectedKeys.clear()
            refreshDeliveryList()
            updateSelectedCount()
            // clear(true) removes all markers while keeping the my-location layer, so the shop and
            // orders must be drawn again.
            findViewById<TextureMapView>(R.id.mapView)!!.map.clear(true)
            fitMapToOrders()
            addOrderMarkers()
        }

        // 配送需求
        findViewById<LinearLayout>(R.id.mRemarkLL)!!.setOnClickListener {
            // A new dialog is built each time with the current presets and the last confirmed
            // remark.
            if (remarkDialog?.isShowing == true) {
                remarkDialog?.dismiss()
            }
            remarkDialog = RemarkBottomMenuDialog(this, remarkOptions, remark)
            remarkDialog?.show()
            remarkDialog?.setListener(object : RemarkBottomMenuDialog.RemarkListener {
                override fun onConfirm(remark: String) {
                    findViewById<TextView>(R.id.mRemark)!!.text = remark
                    // Qualified because the callback parameter shadows the property of the same
                    // name.
                    this@MultiOrderDeliveryActivity.remark = remark
                }
            })
        }

        // 配送提示
        findViewById<ImageView>(R.id.mHint)!!.setOnClickListener {
            ToastUtils.show(this, "订单从上往下依次配送", 0)
        }

        // 清空配送单
        findViewById<TextView>(R.id.mClearDelivery)!!.setOnClickListener {
            // Same reset as the refresh button; the info panel is also hidden here directly.
            selectedKeys.clear()
            orderList?.forEach { it.isSelected = "false" }
            findViewById<TextureMapView>(R.id.mapView)!!.map.clear(true)
            fitMapToOrders()
            addOrderMarkers()
            updateSelectedCount()
            refreshDeliveryList()
            findViewById<LinearLayout>(R.id.mDeliveryInfoLl)!!.visibility = View.GONE
        }

        // 地图上的订单Marker点击事件
        aMap.setOnMarkerClickListener { marker ->
            val tempList = ArrayList<OrderNoDeliveredInfo>()
            // Snapshot of the orders selected before this tap, used for the cap: with three
            // already selected (size 3 > 2) a fourth tap is refused, while tapping a selected one
            // always deselects it.
            orderList?.forEach {
                if (it.isSelected == "true") {
                    tempList.add(it)
                }
            }
            val latitude: Double = marker.position.latitude
            val longitude: Double = marker.position.longitude
            // The shop marker is recognised by exact coordinate equality and its click is consumed
            // with no effect.
            if (shopLatLng != null && shopLatLng!!.latitude == latitude && shopLatLng!!.longitude == longitude) {
                // 点击的门店的marker
                return@setOnMarkerClickListener true
            }
            // Orders are matched by exact equality of their parsed lat/lon with the marker
            // position, and every matching order is toggled in this loop.
            orderList?.forEach {
                if (!it.lat.isNullOrEmpty() && !it.lon.isNullOrEmpty()
                    && it.lat!!.toDouble() == latitude && it.lon!!.toDouble() == longitude
                ) {
                    // 更新orderList的数据
                    if (it.isSelected == "true") {
                        it.isSelected = "false"
                        if (!it.shopOrderKey.isNullOrEmpty() && selectedKeys.contains(it.shopOrderKey)) {
                            // Keeps selectedKeys in step with the isSelected flag.
                            selectedKeys.remove(it.shopOrderKey)
                        }
                    } else if (tempList.size > 2) {
                        // 超过3单不可添加
                        ToastUtils.show(this, "最多可拼3单", 0)
                    } else {
                        it.isSelected = "true"
                        if (!it.shopOrderKey.isNullOrEmpty() && !selectedKeys.contains(it.shopOrderKey)) {
                            // Appended at the end, so the key list records tap order, which
                            // refreshDeliveryList uses to order the rows.
                            selectedKeys.add(it.shopOrderKey!!)
                        }
                    }
                }
            }
            // 更新地图上所有marker
            findViewById<TextureMapView>(R.id.mapView)!!.map.clear(true)
            addOrderMarkers()
            updateSelectedCount()
            refreshDeliveryList()
            // Returning true consumes the click, so the map does not run its default marker
            // handling.
            true
        }

        // 地图加载完成
        aMap.setOnMapLoadedListener {
            // 调整地图缩放级别，已包含所有订单点
            fitMapToOrders()
            // 添加所有订单 Marker
            addOrderMarkers()
        }

        // 我的位置变化时重新绘制marker
        aMap.setOnMyLocationChangeListener {
            // Every location update clears and redraws everything and fits the camera again.
            findViewById<TextureMapView>(R.id.mapView)!!.map.clear(true)
            // 调整地图缩放级别，已包含所有订单点
            fitMapToOrders()
            // 添加所有订单 Marker
            addOrderMarkers()
        }

        // 创建骑手配送单
        findViewById<TextView>(R.id.mDeliveryBtn)!!.setOnClickListener {
            // Accepts one to three keys. Only platform code "125" is requested, priced with the
            // current totalPrice, and the same code is matched in onPriceLoaded.
            if (selectedKeys.size == 0) {
                ToastUtils.show(this, "请选择单子", 0)
            } else if (selectedKeys.size > 3) {
                ToastUtils.show(this, "最多三单", 0)
            } else {
                val platformCodeList = ArrayList<String>()
                platformCodeList.add("125")
                val prePriceList = ArrayList<CreateReq.platformPrePrice>()
                prePriceList.add(CreateReq.platformPrePrice("125", totalPrice.toString()))
                presenter.createBatchOrders(selectedKeys, remark, platformCodeList, prePriceList)
            }
        }

        // 底部栏点击不做处理
        findViewById<LinearLayout>(R.id.mBottomLL)!!.setOnClickListener { }
    }

    /**
     * 加载骑手备注预设和未配送订单
     */
    private fun requestRiderRemark() {
        // The presets come back through onListLoaded and the undelivered orders through
        // onDeliveredLoaded.
        presenter.loadRiderRemarks("shop:param", "rider_remark")
        presenter.loadNoDeliveredStatus()
    }

    /**
     * 添加订单Marker
     */
    private fun addOrderMarkers() {
        // 添加当前门店的Marker
        if (shopLatLng != null) {
            // The shop marker is drawn first, and only once the shop position is known.
            aMap.addMarker(MarkerOptions().position(shopLatLng!!).icon(shopIcon))
        }
        // 添加订单Marker
        orderList?.forEach {
            val lon = it.lon
            val lat = it.lat
            val showNum = it.takeOutOrHLLOrderNo
            if (!lon.isNullOrEmpty() && !lat.isNullOrEmpty() && !showNum.isNullOrEmpty()
            ) {
                val latitude = lat.toDouble()
                val longitude = lon.toDouble()
                val latLng = LatLng(latitude, longitude)
                // A blank channel key becomes "", which buildOrderMarker styles like any
                // non-"200_meituan" order. A blank name becomes "未知", and a blank flag counts as
                // unselected.
                aMap.addMarker(
                    buildOrderMarker(
                        latLng,
                        showNum,
                        if (it.channelKey.isNullOrEmpty()) "" else it.channelKey!!,
                        if (it.channelName.isNullOrEmpty()) "未知" else it.channelName!!,
                        if (it.isSelected.isNullOrEmpty()) "false" else it.isSelected!!,
                    )
                )
            }
        }
    }

    // 可用区域四周留点空白
    private val horizontalPadding by lazy { CommonUtils.toDipValue(45).toInt() }
    /**
     * Padding computed once on first use and passed to newLatLngBoundsRect as left, right, top and
     * bottom.
     */
    private val bottomPadding by lazy { CommonUtils.toDipValue(100).toInt() }
    private val topPadding by lazy { CommonUtils.toDipValue(100).toInt() }

    /**
     * 调整地图缩放级别，确保包含所有订单点
     */
    private fun fitMapToOrders() {
        // The bounds cover every order with coordinates, selected or not, plus the shop. Selection
        // changes therefore call only addOrderMarkers and leave the camera where it is.
        val amap = findViewById<TextureMapView>(R.id.mapView)!!.map
        if (amap != null) {
            val builder = LatLngBounds.Builder()
            orderList?.forEach {
                val lat = it.lat
                val lon = it.lon
                if (!lat.isNullOrEmpty() && !lon.isNullOrEmpty()) {
                    val latitude = lat.toDouble()
                    val longitude = lon.toDouble()
                    builder.include(LatLng(latitude, longitude))
                }
            }
            shopLatLng?.let { builder.include(it) }
            amap.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    builder.build(), horizontalPadding, horizontalPadding, topPadding, bottomPadding
                )
            )
        }
    }

    /**
     * Counts the isSelected flags rather than selectedKeys. For example, with two selected the
     * title reads "新闪送配送订单（2）" and the badge shows 2; at zero the badge is hidden.
     */
    private fun updateSelectedCount() {
        var count = 0
        orderList?.forEach {
            if (it.isSelected == "true") {
                count += 1
            }
        }
        findViewById<TextView>(R.id.mDeliveryNumTv)!!.text = "新闪送配送订单（${count}）"
        findViewById<TextView>(R.id.mNum)!!.visibility = if (count == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.mNum)!!.text = count.toString()
    }

    /**
     * First gathers the selected orders in orderList order.
     */
    private fun refreshDeliveryList() {
        val list = ArrayList<OrderNoDeliveredInfo>()
        orderList?.forEach {
            if (it.isSelected == "true") {
                list.add(it)
            }
        }
        // 保持集合顺序一致
        val tempList = ArrayList<OrderNoDeliveredInfo>()
        // Reorders the rows by tap order. With keys [B, A] and orderList [A, B] the rows show B
        // then A, which matters because the hint says orders are delivered from top to bottom. A
        // selected order without a shopOrderKey stays out of the rows.
        selectedKeys.forEach { key ->
            list.forEach {
                if (key == it.shopOrderKey) {
                    tempList.add(it)
                }
            }
        }
        adapter?.setData(tempList)
        adapter?.notifyDataSetChanged()
        // With nothing selected the panel is hidden and the price is reset to ¥0.00 locally,
        // without a request.
        if (list.size == 0) {
            findViewById<LinearLayout>(R.id.mDeliveryInfoLl)!!.visibility = View.GONE
            findViewById<TextView>(R.id.mSumPriceTv)!!.text = "¥0.00"
            findViewById<TextView>(R.id.mDiscountTv)!!.visibility = View.INVISIBLE
        } else {
            // 获取批量订单的价格
            if (selectedKeys.size > 0) {
                // The answer arrives in onPriceLoaded and overwrites the price and discount
                // labels.
                presenter.loadBatchPrices(selectedKeys)
            }
            findViewById<LinearLayout>(R.id.mDeliveryInfoLl)!!.visibility = View.VISIBLE
        }
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // The status bar colour is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(resources.getColor(BaseR.color.white))
        }
        // 创建地图
        findViewById<TextureMapView>(R.id.mapView)!!.onCreate(savedInstanceState)
        // mapView.onCreate must run before its map is taken and used.
        aMap = findViewById<TextureMapView>(R.id.mapView)!!.map
        // 禁止右下角我的位置按钮
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        // 初始化配送订单列表适配器
        adapter = DeliveryOrderAdapter(this)
        findViewById<MaxListView>(R.id.mList)!!.adapter = adapter
        adapter?.notifyDataSetChanged()
        // The list height is given as a pixel value that dpToPx(200f) computes.
        findViewById<MaxListView>(R.id.mList)!!.setListViewHeight(CommonUtils.dpToPx(200f))
        // 更新门店标题
        findViewById<TextView>(R.id.mTitleTv)!!.text =
            PreferenceUtils.getString("shopName")
    }

    /**
     * 创建单个订单 Marker View
     * @param position 订单的经纬度位置
     * @param title 显示的标题
     */
    private fun buildOrderMarker(
        position: LatLng, title: String, type: String, typeTitle: String, selected: String
    ): MarkerOptions {
        // A "200_meituan" channel gets its own icon pair and a yellow title. Every other key,
        // including "", gets the other pair and a blue title.
        val view = getMarkerView()
        val draw: BitmapDescriptor
        if (type == "200_meituan") {
            if (selected == "true") {
                view.findViewById<ImageView>(R.id.mTypeIv)!!.setImageResource(R.drawable.meituan_selected)
            } else {
                view.findViewById<ImageView>(R.id.mTypeIv)!!.setImageResource(R.drawable.meituan_no_select)
            }
            view.findViewById<TextView>(R.id.titleTv)!!.setTextColor(Color.parseColor("#FFC300"))
        } else {
            if (selected == "true") {
                view.findViewById<ImageView>(R.id.mTypeIv)!!.setImageResource(R.drawable.eleme_selected)
            } else {
                view.findViewById<ImageView>(R.id.mTypeIv)!!.setImageResource(R.drawable.eleme_no_select)
            }
            view.findViewById<TextView>(R.id.titleTv)!!.setTextColor(Color.parseColor("#2A96F2"))
        }
        view.findViewById<TextView>(R.id.titleTv)!!.text = "${typeTitle}${title}"
        // fromView turns the view into a bitmap, so the descriptor holds the label and icon as set
        // at this moment. For example, a typeTitle and an order number are joined into a single
        // label with no space between them.
        draw = BitmapDescriptorFactory.fromView(view)
        return MarkerOptions().position(position).icon(draw)
    }

    /**
     * Replaces the presets with every non-empty localValue; the next dialog opened uses them.
     */
    override fun onListLoaded(response: QueryListResponse) {
        remarkOptions.clear()
        response.shopParams?.forEach {
            if (!it.localValue.isNullOrEmpty()) {
                remarkOptions.add(it.localValue!!)
            }
        }
    }

    override fun onDeliveredLoaded(response: DeliveredResponse) {
        // Rebuilds the list from the response with every order unselected ("false" as the last
        // argument), so any earlier selection is dropped.
        orderList = ArrayList()
        response.orderLst?.forEach {
            orderList!!.add(
                OrderNoDeliveredInfo(
                    it.lat,
                    it.lon,
                    it.channelName,
                    it.channelKey,
                    it.advanceorderflag,
                    it.estimatedDeliveryTime,
                    it.takeOutOrHLLOrderNo,
                    it.shopOrderKey,
                    it.userName,
                    it.userMobile,
                    "false",
                )
            )
        }
        findViewById<TextView>(R.id.mWaitOrderNum)!!.text = "${orderList!!.size}单待发单"
        // The shop position changes only when both values are non-empty; otherwise the previous
        // shopLatLng stays.
        if (!response.shopInfo?.mapLatitudeValue.isNullOrEmpty()
            && !response.shopInfo?.mapLongitudeValue.isNullOrEmpty()
        ) {
            shopLatLng = LatLng(
                response.shopInfo?.mapLatitudeValue!!.toDouble(),
                response.shopInfo?.mapLongitudeValue!!.toDouble()
            )
        }
        findViewById<TextureMapView>(R.id.mapView)!!.map.clear(true)
        // 调整地图缩放级别，已包含所有订单点
        fitMapToOrders()
        // 添加所有订单 Marker
        addOrderMarkers()
        // Keys are cleared to match the all-false flags before the list and count are rebuilt.
        selectedKeys.clear()
        refreshDeliveryList()
        updateSelectedCount()
    }

    override fun onPriceLoaded(response: PriceResponse) {
        // Starts from zero, so a failed or empty response shows zero totals.
        discountPrice = BigDecimal(0)
        totalPrice = BigDecimal(0)
        var success = true
        // An error entry for code "125" blocks reading any price and shows its message when there
        // is one.
        response.errorPlatformList?.forEach {
            if (it.platformCode == "125") {
                success = false
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(this, it.message, 0)
                }
            }
        }
        if (success) {
            // Takes price and discount from entries with code "125", and the last such entry wins.
            // BigDecimal(String) throws on text that isn't a number.
            response.platformPriceList?.forEach {
                if (it.platformCode == "125") {
                    if (!it.discountPrice.isNullOrEmpty()) {
                        discountPrice = BigDecimal(it.discountPrice)
                    }
                    if (!it.price.isNullOrEmpty()) {
                        totalPrice = BigDecimal(it.price)
                    }
                }
            }
        }
        // compareTo == 1 means greater than zero, so the discount label is shown only for a
        // positive discount.
        if (discountPrice.compareTo(BigDecimal(0)) == 1) {
            findViewById<TextView>(R.id.mDiscountTv)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mDiscountTv)!!.text =
                "优惠 ${CommonUtils.formatTwoDecimals(discountPrice.toString())}"
        } else {
            findViewById<TextView>(R.id.mDiscountTv)!!.visibility = View.INVISIBLE
        }
        // A positive total goes through formatTwoDecimals; zero or less goes through formatMoney.
        if (totalPrice.compareTo(BigDecimal(0)) == 1) {
            findViewById<TextView>(R.id.mSumPriceTv)!!.text =
                "¥${CommonUtils.formatTwoDecimals(totalPrice.toString())}"
        } else {
            findViewById<TextView>(R.id.mSumPriceTv)!!.text =
                "¥${CommonUtils.formatMoney(totalPrice.toString())}"
        }
    }

    /**
     * Rows show the selected orders in the order refreshDeliveryList passes in.
     */
    inner class DeliveryOrderAdapter(context: Context) :
        PagerListAdapter<OrderNoDeliveredInfo>(context) {
        @SuppressLint("SetTextI18n")
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            // The holder is cached in the row view's tag, so the view lookups run only once per
            // row view.
            val holder = (convertView.tag as RiderViewHolder?) ?: RiderViewHolder(convertView).also {
                convertView.tag = it
            }
            try {
                if (getItemData(position) != null) {
                    val fixedPoint = getItemData(position) as OrderNoDeliveredInfo
                    // Each channel key has its own icon, and null or unknown keys fall back to a
                    // default.
                    when (fixedPoint.channelKey) {
                        "200_ele" -> {
                            holder.iconView.setImageResource(R.drawable.eleme_icon)
                        }

                        "200_ebai" -> {
                            holder.iconView.setImageResource(R.drawable.icon_ebai)
                        }

                        "200_meituan" -> {
                            holder.iconView.setImageResource(R.drawable.icon_meituan)
                        }

                        "100_siyu" -> {
                            holder.iconView.setImageResource(R.drawable.icon_siyu)
                        }

                        else -> {
                            holder.iconView.setImageResource(R.drawable.icon_divery)
                        }
                    }
                    if (!fixedPoint.takeOutOrHLLOrderNo.isNullOrEmpty()) {
                        holder.deliveryNumView.text = fixedPoint.takeOutOrHLLOrderNo
                    } else {
                        holder.deliveryNumView.text = ""
                    }
                    val timeStr = fixedPoint.estimatedDeliveryTime
                    // Only "0" counts as immediate and gets the "下单" suffix after its time. Any
                    // other value, including null, is shown as a scheduled order.
                    if (fixedPoint.advanceorderflag == "0") {
                        val formattedTime = if (!timeStr.isNullOrEmpty()) {
                            "${formatDeliveryTime(timeStr)}下单"
                        } else ""
                        holder.orderTypeView.text = "${getString(R.string.delivery_immediate)} $formattedTime"
                    } else {
                        val formattedTime = if (!timeStr.isNullOrEmpty()) {
                            formatDeliveryTime(timeStr)
                        } else ""
                        holder.orderTypeView.text = "${getString(R.string.subscribe_order)} $formattedTime"
                    }
                    val userName = if (!fixedPoint.userName.isNullOrEmpty()) {
                        fixedPoint.userName!!
                    } else ""
                    val userMobile = if (!fixedPoint.userMobile.isNullOrEmpty()) {
                        fixedPoint.userMobile!!
                    } else ""
                    holder.orderInfoView.text = "$userName $userMobile"
                    // The listener is set again on each bind, so a reused row view always removes
                    // its current order.
                    holder.deleteView.setOnClickListener {
                        if (!fixedPoint.shopOrderKey.isNullOrEmpty() && selectedKeys.contains(fixedPoint.shopOrderKey)) {
                            selectedKeys.remove(fixedPoint.shopOrderKey)
                        }
                        // Flags are cleared by matching both channelKey and order number rather
                        // than shopOrderKey.
                        orderList?.forEach {
                            if (it.channelKey == fixedPoint.channelKey) {
                                if (it.takeOutOrHLLOrderNo == fixedPoint.takeOutOrHLLOrderNo) {
                                    it.isSelected = "false"
                                }
                            }
                        }
                        findViewById<TextureMapView>(R.id.mapView)!!.map.clear(true)
                        addOrderMarkers()
                        updateSelectedCount()
                        refreshDeliveryList()
                    }
                }
            } catch (e: Exception) {
                // Any failure while binding is printed, and the row is returned as it stands.
                e.printStackTrace()
            }
            return convertView
        }

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_map_delivery_list
    }

    private inner class RiderViewHolder(view: View) {
        /**
         * Each cast throws if the row layout lacks the view or it has another type.
         */
        val iconView: ImageView = view.findViewById<View>(R.id.mDeliveryIcon) as ImageView
        val deliveryNumView: TextView = view.findViewById<View>(R.id.mDeliveryNum) as TextView
        val orderTypeView: TextView = view.findViewById<View>(R.id.mOrderType) as TextView
        val orderInfoView: TextView = view.findViewById<View>(R.id.mOrderInfo) as TextView
        val deleteView: ImageView = view.findViewById<View>(R.id.mDeleteIV) as ImageView
    }

    /**
     * 将时间字符串格式化为"月日时分"格式
     * @param timeStr 格式为"yyyyMMddHHmm"的时间字符串
     * @return 格式化后的时间字符串，如"01月15日07:30"
     */
    fun formatDeliveryTime(timeStr: String): String {
        // Empty input returns "" before any substring.
        if (timeStr.isEmpty()) {
            return ""
        }
        return try {
            // At least 12 characters are needed for substring(10, 12). For example, "202401150730"
            // becomes "01月15日07:30" and the year digits are dropped. Shorter strings are returned
            // unchanged.
            if (timeStr.length > 11) {
                val month = timeStr.substring(4, 6)  // 月
                val day = timeStr.substring(6, 8)    // 日
                val hour = timeStr.substring(8, 10)  // 时
                val minute = timeStr.substring(10, 12) // 分
                "${month}月${day}日${hour}:${minute}"
            } else {
                timeStr
            }
        } catch (e: Exception) {
            timeStr
        }
    }
}
