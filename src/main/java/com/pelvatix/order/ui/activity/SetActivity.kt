/*
 * Settings screen that connects each settings row to a shared click-listener object and runs the
 * logout flow. Tapping the logout button shows a confirmation dialog. Confirming asks the
 * presenter to check the shop logout with the stored access token, then stops the push connection,
 * clears the stored login keys, closes the tracked activities and routes to login. The presenter
 * must be injected and given its view before any of this runs.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.activity.ActivityStack
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.websocket.PushService
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.view.ShopEnableView
import com.pelvatix.order.presenter.ShopLogoutPresenter
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_account_set.*
import timber.log.Timber

/**
 * 配置页
 */
@Route(path = "/hualalapay_order/set")
class SetActivity : BaseMvpActivity<ShopLogoutPresenter>(), ShopEnableView {


    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null
    @Autowired(name = "/hualalapay_app/app_provider")
    @JvmField
    var appProvider: PelvatixAppProvider? = null
    /**
     * Created in onCreate. The logout click can only fire after that, so the dialog is initialized
     * before it is read.
     */
    private lateinit var mExitAppAlertView: AlertDialog

    override fun onEnableChanged(isEnable: Boolean) {

    }

    /**
     * Builds the Dagger component from the swipe-back base component and an OrderServiceHolder
     * module, then injects this activity. setView must follow injection because the presenter does
     * not exist before it.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderServiceHolder(OrderServiceHolder())
                .build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_set)
        // Built once per onCreate and reused on every logout tap.
        mExitAppAlertView = AlertDialog.Builder(this)
                .setMessage("确定退出登录吗?")
                .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ ->
                    presenter.checkShopLogout(PreferenceStore.getString("accessToken"))
                    // Runs after checkShopLogout has already read accessToken. Calling this first
                    // would remove the token before it is read.
                    initActivityComponent()
                }
                .setNegativeButton(R.string.dailog_exit_btn_cancel, NoOpDialogClickListener)
                .create()
        mNextStepBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mExitAppAlertView.show()
                // AlertDialog buttons only exist after show(), so their colours are set after
                // showing the dialog.
                mExitAppAlertView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#5386F0"));
                mExitAppAlertView.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
            }
        })
        // Each row gets a singleton listener object that navigates to its own screen.
        mPlatformManagementRL.setOnClickListener(PlatformManagerClickListener)
        mDeliveryManagerRL.setOnClickListener(DeliveryManagerClickListener)
        mStoreManagerRL.setOnClickListener(ShopInfoClickListener)
        mAccountManagerRL.setOnClickListener(AccountManagerClickListener)
        mCommonSetRL.setOnClickListener(BusinessOnOffClickListener)
        mNoticeSetRl.setOnClickListener(NoticeSetClickListener)
        mPrinterSetRL.setOnClickListener(PrinterSetClickListener)
        mWhiteListSet.setOnClickListener(WhiteListClickListener)
        mAboutRL.setOnClickListener(AboutClickListener)
    }

    // 退出登录：停止推送、清除本地登录信息、关闭所有页面并跳转登录页
    private fun initActivityComponent() {
        stopPushService(this@SetActivity)
        PreferenceStore.remove("accessToken")
        PreferenceStore.remove("groupID")
        PreferenceStore.remove("shopId")
        PreferenceStore.remove("shop")
        // Clears every activity tracked by ActivityStack before the login screen opens.
        ActivityStack.getInstance().finishAll()
        ARouter.getInstance().build("/hualalapay_user/login").withString("source", "SplashActivity").navigation()
    }

    /**
     * Logs the stop, then hands the context to PushService.stop to end the WebSocket connection.
     */
    fun stopPushService(context: Context) {
        Timber.i("stopPushService(): Stopping WebSocket connection")
        PushService.stop(context)
    }
}
