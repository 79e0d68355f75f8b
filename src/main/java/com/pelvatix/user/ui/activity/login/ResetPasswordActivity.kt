/*
 * Resets a user's login password using a phone number, an SMS verification code and a new
 * password. onCreate inflates the layout, runs initActivityComponent to set up the status bar,
 * input bindings and focus, and then routes every button and clear-icon click to onClick. Asking
 * for a code goes through the VerifyButton callback to presenter.sendResetSmsCode, and submitting
 * goes through onClick's validation to presenter.resetPassword. The presenter answers through the
 * two SaveStatusView callbacks: showSaveResult only shows a toast, while showSaving leaves for the
 * password-login route.
 */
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
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.VerifyButton
import com.pelvatix.user.R
import com.pelvatix.user.inject.ActivityComponent
import com.pelvatix.user.provider.UserServiceProvider
import com.pelvatix.user.presenter.ResetPasswordPresenter
import com.pelvatix.user.presenter.ShopInfoContract.SaveStatusView
import kotlinx.android.synthetic.main.fragment_reset_password.*
import java.util.regex.Pattern

@Route(path = "/hualalapay_user/reset_password")
class ResetPasswordActivity : BaseMvpActivity<ResetPasswordPresenter>(), SaveStatusView, View.OnClickListener {
    /**
     * Injected route argument; when non-null its text is put into the phone field.
     */
    @JvmField
    @Autowired(name = "mobile")
    var mobile: String? = ""
    /**
     * Injected route argument; any non-empty value locks the phone field against editing.
     */
    @JvmField
    @Autowired(name = "tpye")
    var type: String? = ""

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("重置登录密码")
        statusBarColor = Color.parseColor("#5286F2")
        // Only the first status-bar strategy that applies is used; if none applies, only the
        // light-mode call below runs.
        if (StatusBarUtils.trySetMiuiDarkIcons(window, false)) {
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, false)) {
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setActivityStatusBarColor(this, statusBarColor)
        }
        setStatusBarLightMode(this, true)

        CommonUtils.bindImageVisibility(mDeleteNumber, mPhoneNumberEt) { hasPhoneInput() }
        CommonUtils.bindImageVisibility(mDeleteVerifyCode, mGetVerifyCodeEt) { hasVerifyCodeInput() }
        CommonUtils.bindImageVisibility(mDeletePassword, mPasswordEt) { hasPasswordInput() }
        // All three fields are bound to the same button, so an edit in any of them re-checks
        // allInputsFilled.
        CommonUtils.bindButtonEnabled(mNextStepBtn, mPhoneNumberEt) { allInputsFilled() }
        CommonUtils.bindButtonEnabled(mNextStepBtn, mGetVerifyCodeEt) { allInputsFilled() }
        CommonUtils.bindButtonEnabled(mNextStepBtn, mPasswordEt) { allInputsFilled() }
        mobile?.let {
            // The cursor is moved to the end only for non-empty text, because an empty string
            // leaves nothing to select past.
            mPhoneNumberEt.setText(it.toCharArray(), 0, it.length)
            if (it.isNotEmpty()) {
                mPhoneNumberEt.setSelection(it.length)
            }
        }
        // The clear icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        mPhoneNumberEt.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!mPhoneNumberEt.text.isNullOrEmpty()) {
                    mDeleteNumber.visibility = View.VISIBLE
                }
            } else {
                mDeleteNumber.visibility = View.INVISIBLE
            }
        })
        mDeleteNumber.visibility = View.INVISIBLE
        mGetVerifyCodeEt.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!mGetVerifyCodeEt.text.isNullOrEmpty()) {
                    mDeleteVerifyCode.visibility = View.VISIBLE
                }
            } else {
                mDeleteVerifyCode.visibility = View.INVISIBLE
            }
        })
        // Focus starts on the code field, not the phone field, which may already be filled from
        // the mobile argument.
        requestInputFocus(mGetVerifyCodeEt)
        mPasswordEt.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!mPasswordEt.text.isNullOrEmpty()) {
                    mDeletePassword.visibility = View.VISIBLE
                }
            } else {
                mDeletePassword.visibility = View.INVISIBLE
            }
        })
        // This runs after the prefill, so a locked field still shows the passed-in number.
        if (!type.isNullOrEmpty()) {
            mPhoneNumberEt.isEnabled = false
        }
    }

    private fun hasPhoneInput() = !mPhoneNumberEt.text.isNullOrEmpty()

    private fun hasPasswordInput() = !mPasswordEt.text.isNullOrEmpty()

    private fun hasVerifyCodeInput() = !mGetVerifyCodeEt.text.isNullOrEmpty()

    /**
     * Checks only that each field is non-empty, so the next button can be enabled while the phone
     * or password format is still invalid; onClick checks the formats.
     */
    private fun allInputsFilled() = !mPhoneNumberEt.text.isNullOrEmpty() && !mGetVerifyCodeEt.text.isNullOrEmpty() && !mPasswordEt.text.isNullOrEmpty()


    /**
     * Builds the injection component with this activity's swipe-back module and a user service
     * provider, then gives the presenter this view.
     */
    override fun initPresenter() {
        ActivityComponent.builder()
                .activityModule(initSwipeBack())
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    /**
     * On failure nothing happens here; on success the activity opens the password-login route and
     * closes itself.
     */
    override fun showSaving(success: Boolean) {
        if (success) {
            showToast("重置成功")
            ARouter.getInstance().build("/hualalapay_user/password_login").navigation()
            finish()
        }
    }

    fun isValidPassword(password: String?): Boolean {
        if (password.isNullOrEmpty()) {
            return false
        }
        // Accepts 6 to 15 ASCII letters or digits, and the two lookaheads reject strings made only
        // of digits or only of letters: "abc123" passes, "123456" and "abcdef" fail, and "abc12"
        // fails because it has 5 characters.
        val pattern = Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,15}\$")
        return pattern.matcher(password).matches()
    }

    fun isValidPhone(phone: String) : Boolean {
        // Exactly 11 ASCII digits, with no spaces or plus sign; the input arrives already trimmed
        // from onClick.
        val pattern = Pattern.compile("^[0-9]{11}\$")
        return pattern.matcher(phone).matches()
    }

    /**
     * On success shows the verification-code success toast; a failure shows nothing.
     */
    override fun showSaveResult(success: Boolean) {
        if (success) {
            Toast.makeText(this, R.string.toast_verification_code_success,
                    Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View?) {
        // The phone number is read and trimmed once, then shared by the submit branch and the
        // get-code branch.
        val phone = mPhoneNumberEt.text.toString().trim()
        when (v?.id) {
                R.id.mNextStepBtn -> {
                    //验证输入格式是否正确
                    val password = mPasswordEt.text.toString().trim()
                    val smsCode = mGetVerifyCodeEt.text.toString().trim()
                    // The checks run in order and only the first failure shows a toast, e.g. a
                    // 10-digit phone reports the phone format even if the password is empty.
                    when {
                        !isValidPhone(phone) -> ToastUtils.show(this, "手机号格式不正确", Toast.LENGTH_SHORT)
                        smsCode.isEmpty() -> ToastUtils.show(this, "验证码不能为空", Toast.LENGTH_SHORT)
                        password.isEmpty() -> ToastUtils.show(this, "密码不能为空", Toast.LENGTH_SHORT)
                        !isValidPassword(password) -> ToastUtils.show(this, "密码格式不正确", Toast.LENGTH_SHORT)
                        else -> presenter.resetPassword(phone, password, smsCode)
                    }
                }
                R.id.mGetVerifyCodeVb -> {
                    // Only emptiness is checked here; the 11-digit format is checked only on
                    // submit.
                    if (phone.isEmpty()) {
                        Toast.makeText(this, getText(R.string.et_hit_phone_number),
                                Toast.LENGTH_SHORT).show()
                    } else {
                        showSoftKeyboard(mPhoneNumberEt)
                        //开始倒计时
                        mGetVerifyCodeVb.startCountdown()
                    }
                }


                R.id.mDeleteNumber -> {
                    mPhoneNumberEt.text.clear()
                }
                R.id.mDeleteVerifyCode -> {
                    mGetVerifyCodeEt.text.clear()
                }
                R.id.mDeletePassword -> {
                    mPasswordEt.text.clear()
                }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_reset_password)
        initActivityComponent()
        // The same VerifyButton gets both a plain click listener, which goes to onClick, and a
        // verify callback, which sends the reset SMS request for the trimmed phone text.
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnClickListener(this)
        findViewById<VerifyButton>(R.id.mGetVerifyCodeVb)?.setOnVerifyBtnClick(object : VerifyButton.OnVerifyClickListener {
            override fun onVerifyClick() {
                presenter.sendResetSmsCode(mPhoneNumberEt.text.toString().trim())
            }
        })
        // The three clear icons share onClick, which empties the matching field by view id.
        findViewById<ImageView>(R.id.mDeleteNumber)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mDeleteVerifyCode)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mDeletePassword)?.setOnClickListener(this)
        findViewById<Button>(R.id.mNextStepBtn)?.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * show soft keyboard.
     */
    private fun showSoftKeyboard(text: EditText) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(text, 0)
    }

    /**
     * request focus on the input, show soft keyboard.
     */
    fun requestInputFocus(text: EditText) {
        // Makes the field focusable in both modes before requesting focus, so requestFocus can
        // take effect even on a field that was not focusable.
        text.isFocusable = true
        text.isFocusableInTouchMode = true
        text.requestFocus()
        val inputManager = text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(text, 0)
    }

}
