/*
 * Collects three required credentials for a delivery channel, plus an optional shop ID, and
 * submits them through DcConfigurePresenter.bindDcConfigure. initPresenter injects and attaches
 * the presenter, initActivityComponent wires a link to a separate state screen and the save
 * handler, and the presenter answers through showAutoConfigure. The delivery flag is derived from
 * the platform code of the platform info received under "info".
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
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
import com.pelvatix.order.presenter.DcConfigurePresenter
import com.pelvatix.order.view.AutoConfigStatusView
import kotlinx.android.synthetic.main.activity_bind_quick_send.*
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/quick_send")
class BindQuickSendActivity : BaseMvpActivity<DcConfigurePresenter>(), AutoConfigStatusView
{
    // Autowiring target for the "info" extra; its platformCode drives the delivery flag computed
    // on save.
    @Autowired(name = "info")
    @JvmField
    var thirdPlatformInfo: QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo? = null

    override fun initPresenter()
    {
        // Injection sets presenter, so it has to complete before attachView is called on it.
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().run { inject(this@BindQuickSendActivity) }
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_quick_send)
        initActivityComponent()
    }

    private fun initActivityComponent()
    {
        // Pressing this text opens the state route without touching any input, so it works even
        // when the form is empty.
        mGetDataTv.setOnClickListener(StateNavigateListener.instance)
        mSaveBn.setOnClickListener {
            val oppositeShopId = mOppositeShopID.text.toString().trim()
            // Validation runs shop ID, then client ID, then app secret, and stops at the first
            // empty value, so only one toast appears per click.
            if (oppositeShopId.isEmpty()) {
                showToast("Shop ID不能为空")
                return@setOnClickListener
            }
            val oppositeClientId = mOppositeClientID.text.toString().trim()
            if (oppositeClientId.isEmpty()) {
                showToast("Client ID不能为空")
                return@setOnClickListener
            }
            val oppositeAppSecret = mOppositeAppSecret.text.toString().trim()
            if (oppositeAppSecret.isEmpty()) {
                showToast("App_secret不能为空")
                return@setOnClickListener
            }
            // Only this field is optional; it is passed trimmed, possibly empty.
            val shopId = mShopID.text.toString().trim()
            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val staffInfo = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            val groupId = PreferenceStore.getInt("groupID")
            val storeId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            // A platform code of "-1" gives "1"; "0" or "12" give "2", since compareTo returns -1
            // only for values below zero.
            val isDelivery = if (BigDecimal(thirdPlatformInfo?.platformCode).compareTo(BigDecimal("0")) == -1) {
                //平台编码为负数时传"1"，否则传"2"
                "1"
            } else {
                "2"
            }
            // Sent in the position where the other bind screens pass their platform ID.
            val channelId="9"
            // This call takes 13 positional arguments; the three credentials fill the slots after
            // the channel ID and delivery flag, so reordering them would send values under the
            // wrong fields.
            presenter.bindDcConfigure(
                groupId.toString(),
                storeId,
                deviceInfo,
                staffInfo,
                shopInfo,
                null,
                equityAccountNo,
                oppositeShopId,
                channelId,
                isDelivery,
                oppositeClientId,
                oppositeAppSecret,
                shopId
            )
        }
    }

    override fun showAutoConfigure(response: AutoConfigureShopResponse)
    {
        // An empty or null URL ends the flow with a success toast and closes the screen; a
        // non-empty one opens the web view route with that URL.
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

    // Holds no state, so the single companion instance can be shared by every click.
    private class StateNavigateListener : View.OnClickListener
    {
        override fun onClick(view: View)
        {
            ARouter.getInstance().build("/hualalapay_order/quick_send_state").navigation()
        }

        companion object
        {
            val instance = StateNavigateListener()
        }

    }
}
