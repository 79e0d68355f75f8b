/*
 * Shows the details of one service order, which arrives through ARouter as billInfo. onCreate
 * inflates the layout and then fills the image and text views from the first product, pay and
 * authorisation entries. It also wires the copy, help-pay and direct-pay buttons. Direct pay opens
 * a QR-code dialog for a result, and onActivityResult closes this screen when that dialog reports
 * back. The RetryPresenter is injected through Dagger in initPresenter.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.CommonUtils
import app.util.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.RetryPresenter
import com.pelvatix.shop.presenter.view.RetryCallback
import kotlinx.android.synthetic.main.activity_shop_server_order_detail.*

@Route(path = "/hualalapay_shop/shop_server_order_detail")
class ShopServerOrderDetailActivity : BaseMvpActivity<RetryPresenter>(), RetryCallback {

    // Filled by ARouter from the "bill_info" extra. When it is null, no view is filled and only
    // the click listeners are set, and those handle null themselves.
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: QueryOrderResponse.PromotionMaster? = null


    // The layout must be set before initActivityComponent, because the synthetic view properties
    // it uses resolve against this layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_server_order_detail)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        if (billInfo  != null){
            try {
                // Each block that reads element [0] of a list has its own try. An empty list
                // throws an index exception, which is printed, leaves that view at its layout
                // default, and lets the later blocks still run. A non-empty value without an
                // "http" prefix (case-insensitive) gets a fixed host prepended. A missing value
                // loads an empty URL, so the default icon is used.
                val imgUrl = billInfo!!.orderProductDetails[0]?.productImgUrlLst
                if (!imgUrl.isNullOrEmpty()) {
                    var url = imgUrl
                    if (!imgUrl.startsWith("http", true)) {
                        url = "http://res.shop.example/${imgUrl}"
                    }
                    ImageLoader.loadImage(this, url, mIv, R.drawable.service_shop_default_icon)
                } else {
                    ImageLoader.loadImage(this, "", mIv, R.drawable.service_shop_default_icon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try{
                val productName = billInfo!!.orderProductDetails[0]?.productName
                if (!productName.isNullOrEmpty()) {
                    mName.text =  billInfo!!.orderProductDetails[0]?.productName
                }else{
                    mName.text = ""
                }
            } catch (e:Exception){
                e.printStackTrace()
            }

            try{
                // A missing price or unit becomes an empty string. A price "12" with unit "month"
                // shows "¥12/month", and with no unit it shows "¥12". An empty price still shows a
                // bare "¥".
                val salesPrice = billInfo!!.orderProductDetails[0]?.productUnitSalesPrice
                val productUnitSalesPrice = if(!salesPrice.isNullOrEmpty()){
                    billInfo!!.orderProductDetails[0]?.productUnitSalesPrice!!
                }else{
                    ""
                }
                val salesUnit = billInfo!!.orderProductDetails[0]?.productUnit
                val productUnit = if(!salesUnit.isNullOrEmpty()){
                    billInfo!!.orderProductDetails[0]?.productUnit!!
                }else{
                    ""
                }
                if (productUnit.isEmpty()) {
                    mMessage.text =  "¥" + productUnitSalesPrice
                }else{
                    mMessage.text =  "¥" + productUnitSalesPrice  + "/" + productUnit
                }

            } catch (e:Exception){
                e.printStackTrace()
            }

            try{
                val productName = billInfo!!.orderProductDetails[0]?.productName
                if (!productName.isNullOrEmpty()) {
                    mName.text =  billInfo!!.orderProductDetails[0]?.productName
                }else{
                    mName.text = ""
                }
            } catch (e:Exception){
                e.printStackTrace()
            }

            try{
                // The _S price is shown as is, behind a "¥" prefix.
                val price_s = billInfo!!.orderProductDetails[0]?.productUnitSalesPrice_S
                if (!price_s.isNullOrEmpty()) {
                    mPrice.text = "¥" + billInfo!!.orderProductDetails[0]?.productUnitSalesPrice_S
                }else{
                    mPrice.text = ""
                }
            } catch (e:Exception){
                e.printStackTrace()
            }

            try{
                // A quantity of "3" is displayed as "x 3".
                val number = billInfo!!.orderProductDetails[0]?.productNumber
                if (!number.isNullOrEmpty()) {
                    mNum.text = "x " + billInfo!!.orderProductDetails[0]?.productNumber!!
                }else{
                    mNum.text = ""
                }
            } catch (e:Exception){
                e.printStackTrace()
            }


            // The same total appears in two views. It is empty when the total is null or empty.
            val sumMoney = billInfo!!.transOrderTotalMoney
            if (!sumMoney.isNullOrEmpty()) {
                mSumMoney.text = "¥" + billInfo!!.transOrderTotalMoney
                mSumMoneyTv.text = "¥" + billInfo!!.transOrderTotalMoney
            }else{
                mSumMoney.text = ""
                mSumMoneyTv.text = ""
            }

            // When the contract code or create time is empty, these views keep whatever text the
            // layout gives them.
            val orderNo = billInfo!!.contractCode
            if (!orderNo.isNullOrEmpty()) {
                mOrderNO.text =  billInfo!!.contractCode
            }

            val createTime = billInfo!!.createTime
            if (!createTime.isNullOrEmpty()) {
                mOrderTime.text =  formatCreateTime(createTime)
            }

            try {
                // The pay-channel label and its value are shown or hidden together.
                val payChannelName = billInfo!!.orderPayDetailList[0]?.payChannelName
                if (!payChannelName.isNullOrEmpty()) {
                    mOrderPayWay.text = (billInfo!!.orderPayDetailList)[0]?.payChannelName
                    PayWay.visibility = View.VISIBLE
                    mOrderPayWay.visibility = View.VISIBLE
                } else {
                    PayWay.visibility = View.GONE
                    mOrderPayWay.visibility = View.GONE
                }
            } catch (e: Exception){
                e.printStackTrace()
            }

            val supportPay = billInfo!!.supportPay
            // A null supportPay counts as false, so the bottom pay bar is hidden.
            if (supportPay == true) {
                mBottomRL.visibility = View.VISIBLE
            } else {
                mBottomRL.visibility = View.GONE
            }

            //展示授权门店
            try {
                // The block is visible when either the shop name or the ID is non-empty, and
                // hidden only when both are empty. An empty authorisation list throws before
                // visibility is set, so the layout default stays.
                val shopName = billInfo!!.orderAuthDetailList[0]?.bindingEntityName
                if (!shopName.isNullOrEmpty()) {
                    mShopName.text = billInfo!!.orderAuthDetailList[0]?.bindingEntityName!!
                }

                val shopID = billInfo!!.orderAuthDetailList[0]?.bindingEntityID
                if (!shopID.isNullOrEmpty()) {
                    mShopID.text = billInfo!!.orderAuthDetailList[0]?.bindingEntityID!!
                }

                if(shopName.isNullOrEmpty()){
                    mAuthShopLL.visibility = if(shopID.isNullOrEmpty()) View.GONE else View.VISIBLE
                }else{
                    mAuthShopLL.visibility = View.VISIBLE
                }

            } catch (e: Exception){
                e.printStackTrace()
            }
        }

        mCopyRL.setOnClickListener {
            // The contract code is copied only when it is non-empty.
            if(!billInfo?.contractCode.isNullOrEmpty()){
                CommonUtils.copyToClipboard(this, billInfo?.contractCode!!)
            }


        }

        mIntroPay.setOnClickListener {
            // billInfo is passed as is, even when null, under the "/hualalapay_shop/shop_info"
            // key.
            ARouter.getInstance()
                    .build("/hualalapay_shop/help_me_pay")
                    .withSerializable("/hualalapay_shop/shop_info",billInfo)
                    .navigation(this)
        }

        mDirectPay.setOnClickListener {
            // firstOrNull makes an empty pay list give an empty URL instead of throwing.
            var payUrl = if(billInfo != null){
                if(!billInfo!!.orderPayDetailList.firstOrNull()?.payUrl.isNullOrEmpty()){
                    billInfo!!.orderPayDetailList.firstOrNull()?.payUrl!!
                }else{
                    ""
                }
            }else{
                ""
            }
            if(payUrl.isNotEmpty()){
                // The dialog is opened for a result with request code 1021, which onActivityResult
                // checks.
                val info = AddOrderResponse(payUrl,billInfo?.contractCode)
                ARouter.getInstance().build("/hualalapay_shop/qr_code_dialog")
                        .withSerializable("info", info)
                        .withString("money", billInfo?.transOrderTotalMoney)
                        .navigation(this, 1021)

            }else{
                ToastUtils.show(this,"付款链接为空，支付失败", 0)
            }
        }
    }

    // The component takes the swipe-back activity component and an OrderServiceConverter base
    // module, then injects this activity. setView must follow the injection, since presenter is
    // only assigned by it.
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .activityComponent(initSwipeBack())
            .setBaseModule(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)
    }


    // Only strings longer than 13 characters are reformatted. Their first 14 digits are split as
    // year/month/day hour:minute:second, so "12345678901234" becomes "1234/56/78 90:12:34".
    // Characters past the 14th are dropped, and shorter or empty input is returned unchanged.
    fun formatCreateTime(result: String): String{
        var time = result
        if(result.isNotEmpty() && result.length > 13){
            time = result.substring(0,4) + "/" +
                    result.substring(4,6) + "/" +
                    result.substring(6,8) + " " +
                    result.substring(8,10) + ":" +
                    result.substring(10,12) + ":" +
                    result.substring(12,14)
        }
        return time

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen closes only when the QR dialog started with 1021 returns result code 200. Any
        // other result leaves it open.
        if(requestCode == 1021 && resultCode == 200){
            finish()
        }
    }
}
