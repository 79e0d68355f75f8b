/*
 * Shows an order to be paid and lets the user copy its payment link. onCreate inflates the layout,
 * then fills the views from up to three injected sources in a fixed order: the shop order object,
 * then a product JSON string, then the bill request. Because later sources write to some of the
 * same views, they replace what earlier ones set. If the bill carries a product detail, the
 * presenter is asked to create a unified order, and its callback stores the returned pay URL. The
 * confirm button copies whichever pay URL was stored last.
 */
package com.pelvatix.shop.ui.activity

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
import com.pelvatix.shop.data.protocol.request.NewUnifyOrderReq
import com.pelvatix.shop.data.protocol.request.UnifyOrderDetailReq
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.data.protocol.response.UnifyOrderResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.HelpMePayPresenter
import com.pelvatix.shop.presenter.view.UnifyPayCallback
import kotlinx.android.synthetic.main.activity_help_me_pay.*
import org.json.JSONObject

@Route(path = "/hualalapay_shop/help_me_pay")
class HelpMePayActivity: BaseMvpActivity<HelpMePayPresenter>(), UnifyPayCallback {

    //订单信息
    @JvmField
    @Autowired(name = "/hualalapay_shop/shop_info")
    var shopInfo :QueryOrderResponse.PromotionMaster?=null

    //订单信息
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo :NewUnifyOrderReq?=null

    //商品信息(JSON)
    @JvmField
    @Autowired(name = "info")
    var info = ""
    /** 支付url */
    private var payUrl = ""

    /**
     * Only a bill that has a product detail sends an order request. That single detail is wrapped
     * in a one-element list, and every other bill field is passed as is, nulls included.
     * Exceptions are printed and swallowed, so a failure here leaves payUrl as bindShopInfo set
     * it.
     */
    private fun bindBillInfo(){
        try {
            billInfo?.orderProductDetailStr
            if (billInfo?.orderProductDetailStr!=null){
                var mList = arrayListOf<UnifyOrderDetailReq>()
                mList.add(billInfo!!.orderProductDetailStr!!)
                presenter.unifyOrder(
                    mList,
                    billInfo?.transOrderTitle,
                    billInfo?.transOrderTotalMoney,
                    billInfo?.transOrderRemark,
                    billInfo?.buyerGroupID,
                    billInfo?.buyerGroupName,
                    billInfo?.linkShopIDs,
                    billInfo?.linkShopInfoJson,
                    billInfo?.inviteEmpCode,
                    billInfo?.payChannelName?:null
                )
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Fills the product card. Every product field is read from the first order product detail
     * through !!, so a null or empty list throws. Each block has its own try, so a throw there
     * leaves only that view unchanged.
     */
    private fun bindShopInfo(){
        if (shopInfo!=null){
            //图片
            try {
                var productImgUrlLst = shopInfo!!.orderProductDetails!![0]?.productImgUrlLst
                if (productImgUrlLst.isNullOrEmpty()){
                    ImageLoader.loadImage(this, "", mIv, R.drawable.service_shop_default_icon)
                }else{
                    // A value that does not start with http, matched case-insensitively, is
                    // treated as a relative path and prefixed with a fixed image host. For
                    // example, a bare file name gets the host prepended, while a value starting
                    // with HTTP is used unchanged.
                    if (!productImgUrlLst!!.startsWith("http",true)){
                        productImgUrlLst = "http://res.images.example/$productImgUrlLst"
                    }
                    ImageLoader.loadImage(this, productImgUrlLst!!, mIv, R.drawable.service_shop_default_icon)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            //商品名称
            try {
                if (!shopInfo!!.orderProductDetails!![0]?.productName.isNullOrEmpty()){
                    mName.text=shopInfo!!.orderProductDetails!![0]?.productName
                }else{
                    mName.text=""
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            //订单备注
            if (!shopInfo!!.transOrderRemark.isNullOrEmpty()){
                mMessage.text = shopInfo!!.transOrderRemark
            }

            //商品名称
            try {
                if (!shopInfo!!.orderProductDetails!![0]?.productName.isNullOrEmpty()){
                    mProductName.text=shopInfo!!.orderProductDetails!![0]?.productName
                }else{
                    mProductName.text=""
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            //价格+单位
            var priceTemp = ""
            var unitTemp = ""
            try {
                if (!shopInfo!!.orderProductDetails!![0]?.productUnitSalesPrice.isNullOrEmpty()){
                    priceTemp = shopInfo!!.orderProductDetails!![0]?.productUnitSalesPrice!!
                }
                if (!shopInfo!!.orderProductDetails!![0]?.productUnit.isNullOrEmpty()){
                    unitTemp = shopInfo!!.orderProductDetails!![0]?.productUnit!!
                }
                try {
                    if (unitTemp.isNullOrEmpty()){
                        mMessage.text = "¥$priceTemp"
                    }else{
                        mMessage.text = "¥$priceTemp/$unitTemp"
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            //折扣-后的单价
            try {
                // If the block above threw before reading the unit, unitTemp is still empty here,
                // and the discounted price is shown without a unit.
                if (!shopInfo!!.orderProductDetails!![0]?.productUnitSalesPrice_S.isNullOrEmpty()){
                    if (unitTemp.isNullOrEmpty()){
                        mPrice.text = "¥${shopInfo!!.orderProductDetails!![0]?.productUnitSalesPrice_S}"
                    }else{
                        mPrice.text = "¥${shopInfo!!.orderProductDetails!![0]?.productUnitSalesPrice_S}/$unitTemp"
                    }
                }else{
                    mPrice.text = ""
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            //店铺个数
            if (shopInfo!!.orderAuthDetailList!=null){
                if (shopInfo!!.orderAuthDetailList.size > 0){
                    val listNum = shopInfo!!.orderAuthDetailList.size
                    mOpenStoreNum.text = "x ${listNum}"
                }else{
                    mOpenStoreNum.text = "x 1"
                }
                mStoreTitleTv.visibility = View.VISIBLE
                mOpenStoreNum.visibility = View.VISIBLE
            }

            //总价
            if (!shopInfo!!.transOrderTotalMoney.isNullOrEmpty()){
                mSumPriceTV.text="¥${shopInfo!!.transOrderTotalMoney}"
            }else{
                mSumPriceTV.text=""
            }

            //payurl
            if (!shopInfo!!.orderPayDetailList?.getOrNull(0)?.payUrl.isNullOrEmpty()){
                this.payUrl = shopInfo!!.orderPayDetailList?.getOrNull(0)?.payUrl!!
            }

            //返回首页 显示隐藏 统一隐藏
            mReturnHome.setVisibility(View.GONE)
        }

        //JSON 商品信息
        if (!info.isNullOrEmpty()){
            // Each key is read in its own try, so a missing key leaves only that view unchanged. A
            // missing image key leaves an empty path, which still gets the host prefix.
            var jsonObject= JSONObject(info)

            //图片
            var productImgUrlLst = ""
            try {
                productImgUrlLst=jsonObject.getString("productImgUrlLst")
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
            ImageLoader.loadImage(this,
                if (!productImgUrlLst.startsWith("http",true)){
                    "http://res.images.example/$productImgUrlLst"
                }else{
                    productImgUrlLst
                },
                mIv,
                R.drawable.service_shop_default_icon)

            //商品名称
            try {
                mName.text=jsonObject.getString("productName")
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }

            //商品备注
            try {
                mMessage.text=jsonObject.getString("productRemark")
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }


        //下单信息
        if (billInfo?.orderProductDetailStr!=null){
            //标题
            try {
                if (!billInfo?.orderProductDetailStr?.productName.isNullOrEmpty()){
                    mProductName.text = billInfo?.orderProductDetailStr?.productName
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            //单价
            var numTemp = ""
            var unitTemp = ""
            try {
                numTemp = if (!billInfo?.orderProductDetailStr?.productUnitSalesPrice.isNullOrEmpty()){
                    billInfo?.orderProductDetailStr?.productUnitSalesPrice!!
                }else{
                    ""
                }

            }catch (e:Exception){
                numTemp = ""
                e.printStackTrace()
            }
            try {
                unitTemp = if (!billInfo?.orderProductDetailStr?.productUnit.isNullOrEmpty()){
                    billInfo?.orderProductDetailStr?.productUnit!!
                }else{
                    ""
                }
            }catch (e:Exception){
                unitTemp = ""
                e.printStackTrace()
            }

            if (unitTemp.isNullOrEmpty()){
                mPrice.text = "¥$numTemp"
            }else{
                mPrice.text = "¥$numTemp/$unitTemp"
            }

            //店铺个数
            if (!billInfo?.linkShopIDs.isNullOrEmpty()){
                if (billInfo?.linkShopIDs!!.contains(",")){
                    val listNum = billInfo?.linkShopIDs!!.split(",").size
                    mOpenStoreNum.text = "x ${listNum}"
                }else{
                    mOpenStoreNum.text = "x 1"
                }
                mStoreTitleTv.visibility = View.VISIBLE
                mOpenStoreNum.visibility = View.VISIBLE
            }

            //总价
            if (!billInfo?.transOrderTotalMoney.isNullOrEmpty()){
                mSumPriceTV.text = "¥${billInfo?.transOrderTotalMoney}"
            }
        }

        // The URL is read at click time, so a URL delivered later by onUnifyPayLoaded is the one
        // copied. An empty URL shows a toast instead of copying.
        mOK.setOnClickListener {
            if (initActivityComponent().isNullOrEmpty()){
                ToastUtils.showToast(this,"付款链接为空，复制失败",0)
            }else{
                CommonUtils.copyToClipboard(this,initActivityComponent())
            }
        }
        // Opens the home route tagged with this activity as the source, then closes this screen.
        mReturnHome.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/home")
                .withString("source","HelpMePayActivity")
                .navigation()
            finish()
        }
    }

    override fun initPresenter() {
        // Builds the shop component with the swipe-back base module and an order converter, and
        // injects this activity. It then binds the presenter to this view so that onUnifyPayLoaded
        // is called back here.
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }


    /**
     * 支付链接
     */
    fun initActivityComponent() : String{
        // Returns the current pay URL, which stays empty until it is set from the shop order or
        // from the order response.
        return payUrl
    }

    /**
     * 统一下单
     */
    override fun onUnifyPayLoaded(response: UnifyOrderResponse) {
        // A null payUrl in the response keeps the link that was there before.
        response.payUrl?.let {
            payUrl=it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_me_pay)
        // Binding must follow setContentView because the synthetic view references resolve against
        // the inflated layout. Calling bindShopInfo before bindBillInfo also lets the shop order's
        // URL stand until an order response replaces it.
        bindShopInfo()
        bindBillInfo()
    }

}
