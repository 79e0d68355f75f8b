/*
 * Validates a shopper ID typed into this screen and, with an optional shop ID and session values
 * read from PreferenceStore, sends a shop auto-configuration request through the injected
 * AutoConfigurePresenter. initPresenter wires and attaches the presenter, the save button's click
 * handler builds the request, and the presenter answers through showAutoConfigure. The delivery
 * flag in the request comes from the platform code of the routed-in platform info.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.AutoConfigurePresenter
import com.pelvatix.order.view.AutoConfigResultView
import kotlinx.android.synthetic.main.activity_bind_humming_bird_send.*
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/quick_humming_bird_send")
class BindHummingBirdSendctivity : BaseMvpActivity<AutoConfigurePresenter>(), AutoConfigResultView
{
    // Declared for ARouter autowiring under the extra key "info"; @JvmField exposes it as a plain
    // field so generated injector code can assign it directly.
    @Autowired(name = "info")
    @JvmField
    var thirdPlatformInfo: QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo? = null

    override fun initPresenter()
    {
        // The component gets its base component from initSwipeBack plus a fresh
        // OrderServiceHolder, then injects this activity, which fills presenter; attachView must
        // follow the injection.
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().run { inject(this@BindHummingBirdSendctivity) }
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_humming_bird_send)
        initActivityComponent()
    }

    private fun initActivityComponent()
    {
        mSaveBn.setOnClickListener {
            // Trimming makes an input of only spaces count as empty; the shop ID below is not
            // checked, so it may be sent as an empty string.
            val shopperId = mShopperID.text.toString().trim()
            if (shopperId.isEmpty()) {
                showToast("蜂鸟优配商户ID不能为空")
                return@setOnClickListener
            }
            val shopId = mShopID.text.toString().trim()

            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val staffInfo = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            val groupId = PreferenceStore.getInt("groupID")
            val storeId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            val platID = "24"
            // compareTo ignores scale and returns -1 only below zero, so "-3" gives "1", while
            // "0", "0.00" and "5" all give "2".
            val isDelivery = if (BigDecimal(thirdPlatformInfo?.platformCode).compareTo(BigDecimal("0")) == -1) {
                //平台编码为负数时传"1"，否则传"2"
                "1"
            } else {
                "2"
            }
            // Arguments are positional, so the shopper ID, platform ID, delivery flag and shop ID
            // must stay in these slots, with null in the unused ones.
            presenter.autoConfigureShop(
                groupId.toString(),
                storeId,
                deviceInfo,
                staffInfo,
                shopInfo,
                null,
                equityAccountNo, shopperId, platID, isDelivery, null, null, shopId, null
            )
        }
    }

    override fun showAutoConfigure(response: AutoConfigureShopResponse)
    {
        // A null or empty URL means binding is complete; otherwise the web view opens over this
        // screen, which stays in the back stack.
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
