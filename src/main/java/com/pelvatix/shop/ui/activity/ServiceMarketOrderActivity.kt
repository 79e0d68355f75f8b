/*
 * onCreate parses the product JSON once, and everything else is derived from product and shops.
 * showStores recomputes the store count and totalMoney, and orderReq builds the request from the
 * same count and that totalMoney. A store pick comes back through onActivityResult with request
 * code 1, which replaces shops and runs showStores again. Direct pay sends the request through the
 * presenter, and its onUnifyOrderLoaded opens the QR dialog with request code 1021. totalMoney is
 * shared state, so showStores must have run since shops last changed before orderReq or the QR
 * dialog reads it.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.request.NewUnifyOrderReq
import com.pelvatix.shop.data.protocol.request.UnifyOrderDetailReq
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.data.protocol.response.UnifyOrderResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.UnifyOrderPresenter
import com.pelvatix.shop.presenter.view.UnifyOrderCallback
import kotlinx.android.synthetic.main.activity_service_market_order.*
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Order for a service-market product ("bill_info" is the product JSON from the detail page): the
 * stores it is bought for (select_store, this shop when none is chosen), a remark, and the total
 * of unit price times stores. It is paid by QR code after unifyOrder, or handed to help_me_pay.
 */
@Route(path = "/hualalapay_shop/service_market_order")
class ServiceMarketOrderActivity : BaseMvpActivity<UnifyOrderPresenter>(), UnifyOrderCallback {

    /**
     * Set by the router's injector from the "bill_info" extra. Null or non-JSON text leaves
     * product as the empty object.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: String? = null

    /**
     * Starts empty, so every optString call returns "" when billInfo cannot be parsed.
     */
    private var product = JSONObject()
    /**
     * Stores picked on select_store. It stays null until the first pick comes back, so shopIDs
     * falls back to the saved shop.
     */
    private var shops: QueryShopListsResponse? = null
    /**
     * The decimal text that showStores last computed. Both the order request and the QR dialog
     * read it.
     */
    private var totalMoney = "0"

    /**
     * Injects presenter through the shop component, then hands this screen to it so that
     * onUnifyOrderLoaded is called back here.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_market_order)
        // A null or malformed billInfo throws here. The catch keeps the empty product, so the
        // screen still opens with blank texts.
        try {
            product = JSONObject(billInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mName.text = product.optString("productName")
        val unit = product.optString("productUnit")
        val price = product.optString("productUnitSalesPrice")
        // Example: price "99" with unit "month" shows "¥99/month", and an empty unit gives "¥99".
        mPrice.text = if (unit.isEmpty()) "¥$price" else "¥$price/$unit"
        // The first call runs with shops still null, so the first total covers the saved shop
        // alone.
        showStores()
        mOpenStoreRL.setOnClickListener {
            // Sends the current selection under "bill_info", which is null before any pick. The
            // result returns to onActivityResult with request code 1.
            ARouter.getInstance().build("/hualalapay_shop/select_store").withSerializable("bill_info", shops).navigation(this, 1)
        }
        mDirectPay.setOnClickListener {
            // Built at tap time, so it carries the latest remark text and the totalMoney from the
            // last showStores.
            val req = orderReq()
            presenter.unifyOrder(arrayListOf(req.orderProductDetailStr!!), req.transOrderTitle, req.transOrderTotalMoney,
                    req.transOrderRemark, req.buyerGroupID, req.buyerGroupName, req.linkShopIDs, req.linkShopInfoJson,
                    req.inviteEmpCode, req.payChannelName)
        }
        mIntroPay.setOnClickListener {
            // Passes both the built request and the raw product JSON, so the next screen receives
            // the same stores, total and remark.
            ARouter.getInstance().build("/hualalapay_shop/help_me_pay")
                    .withSerializable("bill_info", orderReq())
                    .withString("info", billInfo)
                    .navigation()
        }
    }

    /**
     * Comma-joined IDs of the picked stores; a null or empty pick falls back to the saved
     * "shopId". A store with a null shopID still adds an empty entry, so ["7", null] gives "7,"
     * and counts as two stores.
     */
    private fun shopIDs(): String = shops?.shopInfoDetails?.takeIf { it.isNotEmpty() }
            ?.joinToString(",") { it.shopID ?: "" } ?: PreferenceStore.getString("shopId")

    private fun showStores() {
        // The count is the number of comma pieces, so it is never below 1. An empty ID string
        // still counts as one store.
        val count = shopIDs().split(",").size
        mOpenStoreNum.text = "x $count"
        // Example: unit price "9.90" and 2 stores give 19.80, and BigDecimal keeps the exact
        // cents. A blank or non-numeric price throws NumberFormatException, and the total falls
        // back to "0".
        totalMoney = try {
            BigDecimal(product.optString("productUnitSalesPrice")).multiply(BigDecimal(count)).toString()
        } catch (e: Exception) {
            "0"
        }
        mSumPriceTV.text = "¥$totalMoney"
    }

    private fun orderReq(): NewUnifyOrderReq {
        // Recounted here rather than read from the label. It matches showStores as long as shops
        // has not changed since.
        val count = shopIDs().split(",").size.toString()
        // The unit price fills both price slots, and the store count goes in as the quantity text.
        val detail = UnifyOrderDetailReq(product.optString("productID"), product.optString("productName"),
                product.optString("productUnitSalesPrice"), product.optString("productUnitSalesPrice"),
                product.optString("productCategoryID"), null,
                product.optString("productUnit"), count, null, null, null, null)
        // groupID is read as an int and sent as text. linkShopIDs is the same comma list that
        // produced the count.
        return NewUnifyOrderReq(detail, product.optString("productName"), totalMoney, mOrderRemark.text.toString(),
                PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("groupName"), shopIDs(),
                null, null, null)
    }

    override fun onUnifyOrderLoaded(response: UnifyOrderResponse) {
        // Without a pay URL, the QR dialog is not opened and a toast reports the failure instead.
        if (response.payUrl.isNullOrEmpty()) {
            showToast("付款链接为空，支付失败")
            return
        }
        // The dialog receives the pay URL and contract code, plus totalMoney as "money". Its
        // result comes back with request code 1021.
        ARouter.getInstance().build("/hualalapay_shop/qr_code_dialog")
                .withSerializable("info", AddOrderResponse(response.payUrl, response.contractCode))
                .withString("money", totalMoney)
                .navigation(this, 1021)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data replaces shops, so backing out of the picker keeps the
        // previous stores and total. A null extra sets shops to null, and the count falls back to
        // the saved shop.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            shops = data.getSerializableExtra("bill_info") as QueryShopListsResponse?
            showStores()
        }
        // QRCodeDialogActivity answers 200 once the order is paid.
        if (requestCode == 1021 && resultCode == 200) finish()
    }
}
