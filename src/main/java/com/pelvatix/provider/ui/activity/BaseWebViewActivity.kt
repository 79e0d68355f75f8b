/*
 * Displays a web page in a WebView opened through ARouter, with its address in the url extra.
 * onCreate injects url, styles the status bar, inflates the layout, configures the WebView and
 * loads url with uid, token and otherParams query parameters appended. ChromeClient drives the
 * progress bar, ViewClient handles a close scheme and tel: links, and back presses walk the
 * WebView history first.
 */
package com.pelvatix.provider.ui.activity

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.WebViewReq
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.provider.R
import com.umeng.analytics.MobclickAgent

import java.net.URLEncoder

import kotlin.jvm.JvmField

import timber.log.Timber
import app.activity.ActivityStack
import app.util.PreferenceStore

@Route(path = "/providerlayer/webview")
class BaseWebViewActivity : BaseActivity() {

    /**
     * Filled by ARouter.inject from the "url" extra; when it stays null, onCreate loads nothing.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    private val chromeClient = ChromeClient()
    private val viewClient = ViewClient()

    /**
     * Wires the clients and settings of the WebView; it needs setContentView to have run first,
     * since every findViewById result here is force-unwrapped with !!.
     */
    private fun initSwipeBack() {
        val progressBar = findViewById<ProgressBar>(R.id.mProgress)!!
        progressBar.max = 100
        val webView = findViewById<WebView>(R.id.mWebView)!!
        webView.webChromeClient = chromeClient
        webView.webViewClient = viewClient
        //硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        //开启webView与js交互
        val webSettings = findViewById<WebView>(R.id.mWebView)!!.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //开启js
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        //布局方式1
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        //插件
        webSettings.pluginState = WebSettings.PluginState.ON
        //开启webView缓存 自定义缓存路径
        webSettings.setAppCacheEnabled(true)
        //开启webView DomStorage 缓存
        webSettings.domStorageEnabled = true
        //开启webView Database 缓存
        webSettings.databaseEnabled = true
        webSettings.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        webSettings.setAppCachePath(cacheDir.absolutePath)
        //开启webView 文件访问
        webSettings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        //支持放大缩小
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Keeps the default user agent and adds " webJSY", so servers and page scripts see that
        // token in every request from this view.
        webSettings.userAgentString = webSettings.userAgentString + " webJSY"
        webSettings.textZoom = 100
    }

    /**
     * Back first steps through the WebView's history and only leaves the activity once there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.mWebView)!!.canGoBack()) {
            findViewById<WebView>(R.id.mWebView)!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        // Must run before url is read below, because it is what fills url from the intent extra.
        ARouter.getInstance().inject(this)
        // Tries MIUI dark icons, then Flyme, then a transparent bar on Android 6.0 and later; if
        // none applies, the status bar is left unchanged.
        when {
            StatusBarUtils.trySetMiuiDarkIcons(window, true) ->
                StatusBarUtils.setDefaultStatusBarColor(this)
            StatusBarUtils.trySetFlymeDarkIcons(window, true) ->
                StatusBarUtils.setDefaultStatusBarColor(this)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                //6.0
                StatusBarUtils.setTransparentStatusBar(window)
                StatusBarUtils.setDefaultStatusBarColor(this)
            }
        }
        setPageName(BaseWebViewActivity::class.simpleName)
        setContentView(R.layout.activity_base_webview)

        initSwipeBack()

        if (url != null) {
            val strBuffer = StringBuffer()
            // otherParams is the Gson JSON of a WebViewReq built from the stored groupID, the SDK
            // level and an empty string, URL-encoded as UTF-8 to fit one query value.
            val encData = URLEncoder.encode(Gson().toJson(WebViewReq(PreferenceStore.getLong("groupID").toString(),Build.VERSION.SDK_INT.toString(),"")),"UTF-8")
            strBuffer.append(url).append("&").append("uid").append("=")
                    .append("&").append("token").append("=").append(PreferenceStore.getString("accessToken"))
                    .append("&").append("otherParams").append("=").append(encData)
            findViewById<WebView>(R.id.mWebView)!!.loadUrl(strBuffer.toString())
        }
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
        // Every resume asks the page to reload itself by script, refreshing its content when the
        // user returns; the script result is only logged through JsResultCallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            findViewById<WebView>(R.id.mWebView)!!.loadUrl("javascript:window.location.reload()")
        } else {
            findViewById<WebView>(R.id.mWebView)!!.evaluateJavascript("javascript:window.location.reload()", JsResultCallback)
        }
    }

    private object JsResultCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            Timber.d("js call back: $value")
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            findViewById<ProgressBar>(R.id.mProgress)!!.progress = newProgress
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            Timber.d("title: $title")
        }
    }

    private inner class ViewClient : WebViewClient() {
        /**
         * Cancels on every certificate error, so a page with an invalid certificate is not loaded.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        /**
         * Returning true keeps the WebView from loading the address itself: the close scheme ends
         * the activity, and tel: links go out as an ACTION_VIEW intent, with a failure to start
         * one only printed.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            if (url.startsWith("js://closeLoanWindow")) {
                finish()
            } else if (url.startsWith("tel:")) {
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Any other address gets the default handling, which lets the WebView load it in
                // place.
                return super.shouldOverrideUrlLoading(view, url)
            }
            return true
        }
    }
}
