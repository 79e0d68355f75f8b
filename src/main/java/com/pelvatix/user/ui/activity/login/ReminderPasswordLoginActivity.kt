package com.pelvatix.user.ui.activity.login

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.base.util2.StringListCodec
import com.pelvatix.user.R
import com.pelvatix.user.presenter.ShopInfoContract.ShopEnableView
import com.pelvatix.user.inject.ActivityComponent as DaggerActivityComponent
import com.pelvatix.user.presenter.InitialPasswordPresenter
import com.pelvatix.user.provider.UserServiceProvider
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.reminder_password_fragment_login.*
import java.util.regex.Pattern

/**
 * Sets a password for the number from the "mobile" extra or, when that is empty, for the saved
 * "loginPhoneNumber".
 */
@Route(path = "/hualalapay_user/reminder_password_login")
class ReminderPasswordLoginActivity : BaseMvpActivity<InitialPasswordPresenter>(),
    ShopEnableView, View.OnClickListener {
    @Autowired(name = "mobile")
    @JvmField
    var mobile: String? = ""
    private var hasAccessToken = false


    override fun initPresenter() {
        DaggerActivityComponent.builder()
            .activityModule(initSwipeBack())
            .userServiceProvider(UserServiceProvider())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    /**
     * A non-empty extra always wins over the stored login number.
     */
    private fun initActivityComponent(): String {
        return if (!mobile.isNullOrEmpty()){
            mobile!!
        }else{
            PreferenceStore.getString("loginPhoneNumber")
        }
    }

    private fun initView() {
        statusBarColor = Color.parseColor("#FFFFFF")
        if (StatusBarUtils.trySetMiuiDarkIcons(window, false)) {
            StatusBarUtils.setActivityStatusBarColor(this, this.statusBarColor)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, false)) {
            StatusBarUtils.setActivityStatusBarColor(this, this.statusBarColor)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setActivityStatusBarColor(this, this.statusBarColor)
        }
        setStatusBarLightMode(this@ReminderPasswordLoginActivity, true)

        CommonUtils.bindImageVisibility(
            mDeleteVerifyCode,
            mGetVerifyCodeEt
        ) { isVerifyCodeNotEmpty() }
        CommonUtils.bindButtonEnabled(
            mNextStepBtn,
            mGetVerifyCodeEt
        ) { hasVerifyCodeText() }

        val phoneNumber = initActivityComponent()
        // Requires more than 10 characters so both substrings stay in range. For example,
        // "13812345678" is masked as "138****5678".
        if (!phoneNumber.isNullOrEmpty() && phoneNumber.length > 10) {
            val maskedPhoneNumber =
                phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length)
            mContent.text = "您可以使用新设置的密码来登录慧接单APP，请为您的账户$maskedPhoneNumber" + "设置密码"
        }
        // The delete icon shows only while the field is focused and non-empty. INVISIBLE keeps its
        // layout space when focus leaves.
        mGetVerifyCodeEt.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (!mGetVerifyCodeEt.text.isNullOrEmpty())
                        mDeleteVerifyCode.visibility = View.VISIBLE
                } else {
                    mDeleteVerifyCode.visibility = View.INVISIBLE
                }
            }
        focusAndShowKeyboard(mGetVerifyCodeEt)
        if (!mobile.isNullOrEmpty() && !mobile.isNullOrEmpty()) {
            // Only checked when an extra was passed. Otherwise hasAccessToken stays false.
            val accessToken = PreferenceStore.getString("accessToken")
            hasAccessToken = !accessToken.isNullOrEmpty()
            val loginPhoneNumber = PreferenceStore.getString("loginPhoneNumber")
            if (loginPhoneNumber == mobile) {

            }
        }
    }

    /**
     * With an extra, home opens only if a token existed when initView ran. Otherwise nothing
     * happens. Without an extra, the screen closes.
     */
    override fun showEnabled(isEnabled: Boolean) {
        if (!mobile.isNullOrEmpty()) {
            if (hasAccessToken) {
                ARouter.getInstance()
                    .build("/hualalapay_order/home")
                    .navigation()
            }
        } else {
            finish()
        }
    }

    private fun isVerifyCodeNotEmpty(): Boolean {
        return !mGetVerifyCodeEt.text.isNullOrEmpty()
    }

    private fun hasVerifyCodeText(): Boolean {
        return !mGetVerifyCodeEt.text.isNullOrEmpty()
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Exactly 11 digits. Leading "+86", spaces or dashes fail the match.
        val phoneNumberRegex = "^[0-9]{11}$"
        val pattern = Pattern.compile(phoneNumberRegex)
        val matcher = pattern.matcher(phoneNumber)
        return matcher.matches()
    }

    override fun onClick(v: View?) {
        val phoneNumber = initActivityComponent()
        when (v?.id) {
            R.id.mNextStepBtn -> {
                val password = mGetVerifyCodeEt.text.toString().trim()
                // The number is checked before the password, so an invalid number is reported even
                // when the password is also empty.
                if (!isValidPhoneNumber(phoneNumber)) {
                    showToast("手机号格式不正确")
                    return
                }
                if (password.isEmpty()) {
                    showToast("密码不能为空")
                    return
                }
                presenter.initPassword(phoneNumber, password, null)
            }
            R.id.mDeleteVerifyCode -> {
                mGetVerifyCodeEt.text.clear()
            }
            R.id.mJumpTv -> {
                // 将手机号加入已保存的手机号列表，列表中已有（按“=”前的部分比较）则不重复添加
                if (!mobile.isNullOrEmpty()) {
                    val mobileListString = PreferenceStore.getString("mobileList")
                    if (mobileListString.isNullOrEmpty()) {
                        PreferenceStore.putString("mobileList", phoneNumber)
                    } else {
                        val mobileList = StringListCodec.splitList(mobileListString) as ArrayList<String>
                        var isDuplicate = false
                        for (shop in mobileList) {
                            // Entries may carry a suffix after "=". "13812345678=x" counts as a
                            // duplicate of "13812345678".
                            if (shop.split("=")[0] == phoneNumber) {
                                isDuplicate = true
                            }
                        }
                        if (!isDuplicate) {
                            mobileList.add(phoneNumber)
                        }
                        // The list is written back even when nothing was added.
                        PreferenceStore.putString("mobileList", StringListCodec.joinList(mobileList)!!)
                    }
                } else {
                    // With no extra, the stored login number is saved instead. If that is empty
                    // too, the list is left unchanged.
                    val mobileListString = PreferenceStore.getString("mobileList")
                    val lastMobile = PreferenceStore.getString("loginPhoneNumber")
                    if (!lastMobile.isNullOrEmpty()) {
                        if (mobileListString.isNullOrEmpty()) {
                            PreferenceStore.putString("mobileList", lastMobile!!)
                        } else {
                            val mobileList = StringListCodec.splitList(mobileListString) as ArrayList<String>
                            var isDuplicate = false
                            for (shop in mobileList) {
                                if (shop.split("=")[0] == lastMobile) {
                                    isDuplicate = true
                                }
                            }
                            if (!isDuplicate) {
                                mobileList.add(lastMobile!!)
                            }
                            PreferenceStore.putString("mobileList", StringListCodec.joinList(mobileList)!!)
                        }
                    }
                }
                // Home opens and this screen closes regardless of what happened to the saved list.
                ARouter.getInstance()
                    .build("/hualalapay_order/home")
                    .navigation()
                finish()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reminder_password_fragment_login)
        initView()
        // Listeners are attached after initView. The safe calls skip any id missing from the
        // layout.
        findViewById<ImageView>(R.id.mDeleteVerifyCode)?.setOnClickListener(this)
        findViewById<Button>(R.id.mNextStepBtn)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mJumpTv)?.setOnClickListener(this)
    }
    fun focusAndShowKeyboard(view: EditText) {
        // Focusability is set before requestFocus, because a non-focusable view cannot take focus
        // or the soft keyboard.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
