/*
 * Lists the shop's bound printers in four tab pages (all, online, offline, no paper) with
 * pull-to-refresh, and offers a ticket-template menu. The presenter loads the printers on each
 * resume and on each refresh, and returns them to onQueryBoundPrinerListResult. That callback
 * stores the list, updates the counts on the tabs, requests the shop authorization and reloads the
 * pager's fragments, which read their subsets back through queryPrinters. Template options are
 * loaded once, cached, and shown in a drop-down popup.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.DensityUtil
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.adapter.BoundPrinterPagerAdapter
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.BoundPrinterListPresenter
import com.pelvatix.order.view.BoundPrinterListView
import com.pelvatix.order.ui.fragment.BoundPrinterFragment
import com.pelvatix.order.ui.widget.PrinterTemplateSelectPopup
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_bound_printer_list.*

@Route(path = "/hualalapay_order/bind_printer_manager")
class BoundPrinterListActivity : BaseMvpActivity<BoundPrinterListPresenter>(), BoundPrinterListView, BoundPrinterFragment.DataProvider {

    // The tab titles also act as keys: updateTabTitles and queryPrinters compare against the same
    // string resources, so changing a label or adding a tab means changing all three places
    // together.
    private val pagerAdapter by lazy {
        BoundPrinterPagerAdapter(
            supportFragmentManager, arrayListOf(
                getString(R.string.all_printer),
                getString(R.string.online),
                getString(R.string.offline),
                getString(R.string.no_paper)
            ),
            null
        )
    }

    // Holds the last successful load and stays null until one arrives; a failed refresh returns
    // early and keeps the old list.
    private var printers: List<Printer>? = null

    // Set only from a non-empty result, so an empty reply never clears earlier options.
    private var menuItems: List<PrinterTemplateSelectPopup.Options.Option>? = null

    private var authorizeResponse: QueryShopAuthorizeResponse ?= null

    override fun initPresenter() {
        DaggerOrderComponent.builder()
            .baseComponent(initSwipeBack())
            .build()
            .inject(this)
        // The view is attached after injection so that presenter callbacks reach this activity.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bound_printer_list)

        initViewPager()
        initActivityComponent()
    }

    private fun initActivityComponent() {

        // The first tap asks the presenter to load options, which return through
        // onBoundPrinterItemsLoaded; later taps reuse the cached list.
        mHeaderBar.rightView.setOnClickListener {
            if (menuItems != null) {
                presenter.refreshTemplateSelection(menuItems!!)
            } else {
                presenter.loadTemplateList()
            }
        }

        srl.setOnRefreshListener {
            presenter.loadBoundPrinters()
        }

        ivAddPrinter.setOnClickListener(PrintBrandClickListener)
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume makes changes made on other screens show up when this screen
        // returns.
        presenter.loadBoundPrinters()
    }

    private fun initViewPager() {
        srl.contentView = mBoundPrinterStatusVp
        mBoundPrinterStatusVp.adapter = pagerAdapter
        // A limit equal to the tab count keeps every page's fragment alive when it is off screen.
        mBoundPrinterStatusVp.offscreenPageLimit = pagerAdapter.titles.size
        mBoundPrinterStatusVp.setNoScroll(false)

        for (title in pagerAdapter.titles) {
            mBoundPrinterStatusTl.addTab(title)
        }
        mBoundPrinterStatusVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mBoundPrinterStatusTl.tabLayout))
        mBoundPrinterStatusTl.setupWithViewPager(mBoundPrinterStatusVp)
    }

    private fun updateTabTitles() {
        var onlineNum = 0
        var offlineNum = 0
        var noPaperNum = 0

        // A null status, or a value other than "0", "1" or "2", adds to no count, and such
        // printers appear only under the all tab.
        printers?.forEach {
            val status = it.status?.statusValue
            if (status == "0") {
                onlineNum++
            } else if (status == "1") {
                noPaperNum++
            } else if(status == "2") {
                offlineNum++
            }
        }
        // Example: two printers with "0" and one with "2" give the online label plus "2" and the
        // offline label plus "1", while the no-paper label stays plain. The all title matches no
        // branch and never gets a count. The position assumes customViewList follows the order of
        // the titles.
        for ((position, title) in pagerAdapter.titles.withIndex()) {
            if (title == getString(R.string.online)) {
                mBoundPrinterStatusTl.customViewList[position].findViewById<TextView>(R.id.tab_item_text)?.run {
                    text = getString(R.string.online) + if (onlineNum > 0) onlineNum.toString() else ""
                }
            } else if (title == getString(R.string.offline)) {
                mBoundPrinterStatusTl.customViewList[position].findViewById<TextView>(R.id.tab_item_text)?.run {
                    text = getString(R.string.offline) + if (offlineNum > 0) offlineNum.toString() else ""
                }
            } else if (title == getString(R.string.no_paper)) {
                mBoundPrinterStatusTl.customViewList[position].findViewById<TextView>(R.id.tab_item_text)?.run {
                    text = getString(R.string.no_paper) + if (noPaperNum > 0) noPaperNum.toString() else ""
                }
            }
        }
    }

    override fun onQueryBoundPrinerListResult(list: List<Printer>?, error: Throwable?) {
        // The refresh indicator stops on both success and failure; the flag passed tells it which.
        srl.finishRefresh(error == null)
        if (error != null) return

        printers = list
        updateTabTitles()

        // The group id is stored as an int and sent as a string, and the third argument is always
        // null here.
        presenter.loadAuthorizedShops(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), null)

        // The reload comes after printers is assigned so that fragments querying through
        // queryPrinters see the new list.
        pagerAdapter.reloadFragments()
    }

    override fun onShopAuthorizeLoaded(response: QueryShopAuthorizeResponse) {
        authorizeResponse = response
        pagerAdapter.setAuthorizeResponse(response)
        pagerAdapter.updateAuthorizeResponse(response)
    }

    override fun onBoundPrinterItemsLoaded(item: List<PrinterTemplateSelectPopup.Options.Option>) {
        // With a cache present the cached list wins; otherwise the given list, possibly empty, is
        // shown.
        if (item.isNotEmpty()) menuItems = item
        showMenu(menuItems ?: item)
    }

    /**
     * 对应打印机状态中的statusValue
     * 0-正常,1-缺纸,2-离线
     */
    override fun queryPrinters(status: String): List<Printer> {
        // Matches the page's title; any other title returns the whole list, and a null list yields
        // an empty one.
        return when {
            status == getString(R.string.online) -> printers?.filter { it.status?.statusValue == "0" }.orEmpty()
            status == getString(R.string.offline) -> printers?.filter { it.status?.statusValue == "2" }.orEmpty()
            status == getString(R.string.no_paper) -> printers?.filter { it.status?.statusValue == "1" }.orEmpty()
            else -> printers.orEmpty()
        }
    }

    // Choosing an unselected option asks the presenter to apply it. The callback's UI work is
    // posted with runOnUiThread, and a false result shows nothing. The option "11" opens the
    // tickets-template route both after a successful apply and when it is already selected.
    private fun showMenu(menuList: List<PrinterTemplateSelectPopup.Options.Option>) {
        PrinterTemplateSelectPopup(this, menuList) {
            if (!it.selected) {
                presenter.checkPrinterBound(null, it.value) { isSuccess ->
                    if (isSuccess)
                        runOnUiThread {
                            showToast(getString(R.string.ticket_template_set_success))
                            if (it.value == "11") {
                                ARouter.getInstance().build("/hualalapay_order/tickets_template").navigation()
                            }
                        }
                }
            } else {
                if (it.value == "11") {
                    ARouter.getInstance().build("/hualalapay_order/tickets_template").navigation()
                }
            }
        }.showAsDropDown(mHeaderBar.rightView, -DensityUtil.dp2px(this, 75f), -DensityUtil.dp2px(this, 15f))
    }
}
