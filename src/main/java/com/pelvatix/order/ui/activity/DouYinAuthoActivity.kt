/*
 * Shows a shop-binding help screen with three parts: a fixed HTML guide in a WebView, a button
 * that opens a WeChat customer-service chat, and a button that opens BindDouyinDialog. The
 * dialog's onBind passes the two ids to DouyinShopBindingPresenter.bindThirdShopId.
 * onStatusChanged, the ShopStatusView callback, reports the result and closes the screen.
 * initPresenter injects the presenter through Dagger and registers this activity as its view.
 */
package com.pelvatix.order.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.BindDouyinDialog
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.DouyinShopBindingPresenter
import com.pelvatix.order.view.ShopStatusView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_douyin_autho.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/douyin_auto")
class DouYinAuthoActivity : BaseMvpActivity<DouyinShopBindingPresenter>(), ShopStatusView {
    @JvmField
    @Autowired(name = "platform_code")
    var platformCode: String? = null;
    /**
     * Reads the synthetic view properties, so it must run after setContentView in onCreate.
     */
    private fun initActivityComponent() {
        mContactServer.setOnClickListener{
            try {
                // Each tap creates a new API object. The check below compares the API level that
                // the installed WeChat reports. Any exception from the SDK is printed and
                // swallowed, so a failure gives the user no feedback.
                val api = WXAPIFactory.createWXAPI(this@DouYinAuthoActivity, "YOUR_WX_APP_ID")
                // 微信版本需支持打开客服会话
                if (api.wxAppSupportAPI >= 671090490) {
                    val req =
                        WXOpenCustomerServiceChat.Req()
                    req.corpId =
                        "YOUR_WX_CORP_ID"
                    req.url =
                        "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    // Hands the request to the WeChat app, which opens the chat for the corp id
                    // and URL set above.
                    api.sendReq(req)
                } else {
                    ToastUtils.show(this@DouYinAuthoActivity, "不支持打开微信客服", 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each tap builds a new dialog. The listener is set right after show(), and both run in
        // one main-thread click callback, so the listener is in place before the user can press
        // anything in the dialog.
        mBindShop.setOnClickListener {
            var dialog=BindDouyinDialog(this)
            dialog.show()
            dialog.setListener(object:BindDouyinDialog.DouyinBindListener{
                override fun onBind(shopId: String, thirdShopId: String) {
                   // Passes both ids through unchanged, shop id first, with no check for empty
                   // strings here.
                   presenter.bindThirdShopId(shopId,thirdShopId)
                }

            })
        }
    }

    private fun initViews() {
        mHeaderBar.setTitleText("抖音授权步骤")
        // The status-bar colour is applied only on API 21 and up; older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(resources.getColor(com.pelvatix.base.R.color.common_title))
        }
        mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // JavaScript and zoom are off. Wide viewport plus overview mode fit the page to the screen
        // width. Cached images are used before the network. defaultFontSize 20 only applies where
        // the HTML sets no size, and here the 14px content style overrides it.
        mWebview.settings.apply {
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
            defaultFontSize=20
        }
        // With a null base URL, relative links would not resolve, so every image uses an absolute
        // URL. The page is a fixed string with no user data inserted.
        mWebview.loadDataWithBaseURL(null,"<!DOCTYPE html><html><head><meta charset='UTF-8'/>" +
                "<meta http-equiv='X-UA-Compatible' content='IE=edge,chrome=1'>" +
                "<meta name=”HandheldFriendly” content=”true”>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=0'/></head>" +
                "<body><div style='width: 100%;'><div style='font-size: 14px; line-height: 2; " +
                "color: #555; width: 100%;'><p style='font-weight: bold; color: #333; margin: 0;text-align:center'>抖音如何授权示例云</p>" +
                "<p style='font-weight: bold; color: #333; margin: 0; padding-top:15px'><span style='display: inline-block; width: 28px;'></span>前提条件</p>" +
                "<p style='margin: 0;'><span style='display: inline-block; width: 28px;'></span>商户已入住抖音来客</p>" +
                "<p style='font-weight: bold; color: #333; margin: 0; padding-top:15px'><span style='display: inline-block; width: 28px;'></span>抖音来客后台授权流程</p>" +
                "<p style='margin: 0;'><span style='display: inline-block; width: 28px;'></span>1、商户在抖音来客后台新增授权：点击“店铺管理”-“服务应用授权”-“新增授权”</p>" +
                "<p style='margin: 0;'><span style='display: inline-block; width: 28px;'></span>入口见下图</p>" +
                "<div style='margin: 0px 28px 0px 28px;'><img style='width:100%' src='http://res.cdn.example/basicdoc/e765881a-3050-47d2-a5f4-d55ff432f2dd.png'></div>" +
                "<p style='margin: 0;padding-top:30px'><span style='display: inline-block; width: 28px;'></span>2、填写授权信息，模板如下</p>" +
                "<div style='margin: 0px 28px 0px 28px;'><img style='width:100%' src='http://res.cdn.example/basicdoc/7e635732-0249-45a4-8565-bb84e9a117e6.png'></div>" +
                "<p style='margin: 0;padding-top:30px'><span style='display: inline-block; width: 28px;'></span>3、授权提交后，示例云开发者将在两个工作日内确认授权</p>" +
                "<p style='margin: 0;padding-top:30px'><span style='display: inline-block; width: 28px;'></span>4、审核完成后，后台授权状态将变成已授权</p>" +
                "<div style='margin: 0px 28px 0px 28px;'><img style='width:100%' src='http://res.cdn.example/basicdoc/e3f4c070-25ba-450b-a5da-f26f0fb19ee4.png'></div>" +
                "<p style='margin: 0;padding-top:30px'><span style='display: inline-block; width: 28px;'></span>5、授权完成后，即可进行店小助店铺的绑定。或者联系店小助客服咨询授权或绑定问题</p>" +
                "<p></p></div></div>", "text/html", "UTF-8", null)

    }

    /**
     * Builds the order component on the base component from initSwipeBack plus a new
     * OrderServiceHolder. setView follows inject so it acts on the injected presenter.
     */
    override fun initPresenter() {

        DaggerOrderComponent.builder().baseComponent(initSwipeBack()).orderServiceHolder(OrderServiceHolder()).build().inject(this)
        presenter.setView(this)
    }

    /**
     * The layout must be set before initViews and initActivityComponent, since both look up
     * widgets in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_douyin_autho)
        initViews()
        initActivityComponent()
    }

    /**
     * Toasts only on success but finishes in both cases, so a failed bind closes the screen with
     * no message from here.
     */
    override fun onStatusChanged(
        success: Boolean

    ) {
         if(success){
             ToastUtils.show(this@DouYinAuthoActivity, "绑定成功", 0)
         }
        finish()
    }
}
