/*
 * Binds a LaiLa delivery account to the current shop. The save button checks the phone, password
 * and merchant code fields in turn, then sends them to the presenter together with shop context
 * from PreferenceStore. The presenter answers through showAutoConfigure. That callback either
 * closes the screen with a success toast or, when the response carries a URL, opens it in the
 * titled web view route.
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
import com.pelvatix.base.util2.show
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.LaiLaConfigPresenter
import com.pelvatix.order.view.AutoConfigAckView
import kotlinx.android.synthetic.main.activity_bind_lai_la.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/bind_laila")
class LaiLaActivity : BaseMvpActivity<LaiLaConfigPresenter>(), AutoConfigAckView {
    @JvmField
    @Autowired(name = "info")
    var info: QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo? = null
    override fun showAutoConfigure(response: AutoConfigureShopResponse) {
        val h5url = response.url
        // A null or empty URL counts as finished binding; otherwise the flow continues on the web
        // page and this activity stays open underneath it.
        if (h5url.isNullOrEmpty()) {
            showToast("绑定成功")
            finish()
        } else {
            ARouter.getInstance()
                    .build("/providerlayer/webview_with_title")
                    .withString("url", response.url)
                    .navigation()
        }
    }
    private fun initActivityComponent() {
        // The checks stop at the first failure, so each tap shows at most one message; for
        // example, an empty phone field is reported before the password is looked at.
        mSaveBn.setOnClickListener {
            val phoneNumber = mPhoneEt.text.toString().trim()
            if (phoneNumber.isEmpty()) {
                show(this, "请输入注册来啦跑腿手机号", 0)
                return@setOnClickListener
            }
            // Only trimmed, non-empty input reaches the format check.
            if (!AppUtils.isPhoneNumber(phoneNumber)) {
                show(this, getString(R.string.mobile_format_not_correct), 0)
                return@setOnClickListener
            }
            val password = mPasswordEt.text.toString().trim()
            if (password.isEmpty()) {
                show(this, "请输入密码", 0)
                return@setOnClickListener
            }
            val code = mCodeEt.text.toString().trim()
            if (code.isEmpty()) {
                show(this, "请输入商户编号", 0)
                return@setOnClickListener
            }
            // The group ID is stored as an int and converted to a string for the call.
            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val employee = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            // The fixed values "31" and "2" fill the ninth and tenth positions, and the merchant
            // code, password and phone number fill the thirteenth, fifteenth and eighteenth; every
            // other position is null apart from the shop context.
            presenter.bindLaiLaConfigure(groupId.toString(),
                shopId,
                deviceInfo,
                employee,
                shopInfo,
                null,
                equityAccountNo,
                null,
                "31", "2",
                null,
                null, code,
                null, password, null,
                null, phoneNumber)
        }
    }

    /**
     * Builds the component with the base fragment and the order service module. Injection must
     * happen before setView, because the presenter field is empty until then.
     */
    override fun initPresenter() {
        val orderComponent = DaggerOrderComponent.create()
        orderComponent.baseComponent(initSwipeBack())
        orderComponent.orderModule(OrderServiceHolder())
        orderComponent.build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_lai_la)
        initActivityComponent()
    }
}
