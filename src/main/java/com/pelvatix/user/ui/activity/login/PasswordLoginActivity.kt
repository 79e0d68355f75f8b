/*
 * Runs a phone-and-password login screen and a device one-key login entry, and on creation checks
 * which server host answers. The next-step click sends the trimmed phone number and password to
 * the presenter. The presenter answers through the PasswordCheckView callbacks in a chain. A "000"
 * validation stores the access token and loads shops. One shop leads to confirmPasswordLogin, a
 * token leads to getAccount, and the account is written to PreferenceStore before navigating home.
 * Separately, the network probe rewrites the "server_url" preference and retries, and
 * canStartSytaRex keeps one-key login requests from overlapping.
 */
package com.pelvatix.user.ui.activity.login

import android.annotation.SuppressLint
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
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.ext.bindButtonEnabled
import com.pelvatix.base.ext.bindImageVisibility
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.ConfirmMessageDialog
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.ValidatePasswordResponse
import com.pelvatix.user.inject.ActivityComponent
import com.pelvatix.user.provider.UserServiceProvider
import com.pelvatix.user.presenter.PasswordLoginPresenter
import com.pelvatix.user.presenter.ShopInfoContract.PasswordCheckView
import com.sytarex.SytaRexManager
import com.sytarex.util.DeviceUtil
import com.sytarex.util.ServerProbe
import app.util.CommonUtils
import app.util.PermissionHelper
import app.util.PreferenceStore

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.password_fragment_login.*

import org.json.JSONException
import org.json.JSONObject

/**
 * Fields marked Autowired get values only when ARouter injection runs for this activity; otherwise
 * they keep their declared defaults.
 */
@Route(path = "/hualalapay_user/password_login")
class PasswordLoginActivity : BaseMvpActivity<PasswordLoginPresenter>() ,PasswordCheckView,View.OnClickListener{

    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null
    /**
     * Set only in onShopVerified when exactly one shop comes back; its shopID is then passed to
     * confirmPasswordLogin.
     */
    private var shopInfo: QueryShopRes.ShopInfoEntity? = null

    /**
     * Copied into the phone field by initViews; null leaves the field untouched, and the default
     * "" writes empty text.
     */
    @Autowired(name = "mobile")
    @JvmField
    var mobileNumber: String? = ""
    /**
     * False while a one-key login request is in flight; reset by that request's callback, onResume
     * and onBackPressed.
     */
    private var canStartSytaRex = true
    /**
     * Message codes read by handler: 1 hides the loading state, 2 shows the one-key failure toast.
     */
    val MSG_DISMISS_PROGRESS = 1
    val MSG_SYTAREX_FAILED = 2
    /**
     * Runs only while the "isPre" preference is null or empty; builds a device description JSON
     * and posts it to the server's checknet endpoint through probeServer.
     */
    private fun sendNetwork_check() {
        if (isPreEmpty()) {
            val mainJson = JSONObject()
            try {
                mainJson.put("os", "1")
                mainJson.put("osversion", Build.VERSION.SDK_INT.toString())
                mainJson.put("version", PreferenceStore.getString("version"))
                mainJson.put("traceID", "hjd" + CommonUtils.generateUuid())
                mainJson.put("model", Build.MODEL)
                mainJson.put("branch", Build.BRAND)
                // An empty stored URL falls back to AppConfig.hjiedanUrl.
                var url = PreferenceStore.getString("server_url")
                when {
                    url.isNullOrEmpty() -> {
                        url = AppConfig.hjiedanUrl
                    }
                }
                // "checknet" is appended with no separator, so the stored base URL must end in
                // "/"; every host written by probeServer does.
                val url_use = "${url}checknet"
                val jsContent = mainJson.toString()
                probeServer(url_use, jsContent)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any answer other than code "000" rotates "server_url" to the next host and calls
     * sendNetwork_check again, which rereads the preference. The same happens for an unparseable
     * body or a transport failure. The cycle continues until a response carries "000" or "isPre"
     * becomes non-empty.
     */
    private fun probeServer(url: String, jsContent: String){
        ServerProbe().probe(url, jsContent, object : ServerProbe.ProbeCallback{
            override fun onSuccess(response: String) {
                try {
                    //解析返回的数据
                    val jsonObject = JSONObject(response)
                    //从json对象里面获取到code
                    if (jsonObject.optString("code") != "000") {
                        // The rotation is test to primary, primary to backup, and anything else
                        // (backup or the AppConfig default) to test. The checks use contains on
                        // the full checknet URL, so their order decides the next host.
                        if (url.contains("test.service.example")) {
                            PreferenceStore.putString("server_url", "https://primary.service.example/")
                        } else if (url.contains("primary.service.example")) {
                            PreferenceStore.putString("server_url", "https://backup.service.example/")
                        }else{
                            PreferenceStore.putString("server_url", "https://test.service.example/")
                        }
                        sendNetwork_check()
                    }
                } catch (e: JSONException) {
                    //处理异常
                    e.printStackTrace()
                    // A body that is not JSON is treated like a bad code and moves to the next
                    // host the same way.
                    if (url.contains("test.service.example")) {
                        PreferenceStore.putString("server_url", "https://primary.service.example/")
                    } else if (url.contains("primary.service.example")) {
                        PreferenceStore.putString("server_url", "https://backup.service.example/")
                    }else{
                        PreferenceStore.putString("server_url", "https://test.service.example/")
                    }
                    sendNetwork_check()
                }
            }
            // A network failure follows the same rotation as a bad response.
            override fun onFailure(code: String, message: String) {
                if (url.contains("test.service.example")) {
                    PreferenceStore.putString("server_url", "https://primary.service.example/")
                } else if (url.contains("primary.service.example")) {
                    PreferenceStore.putString("server_url", "https://backup.service.example/")
                }else{
                    PreferenceStore.putString("server_url", "https://test.service.example/")
                }
                sendNetwork_check()
            }
        })
    }
    /**
     * Any non-empty "isPre" value turns the network probe off.
     */
    private fun isPreEmpty(): Boolean{
        val isPre = PreferenceStore.getString("isPre")
        return isPre.isNullOrEmpty()
    }
    /**
     * The Handler is bound to the looper of the thread constructing the activity. The one-key
     * login callback hands hideLoading and the failure toast to that thread as messages instead of
     * touching the UI directly.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_DISMISS_PROGRESS -> hideLoading()
                MSG_SYTAREX_FAILED -> {
                    showToast("一键登录跳转失败，请用其他方式登录")
                }
            }
        }
    }

    /**
     * 判断页面是否填写完整
     */
    private fun isFormFilled(): Boolean {
        // Untrimmed check: a field holding only spaces counts as filled and enables the button,
        // but onClick trims it and then shows the empty-field toast.
        val phone_number = mPhoneNumberEt.text
        if (phone_number!==null&&phone_number.isNotEmpty()) {
            val getVerifyCode = mGetVerifyCodeEt.text
            if (getVerifyCode!==null&&getVerifyCode.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * 判断账号是否已填写
     */
    private fun isPhoneFilled(): Boolean {
        val phone_number = mPhoneNumberEt.text
        return phone_number !== null && phone_number.isNotEmpty()
    }

    /**
     * 判断密码是否已填写
     */
    private fun isVerifyCodeFilled(): Boolean {
        val getVerifyCode = mGetVerifyCodeEt.text
        if (getVerifyCode !== null && getVerifyCode.isNotEmpty()) {
            return true
        }
        return false
    }

    private fun initViews() {// 初始化页面
        statusBarColor = Color.parseColor("#FFFFFF")
        // Tries trySetMiuiDarkIcons, then trySetFlymeDarkIcons, and applies white only after one
        // succeeds. Otherwise, on API 23 or later, it makes the bar transparent first. Below 23
        // with neither helper succeeding, this chain sets no color.
        if (StatusBarUtils.trySetMiuiDarkIcons(window, false)){
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, false)){
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        }
        // 状态栏字体颜色变黑
        setStatusBarLightMode(this, true)
        // 绑定deleteBtn的控制逻辑
        bindImageVisibility(mDeleteNumber, mPhoneNumberEt) { isPhoneFilled() }
        bindImageVisibility(mDeleteVerifyCode, mGetVerifyCodeEt) { isVerifyCodeFilled() }
        // 底部登录按钮
        bindButtonEnabled(mNextStepBtn, mPhoneNumberEt) { isFormFilled() }
        bindButtonEnabled(mNextStepBtn, mGetVerifyCodeEt) { isFormFilled() }
        // Prefills the routed mobile number. The cursor is moved to the end only for non-empty
        // text, e.g. "13800000000" puts the selection at 11.
        if (mobileNumber != null) {
            mPhoneNumberEt.setText(mobileNumber!!.toCharArray(), 0, mobileNumber!!.length)
            if (mobileNumber!!.isNotEmpty()) {
                mPhoneNumberEt.setSelection(mobileNumber!!.length)
            }
        }
        // Only the phone field pops the keyboard on focus. Losing focus hides the delete icon with
        // INVISIBLE, so the layout keeps its space.
        mPhoneNumberEt.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                showKeyboard(mPhoneNumberEt)
                // 账号不为空则显示删除图标
                val number = mPhoneNumberEt.text
                if (number != null) {
                    if (number.isNotEmpty()) mDeleteNumber.visibility = View.VISIBLE
                }
            } else {
                mDeleteNumber.visibility = View.INVISIBLE
            }
        }
        mGetVerifyCodeEt.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    // 密码不为空则显示删除图标
                    val number = mGetVerifyCodeEt.text
                    if (number != null) {
                        if (number.isNotEmpty()) mDeleteVerifyCode.visibility = View.VISIBLE
                    }
                } else {
                    mDeleteVerifyCode.visibility = View.INVISIBLE
                }
            }
    }

    /**
     * 一键登录
     */
    private fun startSytaRex() {
        // A second tap while a request runs is ignored. The callback first posts
        // MSG_DISMISS_PROGRESS. Any status other than "000" also posts MSG_SYTAREX_FAILED, and
        // both branches re-enable the button.
        if (canStartSytaRex) {
            canStartSytaRex = false
            ToastUtils.show(this, "正在获取当前设备手机号", Toast.LENGTH_SHORT)
            SytaRexManager.getInstance().initialize(this,
                "YOUR_ONE_KEY_LOGIN_APP_KEY",
                "IDCLogin",
                true) {
                s, res_str -> val msg = Message()
                msg.what = MSG_DISMISS_PROGRESS
                handler.sendMessage(msg)
                if (s == "000") {
                    canStartSytaRex = true
                } else {
                    val failedMsg = Message()
                    failedMsg.what = MSG_SYTAREX_FAILED
                    handler.sendMessage(failedMsg)
                    canStartSytaRex = true
                }
            }
        }
    }

    /**
     * Continues only when account.hasPassword is non-null, whatever its value. It then persists
     * the response and opens the order home route; a null account or hasPassword does nothing.
     */
    @Throws(JSONException::class)
    override fun onAccountVerified(res: GetAccountResponse) {
        res.account?.hasPassword?.let {
            saveAccountInfo(res)
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
        }
    }

    /**
     * Shop data is taken only from the first accountShop entry. It is written only when shopID and
     * shopName are non-empty and groupID is non-null. The account block then uses !!, so a null
     * among those six fields throws after the shop preferences may already be saved.
     */
    @Throws(JSONException::class)
    private fun saveAccountInfo(res: GetAccountResponse?) {
        res?.let {
            it.accountShop?.getOrNull(0)?.apply {
                if (shopID != null && shopID!!.isNotEmpty() && groupID != null && shopName != null && shopName!!.isNotEmpty()){
                    PreferenceStore.putInt("groupID", groupID!!)
                    PreferenceStore.putString("shopId", shopID!!)
                    PreferenceStore.putString("shopName", shopName!!)
                    PreferenceStore.putString("groupName", groupName ?: "")

                    val deviceInfoJson = JSONObject()
                    deviceInfoJson.put("deviceKey", CommonUtils.getDeviceId(this@PasswordLoginActivity))
                    deviceInfoJson.put("deviceName", Build.BRAND)
                    deviceInfoJson.put("deviceType", "60")
                    val deviceInfo = deviceInfoJson.toString()
                    PreferenceStore.putString("deviceInfo", deviceInfo)

                    val employeeJson = JSONObject()
                    // The same fixed employee record is stored for every login.
                    employeeJson.put("empCode", "001")
                    employeeJson.put("empName", "老板")
                    val employee = employeeJson.toString()
                    PreferenceStore.putString("employee", employee)

                    val shopInfoJson = JSONObject()
                    // groupID is stored both as an int preference and as a string inside shopInfo.
                    // A null groupName gives "" in the "groupName" preference, but org.json's put
                    // with null removes the key, so the shopInfo JSON then has no groupName.
                    shopInfoJson.put("groupID", groupID.toString())
                    shopInfoJson.put("groupName", groupName)
                    shopInfoJson.put("shopID", shopID)
                    shopInfoJson.put("shopName", shopName)
                    val shopInfo = shopInfoJson.toString()
                    PreferenceStore.putString("shopInfo", shopInfo)
                }
            }
            it.account?.apply {
                PreferenceStore.putString("accountID", accountID!!)
                PreferenceStore.putString("accountName", accountName!!)
                PreferenceStore.putString("equityAccountNo", equityAccountNo!!)
                PreferenceStore.putString("equityAccountName", equityAccountName!!)
                PreferenceStore.putString("hasPassword", hasPassword!!)
                PreferenceStore.putString("loginPhoneNumber", mobile!!)
            }
        }
    }

    /**
     * A null or empty list does nothing. One shop confirms the login right away with the trimmed
     * phone, that shop's possibly null shopID and the device id. Two or more open the account list
     * route carrying the whole response as a Serializable.
     */
    override fun onShopVerified(res: QueryShopRes) {
        if (res.list != null && res.list!!.size > 0) {
            // 接口返回多个shop_id跳转至选择门店页面，只有一个时直接获取账号信息
            if (res.list!!.size == 1) {
                shopInfo= res.list!![0]
                val number = mPhoneNumberEt.text.toString().trim()
                val shop_id = shopInfo?.shopID
                val deviceId = CommonUtils.getDeviceId(this@PasswordLoginActivity)
                presenter.confirmPasswordLogin(number, shop_id, deviceId)
            } else {
                ARouter
                    .getInstance()
                    .build("/hualalapay_user/account_list")
                    .withSerializable("shop_shop_list_info", res)
                    .navigation()
            }
        }
    }

    /**
     * The token is saved and the account requested only when accessToken is non-empty. getAccount
     * is called with all seven arguments null.
     */
    override fun onTokenVerified(token: AccessToken, shopId: String) {
        if (token.accessToken != null && token.accessToken!!.isNotEmpty()) {
            PreferenceStore.putString("accessToken", token.accessToken!!)
            presenter.getAccount(null, null, null, null, null, null, null)
        }
    }

    /**
     * Dispatches on the result code, and an empty code shows nothing. "000" saves the token and
     * calls loadShopInfo. "QPA_000072" and "QPA_000073" show dialogs and return early, so the
     * final toast appears only for other codes with a non-empty message.
     */
    override fun onPasswordValidated(
        state: Triple<String, String, ValidatePasswordResponse>,
        mobile: String
    ) {
        val code = state.first
        if (code!==null && code.isNotEmpty()) {
            if (state.first == "000") {
                // 验证口令成功，保存accessToken
                if (state.third != null) {
                    val access_token = state.third.accessToken
                    if (access_token!==null && access_token.isNotEmpty()) {
                        PreferenceStore.putString("accessToken", state.third.accessToken!!)
                        presenter.loadShopInfo()
                    }
                }
                return
            } else if (state.first.equals("QPA_000072")) {
                // Nothing is shown if wrongTime is null or the message is empty. For example,
                // wrongTime 2 gives the single-button dialog, while 3 or more adds the
                // reset-password action.
                if (state.third != null && state.third.wrongTime != null) {
                    val message_wrong = state.second
                    if (message_wrong!=null && message_wrong.isNotEmpty()) {
                        if (state.third.wrongTime!! < 3) {
                            val dialog_wrong =
                                ConfirmMessageDialog(this@PasswordLoginActivity,
                                    state.second,
                                    null,
                                    getString(R.string.tv_ok_username_password_error),
                                    NoopDialogListener)
                            dialog_wrong.show()
                        } else  {
                            val dialog_three_string =
                                ConfirmMessageDialog(this@PasswordLoginActivity,
                                    state.second,
                                    getString(R.string.tv_try_again_username_password),
                                    getString(R.string.tv_forget_username_password),
                                    Color.parseColor("#666666"),
                                    Color.parseColor("#B48A48"),
                                    ResetPasswordListener)
                            dialog_three_string.show()
                        }
                    }
                }
                return
            } else if (state.first.equals("QPA_000073")) {
                // Shown whenever the code matches, with no check on the message text; cancelling
                // it opens the reset-password route.
                val dialog_three = ConfirmMessageDialog(this@PasswordLoginActivity,
                    state.second,
                    getString(R.string.tv_cancel_username_password_error),
                    getString(R.string.tv_forget_username_password),
                    Color.parseColor("#666666"),
                    Color.parseColor("#B48A48"),
                    ForgetPasswordListener)
                dialog_three.show()
                return
            }
            if (state.second!==null && state.second.isNotEmpty()) {
                showToast(state.second)
            }
        }
    }

    /**
     * Flags 0 asks for a plain, non-forced soft keyboard request.
     */
    private fun showKeyboard(view: EditText) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            view,
            0
        )
    }

    /**
     * The layout must be set before initViews, which reads the synthetic view properties. The
     * network probe runs only after views are ready, and every click listener below routes to
     * onClick.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.password_fragment_login)
        applyStatusBarColor(resources.getColor(com.pelvatix.base.R.color.white))
        initViews()
        // Called only from onCreate, so if PermissionHelper reports no permission here, no probe
        // runs for this instance of the screen.
        requestNetworkCheck()
        // 删除号码
        findViewById<ImageView>(R.id.mDeleteNumber)?.setOnClickListener(this@PasswordLoginActivity)

        // 删除密码
        findViewById<ImageView>(R.id.mDeleteVerifyCode)?.setOnClickListener(this@PasswordLoginActivity)

        findViewById<Button>(R.id.mNextStepBtn)?.setOnClickListener(this@PasswordLoginActivity)
        findViewById<TextView>(R.id.mPhoneLoginTv)?.setOnClickListener(this@PasswordLoginActivity)
        findViewById<TextView>(R.id.mForgetPasswordTV)?.setOnClickListener(this@PasswordLoginActivity)
        findViewById<LinearLayout>(R.id.mSytaRexTV)?.setOnClickListener(this@PasswordLoginActivity)
        //注册
        ll_login.setOnClickListener(this@PasswordLoginActivity)
    }

    /**
     * The trimmed phone number is computed for every click but used only by the next-step branch.
     */
    override fun onClick(v: View?){
        val trim = mPhoneNumberEt.text.toString().trim()
        when (v?.id) {
            R.id.mNextStepBtn -> {
                // 密码点击确定按钮
                if (!ClickThrottle.isFastClick()) {
                    val code = mGetVerifyCodeEt.text.toString().trim()
                    if (trim.isEmpty()) {
                        ToastUtils.show(this, "登录账号不能为空", Toast.LENGTH_SHORT)
                    } else if (code.isEmpty()) {
                        ToastUtils.show(this, "密码不能为空", Toast.LENGTH_SHORT)
                    } else {
                        val deviceId = CommonUtils.getDeviceId(this)
                        presenter.validatePassword(trim, code, deviceId)
                        // "loginWay" is set to 1 as soon as validation is requested, before any
                        // result arrives.
                        PreferenceStore.putInt("loginWay", 1)
                    }
                }

            }

            R.id.mDeleteNumber -> {
                mPhoneNumberEt.text.clear()
            }

            R.id.mDeleteVerifyCode -> {
                mGetVerifyCodeEt.text.clear()
            }

            // Opens the SMS login screen with a slide-from-left animation and leaves this activity
            // on the back stack.
            R.id.mPhoneLoginTv -> {
                startActivity(Intent(this, LoginActivity::class.java))
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
            }

            R.id.mForgetPasswordTV -> {
                ARouter.getInstance().build("/hualalapay_user/reset_password").navigation()
            }

            // Prechecks run in order: any network, then mobile data, then a SIM card. The first
            // one that fails shows its toast and stops the one-key login.
            R.id.mSytaRexTV -> {
                if (!DeviceUtil.isNetworkConnected(this)) {
                    Toast.makeText(this@PasswordLoginActivity,"无网络，请检查网络后重试", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!DeviceUtil.is3gConnected(this)) {
                    Toast.makeText(this@PasswordLoginActivity,"请开启移动数据网络", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!DeviceUtil.hasSimCard(this)) {
                    Toast.makeText(this@PasswordLoginActivity,"请检查sim卡是否正确安装", Toast.LENGTH_SHORT).show()
                    return
                }
                startSytaRex()
            }

            R.id.ll_login -> {
                ARouter.getInstance().build("/hualalapay_user/self_into_register").navigation()
            }
        }
    }

    override fun onBackPressed() {
        // Re-enables one-key login even if an earlier request has not called back yet.
        canStartSytaRex = true
        super.onBackPressed()
    }

    /**
     * The confirm button of the single-button wrong-password dialog triggers no extra action here.
     */
    private object NoopDialogListener : ConfirmMessageDialog.ConfirmMessageConfirmListener {
        override fun onConfirm(view: View) {}
    }

    /**
     * Opens the reset-password route from the cancel-side action of the repeated-wrong-password
     * dialog.
     */
    private object ResetPasswordListener : ConfirmMessageDialog.ConfirmMessageCancelListener {
        override fun onCancel(v: View) {
                ARouter.getInstance().build("/hualalapay_user/reset_password").navigation()
        }
    }

    /**
     * Same reset-password route, used by the QPA_000073 dialog.
     */
    private object ForgetPasswordListener : ConfirmMessageDialog.ConfirmMessageCancelListener {
        override fun onCancel(v: View) {
                ARouter.getInstance().build("/hualalapay_user/reset_password").navigation()
        }
    }

    private fun requestNetworkCheck() {
        if (PermissionHelper.hasPermission(this)) {
            sendNetwork_check()
        }
    }

    /**
     * The component must inject presenter before setView is called on it; setView connects the
     * presenter's PasswordCheckView callbacks to this activity.
     */
    override fun initPresenter() {
        ActivityComponent.builder().activityModule(initSwipeBack()).userServiceProvider(
                UserServiceProvider()).build().inject(this)
        presenter.setView(this)
    }

    override fun onResume() {
        // Clears a one-key login lock that may remain from before the screen left the foreground.
        canStartSytaRex = true
        super.onResume()
    }

    companion object
}
