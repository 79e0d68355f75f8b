/*
 * Screen for binding a UU account in two steps: requestVerifyCode asks the presenter for an SMS
 * code, and the save button submits the phone and code through bindDcConfigure. When a code
 * request answers with an image URL, onUUBound shows a picture captcha, and the next request must
 * include the typed image code; the visibility of the captcha row is the state that links the two.
 * Both requests carry the device's first non-loopback IPv4 address from initActivityComponent. A
 * finished bind either closes the screen or opens the returned URL.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ImageUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.VerifyButton
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.BindUUResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.BindUUPresenter
import com.pelvatix.order.view.ShopBindView
import com.kotlin.base.widgets.HeaderBar
import app.util.AppUtils
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_bind_uu.*
import java.net.Inet4Address
import java.net.NetworkInterface

@Route(path = "/hualalapay_order/bind_UU")
class BindUUActivity : BaseMvpActivity<BindUUPresenter>(), ShopBindView {

    /**
     * Declared for ARouter autowiring under "source"; it keeps "" unless filled and is passed
     * unchanged as the source argument of bindDcConfigure.
     */
    @JvmField
    @Autowired(name = "source")
    var source: String = ""


    private fun bindListeners() {
        // The !! throws if the layout has no mHeaderBar view.
        findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText("UU跑腿")
        (findViewById<VerifyButton>(R.id.tvGetVerifyCode)).setOnClickListener { requestVerifyCode() }

        mSaveBn.setOnClickListener {
            val phone = mPhone.text.toString()
            if (phone.isEmpty()) {
                ToastUtils.show(this, "请输入手机号", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            if (!AppUtils.isPhoneNumber(phone)) {
                ToastUtils.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val verifyCode = etVerifyCode.text.toString().trim()
            if (verifyCode.isEmpty()) {
                showToast("请输入手机验证码")
                return@setOnClickListener
            }
            val deviceInfo = PreferenceStore.getString("deviceInfo")
            val employee = PreferenceStore.getString("employee")
            val shopInfo = PreferenceStore.getString("shopInfo")
            val groupId = PreferenceStore.getInt("groupID").toString()
            val shopId = PreferenceStore.getString("shopId")
            val equityAccountNo = PreferenceStore.getString("equityAccountNo")
            // Reached only when the phone is non-empty and valid and the trimmed code is
            // non-empty; the IP is looked up again at click time, and the result comes back
            // through onAutoConfigured.
            presenter.bindDcConfigure(groupId, shopId,
                    deviceInfo, employee, shopInfo, null,
                    equityAccountNo, phone, "102",
                    source, null, null, null, null, initActivityComponent(),
                    verifyCode)
        }

    }

    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .activityBaseComponent(initSwipeBack())
                .orderServiceModule(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    // 获取ip
    fun initActivityComponent(): String {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val networkInterfaces = en.nextElement()
                val address = networkInterfaces.inetAddresses
                while (address.hasMoreElements()) {
                    val ip = address.nextElement()
                    if (!ip.isLoopbackAddress && ip is Inet4Address) {
                        return ip.hostAddress.toString()
                    }
                }
            }
        } catch (ex: Exception) {
        }
        // Reached when no address qualifies or when enumeration throws, including when
        // getNetworkInterfaces returns null, so callers get "" instead of an exception.
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_uu)
        bindListeners()
    }

    override fun onAutoConfigured(response: AutoConfigureShopResponse) {
        val url = response.url
        // A null or empty url ends the flow with a toast and finish; any other url opens the web
        // view route and leaves this screen open.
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

    override fun onUUBound(response: BindUUResponse) {
        val imageUrl = response.imageUrl
        // An empty imageUrl means the SMS code was sent: the captcha row is hidden, and the button
        // countdown starts only in this branch.
        if (imageUrl.isNullOrEmpty()) {
            mLLPicture.visibility = View.GONE
            mDivider.visibility = View.GONE
            tvGetVerifyCode.startCountdown()
            ToastUtils.show(this, "获取验证码成功", Toast.LENGTH_SHORT)
        } else {
            // 这里启用图片验证码
            val bitmap = ImageUtils.getBitmap(response.imageUrl)
            // If the image cannot be turned into a bitmap, the row is hidden, so the next
            // requestVerifyCode takes the branch without an image code.
            if (null != bitmap) {
                mIvPicture.setImageBitmap(bitmap)
                mLLPicture.visibility = View.VISIBLE
                mDivider.visibility = View.VISIBLE
            } else {
                mLLPicture.visibility = View.GONE
                mDivider.visibility = View.GONE
                ToastUtils.show(this, "图形验证码获取错误，请重试", Toast.LENGTH_SHORT)
            }
        }
    }

    private fun requestVerifyCode() {
        val phone = mPhone.text.toString()
        if (phone.isEmpty()) {
            ToastUtils.show(this, "请输入手机号", Toast.LENGTH_SHORT)
            return
        }
        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT)
            return
        }
        val groupId = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        // The visible captcha row decides whether an image code is required and sent; when the row
        // is hidden, null is passed instead.
        if (mLLPicture.visibility == View.VISIBLE) {
            val imageCode = etPictureCode.text.toString()
            if (imageCode.isEmpty()) {
                ToastUtils.show(this, "请输入图片验证码", Toast.LENGTH_SHORT)
                return
            }
            presenter.applyUuBindCode(groupId, shopId, phone, initActivityComponent(), imageCode)
        } else {
            presenter.applyUuBindCode(groupId, shopId, phone, initActivityComponent(), null)
        }
    }
}
