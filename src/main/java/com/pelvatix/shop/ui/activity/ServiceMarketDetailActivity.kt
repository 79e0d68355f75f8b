/*
 * Shows one service product from the market. It reads the JSON string passed in as bill_info,
 * loads its productInfoUrl into a WebView when that URL uses http or https, and fills the price
 * label from productUnitSalesPrice and productUnit. Each JSON field is read in its own try block,
 * so a missing key affects only that field, while malformed JSON skips them all. The confirm
 * button forwards the same raw bill_info string to the order screen. As on the market screen, the
 * WebViewClient hides the loading indicator on finish, error or certificate error.
 */
package com.pelvatix.shop.ui.activity

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.BlankPresenter
import com.pelvatix.shop.presenter.view.ShopSyncView

import kotlinx.android.synthetic.main.activity_service_market_detail.*

import org.json.JSONObject

@Route(path = "/hualalapay_shop/service_market_detail")
class ServiceMarketDetailActivity : BaseMvpActivity<BlankPresenter>(), ShopSyncView {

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
            handler?.cancel()
            hideLoading()
        }
    }

    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: String? = null

    override fun onBackPressed() {
        if (mWebView.canGoBack())
            mWebView.goBack()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_market_detail)

        initActivityComponent()
    }

    private fun initActivityComponent() {
        mWebView.settings.javaScriptEnabled = true
        // The client must be attached before loadUrl further down, so that the page's finish and
        // error callbacks reach it.
        mWebView.webViewClient = webClient

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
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

        // Null or empty input skips all parsing and shows a toast. The price label and WebView are
        // left untouched, but the order button is still wired below.
        if (!billInfo.isNullOrEmpty()) {
            try {
                // A string that is not a JSON object throws here, and the outer catch then skips
                // every field.
                val jSONObjectDetail = JSONObject(billInfo)


                try {
                    val productInfoUrl = jSONObjectDetail.getString("productInfoUrl")
                    if (isWebUrl(productInfoUrl))
                        mWebView.loadUrl(productInfoUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // It defaults to empty, so a missing price still renders as just the currency
                // sign.
                var productUnitSalesPrice = ""
                try {
                    productUnitSalesPrice = jSONObjectDetail.getString("productUnitSalesPrice")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var productUnit: String? = null
                try {
                    productUnit = jSONObjectDetail.getString("productUnit")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // For example, price 99 with unit month gives ¥99/month, and with no productUnit
                // key it gives ¥99.
                if (productUnit.isNullOrEmpty())
                    mPrice.text = "¥$productUnitSalesPrice"
                else
                    mPrice.text = "¥$productUnitSalesPrice/$productUnit"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else
            ToastUtils.showToast(this@ServiceMarketDetailActivity, "数据异常", 0)


        // Passes the original JSON string on unparsed, so the order screen receives every field,
        // including those this screen ignores. A null billInfo is forwarded as null.
        mOK.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/service_market_order")
                .withString("bill_info", billInfo)
                .navigation()
        }
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    /**
     * Same setup as the market screen: the component call must run before presenter is used.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack()).orderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.attachView(this)
    }
}
