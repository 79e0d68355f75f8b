/*
 * Lets the user choose a delivery platform and a call time in seconds, then sends both to the
 * presenter to be saved. The route arguments "info" and "id" prefill deliveryInfo and orderId.
 * Tapping the platform opens a selection screen with request code 1001, and its result is merged
 * back in onActivityResult. The time picker writes callTime. The OK button wraps one PlatformList
 * in a BroadcastRoute and calls updateAllThirdPlatformsSort, and onSaveResult closes the screen
 * when the save succeeds. deliveryInfo and callTime are the state shared across these handlers.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.TimePickerDialog
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.SmartDeliveryPresenter
import com.pelvatix.order.presenter.view.SmartDeliveryView
import com.pelvatix.order.data.protocol.request.UpdateAllThirdPlatformsSortReq.BroadcastRoute
import com.pelvatix.order.data.protocol.request.UpdateAllThirdPlatformsSortReq.PlatformList
import com.pelvatix.order.data.protocol.response.SmartDeliveryResponse
import kotlinx.android.synthetic.main.activity_smart_delivery_list.*
import kotlin.jvm.JvmField

/**
 *@desc    : 功能描述：设置-智能调度
 */
@Route(path = "/hualalapay_order/smart_delivery_list")
class SmartDeliveryListActivity : BaseMvpActivity<SmartDeliveryPresenter>(), SmartDeliveryView {

    var timePicker: TimePickerDialog? = null

    @Autowired(name = "info")
    @JvmField
    var deliveryInfo: SmartDeliveryResponse? = null

    @Autowired(name = "id")
    @JvmField
    var orderId = ""

    var callTime = ""

    /**
     * The component injects mPresenter first, so attachView can bind this activity as its view.
     */
    override fun initPresenter() {
        DaggerOrderComponent
                .builder()
                .activityComponent(initSwipeBack())
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_delivery_list)
        // The synthetic view references only resolve after setContentView has inflated the layout,
        // so setupViews must run after it.
        setupViews()
    }

    private fun setupViews() {
        mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))
        deliveryInfo?.apply {
            if (!platformName.isNullOrEmpty()) {
                mPlatformTV.text = platformName
            }
            if (!mTime.isNullOrEmpty()) {
                // the response's mTime shadows the view of the same name here
                this@SmartDeliveryListActivity.mTime.text = mTime + "秒"
                // Seeding callTime from the prefilled info lets OK pass its empty check without
                // opening the picker.
                callTime = mTime!!
            }
        }
        mPlatformTV.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/select_dilivery")
                    .withSerializable("info", deliveryInfo)
                    .navigation(this, 1001)
        }
        mSmartDeliveryRL.setOnClickListener {
            // 弹Dialog
            if (timePicker?.isShowing == true) {
                timePicker?.dismiss()
            }
            // Every tap builds a fresh dialog, and any dialog already showing is dismissed first
            // so only one is on screen.
            timePicker = TimePickerDialog(this)
            timePicker?.show()
            timePicker?.setOnTimeSelectListener(object : TimePickerDialog.OnTimeSelectListener {
                override fun onTimeSelect(time: String) {
                    if (time.isNotEmpty()) {
                        // The label gets a suffix while callTime keeps the raw value; for example,
                        // "30" is shown as "30 秒" and sent as "30".
                        mTime.text = "$time 秒"
                        callTime = time
                    }
                }
            })
        }

        mOKBn.setOnClickListener {
            if (callTime.isEmpty()) {
                Toast.makeText(this, "请设置呼叫时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Only null is rejected here, so an empty platformName still passes.
            if (deliveryInfo == null || deliveryInfo?.platformName == null) {
                Toast.makeText(this, "请设置配送平台", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val list = arrayListOf<PlatformList>()
            // callTime fills both of the first two arguments, while platformCode and id come from
            // the current deliveryInfo.
            list.add(PlatformList(callTime, callTime, deliveryInfo!!.platformCode, deliveryInfo?.id))
            val route = BroadcastRoute(orderId, null, list)
            mPresenter.updateAllThirdPlatformsSort(route)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any returned data for request 1001 is applied.
        if (requestCode == 1001 && data != null) {
            val smartDeliveryResponse = data.getSerializableExtra("info") as SmartDeliveryResponse
            if (deliveryInfo == null) {
                this.deliveryInfo = smartDeliveryResponse
            } else {
                // This keeps position and id from the existing info, takes name and code from the
                // selection, and stores the current callTime.
                deliveryInfo = SmartDeliveryResponse(
                        deliveryInfo?.position,
                        smartDeliveryResponse.platformName,
                        smartDeliveryResponse.platformCode,
                        callTime,
                        deliveryInfo?.id
                )
            }
            if (!smartDeliveryResponse.platformName.isNullOrEmpty()) {
                mPlatformTV.text = smartDeliveryResponse.platformName
            }
        }
    }

    /**
     * On failure nothing is shown and the screen stays open.
     */
    override fun onSaveResult(success: Boolean) {
        if (success) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
