/*
 * Collects an app secret and a mobile number and, once they pass validation, asks the presenter to
 * auto-configure the shop. Besides the form input, it sends the group, shop, device, employee and
 * account values kept in PreferenceStore. The presenter answers through onAutoConfigured, which
 * either closes the screen or opens the returned URL in a web page.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.AutoConfigPresenter
import com.pelvatix.order.view.CaoCaoSongView
import app.util.AppUtils
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_cao_cao_send.*

@Route(path = "/hualalapay_order/caocao_send")
class CaoCaoSongActivity : BaseMvpActivity<AutoConfigPresenter>(), CaoCaoSongView {

    // Builds the component with an OrderServiceHolder module, then attaches the view so that the
    // presenter's results reach onAutoConfigured.
    override fun initPresenter() {
        DaggerOrderComponent.builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cao_cao_send)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        // The checks run in order: empty secret, then empty mobile, then phone format. The first
        // failure shows a toast and stops the click, and both inputs are trimmed before checking.
        mSaveBn.setOnClickListener {
            val appSecretID = mAppSecretID.text.toString().trim()
            if (appSecretID.isEmpty()) {
                ToastUtils.showToast(this, "app secret不能为空", 0)
                return@setOnClickListener
            }
            val mobile = mMobile.text.toString().trim()
            if (mobile.isEmpty()) {
                ToastUtils.showToast(this, "请输入手机号", 0)
                return@setOnClickListener
            }
            if (!AppUtils.isPhoneNumber(mobile)) {
                ToastUtils.showToast(this, getString(R.string.mobile_format_not_correct), 0)
                return@setOnClickListener
            }
            // These values are read fresh on each click, and the group id is stored as an int and
            // sent as a string.
            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val employee = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            // The arguments are positional, so their order matters; the fixed literals and nulls
            // are passed as they stand.
            presenter.autoConfigureShop(
                groupId.toString(),
                shopId,
                deviceInfo,
                employee,
                shopInfo,
                null,
                equityAccountNo,
                null,
                "103",
                "2",
                mobile,
                appSecretID,null,null
            )
        }
    }

    // A null or empty URL counts as success: the screen shows a toast and closes. Otherwise the
    // web page opens and this activity stays open underneath it.
    override fun onAutoConfigured(response: AutoConfigureShopResponse) {
        when{
            response.url.isNullOrEmpty() -> {
                showToast("绑定成功")
                finish()
            }
            else -> {
                ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString("url", response.url)
                    .navigation()
            }
        }
    }
}
