/*
 * Hosts a web page with a title bar and a progress bar, loading the injected url in onCreate. The
 * WebViewClient sorts navigation: a close scheme finishes the activity, tel: links and intent URIs
 * go to other apps, and everything else loads in place, with currentUrl tracking the last link.
 * The WebChromeClient drives the progress bar and title, and answers page file inputs by starting
 * a video recorder (request 120) or an image chooser (request 15). onActivityResult sends those
 * results back to the stored file callback, delivering each once and then clearing it. Back
 * presses walk WebView history except on transfer pages.
 */
package com.pelvatix.provider.ui.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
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
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.util2.WebViewHeightUtils
import com.pelvatix.provider.R
import com.umeng.analytics.MobclickAgent

import app.activity.ActivityStack
import timber.log.Timber

import kotlinx.android.synthetic.main.activity_base_webview_with_title.*

import kotlin.jvm.JvmField

@Route(path = "/providerlayer/webview_with_pay")
class BaseWebViewWithPayActivity : BaseActivity() {

    /**
     * 跳转的页面地址
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    /**
     * onActivityResult delivers to this single-Uri callback only when uriArrayCallback is null,
     * then clears it.
     */
    private var uriCallback: ValueCallback<Uri>? = null

    /**
     * Pending callback from onShowFileChooser; reset to null after each delivery so a stale result
     * cannot reach a later chooser.
     */
    private var uriArrayCallback: ValueCallback<Array<Uri>>? = null

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Below 100 the bar shows the current value, for example 40 of a max of 100 set in
            // initWebView; at 100 it is hidden.
            if (newProgress < 100) {

                mProgress.progress = newProgress
                mProgress.visibility = android.view.View.VISIBLE

            } else {
                mProgress.visibility = android.view.View.GONE
            }

        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            Timber.d("title: $title")
            // A null title leaves the previous title text in place.
            if (null != title) {

                mTitleTv.text = title

            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
            setUriArrayCallback(filePathCallback)
            var accType = fileChooserParams!!.acceptTypes
            if (accType.contains("video/*")) {
                captureVideo()
            } else {
                initSwipeBack()
            }
            return true
        }
    }

    /**
     * Starts empty, so onBackPressed uses WebView history until a link passes through
     * shouldOverrideUrlLoading.
     */
    private var currentUrl: String = ""

    private val webClient = object : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load instead of proceeding.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

            // Recorded before any branch, so URLs handed to other apps also become currentUrl.
            setCurrentUrl(url)

            // The page uses this scheme to close the screen; returning true keeps the WebView from
            // loading it.
            if (url.startsWith("js://closeLoanWindow")) {
                finish()
                return true
            } else if (url.startsWith("tel:")) {
                // If no app handles the tel: URL the exception is swallowed, and true is still
                // returned so the WebView never loads it.
                try {
                    val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                }
                return true
            } else if (url.contains("platformapi/startapp")) {
                try {
                    // Parses an intent: URI. Adding BROWSABLE and clearing component and selector
                    // limit the launch to activities that accept browsable intents instead of an
                    // explicitly named target. On success this screen finishes.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                    finish()
                } catch (e: java.lang.Exception) {
                    // If parsing or launching fails, a toast is shown and the method still returns
                    // true below.
                    ToastUtils.show(this@BaseWebViewWithPayActivity, "检查是否安装支付宝", 0)
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.show(this@BaseWebViewWithPayActivity, "检查是否安装支付宝", 0)
                }

            } else {
                // Any other URL takes the default result, so the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, url)
            }
            return true
        }
    }

    /**
     * 初始化控件
     */
    private fun initWebView() {
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webClient
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        mWebView.settings.apply {
            defaultTextEncodingName = "UTF-8"
            allowFileAccess = true
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setPluginState(WebSettings.PluginState.ON)
            setAppCacheEnabled(true)
            domStorageEnabled = true
            databaseEnabled = true
            loadsImagesAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB app cache kept under the app's cache
            // directory.
            setAppCacheMaxSize(1024 * 1024 * 8L)
            setAppCachePath(cacheDir.absolutePath)
            allowFileAccess = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets HTTPS pages load some insecure subresources; the
                // property only exists from Lollipop, hence the guard.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            setSupportZoom(true)
            builtInZoomControls = true
            val jsPrefix = "webJSY"
            // The marker is appended with no separator, so a default agent ending in "X" becomes
            // "XwebJSY". Pages can check for it to detect this WebView.
            val userAgent = userAgentString + jsPrefix
            userAgentString = userAgent
            // A text zoom of 100 keeps page text at its own size whatever the system font scale.
            setTextZoom(100)
        }
        // The left icon goes through onBackPressed and its history rules, while the close icon
        // leaves the page directly.
        mLeftIv.setOnClickAction { onBackPressed() }
        mCloseIv.setOnClickAction { finish() }

    }

    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onDestroy passes this same instance to ActivityStack.finish.
        ActivityStack.getInstance().push(this)
        // Injection must run before url is read below, or url stays null and nothing loads.
        ARouter.getInstance().inject(this)
        // Tries each vendor dark-icon helper in turn, and falls back to a transparent bar on API
        // 23 and above. Older devices where neither helper applies keep the default status bar.
        if (StatusBarUtils.trySetMiuiDarkIcons(getWindow(), true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(getWindow(), true)) {
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setTransparentStatusBar(getWindow())
            StatusBarUtils.setDefaultStatusBarColor(this)
        }
        setPageName(BaseWebViewWithPayActivity::class.simpleName)
        // The layout must be set before initWebView touches mProgress, mWebView and the icons
        // through synthetic view access.
        setContentView(R.layout.activity_base_webview_with_title)

        try {
            // Any exception from the height helper is printed and onCreate continues.
            WebViewHeightUtils.setHeight(this, mWebView.getMeasuredHeight())
        } catch (e: Exception) {
            e.printStackTrace()
        }


        initWebView()
        // A null or empty url leaves the WebView blank.
        if (url.isNullOrEmpty()) {
        } else {
            mWebView.loadUrl(url!!)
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
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 15 is the image chooser from initSwipeBack. When uriArrayCallback is set,
        // handleFileResult parses the result.
        if (requestCode == 15) {
            if (uriCallback == null && uriArrayCallback == null) {
                return
            }
            var result: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.data
            }
            if (uriArrayCallback != null) {
                handleFileResult(requestCode, resultCode, data)
            } else {
                uriCallback?.let {
                    it.onReceiveValue(result)
                    uriCallback = null
                }
            }
        } else if (requestCode == 120) {
            if (uriCallback == null && uriArrayCallback == null) {
                return
            }
            var result: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.data
            }

            if (uriArrayCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uriArrayCallback!!.onReceiveValue(arrayOf(result) as Array<Uri>)
                    uriArrayCallback = null
                } else {
                    uriArrayCallback!!.onReceiveValue(arrayOf())
                    uriArrayCallback = null
                }
            } else {
                uriCallback?.let {
                    if (resultCode == Activity.RESULT_OK) {
                        it.onReceiveValue(result)
                        uriCallback = null
                    } else {
                        // A cancelled capture sends Uri.EMPTY to the single-Uri callback instead
                        // of null.
                        it.onReceiveValue(Uri.EMPTY)
                        uriCallback = null
                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        // On the two transfer pages, back leaves the activity instead of stepping back through
        // WebView history.
        if (currentUrl.startsWith("http://m.test.loan.example/partner/loan/transfer") || currentUrl.startsWith("https://m.loan.example/partner/loan/transfer")) {
            super.onBackPressed()
        } else if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun captureVideo() {
        var captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // 设置录制视频的质量
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        // 设置视频录制的最长时间
        captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        // The result returns under request code 120, which onActivityResult handles.
        startActivityForResult(captureIntent, 120)
    }

    fun initSwipeBack() {
        var photoIntent = Intent(Intent.ACTION_GET_CONTENT)
        photoIntent.addCategory(Intent.CATEGORY_OPENABLE)
        photoIntent.type = "image/*"
        // The picker is wrapped in a chooser, and its result returns under request code 15.
        startActivityForResult(Intent.createChooser(photoIntent, "Image Chooser"), 15)
    }

    fun setUriArrayCallback(callback: ValueCallback<Array<Uri>>) {
        uriArrayCallback = callback
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (uriArrayCallback == null) {
            return
        }
        // Stays null when the user cancels or no data comes back, and that null is passed to the
        // callback.
        var result: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            // Multiple selections arrive as clipData with one Uri per item; for example, three
            // picked images give a three-element array.
            if (clipData != null) {
                result = arrayOfNulls<Uri>(clipData.itemCount) as Array<Uri>
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    result[i] = item.uri
                }
            }
            // A non-null dataString replaces the clipData array, so the single data URI wins when
            // both are present.
            if (dataString != null) {
                result = arrayOf(Uri.parse(dataString))
            }
        }
        uriArrayCallback!!.onReceiveValue(result)
        // Cleared after delivery so a later result finds no stale callback.
        uriArrayCallback = null
    }

}
