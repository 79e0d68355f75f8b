/*
 * Draws the order's prePayInfo as a QR image, shows the injected amount, and starts a pay-status
 * query for the order's contractCode. The query also uses the group, shop, device, employee and
 * shop details kept in PreferenceStore. Tapping the close icon ends the dialog, and toasts come
 * back through onError.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ashokvarma.bottomnavigation.utils.Utils
import com.pelvatix.base.ui.activity.BaseDialogMvpActivity
import com.pelvatix.base.util2.QrCodeGenerator
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.PayStatusPresenter
import com.pelvatix.shop.presenter.view.ShopFilterView
import kotlinx.android.synthetic.main.activity_qr_code_dialog.*

/**
 * Pay-by-QR dialog for a service order: shows the pay link as a QR code and the amount, and polls
 * the order until it is paid. PayStatusPresenter sets result 200 and finishes it on success.
 */
@Route(path = "/hualalapay_shop/qr_code_dialog")
class QRCodeDialogActivity : BaseDialogMvpActivity<PayStatusPresenter>(), ShopFilterView {

    @JvmField
    @Autowired(name = "info")
    var orderInfo: AddOrderResponse? = null

    @JvmField
    @Autowired(name = "money")
    var money: String? = ""

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        // visit injects presenter on the line above, so it must run before setView.
        presenter.setView(this)
    }

    // The presenter reports both the paid and the timed-out state through onError.
    override fun onError(error: String) = ToastUtils.showToast(this, error, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_dialog)
        // A transparent window background means only the layout's own drawn area covers the screen
        // beneath.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // A null money, which injection can leave, shows as empty text.
        mMoney.text = money
        mFinishIV.setOnClickListener { finish() }
        // A null or empty prePayInfo skips the QR image entirely.
        orderInfo?.prePayInfo?.takeIf { it.isNotEmpty() }?.let {
            // The bitmap is 210 dp converted to pixels, for example 420 px on a screen with
            // density 2.
            val qrBitmap = QrCodeGenerator.createQrBitmap(it, Utils.dp2px(this, 210f))
            // If generation returns null, the ImageView keeps whatever the layout gave it.
            if (qrBitmap != null) mQrCodeIv.setImageBitmap(qrBitmap)
        }
        // The query runs even without an order, and then it uses an empty contract code.
        presenter.queryPayResult(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                PreferenceStore.getString("deviceInfo"), PreferenceStore.getString("employee"),
                PreferenceStore.getString("shopInfo"), orderInfo?.contractCode ?: "")
    }
}
