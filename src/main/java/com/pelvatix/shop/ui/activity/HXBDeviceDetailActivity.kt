/*
 * Shows one device's details, lets the user edit its name, number and business mode, and saves
 * them through DevicePresenter. The record arrives as the "device_info" extra in deviceInfo and
 * seeds the fields and the status code. The mode dialog changes status and its label together. The
 * header's right button sends everything to updateDeviceInfo, and the presenter reports back
 * through setSaveFlag, which closes the screen on success.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.DevicePresenter
import com.pelvatix.shop.presenter.view.ShopSaveFlagView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_device_detail.*

@Route(path = "/hualalapay_shop/device_detail")
class HXBDeviceDetailActivity : BaseMvpActivity<DevicePresenter>(), ShopSaveFlagView {

    // Kept so that a dialog still showing can be dismissed before a new one is built.
    private var statusDialog: OperationModeDialog? = null

    @Autowired(name = "device_info")
    @JvmField var deviceInfo: GetDeviceInfoLstResponse.DeviceInfo? = null
    // Business-mode code sent on save: 0, 1 or 2, matching the first, second and third dialog
    // choices and the "0", "1" and "2" cases of siteBizModel.
    private var status = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first because initActivityComponent reaches the synthetic view
        // references.
        setContentView(R.layout.activity_hxb_device_detail)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        mHeaderBar.rightView.setOnClickListener {
            val deviceName = mDeviceNameTv.text.toString().trim()
            val deviceNO = mDeviceNOTv.text.toString().trim()
            // The device number is required; an empty one shows a toast and stops the save here.
            if (deviceNO.isEmpty()) {
                showToast("请输入设备编号")
                return@setOnClickListener
            }
            val groupID = PreferenceStore.getInt("groupID")
            val shopID = PreferenceStore.getString("shopId")
            // If the record, its itemID or deviceKey, or the stored shopId is missing, the click
            // does nothing further and shows no message.
            if(deviceInfo != null && !deviceInfo!!.itemID.isNullOrEmpty() && !deviceInfo!!.deviceKey.isNullOrEmpty()
                    && !shopID.isNullOrEmpty()) {
                presenter.updateDeviceInfo(groupID.toString(), shopID, deviceName, deviceInfo!!.itemID!!, deviceInfo!!.deviceKey!!, deviceNO, status.toString())
            }
        }
        // A null record leaves every field blank and status at 0.
        if (null != deviceInfo) {
            mDeviceNameTv.text = deviceInfo!!.deviceName
            mDeviceNOTv.setText(deviceInfo!!.deviceCode)
            if(!deviceInfo!!.deviceCode.isNullOrEmpty()) {
                // Puts the cursor after the prefilled number, for example at position 6 for a
                // 6-character code.
                mDeviceNOTv.setSelection(deviceInfo!!.deviceCode!!.length)
            }

            when(deviceInfo!!.siteBizModel) {
                "0" -> mStatusTv.text = "正餐"
                "1" -> mStatusTv.text = "快餐"
                "2" -> mStatusTv.text = "美食广场"
                else -> {
                }
            }

            // Parsing the existing code means a save made without opening the dialog keeps the
            // device's current mode; an empty code leaves status at 0.
            if(!deviceInfo!!.siteBizModel.isNullOrEmpty()) {
                status = deviceInfo!!.siteBizModel!!.toInt()
            }

            if(!deviceInfo!!.firstRunTime.isNullOrEmpty()) {
                mRegisterTimeTv.text = formatTime(deviceInfo!!.firstRunTime!!)
            }

            if(!deviceInfo!!.lastRequestTime.isNullOrEmpty()) {
                mLastStartTimeTv.text = formatTime(deviceInfo!!.lastRequestTime!!)
            }
        }

        mStatusRL.setOnClickListener{
            if (null != statusDialog && statusDialog!!.isShowing) {
                statusDialog!!.dismiss()
            }
            statusDialog = OperationModeDialog(this, "正餐", "快餐", "美食广场", "取消")
            statusDialog?.setFirstListener({
                status = 0
                mStatusTv.text = "正餐"
                statusDialog?.dismiss()
            })
            statusDialog?.setSecondListener({
                status = 1
                mStatusTv.text = "快餐"
                statusDialog?.dismiss()
            })
            statusDialog?.setThirdListener({
                status = 2
                mStatusTv.text = "美食广场"
                statusDialog?.dismiss()
            })
            // The fourth choice only closes the dialog, so status and the label stay as they were.
            statusDialog?.setForthListener({
                statusDialog?.dismiss()
            })
            statusDialog?.show()
        }
    }

    // Builds the shop component with the swipe-back base module and the order converter, hands it
    // this activity, and then registers this activity as the presenter's view so that setSaveFlag
    // gets the result.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .converter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    // A failed save (false) leaves the screen open and shows nothing.
    override fun setSaveFlag(isSaved: Boolean) {
        if(isSaved) {
            showToast("保存成功")
            this.finish()
        }

    }

    // Turns "yyyyMMddHHmmss..." into "yyyy/MM/dd HH:mm:ss"
    fun formatTime(time : String) : String {
        try {
            var result = ""
            // Only strings of at least 14 characters are converted; shorter ones give an empty
            // string, and characters past the 14th are dropped, for example "12345678901234"
            // becomes "1234/56/78 90:12:34".
            if(!time.isNullOrEmpty() && time.length > 13) {
                result = time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8) + " " +
                        time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14)
            }
            return result
        } catch (e : Exception) {
            return time
        }
    }
}
