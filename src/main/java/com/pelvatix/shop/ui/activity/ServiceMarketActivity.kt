/*
 * Hosts a WebView page for the service market and turns a JavaScript call from that page into
 * navigation to the detail screen. Page scripts call the bridge registered in initWebView. The
 * bridge runs off the main thread, so it wraps the product string in a Message and sends it to
 * navigationHandler, which routes to the detail activity with that string as the bill_info extra.
 * The WebViewClient hides the loading indicator that initWebView shows once the page finishes,
 * fails or hits a certificate error. Back presses step back through WebView history before they
 * leave the activity.
 */
package com.pelvatix.shop.ui.activity

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.ShopStatusPresenter
import com.pelvatix.shop.presenter.view.ErrorCallback

import kotlinx.android.synthetic.main.activity_service_market.*

@Route(path = "/hualalapay_shop/service_market")
class ServiceMarketActivity : BaseMvpActivity<ShopStatusPresenter>(), ErrorCallback {

    // Every outcome path ends in hideLoading, so the indicator shown in initWebView is cleared
    // whether the load succeeds or fails.
    private val webClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideLoading()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            hideLoading()
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Cancelling refuses to proceed on any certificate error, and the indicator is hidden
            // here as well so it cannot stay on screen.
            handler?.cancel()
            hideLoading()
        }
    }

    // It is created while the activity is constructed, so it is bound to the main looper. The
    // JavaScript bridge runs on a WebView thread and hands its work here, so ARouter navigation
    // happens on the main thread.
    private val navigationHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only messages whose what equals messageWhat are routed. ServiceProductJsInterface
            // sets the same value as a literal, so the two must change together. The obj is passed
            // on unchanged as bill_info, and it may be null.
            if (msg!!.what == messageWhat) {
                ARouter.getInstance().build("/hualalapay_shop/service_market_detail")
                    .withString("bill_info", msg.obj as String?).navigation()
            }
        }
    }
    val messageWhat = 0xc8 //200

    override fun onBackPressed() {
        if (mWebView.canGoBack())
            mWebView.goBack()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_market)

        initWebView()
    }

    private class ServiceProductJsInterface(var handler: Handler) {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        fun goToServiceProductDetailInfo(serviceProductInfo: String?) {
            // Each call builds a new Message, because sendMessage hands that message over to the
            // handler's queue.
            val msg = Message()
            msg.what = 0xc8//200
            msg.obj = serviceProductInfo
            handler.sendMessage(msg)
        }
    }


    private fun initWebView() {
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        mWhiteDivider.visibility = View.GONE
        // Enables JavaScript, DOM storage, databases and an app cache capped at 8 * 1024 * 1024 =
        // 8,388,608 bytes under the app's cache directory. Mixed-content mode is set only on
        // Lollipop and later, where the property exists.
        mWebView.settings.run {
            defaultTextEncodingName = "UTF-8"
            allowFileAccess = true
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            pluginState = WebSettings.PluginState.ON
            setAppCacheEnabled(true)
            domStorageEnabled = true
            databaseEnabled = true
            loadsImagesAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            setAppCacheMaxSize(8 * 1024 * 1024)
            val appCachePath = cacheDir.absolutePath
            setAppCachePath(appCachePath)
            allowFileAccess = true
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            setSupportZoom(true)
            builtInZoomControls = true
            userAgentString = userAgentString + "webJSY"
            textZoom = 100
        }


        // The second argument becomes the global object name in page JavaScript, so scripts call
        // goToServiceProductDetailInfo.goToServiceProductDetailInfo(info).
        mWebView.addJavascriptInterface(ServiceProductJsInterface(navigationHandler), "goToServiceProductDetailInfo")

        mWebView.webViewClient = webClient
        // It is shown after the client is attached, so the client's callbacks are in place to hide
        // it.
        showLoading()

    }

    // presenter is used straight after the component call, so that call must run first.
    override fun initPresenter() {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack()).orderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.attachView(this)
    }
}
