/*
 * Shows a recharge page in a WebView and passes payment parameters into it. onCreate takes the
 * routed JSON string, parses it into prepayInfo and requestUrl, and then loads a bundled HTML
 * page. When a page finishes loading, PageClient calls the page's subForm function with those
 * parameters as quoted JavaScript string arguments. ProgressChromeClient drives the progress bar.
 * onBackPressed uses the current URL to choose between stepping back in web history, leaving the
 * activity, or finishing with RESULT_OK.
 */
package com.pelvatix.provider.ui.activity

import android.app.Activity
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.ActivityStack
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ext.setOnClickAction
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.provider.R
import com.pelvatix.provider.common.data.NewPrepayInfo
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import org.json.JSONObject

@Route(path = "/providerlayer/webview_with_equity_charge_form")
class BaseWebViewWithEquityChargeFormActivity : BaseActivity() {

    @Suppress("PropertyName")
    @JvmField
    @Autowired(name = "charge_info")
    var chargeInfo: String? = null
    lateinit var requestUrl: String
    lateinit var prepayInfo: NewPrepayInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        // This must run before chargeInfo is read below, because the injector fills that field
        // from the intent extra.
        ARouter.getInstance().inject(this)
        // Tries each dark-icon method in turn and stops at the first one that succeeds. Below API
        // 23, if neither vendor method works, the status bar is left unchanged.
        if (StatusBarUtils.trySetMiuiDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setDefaultStatusBarColor(this)
        }
        setPageName(BaseWebViewWithEquityChargeFormActivity::class.java.simpleName)
        setContentView(R.layout.activity_base_webview_with_title)
        // Clients and settings are set before any URL is loaded, so the first page load already
        // reports to PageClient and ProgressChromeClient.
        initWebView()
        val chargeInfo = chargeInfo ?: ""
        if (chargeInfo.isNotEmpty()) {
            try {
                // getString throws JSONException when a key is absent, so a single missing field
                // sends the whole parse to the catch block and no page is loaded.
                val jsonObject = JSONObject(chargeInfo)
                val encryptedData = jsonObject.getString("encryptedData")
                val spMerchantNo = jsonObject.getString("spMerchantNo")
                val encryptedKey = jsonObject.getString("encryptedKey")
                val interfaceCode = jsonObject.getString("interfaceCode")
                val merchantNo = jsonObject.getString("merchantNo")
                requestUrl = jsonObject.getString("requestUrl")
                val signedData = jsonObject.getString("signedData")
                val version = jsonObject.getString("version")
                // prepayInfo is assigned before loadUrl, so onPageFinished can read it when the
                // bundled page finishes.
                prepayInfo = NewPrepayInfo(spMerchantNo, encryptedData, encryptedKey,
                        interfaceCode, merchantNo, requestUrl, signedData, version)
                mWebView.loadUrl("file:///android_asset/web/equietblance.html")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("解析数据异常")
            }
        } else {
            showToast("参数异常")
        }
    }

    private val chromeClient = ProgressChromeClient()
    private val webClient = PageClient()

    private fun initWebView() {
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webClient
        mWebView.isHapticFeedbackEnabled = false
        with(mWebView.settings) {
            // Uses cached content when present, even if it is stale, and goes to the network only
            // when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            useWideViewPort = true
            loadWithOverviewMode = true
            setDomStorageEnabled(true)
            defaultTextEncodingName = "utf-8"
            setJavaScriptEnabled(true)
            blockNetworkImage = false//加载图片
            javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= 21) {
                // Compatibility mode lets a secure page load some insecure subresources; the
                // setter exists only from API 21.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            setSupportZoom(true)
            builtInZoomControls = true
            textZoom = 100
        }
        mTitleTv.text = "充值"
        mCloseIv.visibility = View.GONE
        mLeftIv.setOnClickAction {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the push onto ActivityStack in onCreate.
        app.activity.ActivityStack.getInstance().finish(this)
    }

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar is hidden. Any lower value shows it; for example, 40 shows the bar at
            // 40 of a max of 100.
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }

    private inner class PageClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            if (prepayInfo != null) {
                // All eight fields must be non-empty. If any one is empty, a toast is shown and no
                // script runs.
                if (prepayInfo.spMerchantNo.isNullOrEmpty() ||
                        prepayInfo.encryptedData.isNullOrEmpty() ||
                        prepayInfo.encryptedKey.isNullOrEmpty() ||
                        prepayInfo.interfaceCode.isNullOrEmpty() ||
                        prepayInfo.merchantNo.isNullOrEmpty() ||
                        prepayInfo.signedData.isNullOrEmpty() ||
                        prepayInfo.version.isNullOrEmpty() ||
                        prepayInfo.requestUrl.isNullOrEmpty()) {
                    showToast("参数异常")
                } else {
                    // Each value is JSON-quoted and the values are joined with commas, so A and
                    // b"c give subForm("A","b\"c") and quotes in the data cannot close the string
                    // literal. The order differs from the constructor's: signedData and version
                    // come before requestUrl. This runs on every page finish in this WebView, not
                    // only the first.
                    val script = "subForm(" + prepayInfo
                            .let { listOf(it.spMerchantNo, it.encryptedData, it.encryptedKey, it.interfaceCode, it.merchantNo, it.signedData, it.version, requestUrl) }
                            .joinToString(",") { value -> JSONObject.quote(value) } + ")"
                    // evaluateJavascript is available from API 19; older versions run the script
                    // through a javascript: URL instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view?.evaluateJavascript(script, null)
                    } else {
                        view?.loadUrl("javascript:" + script)
                    }
                    super.onPageFinished(view, url)
                    return
                }
            }
            super.onPageFinished(view, url)
        }

        /**
         * Every SSL error cancels the load instead of letting it proceed.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }
    }

    /**
     * With no back history or no URL, the activity closes as usual. Otherwise the URL decides,
     * matched case-insensitively, with newPay checked before rechargeSuccess.
     */
    override fun onBackPressed() {
        try {
            val url = this.mWebView.url
            if (!mWebView.canGoBack() || url.isNullOrEmpty()) {
                super.onBackPressed()
            } else {
                if (url.contains("newPay", true)) {
                    super.onBackPressed()
                } else if (url.contains("rechargeSuccess", true)) {
                    // Only this path reports RESULT_OK to the caller.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    mWebView.goBack()
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the WebView state falls back to the default back
            // behaviour.
            e.printStackTrace()
            super.onBackPressed()
        }
    }
}
