/*
 * Shows a titled WebView that loads a bundled sign page and hands it the contract signing values
 * held in signInfo. onCreate injects signInfo, builds the layout, configures the WebView, copies
 * signInfo.shUrl into shUrl and loads the asset. When that page finishes, pageClient passes the
 * eight values to the page's subForm function. Back navigation uses the part of shUrl after '#' to
 * choose between leaving the screen and stepping back in WebView history.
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
import app.activity.ActivityStack
import com.pelvatix.base.data.protocol.response.ContractStatusResponse
import com.pelvatix.base.ext.onClick
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.provider.R
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import kotlin.jvm.JvmField

@Route(path = "/providerlayer/webview_with_sign_form")
class BaseWebViewWithSignFormActivity : BaseActivity() {
    /**
     * Filled by ARouter.inject in onCreate. It stays null without the extra, and then
     * onPageFinished does nothing.
     */
    @Autowired(name = "sign_info")
    @JvmField
    var signInfo: ContractStatusResponse? = null

    /**
     * Copy of signInfo.shUrl made before the page loads; it stays empty when that value is null or
     * empty.
     */
    private var shUrl = ""
    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The bar hides at 100 and otherwise shows the current value, matching the max of 100
            // set in initWebView.
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }
    private val pageClient = object : WebViewClient() {

        // Runs for every page that finishes in this WebView. All eight fields must be non-null and
        // non-empty, or a toast is shown instead of the call.
        override fun onPageFinished(view: WebView?, url: String?) {
            if (this@BaseWebViewWithSignFormActivity.signInfo != null) {
                if (this@BaseWebViewWithSignFormActivity.signInfo?.encryptedData?.isNotEmpty() == true
                    && this@BaseWebViewWithSignFormActivity.signInfo?.encryptedKey?.isNotEmpty() == true
                    && this@BaseWebViewWithSignFormActivity.signInfo?.interfaceCode?.isNotEmpty() == true
                    && this@BaseWebViewWithSignFormActivity.signInfo?.merchantNo?.isNotEmpty() == true
                    && this@BaseWebViewWithSignFormActivity.signInfo?.spMerchantNo?.isNotEmpty() == true
                    && this@BaseWebViewWithSignFormActivity.signInfo?.signedData?.isNotEmpty() == true
                    && this@BaseWebViewWithSignFormActivity.signInfo?.version?.isNotEmpty() == true
                    && this@BaseWebViewWithSignFormActivity.signInfo?.shUrl?.isNotEmpty() == true
                ) {
                    // Calls subForm with eight single-quoted arguments in fixed order. Each passes
                    // through escapeJs, so backslashes and quotes inside values cannot end the
                    // literal. The last argument is shUrl.
                    view?.loadUrl(
                        "javascript:subForm('" + escapeJs(this@BaseWebViewWithSignFormActivity.signInfo?.encryptedData) + "'," +
                                "'" + escapeJs(this@BaseWebViewWithSignFormActivity.signInfo?.encryptedKey) + "'," +
                                "'" + escapeJs(this@BaseWebViewWithSignFormActivity.signInfo?.interfaceCode) + "'," +
                                "'" + escapeJs(this@BaseWebViewWithSignFormActivity.signInfo?.merchantNo) + "'," +
                                "'" + escapeJs(this@BaseWebViewWithSignFormActivity.signInfo?.spMerchantNo) + "'," +
                                "'" + escapeJs(this@BaseWebViewWithSignFormActivity.signInfo?.signedData) + "'," +
                                "'" + escapeJs(this@BaseWebViewWithSignFormActivity.signInfo?.version) + "'," +
                                "'" + escapeJs(initSwipeBack()) + "')"
                    )
                } else {
                    showToast("\u53c2\u6570\u5f02\u5e38")
                }
            }
            super.onPageFinished(view, url)
        }

        // Any SSL error cancels the load instead of proceeding.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String?): String =
        value.toString().replace("\\", "\\\\").replace("'", "\\'")

    /**
     * Reads views from the content layout, so it must follow setContentView. It also attaches the
     * clients before the asset loads so that onPageFinished fires for it.
     */
    private fun initWebView() {
        mProgress.max = 100
        mWebView.webChromeClient = this.chromeClient
        mWebView.webViewClient = this.pageClient
        mWebView.isHapticFeedbackEnabled = false
        mWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        mWebView.settings.useWideViewPort = true
        mWebView.settings.loadWithOverviewMode = true
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.defaultTextEncodingName = "utf-8"
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.blockNetworkImage = false
        // 是否允许JS打开新窗口
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //开启支持屏幕缩放
        mWebView.settings.setSupportZoom(true)
        mWebView.settings.builtInZoomControls = true
        //设置文本的缩放倍数
        mWebView.settings.textZoom = 100

        //标题部分
        mTitleTv.text = "\u5408\u540c\u8be6\u60c5"
        // The back arrow goes through the history rules in onBackPressed, while the close icon
        // finishes at once.
        mLeftIv.onClick {
            onBackPressed()
        }
        mCloseIv.onClick {
            finish()
        }

    }

    override fun onBackPressed() {
        // For "a#b" swipeUrl is "b". For "a#b#c" it is still "b", since only index 1 is read. With
        // no '#', it is "". Every URL contains "", so then the check below always leaves the
        // screen.
        val swipeUrl = if (signInfo?.shUrl?.isNotEmpty() == true && signInfo?.shUrl?.contains("#") == true) {
            signInfo?.shUrl?.split("#")?.get(1) ?: ""
        } else {
            ""
        }

        val webUrl = mWebView.url
        // With history and a known URL, the screen closes on a swipeUrl or "signSuccess" match;
        // otherwise the WebView goes back one page.
        if (mWebView.canGoBack() && !webUrl.isNullOrEmpty()) {
            if (webUrl.contains(swipeUrl)) {
                super.onBackPressed()
            }else if(webUrl.contains("signSuccess")){
                super.onBackPressed()
            }else{
                mWebView.goBack()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun initSwipeBack(): String {
        return shUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ActivityStack.getInstance().finish(this) in onDestroy.
        ActivityStack.getInstance().push(this)

        // Must run before signInfo is read below.
        ARouter.getInstance().inject(this)

        // Handle status bar
        if (StatusBarUtils.trySetMiuiDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reached on API 23 and above only when both vendor calls failed. Older devices where
            // both fail keep their status bar as is.
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setDefaultStatusBarColor(this)
        }

        setPageName(BaseWebViewWithSignFormActivity::class.simpleName)
        setContentView(R.layout.activity_base_webview_with_title)
        initWebView()

        // Set before loadUrl so that shUrl is ready when onPageFinished builds the subForm call.
        if (!this.signInfo?.shUrl.isNullOrEmpty()) {
            shUrl = this.signInfo?.shUrl!!
        }
        mWebView.loadUrl("file:///android_asset/web/sign.html")
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().finish(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
