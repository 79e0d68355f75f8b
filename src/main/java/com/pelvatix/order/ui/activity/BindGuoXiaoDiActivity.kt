/*
 * Binds a delivery account to the current shop using a phone number and a verification code. A
 * code request goes through presenter.queryGxdPhoneCode, and showGxdPhoneCode stores the appKey
 * from that response so the later save call can send it. The save click checks the phone and the
 * code, reads shop and device values from PreferenceStore and calls autoConfigureShop, whose
 * result arrives in showAutoConfigure. The presenter is injected through the Dagger order
 * component before this activity is attached as its view.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.GxdPhoneCodeResponse
import com.pelvatix.order.view.ShopConfigView
import com.pelvatix.order.presenter.ShopConfigPresenter
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import app.util.AppUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_bind_guo_xiao_di.*

/**
 * 裹小递配置
 */
@Route(path = "/hualalapay_order/bind_guo_xiao_di")
class BindGuoXiaoDiActivity : BaseMvpActivity<ShopConfigPresenter>(), ShopConfigView {

    @Autowired(name = "source")
    @JvmField var source: String = ""

    // Empty until a code response carries an appkey, so saving before that, or after a response
    // without one, sends an empty string.
    var appKey: String = ""

    override fun initPresenter() {
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().inject(this)

        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_guo_xiao_di)
        initView()
    }

    private fun initView() {

        mHeaderBar.setTitleText("裹小递")

        tvGetVerifyCode.setOnClickListener {
            requestVerifyCode()
            tvGetVerifyCode.startCountdown()
        }

        mSaveBn.setOnClickListener {

            val phone = mPhone.text.toString()

            if (phone.isEmpty()) {
                ToastUtils.toast(this, "请输入手机号", 0)
                return@setOnClickListener
            }

            // The checks run in order: empty phone, phone format, then empty code. Each failure
            // shows its own message and stops the save.
            if (!AppUtils.isPhoneNumber(phone)) {
                ToastUtils.toast(this, "请输入正确的手机号", 0)
                return@setOnClickListener
            }

            val verifyCode = etVerifyCode.text.toString().trim()

            if (verifyCode.isEmpty()) {
                showToast("请输入手机验证码")
                return@setOnClickListener
            }

            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val employee = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            val groupID = PreferenceStore.getInt("groupID")
            val shopID = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")

            // The phone number fills the eighth argument, and the verification code is passed
            // last, after four nulls.
            presenter.autoConfigureShop(groupID.toString(), shopID, deviceInfo, employee, shopInfo, null, equityAccountNo, phone, "124", source, appKey, null, null, null, null, verifyCode)
        }

    }

    override fun showAutoConfigure(response: AutoConfigureShopResponse) {
        // A null or empty url closes the screen after a success toast; any other url opens in the
        // web view route while this activity stays open.
        if (response.url.isNullOrEmpty()) {
            showToast("绑定成功")
            finish()
        } else {
            ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString("url", response.url)
                    .navigation()
        }
    }

    private fun requestVerifyCode() {

        val phone = mPhone.text.toString()

        if (phone.isEmpty()) {
            ToastUtils.toast(this, "请输入手机号", 0)
            return
        }

        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.toast(this, "请输入正确的手机号", 0)
            return
        }

        // Only the group and shop IDs from PreferenceStore are sent with the phone, and no code
        // request is made when the phone fails either check above.
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")

        presenter.queryGxdPhoneCode(groupID.toString(), shopID, phone)
    }

    override fun showGxdPhoneCode(response: GxdPhoneCodeResponse) {
        ToastUtils.toast(this, "获取验证码成功", 0)
        // An absent appkey leaves any earlier value in place, so a later code request cannot clear
        // it.
        response.appkey?.let {
            appKey = it
        }
    }
}
