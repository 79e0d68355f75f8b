/*
 * Screen for binding a printer to the current shop. Two checkboxes pick the printer kind, and
 * tapping the manufacturer row asks the presenter for supported printers, which are then listed in
 * a dialog. The save button checks the inputs before asking the presenter to add the printer.
 * Results come back through the view callbacks showPrinterTypes and addPrinterSuccess, so saving
 * can only get past its checks after a manufacturer has been picked in that dialog.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.protocol.response.BusinessModeRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.PrinterTypeDialog
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.BindPrinterPresenter
import com.pelvatix.order.presenter.view.BindPrinterView
import com.pelvatix.order.data.protocol.response.QueryPrinterSupportListResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.kotlin.base.utils.AppConfigStore
import kotlinx.android.synthetic.main.activity_bind_printer.*

@Route(path = "/hualalapay_order/bind_printer")
class BindPrinterActivity : BaseMvpActivity<BindPrinterPresenter>(), BindPrinterView {

    // Passed as the printer type argument of addPrinter; it stays "1" until the label box is
    // checked.
    var printerType = "1"//1:热敏 2:标签
    // Empty until a dialog item with a non-empty value is chosen, and save refuses to continue
    // while it is empty.
    var manufacturer = ""
    // Reused list of platform and name pairs given to the dialog; it is cleared and refilled on
    // every response.
    private val printerTypes = arrayListOf<BusinessModeRes.List>()

    // Keeps the open dialog so a later response can dismiss it before replacing it; set to null
    // after a selection.
    private var printerTypeDialog: PrinterTypeDialog? = null

    override fun initPresenter() {
        DaggerOrderComponent.builder()
            .activityComponent(initSwipeBack())
            .build()
            .inject(this)
        // Attaching comes after inject because mPresenter is only filled in by the injection.
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_printer)
        initView()
    }

    private fun initView() {
        mHeaderBar.setTitleText("绑定打印机")

        // Checking one box unchecks the other; unchecking a box by hand leaves printerType at its
        // last value.
        mRMCb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBQCb.isChecked = false
                printerType = "1"  //1:热敏
            }
        }
        mBQCb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mRMCb.isChecked = false
                printerType = "2"  //2:Label
            }
        }

        mManufacturesRL.setOnClickListener {
            mPresenter.queryPrinterSupportList()
        }

        // Fields are checked in order (SN, identify code, name, manufacturer) and the first empty
        // one stops the save with a toast.
        mSaveBn.setOnClickListener {
            val printerSnCode = mDeviceSNET.text.toString().trim()
            if (printerSnCode.isEmpty()) {
                Toast.makeText(this,"设备SN编码不能为空",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val printerCode = mDeviceIdentifyET.text.toString().trim()
            if (printerCode.isEmpty()) {
                Toast.makeText(this,"设备识别码不能为空",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val printerFalg = mDeviceNameET.text.toString().trim()
            if (printerFalg.isEmpty()) {
                Toast.makeText(this,"设备名称不能为空",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (manufacturer.isEmpty()) {
                Toast.makeText(this,"请设置打印机类型",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The group ID is stored as an int and sent to addPrinter as a string.
            val groupId = AppConfigStore.instance.getInt("groupID")
            val shopId = AppConfigStore.instance.getString("shopId")
            //1 热敏打印机 2 标签打印机
            mPresenter.addPrinter(groupId.toString(), shopId, null, printerSnCode, printerCode, printerFalg, null, printerType, manufacturer)
        }
    }

    override fun addPrinterSuccess(result: ShopPrinterListResponse) {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showPrinterTypes(result: QueryPrinterSupportListResponse) {
        printerTypes.clear()
        result.printerList?.forEach {
            printerTypes.add(BusinessModeRes.List(it.platform, it.name))
        }
        // Any open dialog is dismissed first, so repeated taps on the manufacturer row do not
        // stack dialogs.
        if (printerTypeDialog?.isShowing == true) {
            printerTypeDialog?.dismiss()
        }
        printerTypeDialog = PrinterTypeDialog(this!!, printerTypes)
        printerTypeDialog?.show()
        printerTypeDialog?.setOnItemSelectedListener(object : PrinterTypeDialog.OnItemSelectedListener {
            override fun onItemSelected(itemBean: BusinessModeRes.List) {
                // An item with an empty value still closes the dialog but leaves manufacturer
                // unchanged; a missing label shows as empty text.
                if(!itemBean.value.isNullOrEmpty()){
                    manufacturer = itemBean.value!!
                    mManufacturesName.text = if(itemBean.label.isNullOrEmpty()){"" } else {itemBean.label!! }
                }
                printerTypeDialog?.dismiss()
                printerTypeDialog = null
            }
        })
    }
}
