/*
 * Shows the merchant's personal center: account name, phone, balance, and a set of rows that each
 * open another screen through ARouter. onCreate lays out the view, makes the status bar
 * transparent, fills views from PreferenceStore, wires click handlers, and then asks the presenter
 * for the balance and the shop flag. The presenter reports back through the BalanceView callbacks,
 * which fill in the balance text, open the market web page, or switch the employee row between
 * staff management and shop info. Logging out goes through a confirm dialog built in initViews. It
 * clears stored session keys, stops the push service, closes all activities and opens login.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.data.net.response.CheckHjdShopFlagResponse
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.data.net.response.getMarketUrlResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ViewLongPressHelper
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.base.websocket.PushService
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ShopInfoPresenter
import com.pelvatix.order.view.BalanceView
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.umeng.analytics.MobclickAgent
import app.activity.ActivityStack
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_mine.*
import java.math.BigDecimal
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Registered with ARouter under this path so other modules can open it by route string;
 * implementing BalanceView lets the presenter hand results back here.
 */
@Route(path = "/hualalapay_order/mine")
class MineActivity() : BaseMvpActivity<ShopInfoPresenter>(), BalanceView {
    /**
     * Logout confirmation dialog. It is built in initViews and shown only from the exit button
     * listener, so initViews must run before that click or the lateinit access throws.
     */
    private lateinit var mExitAppAlertView: AlertDialog

    /**
     * Builds the Dagger order component, which injects presenter into this activity, then
     * registers the activity as the presenter's view; calls on presenter depend on both steps.
     */
    override fun initPresenter() {
        val orderComponent = DaggerOrderComponent.builder()
        // The value returned by initSwipeBack() is what the order component receives as its base
        // component.
        orderComponent.baseComponent(initSwipeBack())
        orderComponent.orderModule(OrderServiceHolder())
        orderComponent.build().inject(this)
        presenter.setView(this)
    }

    fun initActivityComponent() {

        try {
            StatusBarCompat.setTranslucent(window, true)
            // Below API 21 only the translucent call above applies.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Drawing system bar backgrounds requires clearing the translucent status flag;
                // otherwise setStatusBarColor would have no effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.setStatusBarColor(Color.TRANSPARENT)
                //设置SystemBar，需要decor.让布局顶到状态栏上方
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                StatusBarHelper.setStatusBarLightMode(this, false);


            }

        } catch (ex: Exception) {
            // A failure while styling the bars is only printed, so the screen still opens with
            // default bars.
            ex.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine)
        // initViews must come before initListeners because it creates the dialog the exit button
        // shows; loadAccountInfo comes last and calls into the presenter.
        initActivityComponent()

        initViews()
        initListeners()
        loadAccountInfo()


    }


    private fun initListeners() {
        // The back arrow only finishes this activity.
        mLeftIv.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        mConnectCustomer.setOnClickListener(CustomerHelpClickListener)
        // These inline listeners navigate with this activity as context, while the shared listener
        // objects below navigate without one.
        mOrderQueryLL.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/pelvatix_rider_order/me_order")
                        .navigation(this@MineActivity)
            }
        })

        mReportLL.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/hualalapay_order/data_statistics")
                        .navigation(this@MineActivity)
            }
        })



        mPassBackLL.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/hualalapay_order/pass_back")
                        .navigation(this@MineActivity)

                // Records the HJD_ReturnRate analytics event right after starting navigation.
                MobclickAgent.onEvent(this@MineActivity, "HJD_ReturnRate")
            }
        })

        // This recharge row and mChargeRl below both open the same recharge center route.
        mRechargeLL.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                //充值中心
                ARouter.getInstance().build("/hualalapay_order/new_charge_center")
                        .navigation(this@MineActivity)
            }
        })

        mChargeRl.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                //充值中心
                ARouter.getInstance().build("/hualalapay_order/new_charge_center")
                        .navigation(this@MineActivity)
            }
        })

        mWaiMaiLL.setOnClickListener(PlatformManagerClickListener)
        //交付管理
        mDeliveryLL.setOnClickListener(DeliveryManagerClickListener)

        // Starts out on the account manager route; onHjdFlagChecked later replaces this listener
        // according to the shop flag.
        mEmployeeLL.setOnClickListener(AccountManagerClickListener)

        mShopLL.setOnClickListener(ShopInfoEntryClickListener)

        mShopManagerLL.setOnClickListener(ShopOrderClickListener)

        mPrinterLL.setOnClickListener(PrinterManagerClickListener)

        mSetLL.setOnClickListener(BusinessOnOffClickListener)

        mNotifycationLL.setOnClickListener(NoticeSetClickListener)

        mProblemLL.setOnClickListener(FeedBackClickListener)

        mAboutLL.setOnClickListener(AboutClickListener)

        mWhitListLL.setOnClickListener(WhiteListClickListener)

        //退出
        mNextStepBn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Button colors are set after show() because AlertDialog creates its buttons only
                // when first shown, and getButton returns null before that.
                mExitAppAlertView.show()
                mExitAppAlertView.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#5386F0"))
                mExitAppAlertView.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
            }
        })


        //长按头像查看WebSocket日志
        val handler = Handler()
        // Creates the Handler on the main thread during onCreate and hands it to
        // ViewLongPressHelper with a 5000 value, so the avatar opens the WebSocket log only
        // through that delayed long press.
        ViewLongPressHelper.setDelayedLongClick(handler, mUserIcon, 5000, WebSocketLogLongClickListener)


        mTimeOutOrderLL.setOnClickListener(TimeOutOrderClickListener)


        mLoan.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {

                // Asks the presenter for the market page URL; onMarketUrlLoaded opens it when
                // non-empty.
                presenter.queryMarketUrl()

            }
        })

    }





    /**
     * Reads the saved session values and fires two presenter queries; queryBalance gets the stored
     * values plus four nulls for its remaining parameters.
     */
    private fun loadAccountInfo() {

        // groupID is stored as an Int but sent as text, so 1024 is passed as "1024".
        val groupId: Int = PreferenceStore.getInt("groupID")
        val shopId: String? = PreferenceStore.getString("shopId")
        val deviceInfo: String? = PreferenceStore.getString("deviceInfo")
        val employee: String? = PreferenceStore.getString("employee")
        val shopInfo: String? = PreferenceStore.getString("shopInfo")
        presenter.queryBalance(groupId.toString(), shopId, deviceInfo, employee,
                shopInfo, null, null, null, null)

        val accessToken = PreferenceStore.getString("accessToken")

        // With no stored token the flag check is skipped, and the employee row keeps the listener
        // set in initListeners.
        if(!accessToken.isNullOrEmpty()){
            presenter.checkHjdShopFlag(accessToken)
        }

    }

    /**
     * Fills in the name and phone from stored login values, then builds the logout dialog once for
     * reuse.
     */
    private fun initViews() {

        val accountName = PreferenceStore.getString("accountName")
        mName.setText(accountName)
        val phone = PreferenceStore.getString("loginPhoneNumber")
        // A missing or empty phone leaves mPhone's text as the layout defines it.
        if(!phone.isNullOrEmpty()){
            mPhone.setText(phone)
        }
        // Only these two exact stored numbers hide both the phone text and the loan row; any other
        // value, including null, shows both.
        if("13000000001" == phone || "13000000002" == phone){
            mPhone.visibility = View.GONE
            mLoan.visibility = View.GONE
        }else{
            mPhone.visibility = View.VISIBLE
            mLoan.visibility = View.VISIBLE
        }

        mExitAppAlertView = AlertDialog.Builder(this)
                .setMessage("确定退出登录吗?")
                .setPositiveButton(R.string.dailog_exit_btn_confirm,DialogInterface.OnClickListener { di, which ->

                    val accessToken = PreferenceStore.getString("accessToken")
                    //请求后台
                    presenter.queryShop(accessToken)
                    // queryShop is only fired, and logout runs at once without waiting for its
                    // result.
                    logout()
                })
                .setNegativeButton(R.string.dailog_exit_btn_cancel,CancelClickListener)
                .create()
    }

    //退出
    private fun logout() {

        // Stops the WebSocket push service, removes the token, group, shop id and shop keys,
        // finishes every activity on ActivityStack and then opens login with source
        // SplashActivity.
        stopPushService(this)
        PreferenceStore.remove("accessToken")
        PreferenceStore.remove("groupID")
        PreferenceStore.remove("shopId")
        PreferenceStore.remove("shop")

        // Every activity is finished before login opens, so login ends up as the only screen and
        // back cannot return here.
        ActivityStack.getInstance().finishAll()
        ARouter.getInstance().build("/hualalapay_user/login")
                .withString("source", "SplashActivity")
                .navigation()
    }

    /**
     * Public and takes any Context so other code can stop the push connection; logout passes this
     * activity.
     */
    fun stopPushService(context: Context) {
        Timber.i("stopPushService(): Stopping WebSocket connection")
        PushService.stop(context)
    }


    override fun onBalanceLoaded(response: QueryBalanceResponse) {

        val balance = response.balance
        // A null balance leaves the text untouched.
        balance?.let {
            //余额
            val balanceText = if (balance.isNotEmpty() && BigDecimal(balance) >= BigDecimal("1")) {
                CommonUtils.formatTwoDecimals(balance)
            } else {
                CommonUtils.formatMoney(balance)
            }
            // The synthetic view lookup may give null, and then nothing is shown.
            mAccountMoneyTv?.let {
                mAccountMoneyTv.setText("¥" + balanceText)

            }


        }

    }

    override fun onMarketUrlLoaded(response: getMarketUrlResponse) {

        // Only a non-empty pageUrl opens the web view with the borrow title; otherwise the loan
        // tap ends silently.
        if(!response.pageUrl.isNullOrEmpty()){
            ARouter.getInstance().build("/providerlayer/webview_with_borrow_title")
                    .withString("url", response.pageUrl)
                    .navigation()
        }


    }

    override fun setBalanceLoading(isLoading: Boolean) {

    }

    override fun onHjdFlagChecked(response: CheckHjdShopFlagResponse) {

        // Any non-empty hjdShopFlag, whatever its content, hides the operation section and turns
        // the employee row into a shop info entry; null or empty restores employee management.
        if(!response.hjdShopFlag.isNullOrEmpty()){
            val mLL = mOperationManagerBottom as LinearLayout
            mLL.visibility = View.GONE

            mEmployeeIV.setImageResource(R.drawable.mine_shop)
            mEmployeeTV.setText("门店信息")

            // Replaces the listener set in initListeners, so taps now go to the shop_info route.
            mEmployeeLL.setOnClickListener(ShopInfoClickListener)

        }else{
            val mLL = mOperationManagerBottom as LinearLayout
            mLL.visibility = View.VISIBLE
            mEmployeeIV.setImageResource(R.drawable.mine_employee)
            mEmployeeTV.setText("员工管理")
            // This listener and the initial AccountManagerClickListener both open the account
            // manager route.
            mEmployeeLL.setOnClickListener(EmployeeManagerClickListener)
        }
    }

    @JvmField
    @Autowired(name = "/hualalapay_app/app_provider")
    var appProvider: PelvatixAppProvider? = null

}
