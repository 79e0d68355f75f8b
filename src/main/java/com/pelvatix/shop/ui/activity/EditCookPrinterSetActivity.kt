/*
 * Sets one kitchen department's two printers and their copy counts. onCreate fills printerKeys and
 * the fields from printerInfo. Each row opens the printer picker with its own index as the request
 * code, and onActivityResult writes the picked key into that slot. Save sends both keys and the
 * typed copy counts, and setFilterActive closes the screen when the save succeeds.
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
import com.pelvatix.shop.data.protocol.response.QueryKitchenPrinterListResponse
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.KitchenPrinterPresenter
import com.pelvatix.shop.presenter.view.ShopFilterFlagView
import kotlinx.android.synthetic.main.activity_edit_cook_printer_set.*

/**
 * One kitchen department's printing: the make-ticket printer and copies, and the dispatch-bill
 * (传菜单) printer and copies, picked from the shop's printers and saved with setKitchenPrinter.
 */
@Route(path = "/hualalapay_shop/edit_cook_printer")
class EditCookPrinterSetActivity : BaseMvpActivity<KitchenPrinterPresenter>(), ShopFilterFlagView {

    @Autowired(name = "printer_info")
    @JvmField
    var printerInfo: QueryKitchenPrinterListResponse.KitchenPrinter? = null

    // Index 0 is the make-ticket printer, 1 the dispatch-bill printer; also the picker's request code.
    private val printerKeys = arrayOfNulls<String>(2)

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_cook_printer_set)
        mHeaderBar.setTitleText(printerInfo?.departmentName ?: "")
        mHeaderBar.setRightText("保存")
        // Filling both keys from printerInfo means a save without any pick keeps the current
        // printers.
        printerKeys[0] = printerInfo?.printerKey
        printerKeys[1] = printerInfo?.dispatchBillPrinterKey
        mZhiZuoDanPrinterTv.text = printerInfo?.printerName ?: ""
        mChuanCaiPrinterTv.text = printerInfo?.dispatchBillPrinterName ?: ""
        mZhiZuoDanNumEt.setText(printerInfo?.printCopies ?: "")
        mChuanCaiPrinterNum.setText(printerInfo?.dispatchBillPrintCopies ?: "")
        mZhiZuoDanPrintRL.setOnClickListener { selectPrinter(0) }
        mChuanCaiPrintRL.setOnClickListener { selectPrinter(1) }
        mHeaderBar.rightView.setOnClickListener {
            // A missing itemID, printWay or make-ticket key is sent as an empty string. The
            // dispatch key may go as null. Copy counts are sent as typed, without trimming.
            presenter.setKitchenPrinter(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                    printerInfo?.itemID ?: "", printerInfo?.printWay ?: "", mZhiZuoDanNumEt.text.toString(),
                    printerKeys[0] ?: "", mChuanCaiPrinterNum.text.toString(), printerKeys[1])
        }
    }

    private fun selectPrinter(index: Int) {
        // The picker marks the printer whose key matches; only the key is known here.
        val current = printerKeys[index]?.let { QuerySaasPrinterResponse.Printers(null, null, it, null, null, null, null, null) }
        ARouter.getInstance().build("/hualalapay_shop/select_printer_set")
                .withSerializable("printer_info", current)
                .navigation(this, index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only codes 0 and 1 are accepted. requestCode is used as the index into the two-slot
        // array, so any other code must be kept out.
        if ((requestCode == 0 || requestCode == 1) && resultCode == Activity.RESULT_OK && data != null) {
            // A result without a printer leaves the earlier choice in place.
            val printer = data.getSerializableExtra("printer_info") as QuerySaasPrinterResponse.Printers? ?: return
            // For example, a pick from the dispatch row comes back with code 1, which fills
            // printerKeys[1] and the dispatch label.
            printerKeys[requestCode] = printer.printerKey
            (if (requestCode == 0) mZhiZuoDanPrinterTv else mChuanCaiPrinterTv).text = printer.printerName ?: ""
        }
    }

    // Called with the result of setKitchenPrinter.
    override fun setFilterActive(isActive: Boolean) {
        // false keeps the screen open with the edits intact.
        if (isActive) {
            showToast("保存成功")
            finish()
        }
    }
}
