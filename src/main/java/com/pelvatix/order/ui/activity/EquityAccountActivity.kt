/*
 * Lets the user pick a recharge package from a grid filled by RechargePresenter, choose a quantity
 * from 1 to 200, and place an order through a payment-channel dialog. onCreate builds the views,
 * requests the packages using shop values read from PreferenceStore, and subscribes to a
 * pay-success event. The presenter answers through showRechargeSetmeals and showAddOrder. The
 * shared fields selectedPosition, selectedProduct, unitPrice, packNum and totalMoney are kept in
 * step by the grid adapter, the plus and minus buttons, the quantity text watcher and the resize
 * handler. Each of these recomputes totalMoney as unitPrice times packNum. The order reply either
 * starts the WeChat SDK, opens a pay web page under request 1005, or opens a QR-code dialog, and
 * the stored contractCode is handed to the result screen.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.AddOrderResponse
import com.pelvatix.base.data.net.response.ListRechargeSetmealResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.tools.AppInstallUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.CheckSoftInputLayout
import com.pelvatix.base.widgets.PaymentDialog
import com.pelvatix.base.widgets.QuantityFilter
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.RechargePresenter
import com.pelvatix.order.view.RechargeView
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.subjects.PublishSubject

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_equity_account.*

import org.json.JSONObject

/**
 * Reached through ARouter by this path. The activity also acts as the presenter's view, the layout
 * resize listener and the listener for the payment dialog.
 */
@Route(path = "/hualalapay_order/equity_account_buy")
class EquityAccountActivity : BaseMvpActivity<RechargePresenter>(),
    RechargeView,
    CheckSoftInputLayout.OnResizeListener,PaymentDialog.OnPayChannelListener{

    /**
     * Created in initViews. Until then the safe calls in showRechargeSetmeals do nothing.
     */
    private var adapter: GridAdapter? = null
    /**
     * Starts at 0, so the first package is marked selected as soon as the grid draws it, without
     * any tap.
     */
    var selectedPosition:Int=0
    /**
     * Assigned only while the grid draws the selected row. It stays null until that happens, and
     * the pay button checks for that.
     */
    var selectedProduct: ListRechargeSetmealResponse.ProductItem? =null
    var packNum:Int=1
    /**
     * Passed unchanged as the third argument of PaymentDialog.
     */
    var deliveryText:String="配送"
    /**
     * Always unitPrice multiplied by packNum. For example, "9.90" × 3 gives 29.70.
     */
    private var totalMoney:BigDecimal=BigDecimal("0.00")
    /**
     * Kept as a string because every total is computed with BigDecimal(unitPrice). While it stays
     * "0.00", every total shows zero.
     */
    private var unitPrice:String="0.00"
    /**
     * Kept so that onDestroy can remove exactly this subscription.
     */
    private  var paySubject: PublishSubject<Event>?=null
    var dialog: PaymentDialog? =null//支付选择的dialog

    /**
     * Empty until an order reply carries a non-empty code. It is then forwarded to the recharge
     * result screen.
     */
    var contractCode:String=""

    /**
     * Injection must finish before presenter is used. setView wires showRechargeSetmeals and
     * showAddOrder back to this activity.
     */
    override fun initPresenter(){
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        presenter.setView(this)
    }

    /**
     * Passes five saved shop and device values plus five nulls. The package list arrives later in
     * showRechargeSetmeals.
     */
    private fun loadShopInfo(){
        val groupID=PreferenceStore.getInt("groupID")
        val shopId=PreferenceStore.getString("shopId")
        val deviceInfo=PreferenceStore.getString("deviceInfo")
        val employee=PreferenceStore.getString("employee")
        val shopInfo=PreferenceStore.getString("shopInfo")

        presenter.loadRechargeSetmeal(groupID.toString(),shopId,deviceInfo,employee,shopInfo,null,null,null,null,null)
    }

    private fun initViews(){
        mHeaderBar.setTitleText("权益账户购买")
        // Needs a selected package. Any dialog still showing is dismissed before a new one is
        // built with the current formatted total.
        mDetailTransferBn.setOnClickListener {
            if (selectedProduct==null){
                showToast("请选择套餐")
                return@setOnClickListener
            } else{
                if (dialog!=null&&dialog!!.isShowing) dialog!!.dismiss()
                // Totals of at least 1 use formatTwoDecimals and smaller totals use formatMoney.
                // The same split is repeated wherever mSumMoney is set.
                val moneyTemp: String = if (totalMoney >= BigDecimal("1")) {
                    CommonUtils.formatTwoDecimals(totalMoney.toString())
                } else {
                    CommonUtils.formatMoney(totalMoney.toString())
                }
                dialog = PaymentDialog(this@EquityAccountActivity,moneyTemp,deliveryText)
                dialog!!.setOnPayChannelListener(this@EquityAccountActivity)
                dialog!!.show()
            }
        }

       adapter = GridAdapter(this)
        gridview.adapter = adapter

        // Moving the cursor to the end keeps further typing appended after the current number.
        mPackNum.setText(packNum.toString())
        mPackNum.setSelection(packNum.toString().length)

        updateAddMinusState()
        // Steps down, but never below 1. Going below 1 clamps the value and shows a toast, then
        // the field, the total and the button tints are refreshed.
        mMinus.setOnClickListener {
            packNum--
            if (packNum < 1) {
                packNum = 1
                showToast("最少购买1份")
            }
            mPackNum.setText(packNum.toString())
            mPackNum.setSelection(packNum.toString().length)
            // For example, unitPrice "0.50" with packNum 1 gives 0.50, which is below 1 and so
            // goes through formatMoney.
            totalMoney=BigDecimal(unitPrice).multiply(BigDecimal(packNum.toString()))
            if (totalMoney>=BigDecimal("1")){
                mSumMoney.text=CommonUtils.formatTwoDecimals(totalMoney.toString())

            }else{
                mSumMoney.text=CommonUtils.formatMoney(totalMoney.toString())

            }

            updateAddMinusState()
        }
        mAdd.setOnClickListener {
            // Steps up, but never above 200. Going above 200 clamps the value and shows a toast,
            // then the same refresh runs as for minus.
            packNum++
            if (packNum > 200) {
                packNum = 200
                showToast("最多购买200份")
            }
            mPackNum.setText(packNum.toString())
            mPackNum.setSelection(packNum.toString().length)
            totalMoney=BigDecimal(unitPrice).multiply(BigDecimal(packNum.toString()))
            if (totalMoney>=BigDecimal("1")){
                mSumMoney.text=CommonUtils.formatTwoDecimals(totalMoney.toString())

            }else{
                mSumMoney.text=CommonUtils.formatMoney(totalMoney.toString())

            }

            updateAddMinusState()
        }
        // Typed input passes through QuantityFilter before the watcher sees it.
        mPackNum.filters= arrayOf(QuantityFilter())
        mPackNum.addTextChangedListener(object : TextWatcher {
            // Empty text leaves packNum unchanged. The empty case is settled later in onResize.
            // setText in the plus and minus handlers also fires this watcher, so their total is
            // recomputed here a second time.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    val num = Integer.parseInt(s.toString())
                    packNum=num
                    mPackNum.setSelection(packNum.toString().length)
                    totalMoney=BigDecimal(unitPrice).multiply(BigDecimal(packNum.toString()))
                    if (totalMoney>=BigDecimal("1")){
                        mSumMoney.text=CommonUtils.formatTwoDecimals(totalMoney.toString())

                    }else{
                        mSumMoney.text=CommonUtils.formatMoney(totalMoney.toString())

                    }

                    updateAddMinusState()

                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
    }

    /**
     * On each "tag_weixin_pay_success" event it opens the recharge result screen with the current
     * contractCode. The subscription is bound to the presenter's lifecycle provider.
     */
    private fun  registerPaySuccessListener(){
        paySubject=EventBus.getInstance().subscribeWithLifecycle(
            "tag_weixin_pay_success", this@EquityAccountActivity, presenter.lifecycleProvider) { event ->
            ARouter
                .getInstance()
                .build("/hualalapay_transfer/query_recharge_result")
                .withString("pay_result_fortune_info", contractCode)
                .navigation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode,resultCode,data)
        // 1005 is the request code used when the Alipay web page is opened in showAddOrder. Any
        // result code from it leads to the result screen.
        if (requestCode==1005){
            ARouter
                .getInstance()
                .build("/hualalapay_transfer/query_recharge_result")
                .withString("pay_result_fortune_info", contractCode)
                .navigation()
        }
    }

    /**
     * Used when no packages come back. It shows the empty layout, disables the pay button, both
     * step buttons and the quantity field, and tints both icons with the muted tint used at the
     * quantity limits.
     */
    private fun showEmptyState(){
        mSumMoney.text="0.00"
        mDetailTransferBn.isClickable=false
        mDetailTransferBn.isEnabled=false
        mDetailTransferBn.setBackgroundResource(R.drawable.btn_equity_account_enable_no)

        mEmptyLL.visibility=View.VISIBLE
        gridview.visibility= View.GONE

        mMinus.isEnabled=false
        mMinus.isClickable=false
        mPackNum.isEnabled=false
        var mMinusDrawable:Drawable=DrawableCompat.wrap(resources.getDrawable(R.drawable.minus_num))
        DrawableCompat.setTint(mMinusDrawable, Color.parseColor("#805386F0"))
        mMinus.setImageDrawable(mMinusDrawable)

        mAdd.isEnabled=false
        mAdd.isClickable=false
        var mAddDrawable: Drawable =DrawableCompat.wrap(resources.getDrawable(R.drawable.add_num))
        DrawableCompat.setTint(mAddDrawable, Color.parseColor("#805386F0"))
        mAdd.setImageDrawable(mAddDrawable)

    }

    /**
     * initViews runs first so the adapter and the listeners exist before the package request is
     * sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_equity_account)
        initViews()
        loadShopInfo()
        registerPaySuccessListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with registerPaySuccessListener. Without this call the event would keep a handler
        // for a finished activity.
        if (paySubject!=null) EventBus.getInstance().unsubscribe("tag_weixin_pay_success",paySubject!!)
    }

    /**
     * Inner class because drawing the selected row writes the activity's selectedProduct,
     * unitPrice, totalMoney and mSumMoney. A tap takes effect only once notifyDataSetChanged
     * redraws the rows.
     */
    inner class GridAdapter(context: Context) : PagerListAdapter<ListRechargeSetmealResponse.ProductItem>(context) {
        /**
         * Caches the three child views in the row's tag so recycled rows skip findViewById.
         */
        private inner class ViewHolder(view: View) {
            val itemLayout: RelativeLayout = view.findViewById<View>(R.id.mItemLL) as RelativeLayout
            val moneyView: TextView = view.findViewById<View>(R.id.mMoneyTv) as TextView
            val selectedIcon: ImageView = view.findViewById<View>(R.id.mSelectedIv) as ImageView
        }
        override fun getItemLayoutId(position: Int): Int {
           return R.layout.item_equity_account_grid
        }

        /**
         * Reuses the holder stored in the tag, or creates one on the first use of the view. The
         * click listener is set again on every bind so it captures the current position.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val view = convertView
            var holder: ViewHolder? = if (view.tag != null) view.tag as ViewHolder else null

            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            // A tap only records the position. The following redraw is what updates
            // selectedProduct and the total.
            holder!!.itemLayout.setOnClickListener{
                if (adapter!=null){
                    selectItem(position)
                    adapter!!.notifyDataSetChanged()
                }
            }
            if (getItemData(position) != null) {
                val entry = getItemData(position) as ListRechargeSetmealResponse.ProductItem
                entry.productName?.let {
                    holder.moneyView.text=entry.productName
                }

                // On the selected row the price is taken and the total recomputed with the current
                // packNum. If productUnitSalesPrice is null, unitPrice keeps its previous value.
                if (position == selectedPosition) {
                    selectedProduct=entry
                    holder.itemLayout.setBackgroundResource(R.drawable.item_select_grid_bg)
                    holder.selectedIcon.visibility= View.VISIBLE
                    entry.productUnitSalesPrice?.let {
                        unitPrice=it.toString()
                        totalMoney=BigDecimal(unitPrice).multiply(BigDecimal(packNum.toString()))
                        if (totalMoney>=BigDecimal("1")){
                            mSumMoney.text=CommonUtils.formatTwoDecimals(totalMoney.toString())

                        }else{
                            mSumMoney.text=CommonUtils.formatMoney(totalMoney.toString())

                        }
                    }
                } else {

                    // All other rows are reset, because recycled views may still carry the
                    // selected styling.
                    holder.itemLayout.setBackgroundResource(R.drawable.item_unselect_grid_bg)
                    holder.selectedIcon.visibility= View.INVISIBLE
                }

            }


            return view

        }

        /**
         * Only stores the index. Callers must trigger a redraw for it to show.
         */
        fun selectItem(position: Int) {
            selectedPosition = position
        }

    }


    /**
     * Three cases: at or below 1 the minus icon is muted and plus is full, at or above 200 the
     * reverse, and otherwise both are full. Only the tint changes here; clickability stays as it
     * was.
     */
    fun updateAddMinusState(){
        if (packNum<=1){
            var mMinusDrawable: Drawable =DrawableCompat.wrap(resources.getDrawable(R.drawable.minus_num))
            DrawableCompat.setTint(mMinusDrawable, Color.parseColor("#805386F0"))
            mMinus.setImageDrawable(mMinusDrawable)

            var mAddDrawable: Drawable =DrawableCompat.wrap(resources.getDrawable(R.drawable.add_num))
            DrawableCompat.setTint(mAddDrawable, Color.parseColor("#FF5386F0"))
            mAdd.setImageDrawable(mAddDrawable)

        }else if(packNum>=200){
            var mAddDrawable: Drawable =DrawableCompat.wrap(resources.getDrawable(R.drawable.add_num))
            DrawableCompat.setTint(mAddDrawable, Color.parseColor("#805386F0"))
            mAdd.setImageDrawable(mAddDrawable)

            var mMinusDrawable: Drawable =DrawableCompat.wrap(resources.getDrawable(R.drawable.minus_num))
            DrawableCompat.setTint(mMinusDrawable, Color.parseColor("#FF5386F0"))
            mMinus.setImageDrawable(mMinusDrawable)

        }else{
            var mAddDrawable: Drawable =DrawableCompat.wrap(resources.getDrawable(R.drawable.add_num))
            DrawableCompat.setTint(mAddDrawable, Color.parseColor("#FF5386F0"))
            mAdd.setImageDrawable(mAddDrawable)

            var mMinusDrawable: Drawable =DrawableCompat.wrap(resources.getDrawable(R.drawable.minus_num))
            DrawableCompat.setTint(mMinusDrawable, Color.parseColor("#FF5386F0"))
            mMinus.setImageDrawable(mMinusDrawable)
        }
    }
    override fun onResize(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A zero old height means there was no earlier size to compare, so the first layout is
        // ignored.
        if (0 == oldh) {
            return
        }
        // Width changes are ignored. Only a pure height change is handled.
        if (w != oldw) {
            return
        }
        // Only a height increase acts; equal heights fall through. An empty or "0" quantity left
        // in the field is then reset to 1, and the total and tints are refreshed.
        if (h >= oldh) {
            if (h > oldh) {
                var num = mPackNum.text.toString().trim()
                if (num.isEmpty()||num=="0"){
                    packNum=1
                    mPackNum.setText(packNum.toString())
                    mPackNum.setSelection(packNum.toString().length)
                    totalMoney=BigDecimal(unitPrice).multiply(BigDecimal(packNum.toString()))
                    if (totalMoney>=BigDecimal("1")){
                        mSumMoney.text=CommonUtils.formatTwoDecimals(totalMoney.toString())

                    }else{
                        mSumMoney.text=CommonUtils.formatMoney(totalMoney.toString())

                    }

                    updateAddMinusState()

                }
            }
        }
    }

    /**
     * 显示套餐列表
     */
    override fun showRechargeSetmeals(dataResult: ListRechargeSetmealResponse) {
        // A null or empty records list leads to showEmptyState. Otherwise the grid is filled and
        // the pay button, step buttons and field are enabled.
        var data=dataResult.records

        if (data!=null&&data.size>0){
            adapter?.setData(data)
            adapter?.notifyDataSetChanged()

            mDetailTransferBn.isClickable=true
            mDetailTransferBn.isEnabled=true
            mDetailTransferBn.setBackgroundResource(R.drawable.btn_equity_account_selector)

            mEmptyLL.visibility=View.GONE
            gridview.visibility= View.VISIBLE

            mMinus.isEnabled=true
            mMinus.isClickable=true
            mAdd.isEnabled=true
            mAdd.isClickable=true
            mPackNum.isEnabled=true
        }else{
            showEmptyState()
        }

        // The resize listener is attached only after the list arrives, so resizes before that do
        // nothing.
        mRootLayout.setOnResizeListener(this@EquityAccountActivity)
        mPackNum.clearFocus()
    }

    /**
     * 下单成功
     */
    override fun showAddOrder(addOrderRsp: AddOrderResponse) {
        // A reply without a code keeps any earlier contractCode. The branch is chosen by
        // payChannelName, whose three values match what onPayChannelSelected sends; any other name
        // does nothing.
        addOrderRsp.let {
            var code=it.contractCode
            if (!code.isNullOrEmpty()) this@EquityAccountActivity.contractCode=code
            if (it.payChannelName=="WEIXIN_APP"){
                //如果应用未安装
                if (!AppInstallUtils.isWeixinInstalled(this@EquityAccountActivity)){
                    ToastUtils.show(this@EquityAccountActivity,"检查到未安装微信，请先安装~",Toast.LENGTH_SHORT)
                    return
                }else{
                    // prePayInfo is parsed as JSON. optString gives an empty string for missing
                    // keys, and a parse failure is only printed, so the user sees no change.
                    try {
                        val prePayInfo=it.prePayInfo
                        if (!prePayInfo.isNullOrEmpty()){
                            val json = JSONObject(prePayInfo)
                            val appid: String = json.optString("appid")
                            val partnerid: String = json.optString("partnerid")
                            val prepayid: String = json.optString("prepayid")
                            val noncestr: String = json.optString("noncestr")
                            val timestamp: String = json.optString("timestamp")
                            val sign: String = json.optString("sign")
                            val  mWxApi: IWXAPI = WXAPIFactory.createWXAPI(
                                this@EquityAccountActivity,
                                "YOUR_WECHAT_APP_ID"
                            )
                            val payReq = PayReq()
                            payReq.appId = appid
                            payReq.partnerId = partnerid  // 商户号
                            payReq.prepayId = prepayid    // 预支付交易会话id
                            // Fixed package value that WeChat app payment expects alongside the
                            // signed fields.
                            payReq.packageValue = "Sign=WXPay"
                            payReq.nonceStr = noncestr
                            payReq.timeStamp = timestamp
                            payReq.sign = sign // 签名
                            // The outcome is not handled here. This activity opens the result
                            // screen only on the pay-success event or on request 1005.
                            mWxApi.sendReq(payReq)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
              }else if(it.payChannelName=="ALIPAY_QRCODE"){
                //如果应用未安装
                if (!AppInstallUtils.isAlipayInstalled(this@EquityAccountActivity)){
                    ToastUtils.show(this@EquityAccountActivity,"检查到未安装支付宝，请先安装~",
                        Toast.LENGTH_SHORT)
                    return
                }else{
                    val prePayInfo=it.prePayInfo
                    if (!prePayInfo.isNullOrEmpty()){

                        ARouter.getInstance().build("/providerlayer/webview_with_pay")
                            .withString("url", it.prePayInfo)
                            .navigation(this@EquityAccountActivity, 1005)
                    }

                }

            }else if(it.payChannelName=="微信"){
                // Sent for channel "0". The whole response and the unformatted totalMoney string
                // go to the QR-code dialog.
                val prePayInfo=it.prePayInfo
                if (!prePayInfo.isNullOrEmpty()){
                    ARouter.getInstance().build("/hualalapay_order/qr_code_dialog")

                        .withSerializable("info",it).withString("money",
                            totalMoney.toString()).navigation()
                }



            }
        }
    }

    /**
     * Builds the order JSON from the channel id "0", "1" or "2". Any other id sends an empty
     * object. selectedProduct must be non-null, which the pay button guarantees before showing the
     * dialog.
     */
    override fun onPayChannelSelected(channelId: String) {
        val groupID=PreferenceStore.getInt("groupID")
        val shopId=PreferenceStore.getString("shopId")
        val deviceInfo=PreferenceStore.getString("deviceInfo")
        val employee=PreferenceStore.getString("employee")
        val shopInfo=PreferenceStore.getString("shopInfo")

        val addOrderParams=JSONObject()
        if (channelId=="0") {
            // accountAmt is packNum times productFlowPacketValue as a double. For example, 3 ×
            // "10" gives "30.0".
            var accountAmt=packNum*selectedProduct!!.productFlowPacketValue!!.toDouble()
            addOrderParams.put("accountAmt", accountAmt.toString())
            addOrderParams.put("orderTotalMoney",totalMoney.toString())
            addOrderParams.put("payChannelName","微信")
            addOrderParams.put("productID",selectedProduct!!.productID)
            // Sent as a Short. packNum's button range of 1 to 200 fits.
            addOrderParams.put("productNumber",packNum.toShort())
            addOrderParams.put("source","hjd")
        } else if (channelId=="1") {
            // The WeChat app channel also sends appID and description, and expects prePayInfo back
            // for the SDK call.
            var accountAmt = packNum * selectedProduct!!.productFlowPacketValue!!.toDouble()
            addOrderParams.put("accountAmt", accountAmt.toString())
            addOrderParams.put("appID", "YOUR_WECHAT_APP_ID")
            addOrderParams.put("description", "权益账户购买")
            addOrderParams.put("orderTotalMoney", totalMoney.toString())
            addOrderParams.put("payChannelName", "WEIXIN_APP")
            addOrderParams.put("productID", selectedProduct!!.productID)
            addOrderParams.put("productNumber", packNum.toShort())
            addOrderParams.put("source", "hjd")

        }
        else if (channelId=="2") {
            // The Alipay channel sends the same fields as channel "0" under a different channel
            // name.
            var accountAmt = packNum * selectedProduct!!.productFlowPacketValue!!.toDouble()
            addOrderParams.put("accountAmt", accountAmt.toString())
            addOrderParams.put("orderTotalMoney", totalMoney.toString())
            addOrderParams.put("payChannelName", "ALIPAY_QRCODE")
            addOrderParams.put("productID", selectedProduct!!.productID)
            addOrderParams.put("productNumber", packNum.toShort())
            addOrderParams.put("source", "hjd")
        }

        // The order reply comes back through showAddOrder.
        presenter.addOrder(
            groupID.toString(),
            shopId, deviceInfo, employee, shopInfo, addOrderParams.toString())
    }

}
