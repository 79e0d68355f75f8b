/*
 * Screen where the user enters a printer's SN, identify code and name, picks a type with two
 * checkboxes and a brand from a dialog, then saves through the presenter. The fields printerType
 * and brandCode hold the picks made by the listeners and are read only when save is tapped. On
 * save, addPrinter is called first. If the "dayin" preference is true, queryPrinters follows, and
 * its result comes back through onPrinterListRefreshed, which opens the bill list for the first
 * printer and closes this screen.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.shop.presenter.PrinterBindPresenter
import com.pelvatix.shop.presenter.view.PrinterListCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_bind_printer.*

/**
 * describe：绑定打印机的 Activity
 */
@Route(path = "/hualalapay_shop/bind_printer")
class BindPrinterActivity : BaseMvpActivity<PrinterBindPresenter>(), PrinterListCallback {

    // Keeps the last brand dialog so a new tap can dismiss it if it is still showing before
    // another one is built.
    private var dialog: OperationModeDialog? = null
    // "1" matches the RM checkbox and "2" the label checkbox; the value is passed unchanged to
    // addPrinter.
    var printerType: String = "1"
    // Defaults to "1", the first dialog option. The second and third options set "3" and "5", so
    // "1" is sent if the dialog is never used.
    var brandCode: String = "1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_printer)
        initViews()

    }

    private fun initViews() {
        mHeaderBar.setTitleText("绑定打印机")
        /**
         * RM型 选中事件
         */
        mRMCb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Only checking acts. Unchecking leaves printerType as it was. Clearing the other
                // box fires its listener with false, which does nothing, so the two listeners do
                // not loop.
                if (isChecked) {
                    mBQCb.isChecked = false
                    printerType = "1"
                }
            }
        })
        /**
         * 标签型 选中事件
         */
        mBQCb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    mRMCb.isChecked = false
                    printerType = "2"
                }
            }
        })
        /**
         * 品牌 弹窗
         */
        mManufacturesRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismisses the old dialog before the field is replaced, so it is not left on
                // screen.
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                // A new dialog is built on each tap. The listeners read the field, so their
                // dismiss calls reach this newest dialog.
                dialog = OperationModeDialog(
                    this@BindPrinterActivity,
                    "飞鹅",
                    "365",
                    "商鹏",
                    getString(R.string.dailog_btn_cancel)
                )
                dialog?.setFirstListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //飞鹅
                        brandCode = "1"
                        mManufacturesName.text = "飞鹅"
                        dialog?.dismiss()

                    }
                })
                dialog?.setSecondListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        brandCode = "3"
                        //365
                        mManufacturesName.text = "365"
                        dialog?.dismiss()

                    }
                })
                dialog?.setThirdListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        brandCode = "5"
                        //商鹏
                        mManufacturesName.text = "商鹏"
                        dialog?.dismiss()

                    }
                })
                // Cancel option: closes the dialog and keeps the current brandCode.
                dialog?.setForthListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog?.dismiss()

                    }
                })
                dialog?.show()
            }
        })

        /**
         * 保存按钮
         */
        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The three fields are checked in order. The first empty one shows a toast and
                // returns before any presenter call. Text is trimmed, so input of only spaces
                // counts as empty.
                var deviceSN: String = mDeviceSNET.text.toString().trim()
                if (deviceSN.isEmpty()) {
                    showToast("设备SN编码不能为空")
                    return
                }
                var deviceIdentifyCode: String = mDeviceIdentifyET.text.toString().trim()
                if (deviceIdentifyCode.isEmpty()) {
                    showToast("设备识别码不能为空")
                    return
                }
                var deviceName: String = mDeviceNameET.text.toString().trim()
                if (deviceName.isEmpty()) {
                    showToast("设备名称不能为空")
                    return
                }
                // groupID is stored as an int and sent as a string. shopId is reused for the
                // follow-up query.
                var groupID: String = PreferenceStore.getInt("groupID").toString()
                var shopId: String = PreferenceStore.getString("shopId")

                // The null arguments fill positions this screen does not supply. Type and brand
                // come from the fields set above.
                presenter.addPrinter(
                    groupID,
                    shopId,
                    null,
                    deviceSN,
                    deviceIdentifyCode,
                    deviceName,
                    null,
                    printerType,
                    brandCode
                )
                // Runs only when the "dayin" flag is true. It then asks for the shop's printers,
                // passing "8" unchanged.
                if (PreferenceStore.getBoolean("dayin")) {
                    presenter.queryPrinters(shopId, "8")
                }


            }
        })


    }

    // Builds the Dagger component and injects this activity, then registers it as the presenter's
    // view so results come back to the callbacks below.
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)

    }

    // A null or empty list does nothing and the screen stays open. With three printers, the ID at
    // index 0 goes to the bill list as "printer_id" and this activity finishes.
    override fun onPrinterListRefreshed(response: ShopPrinterListResponse) {
        if (response.printerList != null && response.printerList.size > 0) {
            var printerID = response.printerList?.get(0)?.printerID
            ARouter.getInstance().build("/hualalapay_shop/print_bill_list")
                .withString("printer_id", printerID)
                .navigation()
            finish()
        }

    }

}
