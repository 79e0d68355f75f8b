/*
 * Shows a dialog-styled screen with the amount and a QR code built from the order's prepay info.
 * It also starts the presenter polling for payment, using stored group, shop, device, employee and
 * shop values plus the order's contract code. orderInfo and money come from intent extras of the
 * same names.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ashokvarma.bottomnavigation.utils.Utils
import com.pelvatix.base.data.net.response.AddOrderResponse
import com.pelvatix.base.ui.activity.BaseDialogMvpActivity
import com.pelvatix.base.util2.QrCodeGenerator
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.QrPayPresenter
import com.pelvatix.order.view.DeliverySettingsView
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_qr_code_dialog.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/qr_code_dialog")
class QRCodeDialogActivity : BaseDialogMvpActivity<QrPayPresenter>(), DeliverySettingsView {

    @JvmField
    @Autowired(name = "info")
    var orderInfo: AddOrderResponse? = null

    /**
     * In pixels, derived from 210 dp in onCreate. It stays zero until then.
     */
    private var qrCodeSize = 0

    @JvmField
    @Autowired(name = "money")
    var money: String? = ""

    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderModule(OrderServiceHolder())
                .build().inject(this)
        presenter.view = this
    }

    private fun initActivityComponent() {
        val groupId = PreferenceUtils.getInt("groupID")
        val shopId = PreferenceUtils.getString("shopId")
        val deviceInfo = PreferenceUtils.getString("deviceInfo")
        val employee = PreferenceUtils.getString("employee")
        val shopInfo = PreferenceUtils.getString("shopInfo")

        // contractCode is null when orderInfo is missing, and polling starts anyway.
        presenter.startPolling(groupId.toString(), shopId, deviceInfo, employee, shopInfo, orderInfo?.contractCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_dialog)
        // A transparent window background leaves only the layout's own shape visible.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        qrCodeSize = Utils.dp2px(this, 210f)

        mMoney.text = money

        mFinishIV.setOnClickListener { finish() }

        // When orderInfo or prePayInfo is null or empty, no QR code is drawn, but polling still
        // starts.
        orderInfo?.prePayInfo?.takeIf { it.isNotEmpty() }?.let { qrUrl ->
            var content = qrUrl

            // Relative pay info is resolved against the resource host
            if (!qrUrl.startsWith("http", true)) {
                content = "http://res.paycloud.example/${qrUrl}"
            }

            val qrBitmap = QrCodeGenerator.createQrBitmap(content, qrCodeSize)
            // If the bitmap is null, the image view is left unchanged.
            if (qrBitmap != null && mQrCodeIv != null) {
                mQrCodeIv.setImageBitmap(qrBitmap)
            }
        }

        // Polling starts only after the views are set up.
        initActivityComponent()
    }
}
