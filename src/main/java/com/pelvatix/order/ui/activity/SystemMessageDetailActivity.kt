/*
 * Shows a single notice whose id arrives through ARouter under the key "info", and requests it for
 * the stored shop id when the screen is created. The presenter is injected in initPresenter, and
 * queryNoticeDetail is sent from onCreate after the layout is set. onNoticeDetailLoaded fills the
 * title, the formatted time and a WebView that renders the notice's HTML content.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.DateUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.NoticeDetailRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.NoticePresenter
import com.pelvatix.order.view.NoticeDetailView
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/system_message_detail")
class SystemMessageDetailActivity : BaseMvpActivity<NoticePresenter>(), NoticeDetailView {

    @Autowired(name = "info")
    @JvmField var noticeId : String = ""

    private fun initActivityComponent() {
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryNoticeDetail(shopId,noticeId)
    }

    override fun initPresenter() {
        DaggerOrderComponent
                .builder().baseComponent(initSwipeBack()).orderServiceHolder(OrderServiceHolder()).build().inject(this)
        presenter.setView(this)
    }

    private fun initView() {
        findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText("消息详情")
    }

    /**
     * Null or empty fields are skipped, so their views keep what the layout gives them.
     */
    override fun onNoticeDetailLoaded(res: NoticeDetailRes) {
        res.sysNotice?.let { sysNotice ->
            if(!sysNotice.title.isNullOrEmpty())
                findViewById<TextView>(R.id.mMessagetitleTv)!!.setText(sysNotice.title)

            if(!sysNotice.createTime.isNullOrEmpty())
                // Uses the same "MM-dd HH:mm" format as the list rows, after parsing createTime
                // with toLong.
                findViewById<TextView>(R.id.mMessageSubtitleTv)!!.setText(DateUtils.format(sysNotice.createTime!!.toLong(),"MM-dd HH:mm"))

            if(sysNotice.content != null){
                val settings : WebSettings = findViewById<WebView>(R.id.mContentWv)!!.getSettings()
                settings.javaScriptEnabled = false
                // A wide viewport together with overview mode fits the page to the view's width,
                // and zoom is turned off for both gestures and on-screen controls.
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.displayZoomControls = false
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                settings.allowFileAccess = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.loadsImagesAutomatically = true
                settings.defaultTextEncodingName = "utf-8" //设置编码格式
                // Sets the base size used for text whose HTML gives no size of its own.
                settings.defaultFontSize = 40
                // The string is rendered as UTF-8 text/html; with a null base URL, relative links
                // and images have no base to resolve against.
                findViewById<WebView>(R.id.mContentWv)!!.loadDataWithBaseURL(null,sysNotice.content!!,"text/html","UTF-8",null)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up the header, and the detail request is
        // sent last.
        setContentView(R.layout.activity_system_center_detail)
        initView()
        initActivityComponent()
    }
}
