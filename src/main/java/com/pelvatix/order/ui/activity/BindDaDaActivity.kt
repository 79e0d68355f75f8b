/*
 * Lets the user pick one of two account modes and save a delivery binding for the current shop.
 * initPresenter injects the presenter through the Dagger order component and only then attaches
 * this activity as its view, so the presenter exists before attachView runs. The save click reads
 * the form and values kept in PreferenceStore and passes them to presenter.autoConfigureShop,
 * whose result comes back through showAutoConfigure.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.presenter.AutoConfigurePresenter4
import com.pelvatix.order.view.AutoConfigView
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_bind_dada.*

/**
 * 达达配置
 */
@Route(path = "/hualalapay_order/bind_dada")
class BindDaDaActivity : BaseMvpActivity<AutoConfigurePresenter4>(), AutoConfigView {

    @Autowired(name = "source")
    @JvmField var source: String = ""

    override fun initPresenter() {

        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().inject(this)

        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_dada)

        initActivityComponent()
    }

    private fun initActivityComponent() {

        mHeaderBar.setTitleText("达达")

        // 两种账号方式互斥，且始终保留一种选中
        mAppAccountCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unchecking mOpenPlatformCb here fires its own listener with isChecked false, but
                // mAppAccountCb is already checked by then, so that listener does not re-check
                // itself and the swap settles with only mAppAccountCb selected.
                mOpenPlatformCb.isChecked = false
                mDaDaFlag.visibility = View.GONE
            } else {
                if (!mOpenPlatformCb.isChecked) {
                    mAppAccountCb.isChecked = true
                }
            }
        }

        mOpenPlatformCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mAppAccountCb.isChecked = false
                mDaDaFlag.visibility = View.VISIBLE
            } else {
                if (!mAppAccountCb.isChecked) {
                    mOpenPlatformCb.isChecked = true
                }
            }
        }

        mSaveBn.setOnClickListener {

            val sourceId = mSourceID.text.toString().trim()
            val dadaShopID = mDaDaShopID.text.toString().trim()

            // SourceID is required only in the open-platform mode; in the other mode an empty
            // sourceId is sent as is, and dadaShopID is not checked in either mode.
            if (mOpenPlatformCb.isChecked) {
                if (sourceId.isEmpty()) {
                    showToast("请输入SourceID")
                    return@setOnClickListener
                }
            }

            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val employee = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            // groupID is stored as an int and converted to a string for the presenter call.
            val groupID = PreferenceStore.getInt("groupID")
            val shopID = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")

            presenter.autoConfigureShop(groupID.toString(), shopID, deviceInfo, employee, shopInfo, null, equityAccountNo, sourceId, "4", source, null, null, dadaShopID, null)
        }
    }

    override fun showAutoConfigure(response: AutoConfigureShopResponse) {
        // A null or empty url counts as a finished binding and closes the screen; any other url
        // opens in the web view route while this activity stays open underneath.
        if (response.url.isNullOrEmpty()) {
            showToast("绑定成功")
            finish()
        } else {
            ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString("url", response.url)
                    .navigation()
        }
    }
}
