/*
 * Runs the phone login screen: login with an SMS code, a one-key login started through
 * SytaRexManager, and a link to password login. It also handles the presenter's results, storing
 * tokens and account data and routing to the next screen. onCreate sets the layout, calls
 * initViews to wire the inputs and possibly auto-start one-key login, probes the server, and
 * attaches click listeners; onClick validates input before calling LoginPresenter2. onTokenLoaded
 * and onGroupTokenLoaded store the token and request shops. showShop either confirms a single shop
 * or opens a list, and onAccountInfoLoaded persists account data and picks home or the password
 * reminder. sytaRexSwitch keeps one-key requests from overlapping and is re-armed on a result, in
 * onResume and in onBackPressed.
 */
package com.pelvatix.user.ui.activity.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.data.protocol.response.GroupAccessToken
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus as RxEventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.base.util2.StringListCodec
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.websocket.PushService
import com.pelvatix.base.widgets.GroupBottomMenuDialog
import com.pelvatix.base.widgets.VerifyButton
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.session.UserSessionHolder
import com.pelvatix.user.injection.component.DaggerUserComponent
import com.pelvatix.user.injection.module.UserModule
import com.pelvatix.user.presenter.LoginPresenter2
import com.pelvatix.user.presenter.ShopInfoContract.ShopAccountView
import app.util.CommonUtils as DeviceUtils
import app.util.PermissionHelper
import app.util.PreferenceStore
import com.sytarex.SytaRexManager
import com.sytarex.callback.AuthCallback
import com.sytarex.util.DeviceUtil
import com.sytarex.util.ServerProbe
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_login.*
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * 登录界面
 */
@Route(path = "/hualalapay_user/login")
class LoginActivity : BaseMvpActivity<LoginPresenter2>(), ShopAccountView,
    View.OnClickListener {
    /**
     * Set only by showShop when exactly one shop is returned; its shopID is then sent to
     * confirmLogin.
     */
    private var shopInfo: QueryShopRes.ShopInfoEntity? = null


    /**
     * Filled from the "mobile" extra; when null or empty, initViews shows the stored last login
     * number instead.
     */
    @Autowired(name = "mobile")
    @JvmField
    var mobile: String? = ""


    /**
     * Read by the generated injector with this value as its default, so it has to stay non-null
     * until injection runs.
     */
    @Autowired(name = "isCloseService")
    @JvmField
    var isCloseService: Boolean? = false


    /**
     * Resolved by route path through ARouter rather than read from an Intent extra.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Controls auto-start in initViews. Null or empty disables it, "SplashActivity" also requires
     * the is_show_privacy preference, and any other value only needs the device checks.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = ""

    /**
     * Any non-empty value makes onCreate stop the push service.
     */
    @Autowired(name = "logout")
    @JvmField
    var logout: String? = ""

    /**
     * Kept so onDestroy can remove this exact subject from the event bus under the same key.
     */
    private var sytaRexSubject: PublishSubject<Event>? = null//一键登录subject


    /**
     * 一键登录开关(防止重复点击)
     */
    private var sytaRexSwitch = true

    /**
     * 服务器检测次数（每个地址最多检测一次）
     */
    private var serverCheckCount = 0

    /**
     * 一键登录请求完成的消息
     */
    val verifyMsgWhat = 1

    /**
     * 请求一键登录失败
     */
    val oneKeyFailWhat = 2


    /**
     * handler的消息处理
     */
    private val handler = object : Handler() {
        // The default Handler constructor binds to the looper of the thread that builds the
        // activity, so messages posted from the SDK callback are handled there. verifyMsgWhat only
        // hides loading; oneKeyFailWhat shows the fallback toast.
        override fun handleMessage(msg: Message) {
            val what = msg.what
            when (what) {
                //成功
                verifyMsgWhat -> hideLoading()

                //失败
                oneKeyFailWhat -> showToast("一键登录跳转失败，请用其他方式登录")

                else -> {
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        // Tries the MIUI helper, then the Flyme helper, then the API 23+ transparent bar. Only the
        // first branch that applies runs, and light mode is set afterwards in every case.
        statusBarColor = Color.parseColor("#FFFFFF")
        /**
         * 首先设置状态栏颜色，然后设置状态栏字体颜色
         */
        if (StatusBarUtils.trySetMiuiDarkIcons(window, false)) {
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, false)) {
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        }
        setStatusBarLightMode(this, true)

        //控制显示和隐藏清除手机号按钮
        CommonUtils.bindImageVisibility(mDeleteNumber, mPhoneNumberEt, { hasPhoneInput() })

        //控制显示和隐藏清除验证码按钮
        CommonUtils.bindImageVisibility(mDeleteVerifyCode, mGetVerifyCodeEt, { hasVerifyCodeInput() })

        //控制登录按钮可用点击
        CommonUtils.bindButtonEnabled(mNextStepBtn, mPhoneNumberEt, {  hasBothInputs() })
        // Bound to both fields so that editing either one re-evaluates hasBothInputs. For example,
        // a filled phone with an empty code keeps the button disabled.
        CommonUtils.bindButtonEnabled(mNextStepBtn, mGetVerifyCodeEt, {  hasBothInputs() })

        //未传入手机号时填充上次登录的手机号
        val accNo = if (mobile.isNullOrEmpty()) UserSessionHolder.loginPhoneNumber else mobile
        accNo?.let {
            mPhoneNumberEt.setText(it.toCharArray(), 0, it.length)
            // Puts the cursor after the last character; for an 11-digit number it lands at index
            // 11.
            if (it.isNotEmpty()) mPhoneNumberEt.setSelection(it.length)
        }



        //手机号输入框焦点监听
        mPhoneNumberEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showSoftInput(mPhoneNumberEt)
                // On focus the clear button is shown only if there is text; an empty field leaves
                // its visibility unchanged.
                if (mPhoneNumberEt.text.isNullOrEmpty()) return@OnFocusChangeListener else mDeleteNumber.visibility = View.VISIBLE
            } else {
                mDeleteNumber.visibility = View.INVISIBLE
            }
        }
        // 验证码输入框焦点监听
        mGetVerifyCodeEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mGetVerifyCodeEt.text.isNullOrEmpty()) return@OnFocusChangeListener else mDeleteVerifyCode.visibility = View.VISIBLE
            } else {
                mDeleteVerifyCode.visibility = View.INVISIBLE
            }
        }
        //隐藏环境切换控件
        cbOnline.visibility = View.GONE
        // Both environment controls are hidden, although defineBtn still gets a click listener in
        // onCreate.
        defineBtn.visibility = View.GONE

        // Auto-start rules: with no source nothing starts. From SplashActivity the privacy flag
        // must also be true. Every path requires network, mobile data and a SIM card.
        if (!source.isNullOrEmpty()) {
            if (source == "SplashActivity") {
                if (PreferenceStore.getBoolean("is_show_privacy") && DeviceUtil.isNetworkConnected(this) && DeviceUtil.is3gConnected(this) && DeviceUtil.hasSimCard(this)) {
                    //一键免密登录
                    startSytaRex()
                }
            } else {
                if (DeviceUtil.isNetworkConnected(this) && DeviceUtil.is3gConnected(this) && DeviceUtil.hasSimCard(this)) {
                    //一键免密登录
                    startSytaRex()
                }
            }
        }
        //订阅一键登录
        sytaRexSubject = RxEventBus.getInstance().subscribeWithLifecycle("one_key_login", this, presenter.getLifecycleProvider()){
            // The same attempt can be triggered later by a "one_key_login" event. The subscription
            // is tied to the presenter's lifecycle provider and is also removed in onDestroy.
            if (DeviceUtil.isNetworkConnected(this) && DeviceUtil.is3gConnected(this) && DeviceUtil.hasSimCard(this)) {
                //一键免密登录
                startSytaRex()
            }
        }
    }


    private fun hasPhoneInput(): Boolean {
        return !mPhoneNumberEt.text.isNullOrEmpty()
    }

    private fun hasVerifyCodeInput(): Boolean {
        return !mGetVerifyCodeEt.text.isNullOrEmpty()
    }


    /**
     * Probing runs only while the "isPre" preference is unset or empty.
     */
    private fun shouldCheckNet(): Boolean {
        val env = PreferenceStore.getString("isPre")
        return env.isNullOrEmpty()
    }


    private fun hasBothInputs(): Boolean {
        return !mPhoneNumberEt.text.isNullOrEmpty() && !mGetVerifyCodeEt.text.isNullOrEmpty()
    }


    /**
     * Without the permissions checked by PermissionHelper no probe runs. Resetting the counter
     * gives each start a fresh round of attempts.
     */
    private fun checkNetOnStart() {
        if (PermissionHelper.hasPermissions(this)) {
            serverCheckCount = 0
            checkServerNet()
        }
    }

    private fun checkServerNet() {
        // The counter is post-incremented, so calls that see 0, 1 and 2 go ahead. That allows at
        // most three probes per round, including the first.
        if (shouldCheckNet() && serverCheckCount++ < 3) {
            val data = JSONObject()
            try {
                data.put("os", "1")
                data.put("osversion", Build.VERSION.SDK_INT.toString() + "")
                data.put("version", PreferenceStore.getString("version"))
                data.put("traceID", "hjd" + DeviceUtils.generateUuid())
                data.put("model", Build.MODEL)
                data.put("branch", Build.BRAND)
                // Falls back to AppConfig.hjiedanUrl when no server_url is stored. "checknet" is
                // appended directly, and the addresses pingServer writes end with a slash so the
                // path joins cleanly.
                var url = PreferenceStore.getString("server_url")
                if (url.isNullOrEmpty()) {
                    url = AppConfig.hjiedanUrl
                }
                url = url + "checknet"
                val params = data.toString()
                pingServer(
                    url!!, params
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 检测服务器连通性，失败时切换到下一个服务器地址并重新检测
     */
    private fun pingServer(url: String, body: String) {
         // Any failure rotates server_url through a fixed cycle of three addresses, and an unknown
         // URL maps to the first one. It then calls checkServerNet again, which stops once the
         // counter reaches three. Because the new address is read back from PreferenceStore, the
         // next probe uses it.
         ServerProbe().probe(url, body, object : ServerProbe.ProbeCallback {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                //检测失败，切换服务器地址
                if (url.contains("staging.api.example")) {
                    PreferenceStore.putString("server_url", "https://primary.api.example/")
                } else if (url.contains("primary.api.example")) {
                    PreferenceStore.putString("server_url", "https://backup.api.example/")
                } else {
                    PreferenceStore.putString("server_url", "https://staging.api.example/")
                }
                checkServerNet()
            }

            override fun onSuccess(respData: String?) {
                try {
                    val result = JSONObject(respData)
                    val respCode = result.optString("code")
                    // Any code other than "000", including a missing one (optString returns an
                    // empty string), counts as a failure and rotates the same way. A "000"
                    // response leaves server_url unchanged and ends the round.
                    if (respCode != "000") {
                        if (url.contains("staging.api.example")) {
                            PreferenceStore.putString("server_url", "https://primary.api.example/")
                        } else if (url.contains("primary.api.example")) {
                            PreferenceStore.putString("server_url", "https://backup.api.example/")
                        } else {
                            PreferenceStore.putString("server_url", "https://staging.api.example/")
                        }
                        checkServerNet()
                    }
                } catch (e: JSONException) {
                    // An unparseable response body is treated like a failed probe.
                    e.printStackTrace()
                    if (url.contains("staging.api.example")) {
                        PreferenceStore.putString("server_url", "https://primary.api.example/")
                    } else if (url.contains("primary.api.example")) {
                        PreferenceStore.putString("server_url", "https://backup.api.example/")
                    } else {
                        PreferenceStore.putString("server_url", "https://staging.api.example/")
                    }
                    checkServerNet()
                }
            }
        })
    }


    /**
     * 一键登录-初始化sdk
     */
    private fun startSytaRex() {
        // The switch is cleared before initialize, so taps, events and auto-start cannot begin a
        // second request. It is re-armed by the callback, onResume or onBackPressed.
        if (sytaRexSwitch) {
            sytaRexSwitch = false
            ToastUtils.show(this, "正在获取当前设备手机号", 0)
            SytaRexManager.getInstance().initialize(this, "PELVATIX_A_KEY_LOGIN", "IDCLogin", true, object : AuthCallback {
                override fun onResult(code: String?, msg: String?) {
                    // Every result first posts verifyMsgWhat to hide loading. Only "000" skips the
                    // failure message, and the switch is re-armed in both branches.
                    val message = Message()
                    message.what = verifyMsgWhat
                    handler.sendMessage(message)
                    when (code) {
                        "000" -> sytaRexSwitch = true
                        else -> {
                            val failMessage = Message()
                            failMessage.what = oneKeyFailWhat
                            handler.sendMessage(failMessage)

                            //重置一键登录开关
                            sytaRexSwitch = true
                        }
                    }
                }
            })
        }
    }

    /**
     * Dagger has to inject presenter before setView is called. The component is built from the
     * activity component and a new UserModule.
     */
    override fun initPresenter() {
        DaggerUserComponent.builder().apply {
            activityModule(mActivityComponent)
            userServiceProvider(UserModule())
        }.build().inject(this)
        presenter.setView(this)
    }



    /**
     * Only the true case shows the code-sent toast; false does nothing.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            val toast = Toast.makeText(this, R.string.toast_verification_code_success, Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    /**
     * Sends the user to the home screen instead of finishing, so this activity stays in its task.
     * One-key login is re-armed first, and a failure to launch home is only logged.
     */
    override fun onBackPressed() {
        sytaRexSwitch = true
        try {
            //回到桌面
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            this@LoginActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * @param v
     */
    override fun onClick(v: View?) {
        // The phone is trimmed once and shared by every branch below.
        val phone = mPhoneNumberEt.text.toString().trim()
        when (v?.id) {
            // Empty and malformed numbers are rejected before the countdown starts. The SMS
            // request itself goes through the OnVerifyClickListener set in onCreate, not through
            // this branch.
            R.id.mGetVerifyCodeVb -> if (phone.isEmpty()) {
                ToastUtils.show(this, "请输入账号", 0)
            } else if (!isValidPhone(phone)) {
                ToastUtils.show(this, "手机号格式不正确", 0)
            } else {
                showSoftInput(mPhoneNumberEt)
                mGetVerifyCodeVb.startCountdown()
            }


            R.id.mNextStepBtn -> //手机快捷登录 相当于输入完验证码后显示登录
                if (!ClickThrottle.isFastClick()) {
                    if (!isValidPhone(phone)) {
                        ToastUtils.show(this, "手机号格式不正确", 0)
                        return
                    }

                    val deviceId = DeviceUtils.getDeviceId(this)
                    // This is always true after the 11-digit check. loginWay 0 is stored right
                    // away, before any result from smsLogin.
                    if (phone.isNotEmpty()) {
                        presenter.smsLogin(mPhoneNumberEt.text.toString().trim(), mGetVerifyCodeEt.text.toString().trim(), deviceId)
                    }
                    PreferenceStore.putInt("loginWay", 0)

                }

            R.id.mDeleteNumber -> mPhoneNumberEt.text.clear()

            R.id.mDeleteVerifyCode -> mGetVerifyCodeEt.text.clear()

            R.id.mPasswordLoginTv -> {
                startActivity(Intent(this, PasswordLoginActivity::class.java))
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            // The checks run in order and only the first failing one is reported. For example, no
            // network shows the network toast even when the SIM is also missing.
            R.id.mSytaRexTV -> {
                when {
                    //网络连接检查
                    !DeviceUtil.isNetworkConnected(this) -> Toast.makeText(this, "无网络，请检查网络后重试", Toast.LENGTH_SHORT).show()
                    !DeviceUtil.is3gConnected(this) -> Toast.makeText(this, "请开启移动数据网络", Toast.LENGTH_SHORT).show()
                    //sim卡检查
                    !DeviceUtil.hasSimCard(this) -> Toast.makeText(this, "请检查sim卡是否正确安装", Toast.LENGTH_SHORT).show()
                    else -> //一键免密登录
                        startSytaRex()
                }
            }


            // Opens the registration screen by route path, without passing any extras.
            R.id.ll_login -> ARouter.getInstance().build("/hualalapay_user/self_into_register").navigation()
            else -> {
            }

        }

    }

    /**
     * initViews reads mobile and source, so those fields must be populated before this point. The
     * server probe starts after the views are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_login)
        applyStatusBarColor(resources.getColor(com.pelvatix.base.R.color.white))
        initViews()
        checkNetOnStart()
        /**
         * 验证码点击
         */
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnClickListener(this)
        // The verify button has two handlers: the shared onClick (validation and countdown) and
        // this listener, which passes the trimmed phone and null to sendSmsCode.
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnVerifyBtnClick(object : VerifyButton.OnVerifyClickListener {
            override fun onVerifyClick() {
                presenter.sendSmsCode(mPhoneNumberEt.getText().toString().trim(), null)
            }

        })

        // 清除手机号点击
        findViewById<ImageView>(R.id.mDeleteNumber)?.setOnClickListener(this)
        // 清除验证码点击
        findViewById<ImageView>(R.id.mDeleteVerifyCode)?.setOnClickListener(this)

        // 登录点击
        findViewById<Button>(R.id.mNextStepBtn)?.setOnClickListener(this)
        // 密码登陆
        findViewById<TextView>(R.id.mPasswordLoginTv)?.setOnClickListener(this)
        //一键登录
        findViewById<LinearLayout>(R.id.mSytaRexTV)?.setOnClickListener(this)

        // Unlike the views above, ll_login is reached through the synthetic view accessor rather
        // than findViewById.
        ll_login.setOnClickListener(this)

        defineBtn.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_user/define_host").navigation()
        }
        //退出登录时断开消息推送
        if (!logout.isNullOrEmpty()){
            //断开推送
            stopPushService(this)
        }
    }

    /**
     * Removes the "one_key_login" subscription by the same key before the base class tears down.
     */
    override fun onDestroy() {
        sytaRexSubject?.let {
            RxEventBus.getInstance().unsubscribe("one_key_login", it)
        }
        super.onDestroy()
    }

    /**
     * 本地保存登录信息
     * @param accountInfo
     */
    private fun saveAccountInfo(accountInfo: GetAccountResponse?) {

        accountInfo?.apply {
                // Only the first shop is stored, and only when its shopID, groupID and shopName
                // are all present. A null or empty accountShop skips this block.
                val shopEntily = accountShop?.firstOrNull()
            shopEntily?.let{
                // groupID is checked for null rather than emptiness because it is stored as an
                // int; shopName must be non-empty.
                if (!it.shopID.isNullOrEmpty() && it.groupID!=null && shopEntily?.shopName.isNullOrEmpty().not()) {

                    PreferenceStore.putInt("groupID", it.groupID!!)
                    PreferenceStore.putString("shopId", it.shopID!!)
                    PreferenceStore.putString("shopName", it.shopName!!)
                    PreferenceStore.putString("groupName", it.groupName ?: "")//集团名称
                    PreferenceStore.putString("groupName", it.groupName ?: "")//集团名称
                    // deviceInfo is stored as a JSON string holding the device id, the brand and
                    // the fixed type "60".
                    PreferenceStore.putString("deviceInfo", JSONObject().apply {
                        put("deviceKey", DeviceUtils.getDeviceId(this@LoginActivity))// 设备唯一识别码
                        put("deviceName", Build.BRAND)// 设备品牌
                        put("deviceType", "60")// 设备类型
                    }.toString())

                    // The employee entry is a fixed code and name, written for every saved shop.
                    PreferenceStore.putString("employee", JSONObject().apply {
                        put("empCode", "001")//员工编码
                        put("empName", "老板")//员工名称
                    }.toString())

                    // Repeats the same shop's group and shop fields as one JSON string, with
                    // groupID converted to a string.
                    PreferenceStore.putString("shopInfo", JSONObject().apply {
                        put("groupID", it.groupID.toString())
                        put("groupName", shopEntily?.groupName)// 集团名称
                        put("shopID", shopEntily?.shopID)// 店铺id
                        put("shopName", shopEntily?.shopName)// 店铺名称
                    }.toString())
                }
            }

                //保存账户信息
               account?.let {
                   // Runs only when account is non-null. Each field is asserted non-null, so a
                   // missing field throws and the fields after it are not written.
                   PreferenceStore.putString("accountID", it.accountID!!)
                   PreferenceStore.putString("accountName", it.accountName!!)
                   PreferenceStore.putString("equityAccountNo", it.equityAccountNo!!)
                   PreferenceStore.putString("equityAccountName", it.equityAccountName!!)
                   PreferenceStore.putString("hasPassword", it.hasPassword!!)
                   PreferenceStore.putString("loginPhoneNumber",it.mobile!!)
               }

        }


    }

    override fun onResume() {
        sytaRexSwitch = true
        super.onResume()

    }

    /**
     * 是否是合法的手机号
     * @param str
     * @return
     */
    fun isValidPhone(str: String): Boolean {
        // Accepts exactly 11 ASCII digits: "12345678901" passes, while 10 digits or a "+" prefix
        // fail. The pattern is compiled on every call.
        val pattern = Pattern.compile("^[0-9]{11}$") // 验证手机号
        return pattern.matcher(str).matches()
    }


    /**
     * 弹出软键盘
     */
    private fun showSoftInput(et: EditText) {
        // Flag 0 asks for the keyboard without forcing it; an EditText that has not yet taken
        // focus may not open it.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, 0)

    }



    // 获取账户信息回调
    override fun onAccountInfoLoaded(accountInfo: GetAccountResponse) {
        // Nothing is saved or navigated when hasPassword is null. Otherwise the account is saved
        // before any routing.
        val hasPassword = accountInfo.account?.hasPassword
        hasPassword?.let {
            saveAccountInfo(accountInfo)
            // "0" opens the password reminder with the typed phone unless that phone is already in
            // the stored mobileList, in which case it goes home. Any other value goes straight
            // home.
            if (hasPassword == "0") {
                val mobile = mPhoneNumberEt.text.toString().trim()


                val mobileLists = PreferenceStore.getString("mobileList")
                if (mobileLists.isNullOrEmpty()) {
                    ARouter.getInstance()
                        .build("/hualalapay_user/reminder_password_login")
                        .withString("mobile", mobile)
                        .navigation()
                } else {
                    // The result of splitList is cast to ArrayList, and contains matches the
                    // trimmed phone exactly.
                    val mobileList = StringListCodec.splitList(mobileLists) as ArrayList<String>
                    if(mobileList.contains(mobile))
                        ARouter.getInstance()
                            .build("/hualalapay_order/home")
                            .navigation()
                    else
                        ARouter.getInstance()
                            .build("/hualalapay_user/reminder_password_login")
                            .withString("mobile", mobile)
                            .navigation()
                }


            } else {
                //主页面
                ARouter.getInstance()
                    .build("/hualalapay_order/home")
                    .navigation()

            }
        }
    }

    override fun showShop(shopInfo: QueryShopRes) {
        val list = shopInfo.list
        // A null or empty list does nothing. One shop confirms login with its shopID and the
        // device id, and two or more pass the whole response to the account list screen.
        if (null != list && list.size > 0) {
            if (list.size == 1) {
                this.shopInfo = list[0]
                val shopId = this.shopInfo?.shopID
                val deviceID = DeviceUtils.getDeviceId(this)
                presenter.confirmLogin(shopId, deviceID)
            } else {
                //页面跳转
                ARouter.getInstance()
                    .build("/hualalapay_user/account_list")
                    .withSerializable("shop_shop_list_info", shopInfo)
                    .navigation()
            }
        }
    }


    override fun onTokenLoaded(accountInfo: AccessToken, pno: String) {
        val accountList = accountInfo.accountList
        // A non-empty accountList means the user must pick a group in the bottom dialog. The
        // choice calls selectGroupLogin with that item's fields, the response's doubleUserCode and
        // pno, each asserted non-null.
        if (null != accountList && accountList.size > 0) {
            val dialog = GroupBottomMenuDialog(this, accountList)
            dialog.listener = object :GroupBottomMenuDialog.OnGroupSelectListener{
                override fun onGroupSelected(item: AccessToken.Account) {
                    // 当项目被点击的回调
                    val deviceID = DeviceUtils.getDeviceId(this@LoginActivity)
                    presenter.selectGroupLogin(item.groupId!!, item.groupName!!, item.loginName!!,
                        item.accountType!!, item.groupLoginName!!, accountInfo.doubleUserCode!!,
                        pno, deviceID)
                }

            }

            dialog.show()
        } else {
            val token = accountInfo.accessToken
            // With no group list, the phone is saved either way. Only a non-empty token is stored
            // and triggers loadShopInfo; an empty token stops the flow here.
            if (token.isNullOrEmpty()) {
                PreferenceStore.putString("loginPhoneNumber", pno)
            } else {
                PreferenceStore.putString("loginPhoneNumber", pno)
                PreferenceStore.putString("accessToken", accountInfo.accessToken)
                presenter.loadShopInfo()
            }

        }
    }

    override fun onGroupTokenLoaded(accountInfo: GroupAccessToken, pno: String) {
        //请使用新的token取获取门店
        val token = accountInfo.accessToken
        // Same rule as the no-group path of onTokenLoaded: the phone is always saved, and shops
        // load only with a non-empty token.
        if (token.isNullOrEmpty()) {
            PreferenceStore.putString("loginPhoneNumber", pno)
        } else {
            PreferenceStore.putString("loginPhoneNumber", pno)
            PreferenceStore.putString("accessToken", accountInfo.accessToken)
            presenter.loadShopInfo()
        }
    }


    companion object {
    }


    /**
     * 停止消息推送服务
     */
    fun stopPushService(context: Context) {
        // Called from onCreate when logout is non-empty; it closes the push connection through
        // PushService.
        Timber.i("stopPushService(): Stopping WebSocket connection");
        PushService.stop(context);
    }

}
