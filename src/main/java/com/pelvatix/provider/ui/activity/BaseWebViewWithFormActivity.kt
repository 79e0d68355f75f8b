/*
 * Hosts a recharge WebView that submits a prepaid payment form through a bundled HTML page.
 * ARouter injection fills chargeInfo from the launching intent, and onCreate then parses that JSON
 * into requestUrl and prepayInfo. Only after a successful parse does it load the local asset page.
 * When the page finishes, PageFinishedClient passes seven quoted values to the page's subForm
 * JavaScript function. ProgressChromeClient drives the progress bar, and the lifecycle overrides
 * report pause and resume to Umeng analytics.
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
import com.pelvatix.base.ext.setOnClickAction
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.provider.R
import com.pelvatix.provider.common.data.PrepayInfo
import com.umeng.analytics.MobclickAgent
import app.activity.ActivityStack
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import org.json.JSONObject

@Route(path = "/providerlayer/webview_with_form")
class BaseWebViewWithFormActivity : BaseActivity() {

    /**
     * Expected to hold a JSON object string with the seven payment keys read in onCreate.
     */
    @Autowired(name = "charge_info")
    @JvmField
    var chargeInfo: String? = null

    @Autowired(name = "type")
    @JvmField
    var type: String? = null

    /**
     * Assigned only in onCreate's parse block, so reading it before a successful parse throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestUrl: String

    /**
     * Built from the same parse, and the page is loaded only after this is assigned.
     */
    lateinit var prepayInfo: PrepayInfo

    private val chromeClient = ProgressChromeClient()

    private val webClient = PageFinishedClient()

    private fun initViews() {
        // Matches WebView's 0–100 progress scale.
        mProgress.max = 100
        mWebView.apply {
            webChromeClient = chromeClient
            webViewClient = webClient
            isHapticFeedbackEnabled = false
            settings.apply {
                // set cache
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                // set page to adjust device's screen size
                useWideViewPort = true
                loadWithOverviewMode = true
                // enable DOM storage
                setDomStorageEnabled(true)
                defaultTextEncodingName = "utf-8"
                // set JavaScript usable
                javaScriptEnabled = true
                blockNetworkImage = false
                javaScriptCanOpenWindowsAutomatically = true
                // 处理webview加载https 显示不出http 的内容
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21+, lets an https page load some http subresources.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                // zoom
                setSupportZoom(true)
                builtInZoomControls = true
                // Fixed at 100 so system font scaling does not resize page text.
                textZoom = 100
            }
        }

        mTitleTv.text = "充值"
        mCloseIv.visibility = View.GONE
        // The back arrow reuses normal back handling, and the close icon is hidden.
        mLeftIv.setOnClickAction {
            onBackPressed()
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar hides; at 40, for example, it shows and reads 40/100.
            if (100 == newProgress) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }

    private inner class PageFinishedClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Runs on every finished page load, not just the first. If any of the seven fields is
            // null or empty, no form is submitted and a toast is shown instead.
            if (null != prepayInfo && !prepayInfo.encryptedData.isNullOrEmpty() &&
                !prepayInfo.encryptedKey.isNullOrEmpty() && !prepayInfo.interfaceCode.isNullOrEmpty()
                && !prepayInfo.merchantNo.isNullOrEmpty() && !prepayInfo.signedData.isNullOrEmpty()
                && !prepayInfo.version.isNullOrEmpty() && !prepayInfo.requestUrl.isNullOrEmpty()
            ) {
                // arguments are quoted as JS string literals so their content cannot break out of the call
                view?.loadUrl(
                    "javascript:subForm(" + JSONObject.quote(prepayInfo.encryptedData) + "," +
                        JSONObject.quote(prepayInfo.encryptedKey) + "," + JSONObject.quote(prepayInfo.interfaceCode) + "," +
                        JSONObject.quote(prepayInfo.merchantNo) + "," + JSONObject.quote(prepayInfo.signedData) + "," +
                        JSONObject.quote(prepayInfo.version) + "," + JSONObject.quote(requestUrl) + ")"
                )
            } else {
                showToast("参数异常")
            }

            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (null != handler) {
                // Cancelling stops loading on any certificate error; this client has no path that
                // proceeds.
                handler.cancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        // Injection must run before chargeInfo is read below.
        ARouter.getInstance().inject(this)

        // Dark status bar icons are tried on MIUI first, then on Flyme. If both calls return
        // false, API 23+ gets a transparent bar plus the default colour, and older versions get no
        // change.
        if (!StatusBarUtils.trySetMiuiDarkIcons(window, true)) {
            if (!StatusBarUtils.trySetFlymeDarkIcons(window, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtils.setTransparentStatusBar(window)
                    StatusBarUtils.setDefaultStatusBarColor(this)
                }
            } else {
                StatusBarUtils.setDefaultStatusBarColor(this)
            }
        } else {
            StatusBarUtils.setDefaultStatusBarColor(this)
        }
        setPageName(BaseWebViewWithFormActivity::class.java.simpleName)
        setContentView(R.layout.activity_base_webview_with_title)
        initViews()

        // getString throws JSONException for any missing key. It is caught below, so a toast
        // appears and the page never loads.
        if (!chargeInfo.isNullOrEmpty()) {
            try {
                val chargeInfoObj = JSONObject(chargeInfo)
                val encryptedData = chargeInfoObj.getString("encryptedData")
                val encryptedKey = chargeInfoObj.getString("encryptedKey")
                val interfaceCode = chargeInfoObj.getString("interfaceCode")
                val merchantNo = chargeInfoObj.getString("merchantNo")
                // Kept in the field as well, because the JavaScript call reads requestUrl rather
                // than prepayInfo.requestUrl.
                requestUrl = chargeInfoObj.getString("requestUrl")
                val signedData = chargeInfoObj.getString("signedData")
                val version = chargeInfoObj.getString("version")
                prepayInfo = PrepayInfo(
                    encryptedData = encryptedData,
                    encryptedKey = encryptedKey,
                    interfaceCode = interfaceCode,
                    merchantNo = merchantNo,
                    requestUrl = requestUrl,
                    signedData = signedData,
                    version = version
                )
                // Loading only after the parse succeeds means onPageFinished always finds
                // prepayInfo and requestUrl set.
                mWebView.loadUrl("file:///android_asset/web/blance.html")
            } catch (exception: Exception) {
                exception.printStackTrace()
                showToast("解析数据异常")
            }
        } else {
            showToast("参数异常")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the push in onCreate.
        ActivityStack.getInstance().finish(this)
    }

    override fun onPause() {
        super.onPause()
        // Umeng's pause and resume calls are paired across the activity's lifecycle.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
