/*
 * Binds a team secret key and a registered phone number through AutoConfigurePresenter's shop
 * auto-configuration request. The presenter is injected and attached in initPresenter, the save
 * button validates both fields before calling autoConfigureShop, and showAutoConfigure handles the
 * reply by finishing or opening a returned URL. Unlike the other bind screens, the delivery flag
 * here is fixed rather than derived from platform info.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import app.util.AppUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.AutoConfigurePresenter
import com.pelvatix.order.view.AutoConfigResultView
import kotlinx.android.synthetic.main.activity_bind_kuaipaozhe.*

@Route(path = "/hualalapay_order/quick_kuai_pao_zhe")
class BindKuaiPaoZheActivity : BaseMvpActivity<AutoConfigurePresenter>(), AutoConfigResultView
{
    override fun initPresenter()
    {
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().run { inject(this@BindKuaiPaoZheActivity) }
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The synthetic references mSaveBn, mTeamSecretKeyID and mPhone resolve against this
        // layout, so it must be set before initActivityComponent runs.
        setContentView(R.layout.activity_bind_kuaipaozhe)
        initActivityComponent()
    }

    private fun initActivityComponent()
    {
        mSaveBn.setOnClickListener {
            val shopId = mTeamSecretKeyID.text.toString().trim()
            val phone = mPhone.text.toString().trim()
            // The checks run in order and stop at the first failure, so an empty key is reported
            // before anything about the phone; the format check runs only on a non-empty number.
            if (shopId.isEmpty()) {
                ToastUtils.show(this, "团队密钥不能为空", 0)
                return@setOnClickListener
            }
            if (phone.isEmpty()) {
                ToastUtils.show(this, "请输入注册快跑者手机号", 0)
                return@setOnClickListener
            }
            if (!AppUtils.isPhoneNumber(phone)) {
                ToastUtils.show(this, "请输入正确的手机号", 0)
                return@setOnClickListener
            }

            // Session values are read on each click, so they reflect whatever is stored when the
            // button is pressed.
            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val staffInfo = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            val groupId = PreferenceStore.getInt("groupID")
            val storeId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            val platID = "6"
            val isDelivery= "2"
            // The team key travels in the same slot the other bind screens use for their account
            // or shop ID, and the phone goes in the final slot.
            presenter.autoConfigureShop(
                groupId.toString(),
                storeId,
                deviceInfo,
                staffInfo,
                shopInfo,
                null,
                equityAccountNo,
                 shopId,
                platID,
                isDelivery,
                null,
                null,
                null,
                phone
            )
        }
    }

    override fun showAutoConfigure(response: AutoConfigureShopResponse)
    {
        // No URL means the binding is done and the screen closes; a URL keeps it open beneath the
        // web view.
        if (response.url.isNullOrEmpty()) {
            showToast("绑定成功")
            finish()
        } else {
            ARouter.getInstance()
                .build("/providerlayer/webview_with_title")
                .withString("url", response.url)
                .navigation()
        }
    }
}
