/*
 * Binds an account by registered phone number and password through BindRunnerPresenter's shop
 * auto-configuration call. initPresenter injects and attaches the presenter, the save button
 * validates both inputs and sends them with session values from PreferenceStore, and
 * showAutoConfigure either closes the screen on success or opens a returned URL in a web view. The
 * platform ID and delivery flag are fixed.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import app.util.AppUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.BindRunnerPresenter
import com.pelvatix.order.view.AutoConfigRetryView
import kotlinx.android.synthetic.main.activity_bind_runner.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/bind_runner")
class BindRunnerActivity : BaseMvpActivity<BindRunnerPresenter>(), AutoConfigRetryView
{
    // Autowiring target for the "info" extra; @JvmField lets generated injector code assign it as
    // a plain field.
    @Autowired(name = "info")
    @JvmField
    var thirdPlatformInfo: QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo? = null

    override fun initPresenter()
    {
        // The built component injects presenter, which attachView then uses; reversing these steps
        // would call attachView before presenter is set.
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().run { inject(this@BindRunnerActivity) }
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // mSaveBn, mPhoneEt and mPasswordEt are synthetic lookups into this layout, so it must be
        // inflated first.
        setContentView(R.layout.activity_bind_runner)
        initActivityComponent()
    }

    private fun initActivityComponent()
    {
        mSaveBn.setOnClickListener {
            // The phone is checked for emptiness, then format, and the password is only read and
            // checked once the phone passes both.
            val phone = mPhoneEt.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtils.show(this, "请输入注册快服务手机号", 0)
                return@setOnClickListener
            }
            if (!AppUtils.isPhoneNumber(phone)) {
                ToastUtils.show(this, getString(R.string.mobile_format_not_correct), 0)
                return@setOnClickListener
            }
            val password = mPasswordEt.text.toString().trim()
            if (password.isEmpty()) {
                ToastUtils.show(this, "请输入密码", 0)
                return@setOnClickListener
            }

            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val staffInfo = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            // The group ID is stored as an Int and converted to a string for the request.
            val groupId = PreferenceStore.getInt("groupID")
            val storeId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            val platID = "126"
            val isDelivery = "2"
            // The phone goes in the slot other screens use for their account ID and the password
            // in the last slot; the three nulls before it keep it in place.
            presenter.autoConfigureShop(
                groupId.toString(),
                storeId,
                deviceInfo,
                staffInfo,
                shopInfo,
                null,
                equityAccountNo, phone,
                platID,
                isDelivery,
                null,
                null, null, null, password
            )
        }
    }

    override fun showAutoConfigure(response: AutoConfigureShopResponse)
    {
        // Success closes the screen when no URL comes back; otherwise the web view opens and this
        // screen remains underneath.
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
