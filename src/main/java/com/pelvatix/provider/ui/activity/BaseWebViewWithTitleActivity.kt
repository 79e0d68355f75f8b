/*
 * Shows a web page in a WebView under a title bar. The page address and an optional title override
 * come from route extras that are injected in onCreate before the page loads. The chrome client
 * drives the progress bar and the title. It answers a page's file requests by opening either a
 * video recorder or an image picker, and holds the pending callback in a field until
 * onActivityResult delivers the chosen or recorded URI and clears it. The web view client catches
 * a close-window URL, phone links and app-launch URLs, and records each URL it sees so back
 * handling can choose between web history and leaving the screen.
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
import com.pelvatix.provider.R
import com.umeng.analytics.MobclickAgent
import app.activity.ActivityStack
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import timber.log.Timber

@Route(
    path = "/providerlayer/webview_with_title"

)
class BaseWebViewWithTitleActivity : BaseActivity() {

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Progress under 100 updates and shows the bar; for example, 40 sets it to 40 of the
            // max of 100 set in initWebView. Reaching 100 hides it.
            if (newProgress < 100) {
                mProgress.progress = newProgress
                mProgress.visibility = View.VISIBLE
            }else{
                mProgress.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            Timber.d("title: $title")
            // A non-empty type extra wins over the page's own title, so the bar keeps a fixed
            // caption across navigations. A null page title leaves the text unchanged.
            if (!type.isNullOrEmpty()){
                mTitleTv.text = type
            }else{
                title?.let { mTitleTv.text = it }
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            view: WebView?,
            filePath: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // The callback is stored before anything is launched so onActivityResult can deliver
            // to it. Returning true tells the WebView that the app will answer this request.
            setUploadCallback(filePath)
            val array = fileChooserParams!!.acceptTypes
            if (array.contains("video/*")){
                startVideoCapture()
            }else{
                initSwipeBack()
            }
            return true
        }
    }

    private fun startVideoCapture() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Quality 1 asks for high quality, and the limit is in seconds, so recording stops at 10
        // seconds. The result comes back under CAPTURE_MEDIA.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, CAPTURE_MEDIA)
    }

    /**
     * Holds the last URL seen by shouldOverrideUrlLoading and starts empty. Loads that don't pass
     * through that method, such as the first loadUrl in onCreate, leave it unchanged.
     */
    var currentUrl:String = ""

    private val webViewClient = object : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling makes a page with a certificate error fail to load rather than proceed.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            currentUrl = url
            // Each handled scheme returns true so the WebView doesn't try to load it itself; only
            // unmatched URLs reach the default handling.
            if(url.startsWith("js://closeLoanWindow")){
              finish()
                return true
            }else if (url.startsWith("tel:")) {
                // If startActivity throws, for example when no app can handle the link, the
                // exception is ignored and the URL still counts as handled.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e:Exception){
                }
                return true
            }else if(url.startsWith("weixin://wap/pay")){
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }else if(url.contains("platformapi/startapp", true)){
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector leaves only implicit matching with the
                    // browsable category, so the URI can't name a specific component.
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)

        }
    }


    private fun initWebView() {
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webViewClient
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val settings = mWebView.settings
        settings.defaultTextEncodingName = "UTF-8"
        settings.allowFileAccess = true //设置可以访问文件
        settings.allowContentAccess = true

        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true //如果访问的页面中有Javascript，则webview必须设置支持Javascript。
        settings.useWideViewPort = true //将图片调整到适合WebView的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        //支持插件
        settings.pluginState = WebSettings.PluginState.ON
        settings.setAppCacheEnabled(true)
        settings.domStorageEnabled = true //DOM Storage js缓存
        settings.databaseEnabled = true
        settings.loadsImagesAutomatically = true // 设置可以自动加载图片
        settings.mediaPlaybackRequiresUserGesture = false // 设置视频自动播放
        // The application cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and is stored in
        // the app's cache directory.
        settings.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        val appCacheDir = cacheDir
        settings.setAppCachePath(appCacheDir.absolutePath)
        settings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some HTTP subresources; this setting exists
            // only from API 21.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // The token is appended with no separating space, so pages can detect this host from the
        // user agent string.
        settings.userAgentString = settings.userAgentString + "webJSY"
        // Fixes text at 100 percent regardless of the system font scale.
        settings.textZoom = 100
        // The left icon follows the history logic in onBackPressed, while the close icon always
        // leaves the screen.
        mLeftIv.setOnClickAction {
            onBackPressed()
        }
        mCloseIv.setOnClickAction {
            finish()
        }
    }

    /**
     * Filled by ARouter inject in onCreate from the "url" extra; if it is null or empty, nothing
     * is loaded.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    /**
     * Optional caption that replaces page titles in onReceivedTitle.
     */
    @Autowired(name = "type")
    @JvmField
    var type :String? = null

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 15 comes from the image picker and 120 from the video recorder, so each
        // result goes to its own branch.
        if (requestCode == FILECHOOSER_RESULTCODE) { //文件选择结果
            // With no pending callback there is nothing to answer, for example when a result
            // arrives after its callback was already delivered.
            if ((filePathCallback == null) && (filePathCallbacks == null)) {
                return
            }
            val result = if ((data == null) || (resultCode != Activity.RESULT_OK)) {
                null
            } else {
                data.data
            }
            if (filePathCallbacks != null) {
                // 5.0+
                deliverFileResult(requestCode, resultCode, data)
            } else if (filePathCallback != null) { // 是否存在上一个 WebView 接收数据未处理，不存在则不处理
                filePathCallback?.onReceiveValue(result)
                filePathCallback = null
            }
        } else if (requestCode == CAPTURE_MEDIA) { // 此部分处理录像
            if ((filePathCallback == null) && (filePathCallbacks == null)) {
                return
            }
            val result = if ((data == null) || (resultCode != Activity.RESULT_OK)) {
                null
            } else {
                data.data
            }
            if (filePathCallbacks != null) { // 5.0+
                // A cancelled or failed recording answers with an empty array, which ends the
                // page's request with no file. In both cases the callback is cleared so it is used
                // only once.
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallbacks?.onReceiveValue(arrayOf(result) as Array<Uri>)
                    filePathCallbacks = null
                } else {
                    filePathCallbacks?.onReceiveValue(arrayOf())
                    filePathCallbacks = null
                }
            } else if (filePathCallback != null) { // 是否存在上一个 WebView 接收数据未处理，不存在则不处理
                if (resultCode == Activity.RESULT_OK) { // 这里的result可能为null
                    // filePathCallback接收之后需要置空
                    filePathCallback?.onReceiveValue(result)
                    filePathCallback = null
                } else {
                    filePathCallback?.onReceiveValue(Uri.EMPTY)
                    filePathCallback = null
                }
            }
        }
    }

    /**
     * Pending file-chooser callback from onShowFileChooser; it is set to null after each delivery
     * so each request gets one answer.
     */
    private var filePathCallbacks: ValueCallback<Array<Uri>>? = null

    fun setUploadCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallbacks = callback
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun deliverFileResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Returns early when nothing is pending. Otherwise result stays null for a cancel or
        // missing data, and the callback receives that null as no files.
        val callback = filePathCallbacks ?: return
        var result: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // Clip data gives one URI per item when several files are picked; a non-null data
                // string then replaces that array with its single URI.
                if (clipData != null) {
                    result = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri
                    }
                }
                if (dataString != null) {
                    result = arrayOf(Uri.parse(dataString))
                }
            }
        }
        callback.onReceiveValue(result)
        filePathCallbacks = null
    }

    /**
     * 退出webView中已存在的页面
     */
    override fun onBackPressed() {
        // On either transfer-page prefix, back leaves the screen directly instead of walking web
        // history.
        if(currentUrl.startsWith("http://m.test.loan-partner.example/partner/loan/transfer")||currentUrl.startsWith("https://m.loan-partner.example/partner/loan/transfer")){
            super.onBackPressed()
        }else{
            // Elsewhere, back first steps through web history and leaves only when no history is
            // left.
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushed here and removed in onDestroy, so the shared stack tracks this screen for its
        // whole lifetime.
        ActivityStack.getInstance().push(this)
        // Injection must come before the load below, since url and type are read from the intent
        // only here.
        ARouter.getInstance().inject(this)

        // Tries two vendor dark-icon helpers in turn, then on API 23 and later a transparent bar;
        // earlier releases where neither helper works keep the default bar.
        if (StatusBarUtils.trySetMiuiDarkIcons(
                window,
                true
            )
        ) {
            //更改通知栏字体的颜色
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (StatusBarUtils.trySetFlymeDarkIcons(
                window,
                true
            )
        ) {
            //更改通知栏字体的颜色
            StatusBarUtils.setDefaultStatusBarColor(this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android本身
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setDefaultStatusBarColor(this)
        }

        setPageName(BaseWebViewWithTitleActivity::class.simpleName)
        // The layout must be set before initWebView, which reaches its views through synthetic
        // properties.
        setContentView(R.layout.activity_base_webview_with_title)
        initWebView()
        if (!url.isNullOrEmpty()) {
            mWebView.loadUrl(url!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().finish(this)
    }

    override fun onPause() {
        super.onPause()
        // Analytics session pause and resume are paired with the activity lifecycle.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    /**
     * These request codes only need to differ from each other within this activity.
     */
    private val FILECHOOSER_RESULTCODE = 15

    /**
     * Single-URI callback checked in onActivityResult alongside filePathCallbacks.
     */
    private var filePathCallback: ValueCallback<Uri>? = null

    private val CAPTURE_MEDIA = 120

    /**
     * Opens a system chooser for openable images; its result comes back under
     * FILECHOOSER_RESULTCODE and is passed on by deliverFileResult.
     */
    fun initSwipeBack() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILECHOOSER_RESULTCODE)
    }

}
