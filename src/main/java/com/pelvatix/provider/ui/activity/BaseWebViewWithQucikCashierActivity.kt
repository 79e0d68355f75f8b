/*
 * Shows a titled WebView that loads a bundled HTML page and passes it payment fields parsed from
 * the "charge_info" JSON extra. onCreate first injects the extras and builds the views. It then
 * parses the JSON into prepayInfo and requestUrl, and only after that loads the local page. When
 * the page finishes, the WebViewClient checks that every field is non-empty and calls the page's
 * subForm function with them as quoted JavaScript strings. The chrome client drives the progress
 * bar, and the lifecycle overrides pair the activity-stack push with a finish and the analytics
 * resume with a pause.
 */
package com.pelvatix.provider.ui.activity

import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.provider.R
import com.pelvatix.provider.common.data.NewPrepayInfo as QuickPrepayInfo
import com.umeng.analytics.MobclickAgent
import app.activity.ActivityStack
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import org.json.JSONObject
import kotlin.jvm.JvmField

@Route(path = "/providerlayer/webview_with_collection")
class BaseWebViewWithQucikCashierActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the parsed JSON and read by onPageFinished to build the subForm
     * call.
     */
    lateinit var prepayInfo: QuickPrepayInfo

    lateinit var requestUrl: String

    @Autowired(name = "charge_info")
    @JvmField
    var chargeInfo: String? = null

    @Autowired(name = "type")
    @JvmField
    var payType: String? = null

    private fun initViews() {
        // WebView reports progress from 0 to 100, so this max lets newProgress be assigned
        // directly.
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webViewClient
        mWebView.isHapticFeedbackEnabled = false

        val settings = mWebView.settings
        // Uses cached resources even when they are expired, and goes to the network only when
        // nothing is cached.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.useWideViewPort = true //将图片调整到适合WebView的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true)
        settings.defaultTextEncodingName = "utf-8"//设置编码格式
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        // The mixed-content setting exists only from API 21, hence the check; compatibility mode
        // lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.textZoom = 100

        mTitleTv.text = "快捷收款"
        mCloseIv.visibility = View.GONE
        CommonUtils.setOnClickAction(mLeftIv) { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        // Must run before chargeInfo is read below, because injection is what fills the fields
        // from the intent extras.
        ARouter.getInstance().inject(this)

        // Tries MIUI dark icons first, then Flyme. Failing both, API 23 and up gets a transparent
        // bar, and older devices keep their default.
        if (StatusBarUtils.trySetMiuiDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setDefaultStatusBarColor(this)
        }
        setPageName(BaseWebViewWithQucikCashierActivity::class.simpleName)
        // The layout has to be set before initViews, which touches the synthetic view properties
        // from it.
        setContentView(R.layout.activity_base_webview_with_title)
        initViews()
        if (!chargeInfo.isNullOrEmpty()) {
            try {
                // getString throws on any missing key, so one absent field ends in the catch and
                // the page is never loaded.
                val jsonObject = JSONObject(chargeInfo!!)
                val spMerchantNo = jsonObject.getString("spMerchantNo")
                val encryptedData = jsonObject.getString("encryptedData")
                val encryptedKey = jsonObject.getString("encryptedKey")
                val interfaceCode = jsonObject.getString("interfaceCode")
                val merchantNo = jsonObject.getString("merchantNo")
                requestUrl = jsonObject.getString("requestUrl")
                val signedData = jsonObject.getString("signedData")
                val version = jsonObject.getString("version")
                prepayInfo = QuickPrepayInfo(spMerchantNo, encryptedData, encryptedKey, interfaceCode, merchantNo, requestUrl, signedData, version)
                // Loaded only after prepayInfo is assigned, so the onPageFinished callback can
                // read it.
                mWebView.loadUrl("file:///android_asset/web/quickblance.html")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("解析数据异常")
            }

        } else {
            showToast("参数异常")
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // For example, 40 shows the bar at 40 percent, and 100 hides it.
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        // Once the local page is loaded, submit the payment form with the parsed charge data
        override fun onPageFinished(view: WebView?, url: String?) {
            if (prepayInfo != null) {
                val info = prepayInfo
                if (!info.spMerchantNo.isNullOrEmpty() && !info.encryptedData.isNullOrEmpty() && !info.encryptedKey.isNullOrEmpty() && !info.interfaceCode.isNullOrEmpty() && !info.merchantNo.isNullOrEmpty() && !info.signedData.isNullOrEmpty() && !info.version.isNullOrEmpty() && !info.requestUrl.isNullOrEmpty()) {

                    // JSONObject.quote turns each value into a JavaScript string literal, so x"y
                    // becomes "x\"y" and stays one argument. The order is spMerchantNo,
                    // encryptedData, encryptedKey, interfaceCode, merchantNo, signedData, version,
                    // requestUrl.
                    view?.loadUrl("javascript:subForm(" + JSONObject.quote(info.spMerchantNo)
                            + "," + JSONObject.quote(info.encryptedData)
                            + "," + JSONObject.quote(info.encryptedKey)
                            + "," + JSONObject.quote(info.interfaceCode)
                            + "," + JSONObject.quote(info.merchantNo)
                            + "," + JSONObject.quote(info.signedData)
                            + "," + JSONObject.quote(info.version)
                            + "," + JSONObject.quote(requestUrl)
                            + ")")

                } else {
                    showToast("参数异常")
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load rather than proceeding.
            handler?.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the push onto ActivityStack in onCreate.
        ActivityStack.getInstance().finish(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the onResume call so the analytics library sees each period the page is
        // visible.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

}
