/*
 * Shows a contract-signing page: the activity is opened through an ARouter route, receives a
 * SignConfirmResponse as "sign", and loads a bundled HTML page. When the page finishes loading,
 * PageWebViewClient checks that every sign field is non-empty and calls the page's subForm
 * function with the quoted values, ending with shUrl. ProgressChromeClient drives the mProgress
 * bar. Back presses walk the WebView history until the current URL matches the root fragment taken
 * from shUrl or a sign-success page.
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
import com.pelvatix.base.data.protocol.response.SignConfirmResponse
import com.pelvatix.base.ext.click
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.provider.R
import com.umeng.analytics.MobclickAgent
import app.activity.ActivityStack
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import kotlin.jvm.JvmField

@Route(path = "/providerlayer/webview_with_sign")
class BaseWebViewWithSignActivity : BaseActivity() {

    /**
     * Filled by ARouter.inject in onCreate, so it is null before then, and it stays null if the
     * route carries no "sign" extra.
     */
    @Autowired(name = "sign")
    @JvmField
    var sign: SignConfirmResponse? = null

    /**
     * Copy of sign.shUrl made in onCreate; stays "" when sign is null or its shUrl is empty.
     */
    private var shUrl: String? = ""

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // mProgress.max is set to 100 in initViews, so newProgress maps directly onto the bar;
            // a finished load hides it.
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }

    private val chromeClient = ProgressChromeClient()

    private inner class PageWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Runs after each finished page load, so subForm is called again for every page that
            // finishes while all fields are filled. When sign is null, nothing happens.
            sign?.let { model ->
                if (!model.encryptedData.isNullOrEmpty()
                    && !model.encryptedKey.isNullOrEmpty()
                    && !model.interfaceCode.isNullOrEmpty()
                    && !model.merchantNo.isNullOrEmpty()
                    && !model.spMerchantNo.isNullOrEmpty()
                    && !model.signedData.isNullOrEmpty()
                    && !model.version.isNullOrEmpty()
                    && !model.signStatus.isNullOrEmpty()
                    && !model.shUrl.isNullOrEmpty()
                ) {
                    // Hand the sign parameters to the form in the loaded page
                    view?.loadUrl(
                        "javascript:subForm('${jsQuote(model.encryptedData)}','${jsQuote(model.encryptedKey)}'," +
                                "'${jsQuote(model.interfaceCode)}','${jsQuote(model.merchantNo)}','${jsQuote(model.spMerchantNo)}','" +

                                "${jsQuote(model.signedData)}','${jsQuote(model.version)}','${jsQuote(model.signStatus)}','${jsQuote(initSwipeBack())}')"
                    )
                    super.onPageFinished(view, url)
                    return
                }
                // Reached only when sign exists but at least one of the nine checked fields is
                // null or empty.
                showToast("参数异常")
            }
            super.onPageFinished(view, url)
        }


        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Any SSL error aborts the load instead of proceeding.
            handler?.cancel()
        }
    }

    private val webViewClient = PageWebViewClient()

    private fun initViews() {
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webViewClient
        mWebView.isHapticFeedbackEnabled = false


        mWebView.settings.apply {
            // 缓存模式
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // 设置此属性，可任意比例缩放，大视图模式
            useWideViewPort = true
            // 设置此属性，页面适应手机屏幕，自适应模式
            loadWithOverviewMode = true
            // 设置DOM storage
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8" // 设置编码格式

            // Required for the javascript: URL that onPageFinished loads to run subForm.
            javaScriptEnabled = true
            blockNetworkImage = false

            javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            // 支持缩放
            setSupportZoom(true)
            // 设置内置的缩放控件
            builtInZoomControls = true

            //文字大小
            textZoom = 100

        }

        mTitleTv.text = "合同详情"


        mLeftIv.click {
            onBackPressed()
        }
        mCloseIv.click {
            finish()
        }


    }

    override fun onBackPressed() {
        var rootUrl: String = ""
        sign?.let { model ->
            if (!model.shUrl.isNullOrEmpty() && model.shUrl!!.contains("#")) {
                rootUrl = model.shUrl!!.split("#")[1]
            }
        }
        val url: String? = mWebView.url
        // Branches are tried in order, so a URL with no history leaves the activity before the
        // rootUrl or "signSuccess" checks.
        when {
            !mWebView.canGoBack() || url.isNullOrEmpty() -> {
                super.onBackPressed()
            }
            url.contains(rootUrl) -> {
                super.onBackPressed()
            }
            url.contains("signSuccess") -> {
                super.onBackPressed()
            }
            else -> {
                mWebView.goBack()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ActivityStack.finish in onDestroy.
        ActivityStack.getInstance().push(this)
        // Injection has to happen before sign is read at the end of onCreate and in the page
        // callbacks.
        ARouter.getInstance()
            .inject(this)

        // Tries MIUI, then Flyme dark status-bar icons; otherwise, on API 23 and up, a transparent
        // status bar with the default color.
        if (StatusBarUtils.trySetMiuiDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(window, true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setDefaultStatusBarColor(this)
        }

        setPageName(BaseWebViewWithSignActivity::class.simpleName)

        setContentView(R.layout.activity_base_webview_with_title)

        // Runs after setContentView because it uses the layout's synthetic views.
        initViews()
        sign?.let {
            if (!it.shUrl.isNullOrEmpty()) {
                shUrl = it.shUrl
            }
        }
        // The sign data is not passed in this URL; it reaches the page only through subForm once
        // loading finishes.
        mWebView.loadUrl("file:///android_asset/web/signConfirm.html")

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

    /**
     * Returns shUrl, which becomes the last subForm argument.
     */
    fun initSwipeBack(): String? {
        return shUrl
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun jsQuote(value: String?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
}
