/*
 * Collects an account name and password for binding the shop to 爱跑腿 and sends them, along with
 * identity values read from PreferenceStore, to the presenter's autoConfigureShop. onCreate
 * inflates the layout and wires the inputs. The presenter answers through showAutoConfigure, which
 * either finishes on success or opens a web page for the returned url. Both text fields block
 * matching characters through a local EditText extension.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.AutoConfigurePresenter4
import com.pelvatix.order.view.AutoConfigView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_bind_aipaotui.*
import java.util.regex.Pattern

@Route(path = "/hualalapay_order/bind_aipaotui")
class BindAiPaoTuiActivity : BaseMvpActivity<AutoConfigurePresenter4>(), AutoConfigView {

    /**
     * Filled in by ARouter from the "source" extra and passed unchanged to autoConfigureShop.
     */
    @JvmField
    @Autowired(name = "source")
    var source: String = ""

    private fun initActivityComponent() {

        mHeaderBar.setTitleText("爱跑腿")

        mAccountNo.setEmojiFilter()
        mAccountPassword.setEmojiFilter()

        mSaveBn.setOnClickListener(View.OnClickListener {
            // When ClickThrottle.isFastClick() returns true, the tap is ignored and no request is
            // sent.
            if (ClickThrottle.isFastClick()) {
                return@OnClickListener
            }
            // Both values are trimmed before the emptiness checks, so input made only of spaces
            // counts as empty and stops with a toast.
            val userName = mAccountNo.text.toString().trim()
            val userPwd = mAccountPassword.text.toString().trim()
            if (userName.isEmpty()) {
                ToastUtils.show(this, "请输入账号", Toast.LENGTH_SHORT)
                return@OnClickListener
            }
            if (userPwd.isEmpty()) {
                ToastUtils.show(this, "请输入密码", Toast.LENGTH_SHORT)
                return@OnClickListener
            }

            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val employee = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            // groupID is stored as an Int and converted to a string for the call; the other stored
            // values are passed as read.
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")

            mPresenter.autoConfigureShop(
                groupId.toString(), shopId, deviceInfo, employee, shopInfo, null, equityAccountNo,
                userName, "122", source, null, null, null, userPwd
            )

        })
    }

    override fun initPresenter() {
        val init = DaggerOrderComponent.create()
        init.baseComponent(initSwipeBack())
        init.orderServiceHolder(OrderServiceHolder())
        init.build().inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_aipaotui)
        initActivityComponent()
    }

    /**
     * A null or empty url means the binding finished, so the screen closes. Otherwise the page for
     * that url opens on top and this activity stays in the back stack.
     */
    override fun showAutoConfigure(response: AutoConfigureShopResponse) {
        val url = response.url
        if (url.isNullOrEmpty()) {
            showToast("绑定成功")
            finish()
        } else {
            ARouter.getInstance()
                .build("/providerlayer/webview_with_title")
                .withString("url", response.url)
                .navigation()
        }
    }

    /**
     * Assigning filters replaces any filters already set on the field. If any character of the
     * inserted text matches the pattern, the filter returns an empty string and the whole
     * insertion is dropped; a pasted word with one match is discarded entirely. Otherwise it
     * returns null, which accepts the input unchanged.
     */
    fun EditText.setEmojiFilter() {
        filters = arrayOf(object : InputFilter {
            private val emojiPattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                if (emojiPattern.matcher(source).find()) {
                    ToastUtils.show(this@BindAiPaoTuiActivity, "不允许输入表情", Toast.LENGTH_SHORT)
                    return ""
                }
                return null
            }
        })
    }
}
