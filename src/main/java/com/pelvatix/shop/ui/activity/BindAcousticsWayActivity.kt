/*
 * Lets the user bind a speaker device by serial number, typed in or filled from the scan screen. A
 * tap on save trims the input, refuses it when empty and otherwise asks the presenter to query the
 * device. The device response then feeds the bind request, together with the stored group and shop
 * ids. The presenter closes the screen by calling setDeviceLoading with true.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryDeviceResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.SpeakerBindPresenter
import com.pelvatix.shop.presenter.view.DeviceCallback
import kotlinx.android.synthetic.main.activity_bind_acoustics_way.*

@Route(path = "/hualalapay_shop/bind_acoustics_way")
class BindAcousticsWayActivity : BaseMvpActivity<SpeakerBindPresenter>(), DeviceCallback {
    override fun initPresenter() {
        // The component is built and applied to this activity before the presenter is used, so the
        // setView call below depends on this order.
        DaggerShopComponent.builder().baseModule(initSwipeBack()).orderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    override fun setDeviceLoading(show: Boolean) {
        // Only true closes the screen, and false leaves it open.
        if (show) finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1020 is the request code of the scan page
        if (requestCode == 1020 && data != null) {
            val extras = data.getStringExtra("source")
            // A missing extra leaves the field as it was.
            if (extras != null) {
                mSNEDT.setText(extras)
                // This puts the cursor after the last character: "ABC" gives selection 3.
                if (extras.isNotEmpty()) {
                    mSNEDT.setSelection(extras.length)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_acoustics_way)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("\u4e91\u97f3\u7bb1\u7ed1\u5b9a")
        mScanIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The scan page is opened for a result, so its reply comes back to
                // onActivityResult.
                ARouter.getInstance().build("/hualalapay_shop/scan").withSerializable("source", "BindAcousticsWayActivity").navigation(this@BindAcousticsWayActivity, 1020)
            }
        })
        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mSNStr = mSNEDT.getText().toString()
                // "  SN1 " becomes "SN1", and input of only spaces becomes empty, so it gets the
                // toast and sends no query.
                val mSN = mSNStr.trim()
                if (mSN.isEmpty()) {
                    showToast("\u8bbe\u5907SN\u53f7\u4e0d\u80fd\u4e3a\u7a7a")
                    return
                }
                presenter.queryDevice(mSN)
            }
        })
    }

    override fun onDeviceLoaded(response: QueryDeviceResponse) {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        // The group id is stored as an int and sent as text, and the last two arguments are fixed
        // literals.
        presenter.bindDevice(groupId.toString(), shopId, null, response.channel, response.deviceKey, response.deviceType, "1", "2")
    }
}
