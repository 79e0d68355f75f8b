/*
 * Account settings screen: onCreate wires each settings row to a dialog, a presenter call or a
 * shared listener that opens another route. The online-status row offers two modes, updates its
 * label at once and sends the chosen value through the presenter's setSwitch. Clearing the cache
 * wipes WebView cookies and databases plus the app cache, then refreshes the size label. The exit
 * dialog calls presenter.logout(), and the local session wipe runs only when setFirstToggle
 * receives true. initPresenter must inject the presenter before any handler fires.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.activity.ActivityStack
import app.util.PreferenceStore
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.CacheUtils
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.request.ShopSwitchDto
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.ToggleCallback
import com.pelvatix.shop.presenter.ShopSwitchPresenter
import kotlin.jvm.JvmField

/**
 * 账户设置
 */
@Route(path = "/hualalapay_shop/account_set")
class AccoutSetActivity : BaseMvpActivity<ShopSwitchPresenter>(),  ToggleCallback {


    /**
     * Supplies the shop name for online-status updates; if it or its shop is null, setSwitch
     * receives a null name.
     */
    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    @JvmField
    @Autowired(name = "/hualalapay_app/app_provider")
    var appProvider: PelvatixAppProvider? = null

    /**
     * Both lateinit dialogs are built in onCreate before the row handlers that show them are
     * attached, so those handlers can never reach them uninitialized.
     */
    private lateinit var mExitAppAlertView: AlertDialog //退出App对话框

    private lateinit var mClearCacheAlertView: AlertDialog //清除缓存弹框

    /**
     * A new dialog is created on every tap of the online-status row, and any previous instance
     * still showing is dismissed first so two never stack.
     */
    private var printerStatusDialog: OperationModeDialog? = null

    // "0": 依赖打印机状态, "1": 永久在线
    var onlineStatus: String? = null

    /**
     * 缓存
     */
    private fun clearCache() {
        // CookieSyncManager.createInstance must come before getInstance, which throws otherwise;
        // sync then pushes the cookie removal to storage.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()
        // A failure deleting either WebView database is only logged, so the app cache is still
        // cleared and the label refreshed.
        try { // 清除数据库
            this.deleteDatabase("webview.db")
            this.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CacheUtils.clear(this)
        // The size is read again after clearing so the label shows what remains rather than the
        // old total.
        var cacheSize = CacheUtils.getCacheSize(this)
        val tvSize = findViewById<TextView>(R.id.mSize)
        tvSize.text = cacheSize
        showToast("清除缓存完成")
    }

    /**
     * 退出登陆
     */
    private fun logout() {
        // Removes the stored token, group, shop and settle keys, closes every activity
        // ActivityStack tracks, then opens the login route with a source extra.
        PreferenceStore.PreferenceUtils.remove("accessToken")
        PreferenceStore.PreferenceUtils.remove("groupID")
        PreferenceStore.PreferenceUtils.remove("shopId")
        PreferenceStore.PreferenceUtils.remove("settle")
        PreferenceStore.PreferenceUtils.remove("shop")
        ActivityStack.getInstance().finishAll()
        ARouter.getInstance().build("/hualalapay_user/login").withString("source", "LoginTransferActivity").navigation()
    }

    /**
     * 版本更新
     */
    private fun checkVersionUpdate() {
        // Example: a stored group ID of 0 becomes "0" and no request is sent; a request also needs
        // a non-empty saved version.
        val groupId = PreferenceStore.PreferenceUtils.getInt("groupID").toString()
        val appVersion = PreferenceStore.PreferenceUtils.getString("version")
        val appType = AppConfig.appCode
        if (groupId.isNotEmpty() && groupId != "0" && !appVersion.isNullOrEmpty()) {
            presenter.switchShop(groupId.toInt(), appVersion, null, appType.toInt(), null)
        }
    }

    override fun initPresenter() {
        // Builds the shop DI component and injects this activity, then registers it as the
        // presenter's view so ToggleCallback results reach it.
        DaggerShopComponent.builder().setBaseModule(initSwipeBack()).setOrderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    /**
     * Second toggle results are ignored on this screen.
     */
    override fun setSecondToggle(isJumpStoreOpen: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_set)
        val shopOnLineDiv = findViewById<View>(R.id.mDivider)
        // The mDivider view is always hidden here.
        shopOnLineDiv.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mShopOnLineStatusRL).setOnClickListener {
            printerStatusDialog?.let {
                if (it.isShowing)
                    it.dismiss()
            }
            printerStatusDialog = OperationModeDialog(this,"依赖打印机状态","永久在线",getString(R.string.dailog_btn_cancel))
            // Choosing the first option sets its label and stores "0" immediately, before the
            // request is sent; nothing here reverts the label if the request fails.
            printerStatusDialog?.setFirstListener {
                val mShopOnLineStatus = findViewById<TextView>(R.id.mShopOnLineStatus)
                mShopOnLineStatus.text = "依赖打印机状态"
                onlineStatus = "0"
                printerStatusDialog?.dismiss()
                // The group ID is sent as text, so a stored 0 goes out as "0" without the check
                // that checkVersionUpdate applies.
                val groupId = PreferenceStore.PreferenceUtils.getInt("groupID").toString()
                val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
                val shopName = orderProvider?.getShop()?.shopName
                // The DTO carries the switch key, the label shown and the stored value; the second
                // listener repeats this with "1".
                val shopOnlineStatusDto = ShopSwitchDto("SHOP_ONLINE_SWITCH","依赖打印机状态",onlineStatus!!)
                presenter.setSwitch(groupId,shopId,shopName,shopOnlineStatusDto)
            }
            printerStatusDialog?.setSecondListener {
                val mShopOnLineStatus = findViewById<TextView>(R.id.mShopOnLineStatus)
                mShopOnLineStatus.text = "永久在线"
                onlineStatus = "1"
                printerStatusDialog?.dismiss()
                val groupId = PreferenceStore.PreferenceUtils.getInt("groupID").toString()
                val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
                val shopName = orderProvider?.getShop()?.shopName
                val shopOnlineStatusDto = ShopSwitchDto("SHOP_ONLINE_SWITCH","永久在线",onlineStatus!!)
                presenter.setSwitch(groupId,shopId,shopName,shopOnlineStatusDto)
            }
            // The third button only dismisses, so onlineStatus and the label stay unchanged.
            printerStatusDialog?.setThirdListener {
                printerStatusDialog?.dismiss()
            }
            printerStatusDialog?.show()
        }

        //缓存
        var cacheSize = CacheUtils.getCacheSize(this)
        val tvSize = findViewById<TextView>(R.id.mSize)
        tvSize.text = cacheSize

        //清除缓存
        mClearCacheAlertView = AlertDialog.Builder(this)
            .setMessage(R.string.tv_dailog_clear_cache_msg)
            .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ ->
                clearCache()
            }
            .setNegativeButton(R.string.dailog_exit_btn_cancel, ClearCacheCancelListener)
            .create()

        // Confirming calls the presenter's logout rather than the local logout(), which runs only
        // through setFirstToggle(true).
        mExitAppAlertView = AlertDialog.Builder(this)
            .setMessage("确定退出登录吗?")
            .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ ->
                presenter.logout()
            }
            .setNegativeButton(R.string.dailog_exit_btn_cancel, ExitCancelListener)
            .create()

        findViewById<Button>(R.id.mNextStepBn).setOnClickListener {
            mExitAppAlertView.show()
            // Button colors are set after show() because AlertDialog.getButton returns null until
            // the dialog has been created.
            mExitAppAlertView.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
            mExitAppAlertView.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
        }

        //营业开关
        findViewById<RelativeLayout>(R.id.mBusinessOpenCloseRL).setOnClickListener(BusinessOnOffClickListener)

        //支付方式
        findViewById<RelativeLayout>(R.id.mPaymentMethodRL).setOnClickListener(PaymentMethodClickListener)

        //单品备注
        findViewById<RelativeLayout>(R.id.mSingleNPRL).setOnClickListener(SingleProductionRemarkClickListener)

        //打印机设置
        findViewById<RelativeLayout>(R.id.mPrinterSetRL).setOnClickListener(PrinterSetClickListener)

        //清除缓存
        findViewById<RelativeLayout>(R.id.mCleanCache).setOnClickListener {
            mClearCacheAlertView.show()
        }

        //关于
        findViewById<RelativeLayout>(R.id.mAboutRL).setOnClickListener(AboutClickListener)

        //版本更新
        findViewById<RelativeLayout>(R.id.mVersionUpdateRL).setOnClickListener {
            checkVersionUpdate()
        }

        //意见反馈
        findViewById<RelativeLayout>(R.id.mFeedbackRL).setOnClickListener(FeedbackClickListener)
    }

    /**
     * A false result leaves the user signed in, with no feedback.
     */
    override fun setFirstToggle(isReLogin: Boolean) {
        if (isReLogin) {
            logout()
        }
    }
}
