/*
 * Runs a purchase as a chain of presenter callbacks: onCreate asks for the account's packages,
 * onEquityPackageLoaded shows them, buy sends preRecharge, onPreRechargeLoaded sends addOrder, and
 * onAddOrderLoaded opens the payment dialog. The chosen package (selectedPosition) and the count
 * (packNum) are the shared state, and every change to either runs updateTotal, so totalMoney stays
 * their product. buy must run before onPreRechargeLoaded, because it fills accountAmt, which the
 * order request reads.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.EquityPackageResponse
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse
import com.pelvatix.shop.data.protocol.response.PreRechargeResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.EquityOrderPresenter
import com.pelvatix.shop.presenter.view.AddOrderPayCallback
import kotlinx.android.synthetic.main.activity_equity_account.*
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Buys packages for the equity account in "info" (SMS and the like): pick a package and a count
 * (1 to 200), then preRecharge, addOrder and pay the order's QR code in qr_code_dialog.
 */
@Route(path = "/hualalapay_shop/equity_account_buy")
class EquityAccountActivity : BaseMvpActivity<EquityOrderPresenter>(), AddOrderPayCallback {

    /**
     * Null when the launch carried no account; every account field sent to the server then falls
     * back to an empty string.
     */
    @Autowired(name = "info")
    @JvmField
    var info: GetEquityAccountResponse? = null

    private var packages: List<EquityPackageResponse.ProductItemsResData> = emptyList()
    /**
     * Index into packages, reset to 0 on each load, so selected() is null only while the list is
     * empty.
     */
    private var selectedPosition = 0
    private var packNum = 1
    /**
     * Sent as the order total and shown in the payment dialog, so it holds whatever updateTotal
     * last computed.
     */
    private var totalMoney = BigDecimal("0")
    /**
     * Written by buy and read by onPreRechargeLoaded; empty when the package's flow value is not a
     * number.
     */
    private var accountAmt = ""

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_equity_account)
        mHeaderBar.setTitleText("权益账户购买")
        mPackNum.setText(packNum.toString())
        mMinus.setOnClickListener { setPackNum(packNum - 1) }
        mAdd.setOnClickListener { setPackNum(packNum + 1) }
        // Empty or non-numeric text returns early, so the field can be cleared while typing. The
        // inequality check ends the loop that setPackNum's own setText would start: typing 250
        // clamps to 200 and rewrites the text, and the second call sees 200 equal to packNum and
        // stops.
        mPackNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val num = s.toString().toIntOrNull() ?: return
                if (num != packNum) setPackNum(num)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        mDetailTransferBn.setOnClickListener { buy() }
        presenter.queryEquityPackage(info?.accountInfo?.businessCode ?: "")
    }

    private fun selected() = packages.getOrNull(selectedPosition)

    /**
     * Clamps the count to 1..200 with a toast at either bound, then mirrors it into the field and
     * recomputes the total; for example, 0 becomes 1 and 201 becomes 200.
     */
    private fun setPackNum(num: Int) {
        packNum = num
        if (packNum < 1) {
            packNum = 1
            showToast("最少购买1份")
        } else if (packNum > 200) {
            packNum = 200
            showToast("最多购买200份")
        }
        // The text is rewritten only when it differs, and after a rewrite the cursor is moved to
        // the end.
        if (mPackNum.text.toString() != packNum.toString()) {
            mPackNum.setText(packNum.toString())
            mPackNum.setSelection(mPackNum.text.length)
        }
        updateTotal()
    }

    private fun updateTotal() {
        // A null or non-numeric unit price makes the BigDecimal constructor throw, and the total
        // then falls back to 0; a price of "9.90" with 3 packs gives 29.70.
        totalMoney = try {
            BigDecimal(selected()?.productUnitSalesPrice).multiply(BigDecimal(packNum))
        } catch (e: Exception) {
            BigDecimal("0")
        }
        mSumMoney.text = totalMoney.toString()
    }

    private fun buy() {
        val product = selected()
        if (product == null) {
            showToast("请选择套餐")
            return
        }
        val account = info?.accountInfo
        accountAmt = try {
            // The account amount is the package's flow value times the count, for example 1000 × 3
            // = 3000.
            BigDecimal(product.productFlowPacketValue).multiply(BigDecimal(packNum)).toString()
        } catch (e: Exception) {
            ""
        }
        // Null product and account fields go out as empty strings; the group comes from the stored
        // groupID and the shop from the stored shopId.
        presenter.preRecharge(accountAmt, account?.accountName ?: "", account?.accountNo ?: "", totalMoney.toString(),
                account?.businessCode ?: "", PreferenceStore.getInt("groupID").toString(), product.productCategoryID ?: "",
                product.productID ?: "", product.productName ?: "", packNum.toString(), product.productFlowPacketValue ?: "",
                product.productUnitSalesPrice ?: "", product.productUnit ?: "", PreferenceStore.getString("shopId"),
                account?.subBusinessCode ?: "")
    }

    override fun onEquityPackageLoaded(response: EquityPackageResponse) {
        packages = response.records ?: emptyList()
        selectedPosition = 0
        // With no packages the empty layout shows and the buy button is disabled.
        mEmptyLL.visibility = if (packages.isEmpty()) View.VISIBLE else View.GONE
        gridview.visibility = if (packages.isEmpty()) View.GONE else View.VISIBLE
        mDetailTransferBn.isEnabled = packages.isNotEmpty()
        gridview.adapter = PackageAdapter(this, packages)
        updateTotal()
    }

    // The recharge is placed first; its number goes with the order that is paid by QR code.
    override fun onPreRechargeLoaded(response: PreRechargeResponse) {
        // Returns without ordering when the selection no longer exists, for example after a reload
        // came back empty.
        val product = selected() ?: return
        val params = JSONObject()
        params.put("accountAmt", accountAmt)
        params.put("orderTotalMoney", totalMoney.toString())
        params.put("payChannelName", "微信")
        params.put("productID", product.productID)
        params.put("productNumber", packNum)
        params.put("rechargeNo", response.rechargeNo)
        params.put("source", "hjd")
        presenter.addOrder(params.toString())
    }

    override fun onAddOrderLoaded(response: AddOrderResponse) {
        // Without payment info no dialog opens; the dialog receives the whole order response and
        // the total as text.
        if (response.prePayInfo.isNullOrEmpty()) return
        ARouter.getInstance().build("/hualalapay_shop/qr_code_dialog")
                .withSerializable("info", response)
                .withString("money", totalMoney.toString())
                .navigation()
    }

    /**
     * Inner, so rows can read and change the activity's selectedPosition; a tap moves the
     * checkmark by redrawing every row and recomputes the total for the new price.
     */
    inner class PackageAdapter(context: Context, datas: List<EquityPackageResponse.ProductItemsResData>)
        : CommonAdapter<EquityPackageResponse.ProductItemsResData>(context, datas, R.layout.item_equity_account_grid) {
        override fun convert(holder: ViewHolder, item: EquityPackageResponse.ProductItemsResData, position: Int) {
            holder.setText(R.id.mMoneyTv, item.productName ?: "")
            holder.setVisible(R.id.mSelectedIv, position == selectedPosition)
            holder.getView<RelativeLayout>(R.id.mItemLL).setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                updateTotal()
            }
        }
    }
}
