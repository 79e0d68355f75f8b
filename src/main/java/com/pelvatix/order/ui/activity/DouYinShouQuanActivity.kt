/*
 * Shows an authorization guide screen: a fixed HTML page in a WebView, a WeChat customer-service
 * button and an optional "don't show again" button. The "source" route argument decides whether
 * that last button appears. Tapping it stores a preference flag and closes the screen.
 * initPresenter injects an OrderDataPresenter through Dagger and registers this activity as its
 * ShopOpenView. onCreate inflates the layout before initViews and initActivityComponent touch any
 * widget.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderDataPresenter
import com.pelvatix.order.view.ShopOpenView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_dou_yin_quan.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/dou_yin_quan")
class DouYinShouQuanActivity : BaseMvpActivity<OrderDataPresenter>(), ShopOpenView {
    /**
     * Defaults to "", but DouYinShouQuanActivity$$ARouter$$Autowired assigns getStringExtra
     * directly, so after injection a missing extra leaves null. Only the exact value "dialog"
     * changes behaviour in initViews.
     */
    @JvmField
    @Autowired(name = "source")
    var source: String? = ""

    /**
     * Attaches the two click listeners. It uses synthetic view lookups, so it must run after
     * setContentView.
     */
    private fun initActivityComponent() {
        mNoHint.setOnClickListener {
            // Writes the exact value "noSHow" under "show_dou_yin_auto" before finishing. Any code
            // reading this flag must compare with the same key and casing.
            PreferenceUtils.putString("show_dou_yin_auto", "noSHow")
            finish()
        }
        mContactServer.setOnClickListener {
            try {
                // Same flow as the contact button in DouYinAuthoActivity. A new API object is made
                // per tap and gated on the API level the installed WeChat reports. Exceptions are
                // printed and swallowed, so a failure shows nothing to the user.
                val api = WXAPIFactory.createWXAPI(this@DouYinShouQuanActivity, "YOUR_WX_APP_ID")
                // 微信版本需支持打开客服会话
                if (api.wxAppSupportAPI >= 671090490) {
                    val req =
                        WXOpenCustomerServiceChat.Req()
                    req.corpId =
                        "YOUR_WX_CORP_ID"
                    req.url =
                        "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    // Hands the chat request to the WeChat app for the corp id and URL set just
                    // above.
                    api.sendReq(req)
                } else {
                    // Reached when the installed WeChat reports a level below the threshold; a
                    // toast replaces the chat.
                    ToastUtils.show(this@DouYinShouQuanActivity, "不支持打开微信客服", 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Sets the title, button visibility and WebView content.
     */
    private fun initViews() {
        mHeaderBar.setTitleText("授权流程")
        // String == is null-safe and case-sensitive. For example, source "dialog" shows mNoHint,
        // while null, "" or "Dialog" all hide it with GONE, so it takes no layout space.
        if (source == "dialog") {
            mNoHint.visibility = View.VISIBLE
        } else {
            mNoHint.visibility = View.GONE

        }
        // The settings match DouYinAuthoActivity except defaultFontSize 40. That size only applies
        // to text without an explicit size, and the page's own 16px and 20px styles override it
        // for the guide text.
        mContentWv.settings.apply {
            javaScriptEnabled=false
            useWideViewPort = true
            loadWithOverviewMode = true// 缩放至屏幕的大小
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"//设置编码格式
            defaultFontSize=40
        }
        // A null base URL means relative paths would not resolve, so the images use absolute URLs.
        // The embedded newlines only add whitespace, which HTML collapses.
        mContentWv.loadDataWithBaseURL(
            null,
            "<html>\n" +
                    "<head>\n" +
                    "    <meta charset='UTF-8'/>\n" +
                    "    <meta http-equiv='X-UA-Compatible' content='IE=edge,chrome=1'>\n" +
                    "    <meta name=”HandheldFriendly” content=”true”>\n" +
                    "    <meta name='viewport'\n" +
                    "          content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=0'/>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "<div style='width: 100%; '>\n" +
                    "        <div style='font-size: 16px; line-height: 2; color: #555; width: 100%;'><p\n" +
                    "                style='font-weight: bold; color: #333; margin: 0; padding-top:15px'><span\n" +
                    "                style='display: inline-block; width: 28px;'></span>前提条件</p>\n" +
                    "            <p style='margin: 0;'><span style='display: inline-block; width: 28px;'></span>单店商户下载「抖音来客」完成自助入驻\n" +
                    "            </p>\n" +
                    "            <p style='font-weight: bold; color: #333; margin: 0; padding-top:15px'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>抖音来客后台授权流程</p>\n" +
                    "            <p style='margin: 0;'><span style='display: inline-block; width: 28px;'></span>1、商家抖音来客应用授权:「商家登录抖音来客」>「店铺管理」>「第三方应用授权」>「新增授权」\n" +
                    "            <p style='margin: 0;font-size: 20px;'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>(1) 服务商名称:示例服务商</p>\n" +
                    "            <p style='margin: 0;font-size: 20px;'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>(2) 应用: 示例云</p>\n" +
                    "            <p style='margin: 0;font-size: 20px;'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>(3)授权行业:餐饮行业解决方案</p>\n" +
                    "            <p style='margin: 0;font-size: 20px;'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>(4)授权范围:全部勾选</p></p>\n" +
                    "            <div style='margin: 0px 28px 0px 28px;'><img style='width:100%'\n" +
                    "                                                         src='http://res.cdn.example/basicdoc/f2c41bbb-0957-4ec3-b831-21eb781432e9.png'>\n" +
                    "            </div>\n" +
                    "            <p style='margin: 0;padding-top:30px'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>2、填写授权信息、模板如下</p>\n" +
                    "            <div style='margin: 0px 28px 0px 28px;'><img style='width:100%'\n" +
                    "                                                         src='http://res.cdn.example/basicdoc/8b6b19c5-28fa-4291-9730-7f87d7144772.png'>\n" +
                    "            </div>\n" +
                    "            <p style='margin: 0;padding-top:30px'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>3、完成上述操作后，示例云总部确认与抖音来客商户的授权关系&nbsp;&nbsp;(3个工作日内完成确认授权，无需商户操作)\n" +
                    "            </p>\n" +
                    "            <p style='margin: 0;padding-top:30px'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>4、审核完成后，后台授权状态将变成已授权</p>\n" +
                    "            <div style='margin: 0px 28px 0px 28px;'><img style='width:100%'\n" +
                    "                                                         src='http://res.cdn.example/basicdoc/03956413-b87b-47a4-862d-e5787d1fd18a.png'>\n" +
                    "            </div>\n" +
                    "            <p style='margin: 0;padding-top:30px'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>5、授权完成后在店小助上，选择抖音券核销:\n" +
                    "                识别券后，需手动创建订单后方可进行券核销。</p>\n" +
                    "            <p style='margin: 0;padding-top:30px;font-weight: bold;color:#000'><span\n" +
                    "                    style='display: inline-block; width: 28px;'></span>如有疑问可联系店小助客服咨询授权或券核销相关问题</p>\n" +
                    "            <p></p></div>\n" +
                    "</div>\n" +
                    "</body>\n" +
                    "</html>",
            "text/html",
            "UTF-8", null)


    }

    /**
     * Builds the order component on initSwipeBack's base component plus a new OrderServiceHolder.
     * setView is called after inject so it reaches the injected presenter.
     */
    override fun initPresenter() {

        DaggerOrderComponent.builder().baseComponent(initSwipeBack()).orderServiceHolder(OrderServiceHolder()).build().inject(this)
        presenter.setView(this)

    }
    /**
     * initViews reads source, so the injected value must already be in place by this point for the
     * "dialog" case to show the button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated here, before initViews and initActivityComponent use its
        // widgets.
        setContentView(R.layout.activity_dou_yin_quan)
        initViews()
        initActivityComponent()
    }

}
