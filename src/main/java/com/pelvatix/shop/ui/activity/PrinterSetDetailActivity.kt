/*
 * Keeps printerKeys and printers as parallel per-slot state, filled from two directions that both
 * end in showPrinter: presenter lookups started in onCreate return through onSaasPrinterLoaded,
 * and picks from the selector screen return through onActivityResult. showPrinter stores the
 * chosen printer object and its key in the slot and writes the name to that slot's label. onCreate
 * must seed the keys from the injected device before it starts lookups, because replies are
 * matched against them. The header's right button sends the current keys, with the device's itemID
 * and deviceKey, to the presenter, which reports success through setPrinterLoading.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.PrinterSetDetailPresenter
import com.pelvatix.shop.presenter.view.SaasPrinterStateCallback
import kotlinx.android.synthetic.main.activity_printer_set_detail.*

/**
 * One cash-desk device: picks its dine-in (spot) and takeaway printers from the shop's printers
 * (select_printer_set) and saves both keys with updateCashDeskPrinter.
 */
@Route(path = "/hualalapay_shop/printer_set_detail")
class PrinterSetDetailActivity : BaseMvpActivity<PrinterSetDetailPresenter>(), SaasPrinterStateCallback {

    @Autowired(name = "printer_info")
    @JvmField
    var printerInfo: QueryCashDeskPrinterResponse.CashDeskPrinterModel? = null

    // Index 0 is the dine-in printer, 1 the takeaway one; the index is also the state handed back
    // by querySaasPrinter and the request code of the picker.
    private val printerKeys = arrayOfNulls<String>(2)
    // Printer objects for the two slots, set only by showPrinter. They stay null until a name
    // lookup or a pick succeeds, and selectPrinter hands them to the selector as the current
    // choice.
    private val printers = arrayOfNulls<QuerySaasPrinterResponse.Printers>(2)

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        // visit injects presenter on the line above, so it must run before setView is called on
        // it.
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_set_detail)
        // A missing device gives an empty title and null keys, so no lookup runs and saving sends
        // null ids and keys.
        mHeaderBar.setTitleText(printerInfo?.deviceName ?: "")
        mHeaderBar.setRightText("保存")
        // The keys are seeded before the listeners and lookups below, since both of them read
        // printerKeys.
        printerKeys[0] = printerInfo?.spotPrinterkey
        printerKeys[1] = printerInfo?.takeawayPrinterkey
        mTangShiPrinterRL.setOnClickListener { selectPrinter(0) }
        mWaiMaiPrinterRL.setOnClickListener { selectPrinter(1) }
        mHeaderBar.rightView.setOnClickListener {
            // Sends the keys as they stand, so a slot whose name lookup found nothing still saves
            // its original key.
            presenter.updateCashDeskPrinter(printerInfo?.itemID, printerInfo?.deviceKey, printerKeys[0], printerKeys[1])
        }
        // The names of the printers already set are looked up by their keys.
        val groupId = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        for (i in 0..1) {
            // For example, a spot key "K1" with an empty takeaway key queries only slot 0, so only
            // the dine-in label can fill in.
            if (!printerKeys[i].isNullOrEmpty()) presenter.querySaasPrinter(groupId, shopId, printerKeys[i], null, i)
        }
    }

    private fun selectPrinter(index: Int) {
        // printers[index] is still null if the slot has not been shown yet, so the selector may
        // open with no current choice.
        ARouter.getInstance().build("/hualalapay_shop/select_printer_set")
                .withSerializable("printer_info", printers[index])
                .navigation(this, index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two slot request codes with RESULT_OK and non-null data are used; a cancelled
        // pick leaves the slot unchanged.
        if ((requestCode == 0 || requestCode == 1) && resultCode == Activity.RESULT_OK && data != null) {
            showPrinter(requestCode, data.getSerializableExtra("printer_info") as QuerySaasPrinterResponse.Printers?)
        }
    }

    private fun showPrinter(index: Int, printer: QuerySaasPrinterResponse.Printers?) {
        // A null printer, from a failed match or an absent result extra, changes neither the slot
        // nor its label.
        printer ?: return
        printers[index] = printer
        printerKeys[index] = printer.printerKey
        (if (index == 0) mTangShiPrinterTv else mWaiMaiPrinterTv).text = printer.printerName ?: ""
    }

    override fun onSaasPrinterLoaded(response: QuerySaasPrinterResponse, state: Int) {
        // The state echoes the slot index. The first printer whose key equals that slot's current
        // key is shown, and if none matches the slot is left alone.
        showPrinter(state, response.printers?.firstOrNull { it.printerKey == printerKeys[state] })
    }

    // Called with the result of updateCashDeskPrinter.
    override fun setPrinterLoading(loading: Boolean) {
        // Only a true value shows the message and closes the screen; false does nothing.
        if (loading) {
            showToast("保存成功")
            finish()
        }
    }
}
