/*
 * Shows a configured WebView and turns detail requests from its page into in-app navigation.
 * initViews builds the Dagger shop component, applies it to this fragment and gives the presenter
 * this fragment as its view. onViewCreated then configures the WebView, registers DetailJsBridge
 * and shows loading, which the WebViewClient hides on finish, error or SSL error. Page JavaScript
 * calls the bridge, which posts a message with code 200 to messageHandler, and the handler routes
 * to the service market detail screen with the bill info. Visibility changes after view creation
 * switch the status bar to transparent full-screen.
 */
package com.pelvatix.shop.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopStatusPresenter
import com.pelvatix.shop.presenter.view.ErrorCallback
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.activity_service_market.*

class ServiceMarketFragment : BaseMvpFragment<ShopStatusPresenter>(), ErrorCallback {
    // Set only at the end of onViewCreated, so setUserVisibleHint calls that arrive earlier leave
    // the status bar alone.
    private var viewCreated = false
    // Must equal the what value 200 that DetailJsBridge sends; if the two differ, messageHandler
    // ignores every bridge call.
    private var detailMessageCode = 200

    override fun initViews() {
        val daggerShopComponentBuilder = DaggerShopComponent.builder()
        daggerShopComponentBuilder.setBaseModule(activityComponent)
        daggerShopComponentBuilder.setOrderServiceConverter(OrderServiceConverter())
        val shopComponent = daggerShopComponentBuilder.build()
        // The component is applied before mPresenter is touched on the next line, and setView then
        // registers this fragment as its view.
        shopComponent.visit(this)
        mPresenter.setView(this)
    }

    override fun inflateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_service_market, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val webSetting = mWebView.settings
        webSetting.defaultTextEncodingName = "UTF-8" //设置默认为utf-8
        webSetting.allowFileAccess = true
        webSetting.allowContentAccess = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true//是否允许通过js打开新窗口
        webSetting.javaScriptEnabled = true //打开js开关
        webSetting.useWideViewPort = true//与下面共同起效果
        webSetting.loadWithOverviewMode = true//与上面共同起效果
        webSetting.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.pluginState = WebSettings.PluginState.ON

        //设置缓存
        webSetting.setAppCacheEnabled(true)

        webSetting.domStorageEnabled = true //使用本地存储

        webSetting.databaseEnabled = true //开启本地DB

        webSetting.loadsImagesAutomatically = true
        webSetting.mediaPlaybackRequiresUserGesture = false //audio视频不需要手势便可播放
        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache, kept in the context's cache directory.
        webSetting.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        webSetting.setAppCachePath(context!!.cacheDir.absolutePath)
        webSetting.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        // The marker is appended with no separator, so a default agent ending in "Safari/537.36"
        // becomes "Safari/537.36webJSY".
        webSetting.userAgentString = webSetting.userAgentString + "webJSY"
        // app hybrid框架下禁止字体缩放
        webSetting.textZoom = 100

        // Page scripts reach the bridge as
        // window.goToServiceProductDetailInfo.goToServiceProductDetailInfo(info), and only methods
        // annotated @JavascriptInterface are exposed.
        mWebView.addJavascriptInterface(
            DetailJsBridge(messageHandler),
            "goToServiceProductDetailInfo"
        )
        mWebView.webViewClient = webViewClient
        showLoading()
    }

    // The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
    // bridge calls, which WebView runs on its own background thread, are handled on that thread
    // instead.
    private val messageHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == initActivityComponent()) {
                // The bill info may be null and is passed unchanged as the bill_info extra.
                val businessInfo = msg.obj as String?
                ARouter.getInstance()
                    .build("/hualalapay_shop/service_market_detail")
                    .withString("bill_info", businessInfo)
                    .navigation()
            }
        }
    }

    fun initActivityComponent(): Int {
        return detailMessageCode
    }

    private val webViewClient = object : WebViewClient() {
        @SuppressLint("MissingSuperCall")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideLoading()
        }

        @SuppressLint("MissingSuperCall")
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // This callback also fires for failed subresources, so loading can be hidden before
            // the main page finishes.
            super.onReceivedError(view, request, error)
            hideLoading()
        }

        @SuppressLint("MissingSuperCall")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()//证书错误时取消加载
            hideLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is set up before viewCreated turns true, so updateStatusBar cannot run
        // before this setup is done.
        initWebView()
        viewCreated = true

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun updateStatusBar() {
        try {
            StatusBarCompat.setTranslucent(activity!!.window, true)
            //全屏模式
            if (Build.VERSION.SDK_INT >= 21) {
                //布局全屏
                val window = activity!!.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //清除旧状态
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                // Lets content lay out beneath the transparent status bar while keeping insets
                // stable when system bars change.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                //设置状态栏全屏沉浸式

                StatusBarHelper.setImmersive(context!!, true)
            }
        } catch (e: Exception) {
            // Failures, such as a null activity after detach hitting the forced unwraps, are only
            // logged.
            e.printStackTrace()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every visibility change, hidden as well as shown, once the view exists.
        if (viewCreated) {
            updateStatusBar()
        }
    }

    // A nested rather than inner class, so the bridge holds only the handler and not the fragment.
    private class DetailJsBridge(private val handler: Handler) {

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        fun goToServiceProductDetailInfo(billInfo: String?) {
            val message = Message()
            message.what = 200
            message.obj = billInfo
            handler.sendMessage(message)
        }
    }
}
