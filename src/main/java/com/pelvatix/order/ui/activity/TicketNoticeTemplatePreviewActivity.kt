/*
 * Shows a read-only preview of one ticket template for the scene chosen by sceneType, in two pager
 * tabs labelled by paper width. The presenter loads the template on every resume and on
 * pull-to-refresh. onTicketTemplateLoaded stores the result and asks the adapter to refresh, and
 * each preview fragment then reads it back through getTemplate. The header's right button sends
 * the stored template as JSON, with the same sceneType, to the edit screen, so coming back from
 * there triggers a reload through onResume.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import app.json.GsonHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.adapter.TicketPreviewPagerAdapter
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QrCodeToUrlResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.CustomTicketTemplatePresenter
import com.pelvatix.order.ui.fragment.TicketNoticeTemplatePreviewFragment
import com.pelvatix.order.view.TicketUploadView
import kotlinx.android.synthetic.main.activity_ticket_notice_preview.*

@Route(path = "/hualalapay_order/ticket_notice_preview")
class TicketNoticeTemplatePreviewActivity : BaseMvpActivity<CustomTicketTemplatePresenter>(), TicketUploadView, TicketNoticeTemplatePreviewFragment.DataProvider {
    /**
     * 1 notice; 3 make; 4 refuse; 16 remind
     */
    @Autowired(name = "scene_type")
    @JvmField
    var sceneType: Int = 1

    // Created on first access in initViews. The order of the paper-width labels sets the tab and
    // page order, and the list size sets the offscreen limit.
    private val pagerAdapter by lazy {
        TicketPreviewPagerAdapter(
            supportFragmentManager,
            arrayListOf(getString(R.string.paper_width_58), getString(R.string.paper_width_80))
        )
    }
    private var template: TicketNoticeTemplate? = null

    // The key is ignored: every page, whatever its paper width, gets the same template, or null
    // until the first load completes.
    override fun getTemplate(key: String): TicketNoticeTemplate? {
        return template
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_notice_preview)
        initViews()
        initActivityComponent()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only in onCreate, picks up changes saved on the edit
        // screen after navigating back.
        presenter.loadTicketTemplate(sceneType)
    }

    override fun initPresenter() {
        DaggerOrderComponent
            .builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    override fun onTicketTemplateLoaded(template: TicketNoticeTemplate) {
        this.template = template
        // Ends the pull-to-refresh indicator before redrawing, whether the load came from onResume
        // or from a swipe.
        srl.finishRefresh(true)
        pagerAdapter.refreshAll()
    }

    private fun initViews() {
        mHeaderBar.setTitleText(
            when (sceneType) {
                3 -> {
                    getString(R.string.ticket_make) + getString(R.string.preview)
                }
                4 -> {
                    getString(R.string.ticket_refuse) + getString(R.string.preview)
                }
                16 -> {
                    getString(R.string.ticket_remind) + getString(R.string.preview)
                }
                else -> {
                    getString(R.string.ticket_notice) + getString(R.string.preview)
                }
            }
        )
        srl.contentView = vp
        vp.adapter = pagerAdapter
        // With two labels this keeps both pages alive, so neither preview is destroyed while the
        // other is shown.
        vp.offscreenPageLimit = pagerAdapter.names.size
        vp.setNoScroll(false)
        pagerAdapter.names.forEach {
            tl.addTab(it)
        }
        // Tabs are first added by hand from names, and then the pager and the tab layout are
        // linked in both directions.
        vp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tl.tabLayout))
        tl.setupWithViewPager(vp)
    }

    private fun initActivityComponent() {
        // Needs a loaded template. If tapped before the first load finishes, the tap does nothing.
        mHeaderBar.rightView.setOnClickListener {
            val current = template ?: return@setOnClickListener
            ARouter
                .getInstance()
                .build("/hualalapay_order/ticket_notice_edit")
                .withString(
                    "key_ticket_notice_template_data", GsonHelper
                        .toJson(current)
                )
                .withInt("scene_type", sceneType)
                .navigation()
        }
        // Pull-to-refresh repeats the same load as onResume, and the indicator is closed in
        // onTicketTemplateLoaded.
        srl.setOnRefreshListener {
            presenter.loadTicketTemplate(sceneType)
        }
    }

    // The loading, upload and QR callbacks of TicketUploadView are left empty, because this screen
    // only acts on the template load.
    override fun setUploadLoading(isLoading: Boolean) {
    }

    override fun setTemplateLoading(isLoading: Boolean) {
    }

    override fun setQrLoading(isLoading: Boolean) {
    }

    override fun onAppUploaded(response: AppUploadResponse) {
    }

    override fun onQrCodeConverted(response: QrCodeToUrlResponse) {
    }


}
