/*
 * Shows the privacy consent dialog and acts on the user's choice. onCreate fills the text view
 * with the notice and uses setClickableLinks to make the two bracketed agreement titles tappable,
 * each opening a web page whose URL comes from AppConfig. Agreeing stores the is_show_privacy
 * flag, starts Umeng analytics, sets the map privacy flags and closes the dialog. Giving up calls
 * the presenter's logout, clears the stored session keys, closes every activity and returns to
 * login. Both buttons first post a one_key_login event, and the back key is ignored, so the two
 * buttons are the only way out.
 */
package com.pelvatix.huijiedan.ui.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapsInitializer
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseDialogMvpActivity
import com.pelvatix.base.widgets.ClickableLinkSpan
import com.pelvatix.huijiedan.R
import com.pelvatix.huijiedan.di.component.DaggerActivityComponent
import com.pelvatix.huijiedan.module.ServiceModule
import com.pelvatix.huijiedan.presenter.LogoutPresenter
import com.pelvatix.huijiedan.view.LogoutView
import app.activity.ActivityStack
import app.util.PreferenceStore
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.dialog_privacy_protect.*

@Route(path = "/hualalapay_app/privacy_protect_dialog")
class PrivacyProtectDialogActivity : BaseDialogMvpActivity<LogoutPresenter>(), LogoutView {
    // Timestamp in milliseconds that isRapidClick measures against; it starts at 0.
    private var lastClickTime = 0L

    private val eventBus = EventBus.getInstance()

    override fun onLogoutResult(flag: Boolean) {}
    
    // Builds the Dagger component from activityComponent and a new ServiceModule and injects this
    // activity; setView has to come after, since presenter is only filled in by
    // injectPrivacyDialog.
    override fun initPresenter() {
        DaggerActivityComponent
                .builder()
                .activityModule(activityComponent)
                .serviceModule(ServiceModule())
                .build()
                .injectPrivacyDialog(this)
        presenter.setView(this)
    }

    // Drops the four stored session keys, closes every activity on ActivityStack, then opens the
    // login route with source set to SplashActivity.
    private fun logout() {
        PreferenceStore.remove("accessToken")
        PreferenceStore.remove("groupID")
        PreferenceStore.remove("shopId")
        PreferenceStore.remove("shop")

        ActivityStack.getInstance().finishAll()
        ARouter.getInstance().build("/hualalapay_user/login")
                .withString("source", "SplashActivity")
                .navigation()
    }

    private fun initActivityComponent() {
        // Tells the AMap SDK that its privacy notice was shown and agreed to; called only from the
        // agree button.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }

    // Umeng is started only after consent, with phone as the device type, and then set to the
    // normal analytics scenario.
    private fun initUmeng() {
        val APP_KEY = "YOUR_UMENG_APP_KEY"
        val APP_CHANNEL = "ftp"
        val APP_SECRET = ""
        UMConfigure.init(this, APP_KEY, APP_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, APP_SECRET)

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL)
    }

    // Left empty so the back key cannot dismiss the dialog without a choice.
    override fun onBackPressed() {
    }

    // True when no more than 1000 ms have passed since lastClickTime; both link listeners open
    // their page only when this returns false.
    private fun isRapidClick(): Boolean {
        return System.currentTimeMillis() - lastClickTime <= 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_protect)

        // Transparent window background so only the dialog layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Each title appears once in the notice, so each gets one span; the first opens the
        // service agreement page and the second the privacy policy page, both through the same web
        // view route.
        setClickableLinks(mfeatureTv, "感谢您选择慧接单APP。\n" +
                "为了更好的保障您的个人利益，在您使用我们的产品前，请务必审慎阅读《用户服务协议》与《隐私权政策》内的全部内容，同意并接受全部条款后开始使用我们的产品和服务。我们深知个人信息对您的重要性，我们将严格遵守有关法律法规，并采取相应的重要保护技术措施，尽力保护您的个人信息安全。在使用APP的过程中，我们会基于您的授权，收集、使用您的个人信息，您有权拒绝或者取消授权。",
                "《用户服务协议》", "《隐私权政策》", object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!isRapidClick()) {
                    ARouter.getInstance()
                            .build("/providerlayer/webview_with_title")
                            .withString("url", AppConfig.serviceContractUrl)
                            .navigation()
                }
            }
        }, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!isRapidClick()) {
                    ARouter.getInstance()
                            .build("/providerlayer/webview_with_title")
                            .withString("url", AppConfig.privacyPolicyUrl)
                            .navigation()
                }
            }
        })

        mAgreeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Posted first on both buttons, so listeners get the event whether the user agrees
                // or gives up.
                eventBus.post(Event("one_key_login"))

                // Storing this flag stops SplashActivity from routing to this dialog again.
                // finish() only marks the activity to close, so the map privacy calls after it
                // still run.
                PreferenceStore.putBoolean("is_show_privacy", true)
                initUmeng()
                finish()
                initActivityComponent()
            }
        })
        mGiveUpTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                eventBus.post(Event("one_key_login"))

                // The presenter logout runs first; the local logout() then removes the stored keys
                // and routes to login.
                presenter.logout()

                ActivityStack.getInstance().finishAll()
                logout()
            }
        })
    }

    /**
     * 多个可点击链接的条目
     * @param textView
     * @param haveLinkTexts 整个文本内容
     * @param firstLinkText 这是第一个可点击链接的文本内容
     * @param secondLinkText 这是第二个可点击链接的文本内容
     * @param listenerFirst 这是第一个可点击文字的点击事件
     * @param listenerSecond 这事第二个可点击文字的点击事件
     */
    fun setClickableLinks(textView: TextView, haveLinkTexts: String, firstLinkText: String,
                          secondLinkText: String, listenerFirst: View.OnClickListener, listenerSecond: View.OnClickListener) {
        // LinkMovementMethod is what passes taps on to the spans; without it the ClickableLinkSpan
        // listeners would not fire.
        textView.isClickable = true
        textView.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString(haveLinkTexts)
        // The link text is compiled as a regular expression; the bracketed titles used here
        // contain no regex metacharacters, so they match literally, and every occurrence gets its
        // own span.
        val textfirstPattern = Pattern.compile(firstLinkText)
        val matcherFirst = textfirstPattern.matcher(spannableString)
        while (matcherFirst.find()) {
            val start = matcherFirst.start()
            val end = matcherFirst.end()

            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            spannableString.setSpan(ClickableLinkSpan(listenerFirst), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val textSecondPattern = Pattern.compile(secondLinkText)
        val matcherSecond = textSecondPattern.matcher(spannableString)
        while (matcherSecond.find()) {
            val start = matcherSecond.start()
            val end = matcherSecond.end()
            spannableString.setSpan(ClickableLinkSpan(listenerSecond), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannableString
        // Applied last so a tapped link shows no selection highlight.
        clearHighlight(textView)
    }

    private fun clearHighlight(v: View) {
        if (v is TextView) {
            v.highlightColor = resources.getColor(android.R.color.transparent)
        }
    }
}
