package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.util.CommonUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderDetailResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.OrderTrackerMenuDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse
import com.pelvatix.order.data.protocol.response.QueryOrderDeliveryInfoResponse
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderActionPresenter
import com.pelvatix.order.ui.widget.ReceiveOrderDialog
import com.pelvatix.order.ui.widget.TransferListDialog
import com.pelvatix.order.ui.widget.TransferShopDialog
import com.pelvatix.order.view.OrderActionView
import kotlinx.android.synthetic.main.activity_order_detail.*

/**
 * 订单详情: one order loaded by its key, with its riders, delivery position, cancel reasons and
 * the actions the presenter offers: accept, call delivery, cancel delivery, transfer to another
 * shop, print, delivery tracking and calls to the customer and the rider.
 */
@Route(path = "/hualalapay_order/order_detail")
class OrderDetailActivity : BaseMvpActivity<OrderActionPresenter>(), OrderActionView {

    @JvmField
    @Autowired(name = "order_detail")
    var orderInfo: OrderResponse.OrderLst? = null

    /** The list that opened the detail; handed to the tracker dialog. */
    @JvmField
    @Autowired(name = "source")
    var sourceType: Int = -1

    @JvmField
    @Autowired(name = "from")
    var fromPage: String? = null

    @JvmField
    @Autowired(name = "flag")
    var flagValue: String? = null

    private var orderData: OrderDetailResponse.Data? = null
    private val riderAdapter by lazy { RiderListAdapter(this) }
    private var trackerDialog: OrderTrackerMenuDialog? = null
    private var polling = false

    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        mRiderLv.adapter = riderAdapter
        mAcceptBtn.setOnClickListener { getOrderKey()?.let { presenter.acceptOrder(it) } }
        mCallDeliveryBtn.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/dilivery").withSerializable("info", orderInfo).navigation()
        }
        mCancelDeliveryBtn.setOnClickListener {
            presenter.setDeliverStatus(groupId(), shopId(), deviceInfo(), employee(), shopInfo(), getOrderKey() ?: "",
                    orderData?.appendNo ?: "", orderInfo?.shipPlatformCode ?: "", "取消配送")
        }
        mTransferBtn.setOnClickListener { presenter.loadTransferShop() }
        mPrintBtn.setOnClickListener {
            getOrderKey()?.let { key -> presenter.printOrderDetail(key) { count -> orderData?.printCount = count } }
        }
        mTrackBtn.setOnClickListener {
            val data = orderData ?: return@setOnClickListener
            presenter.loadPlatformStatusHistory(groupId(), shopId(), deviceInfo(), employee(), shopInfo(), getOrderKey() ?: "",
                    getOrderKey() ?: "", data.transterShopFlag ?: "", data.correspondingShopID ?: "", data.correspondingGroupID ?: "")
        }
        mUserPhoneTv.setOnClickListener {
            val phone = orderData?.userMobile
            if (!phone.isNullOrEmpty()) CommonUtils.dialPhone(phone, this) else showToastOf("拨打的电话不能为空")
        }
        loadDetail()
    }

    override fun onDestroy() {
        presenter.stopPolling()
        super.onDestroy()
    }

    private fun groupId() = PreferenceStore.getInt("groupID").toString()
    private fun shopId() = PreferenceStore.getString("shopId")
    private fun deviceInfo() = PreferenceStore.getString("deviceInfo")
    private fun employee() = PreferenceStore.getString("employee")
    private fun shopInfo() = PreferenceStore.getString("shopInfo")

    private fun loadDetail() {
        val key = getOrderKey() ?: return
        presenter.loadOrderDetail(groupId(), shopId(), deviceInfo(), employee(), shopInfo(), key, "1")
    }

    /** After an action changed the order: reload it and the home counts. */
    private fun refreshAfterAction() {
        loadDetail()
        EventBus.getInstance().post(Event("up_grade_data"))
    }

    fun getOrderKey(): String? = orderData?.orderKey ?: orderInfo?.orderKey

    fun getOrderData(): OrderDetailResponse.Data? = orderData

    fun getPresenter(): OrderActionPresenter? = presenter

    fun showToastOf(message: String) = showToast(message)

    override fun onOrderDetailLoaded(response: OrderDetailResponse) {
        val data = response.data ?: return
        orderData = data
        mOrderNoTv.text = "订单号:${data.orderKey ?: ""}  ${data.channelName ?: ""} ${data.orderFlowNo ?: ""}"
        mOrderTimeTv.text = "下单时间:${data.orderSubmitTime ?: ""}  送达时间:${data.orderTime ?: ""}"
        mUserNameTv.text = data.userName ?: ""
        mUserPhoneTv.text = data.userMobile ?: ""
        mAddressTv.text = data.takeoutAddress ?: ""
        mFoodTv.text = data.simpleOrderFoodList.orEmpty().flatMap { it.subFoods.orEmpty() }
                .joinToString("\n") { "${it.foodName ?: ""} x${it.foodNumber ?: ""}  ¥${it.foodPayPriceReal ?: ""}" }
        mRemarkTv.text = data.orderRemark ?: ""
        mAmountTv.text = "原价:¥${data.sumOrderTotalAmount ?: ""}  实付:¥${data.paidAmount ?: ""}  配送费:¥${data.deliverFee ?: ""}"
        riderAdapter.delivers = data.orderAttachDeliverList.orEmpty()
        riderAdapter.riderPhone = data.takeoutDeliveryRemark?.split(":")?.getOrNull(2) ?: ""
        riderAdapter.notifyDataSetChanged()

        val status = data.deliverStatus
        mAcceptBtn.visibility = if (data.acceptOrderFlag == "2" && data.orderTransformStatus == "8") View.VISIBLE else View.GONE
        mCallDeliveryBtn.visibility = if (orderInfo != null && status !in listOf("1", "2", "3", "4")) View.VISIBLE else View.GONE
        mCancelDeliveryBtn.visibility = if (status in listOf("1", "2", "3")) View.VISIBLE else View.GONE
        mTransferBtn.visibility = if (data.supportTransterFlag == "true") View.VISIBLE else View.GONE
        mTrackBtn.visibility = if (data.orderAttachDeliverList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A cancelled order shows why; a rider on the way is followed every 6 s.
        if (data.orderTransformStatus == "2" || data.orderTransformStatus == "9") {
            presenter.loadCancelOrderHistory(groupId(), shopId(), deviceInfo(), employee(), shopInfo(), data.orderKey ?: "")
        }
        if (!polling && (status == "2" || status == "3")) {
            polling = true
            presenter.startPolling(groupId(), shopId(), deviceInfo(), employee(), shopInfo(), data.orderKey ?: "", data.deliverSource ?: "")
        }
    }

    override fun onDeliveryInfoLoaded(info: Triple<String, String, QueryOrderDeliveryInfoResponse>) {
        val delivery = info.third
        mDeliveryInfoTv.text = "${delivery.platformName ?: ""} ${delivery.transporterName ?: ""} ${delivery.transporterPhone ?: ""}"
        mDeliveryInfoTv.setOnClickListener(PhoneClickListener(delivery.transporterPhone, orderData?.orderAttachDeliverList?.firstOrNull(), this))
    }

    override fun onCancelHistoryLoaded(response: CancalOrderHistoryResponse) {
        mCancelReasonTv.text = response.localCacheList.orEmpty().joinToString("\n") { "${it.localField ?: ""}:${it.localValue ?: ""}" }
    }

    override fun onPlatformStatusHistoryLoaded(info: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, message: String) {
        trackerDialog?.let { if (it.isShowing) it.dismiss() }
        // dismissOnly: the dialog's link to this detail only closes it.
        trackerDialog = OrderTrackerMenuDialog(this, "配送跟踪", info.third, true, orderInfo, sourceType)
        trackerDialog?.show()
    }

    override fun onTransferShopLoaded(response: GetTransferShopResponse) {
        val dialog = TransferListDialog(this, response.shopDOList)
        dialog.setListener(object : TransferListDialog.ShopSelectListener {
            override fun onShopSelected(shop: GetTransferShopResponse.ShopDOList) {
                val confirm = TransferShopDialog(this@OrderDetailActivity, shop)
                confirm.listener = object : TransferShopDialog.ConfirmListener {
                    override fun onConfirm() {
                        presenter.transferOrder(getOrderKey() ?: "", shop.transferShopID ?: "", shop.groupID ?: "")
                    }
                }
                confirm.show()
            }
        })
        dialog.show()
    }

    override fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse) {
        if (!response.mobile.isNullOrEmpty()) CommonUtils.dialPhone(response.mobile, this) else showToastOf("获取手机号异常")
    }

    /** Result of accepting the order. */
    override fun setRiderCallEnabled(enabled: Boolean) {
        if (enabled) {
            ReceiveOrderDialog(this).show()
            refreshAfterAction()
        }
    }

    /** Result of cancelling the delivery. */
    override fun setDetailVisible(visible: Boolean) {
        if (visible) {
            showToastOf("取消配送成功")
            refreshAfterAction()
        }
    }

    /** Result of printing: true once the ticket was printed at least once. */
    override fun setCancelVisible(visible: Boolean) {
        if (visible) showToastOf("打印请求成功")
    }

    /** Result of transferring the order. */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            showToastOf("转单成功")
            refreshAfterAction()
        }
    }

    /**
     * The order's riders by delivery platform; each row calls the rider.
     */
    class RiderListAdapter(val activity: OrderDetailActivity) : BaseAdapter() {
        var delivers: List<OrderDetailResponse.OrderAttachDeliverList> = emptyList()
        var riderPhone: String = ""

        override fun getCount() = delivers.size

        override fun getItem(position: Int) = delivers[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.item_order_detail_rider, parent, false)
            val deliver = delivers[position]
            (view.findViewById<View>(R.id.mRiderNameTv) as TextView).text =
                    "${deliver.deliverName ?: ""} ${deliver.transporter ?: ""} ${deliver.riderRemark ?: ""}"
            (view.findViewById<View>(R.id.mRiderCallIv) as ImageView).setOnClickListener(CallClickListener(riderPhone, this, deliver))
            return view
        }
    }
}
