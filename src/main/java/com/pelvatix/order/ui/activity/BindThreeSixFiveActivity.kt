/*
 * Screen where the user enters a phone number, password and service key, checked in that order
 * with a toast and an early return on the first failure. Valid input is combined with stored
 * group, shop, device, employee and account values and sent through the presenter's
 * autoConfigureShop. The presenter answers through showAutoConfigure, which either finishes the
 * screen or opens a web page. The presenter is built by Dagger in initPresenter and must be wired
 * to this view before any click reaches it.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.BindThreeSixFivePresenter
import com.pelvatix.order.view.AutoConfigCallbackView
import app.util.AppUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_bind_three_six_five.*

@Route(path = "/hualalapay_order/bind_three_six_five")
class BindThreeSixFiveActivity : BaseMvpActivity<BindThreeSixFivePresenter>(), AutoConfigCallbackView {

    // Declared for ARouter's autowiring under the name "info"; @JvmField exposes it as a plain
    // field so the generated injector can assign it directly.
    @JvmField
    @Autowired(name = "info")
    var thirdPlatformInfo: QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo? = null


    private fun initActivityComponent() {

        mSaveBn.setOnClickListener {
            val phone = mPhoneEt.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtils.show(this, "请输入注册365跑腿手机号", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            if (!AppUtils.isPhoneNumber(phone)) {
                ToastUtils.show(this, getString(R.string.mobile_format_not_correct), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val password = mPasswordEt.text.toString().trim()
            if (password.isEmpty()) {
                ToastUtils.show(this, "请输入密码", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val apiKey = mCodeEt.text.toString().trim()
            if (apiKey.isEmpty()) {
                ToastUtils.show(this, "请输入服务密钥", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val employee = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            // The group ID is stored as an int and sent as its decimal string, e.g. 1234 becomes
            // "1234".
            val groupId = PreferenceStore.getInt("groupID").toString()
            val shopId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            // Only reached when all three fields are non-empty after trimming and the phone passes
            // AppUtils.isPhoneNumber; the literals "25" and "2" and the nulls are sent as they
            // stand.
            presenter.autoConfigureShop(groupId, shopId, deviceInfo, employee, shopInfo, null,
            equityAccountNo, phone, "25", "2", null, null, null, null, null, password, apiKey
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_three_six_five)
        // Runs after setContentView because the synthetic view references used by the click
        // listener resolve against the inflated layout.
        initActivityComponent()
    }

    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .activityBaseComponent(initSwipeBack())
                .orderServiceModule(OrderServiceHolder())
                .build()
                .inject(this)
        // presenter exists only after inject sets it; setView then routes its callbacks
        // here.
        presenter.setView(this)
    }

    override fun showAutoConfigure(response: AutoConfigureShopResponse) {
        val url = response.url
        // A null or empty url means binding is complete, so the screen closes; otherwise the url
        // is opened through the web view route and this screen stays open.
        if (url.isNullOrEmpty()) {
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
