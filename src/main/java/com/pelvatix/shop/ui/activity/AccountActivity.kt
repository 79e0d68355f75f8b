/*
 * Shows a paged list of account trading records for one settlement, with a floating header that
 * shows the month and totals for the top visible row. onCreate builds the views, then loadData
 * asks InOutComePresenter for page pageNo, using either a default date range or the codes and
 * ranges from the current filter. The presenter answers through onTradingDetailLoaded, which
 * replaces the adapter data on page 1 and appends it on later pages. BasePageListView calls
 * onLoadMore for the next page while hasMore is true. A filter returned in onActivityResult resets
 * paging to page 1, clears the list and reloads. The scroll listener keeps the floating header in
 * step with the first visible item and the adapter's monthly summaries.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import app.trading.flow.TradingFlowListAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.provider.common.data.FilteringTradingList
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.TradingDetailNew
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.TradingDetailCallback
import com.pelvatix.shop.presenter.InOutComePresenter
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.activity_account.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Registered under this ARouter path, so it can be opened by route and have settle_id injected. It
 * is its own presenter view (TradingDetailCallback) and the page listener of mListView.
 */
@Route(path = "/hualalapay_shop/account")
class AccountActivity : BaseMvpActivity<InOutComePresenter>(), TradingDetailCallback, BasePageListView.OnPageListener {

    /**
     * A null filter makes loadData use the default date range with no type codes. It is set by the
     * first header-bar tap or by a filter result in onActivityResult.
     */
    private var filter: FilteringTradingList? = null
    /**
     * Created in initViews; initActivityComponent returns it, so callers get null before onCreate
     * has run initViews.
     */
    private var adapter: TradingFlowListAdapter? = null

    /**
     * Set when onActivityResult clears a non-empty list; the next onLoadMore call then does
     * nothing except reset it to false.
     */
    private var refreshing = false
    /**
     * Comes from the Boolean in each onTradingDetailLoaded result; a null Boolean leaves the
     * previous value.
     */
    private var hasMore = false

    /**
     * Page counter, starting at 1. Page 1 replaces the adapter contents; higher pages append to
     * them.
     */
    private var pageNo = 1

    /**
     * Height of mFloatingTV in pixels, read on every scroll, and used to push the header up when
     * the next section row reaches it.
     */
    private var floatingHeight = 0f
    /**
     * Adapter position whose month the floating header is showing; it only changes when the first
     * visible item changes.
     */
    private var floatingPosition = 0

    /**
     * Written by the generated ARouter injector from the "settle_id" extra and passed to every
     * presenter query; getStringExtra can replace the "" default with null.
     */
    @Autowired(name = "settle_id")
    @JvmField
    var settleId: String? = ""

    private fun initViews() {
        // The first tap creates a default filter from CommonUtils date helpers (month offset -3
        // through the end of today) and index strings "0,1" and "0,1,2". Later taps keep the
        // existing filter.
        mHeaderBar.rightView.setOnClickListener {
            if (filter == null) {
                filter =
                    FilteringTradingList(
                        CommonUtils.formatMonthBoundary(
                            Calendar.getInstance(),
                            -3,
                            0
                        ),
                        CommonUtils.formatDayBoundary(
                            Calendar.getInstance(),
                            0,
                            1
                        ),
                        CommonUtils.getMonthStart(-3),
                        CommonUtils.getTodayEnd(),
                        null,
                        null,
                        "0,1",
                        "0,1,2"
                    )
            }
        }
        adapter = TradingFlowListAdapter(this)
        mListView.adapter = adapter
        mListView.setOnPageListener(this@AccountActivity)
        // mEmptyLL is shown by the list while the adapter has no rows.
        mListView.setEmptyView(mEmptyLL)
        mListView.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A failure in the lookup or cast is only printed, so the tap then does
                    // nothing.
                    try {
                        if (initActivityComponent() != null) {
                            val adapter = initActivityComponent()!!
                            // The item is cast to TradingDetailInfo and passed as a serializable
                            // extra, so the detail screen receives its own copy of the row.
                            val item = adapter.getItem(position)
                            if (item != null) {
                                ARouter.getInstance()
                                    .build("/hualalapay_shop/trading_flow_detail")
                                    .withSerializable(
                                        "trading_detail",
                                        item as TradingDetailNew.TradingDetailInfo?
                                    )
                                    .navigation()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        // Fills the header with blank lines before any data arrives, so it already has its
        // two-line height.
        setFloatingPlaceholder(mFloatingTV)
        mListView.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Scroll events that arrive before the adapter exists are ignored.
                val adapter = initActivityComponent() ?: return
                if (adapter.count == 0) {
                    mFloatingTV.visibility = View.GONE
                } else {
                    mFloatingTV.visibility = View.VISIBLE
                }
                if (mFloatingTV.visibility == View.VISIBLE) {
                    // The height is read on each scroll because it is zero until the view has been
                    // laid out.
                    floatingHeight = mFloatingTV.height.toString().toFloat()
                    // The push-up effect applies only when the row after floatingPosition has view
                    // type 0. It then checks child 1, the second visible row. For example, with a
                    // header 80 px tall and child 1 at top 50, translationY becomes -30, so the
                    // header slides up as that row moves in.
                    if (adapter.getItemViewType(floatingPosition + 1) == 0) {
                        val view = mListView.getChildAt(1)
                        if (view != null) {
                            if (view.top <= floatingHeight) {
                                mFloatingTV.translationY =
                                    -(floatingHeight - view.top)
                            } else {
                                mFloatingTV.translationY = 0f
                            }
                        }
                    }
                    try{
                        // Position 0 is filled on every scroll, because floatingPosition starts at
                        // 0 and the change check below would never fire for the top row.
                        if (floatingPosition == 0) {
                            val item = adapter.getItem(floatingPosition)
                            // A row of any other type makes this cast throw; the catch below
                            // swallows it and leaves the header text unchanged.
                            val data = item as TradingDetailNew.TradingDetailInfo
                            val transCountLists = adapter.transCountLists
                            if (data != null) {
                                if (data.transCreateTime != null) {
                                    // transCreateTime is in seconds. It is formatted twice: once
                                    // as a year-month label for display, and once as "yyyyMM" to
                                    // match TransCount.transDate.
                                    val time =
                                        data.transCreateTime!!.toLong()
                                    val date =
                                        CommonUtils.formatSecondsWithPattern(
                                            time.toString(),
                                            "yyyy年M月"
                                        )
                                    val createDate =
                                        CommonUtils.formatSecondsWithPattern(
                                            time.toString(),
                                            "yyyyMM"
                                        )
                                    // Every summary whose transDate equals this month rewrites the
                                    // text, so if there are duplicates, the last match wins.
                                    for (transCountLists in transCountLists) {
                                        if (createDate == transCountLists.transDate) {
                                            val outTransAmount = transCountLists.outTransAmount
                                            val outContent =
                                                if (!outTransAmount.isNullOrEmpty()) {
                                                    // Amounts of 1 or more go through formatTwoDecimals;
                                                    // smaller, null or empty amounts go through
                                                    // formatMoney. A non-numeric string makes BigDecimal
                                                    // throw, and the catch below handles it.
                                                    if (BigDecimal(outTransAmount).compareTo(BigDecimal("1")) >= 0)
                                                        CommonUtils.formatTwoDecimals(outTransAmount) else CommonUtils.formatMoney(outTransAmount)
                                                } else CommonUtils.formatMoney(outTransAmount)
                                            val inTransAmount = transCountLists.inTransAmount
                                            val inContent =
                                                if (!inTransAmount.isNullOrEmpty()) {
                                                    if (BigDecimal(inTransAmount).compareTo(BigDecimal("1")) >= 0)
                                                        CommonUtils.formatTwoDecimals(inTransAmount) else CommonUtils.formatMoney(inTransAmount)
                                                } else CommonUtils.formatMoney(inTransAmount)
                                            val transSalesCommission = transCountLists.transSalesCommission
                                            val handContent =
                                                if (!transSalesCommission.isNullOrEmpty()) {
                                                    if (BigDecimal(transSalesCommission)
                                                            .compareTo(BigDecimal("1")) >= 0
                                                    ) CommonUtils.formatTwoDecimals(
                                                        transSalesCommission
                                                    ) else CommonUtils.formatMoney(
                                                        transSalesCommission
                                                    )
                                                } else CommonUtils.formatMoney(transSalesCommission)
                                            // The date and the out/in totals go on the first line
                                            // and the commission on the second, both padded to the
                                            // list width by setFloatingText.
                                            setFloatingText(
                                                mFloatingTV,
                                                date,
                                                "支出: ${outContent}元  收入: ${inContent}元",
                                                "手续费: ${handContent}元"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // This runs only when the top row changes. It resets any push-up offset
                        // and rebuilds the header text for the new first visible item, using the
                        // same month lookup and formatting as the position-0 block.
                        if (floatingPosition != firstVisibleItem) {
                            floatingPosition = firstVisibleItem
                            mFloatingTV.translationY = 0f
                            val item = adapter.getItem(floatingPosition)
                            val data = item as TradingDetailNew.TradingDetailInfo
                            val transCountLists = adapter.transCountLists
                            if (data != null) {
                                if (data.transCreateTime != null) {
                                    val time =
                                        data.transCreateTime!!.toLong()
                                    val date =
                                        CommonUtils.formatSecondsWithPattern(
                                            time.toString(),
                                            "yyyy年M月"
                                        )
                                    val createDate =
                                        CommonUtils.formatSecondsWithPattern(
                                            time.toString(),
                                            "yyyyMM"
                                        )
                                    for (transCountLists in transCountLists) {
                                        if (createDate == transCountLists.transDate) {
                                            val outTransAmount = transCountLists.outTransAmount
                                            val outContent =
                                                if (!outTransAmount.isNullOrEmpty()) {
                                                    if (BigDecimal(outTransAmount).compareTo(BigDecimal("1")) >= 0)
                                                        CommonUtils.formatTwoDecimals(outTransAmount) else CommonUtils.formatMoney(outTransAmount)
                                                } else CommonUtils.formatMoney(outTransAmount)
                                            val inTransAmount = transCountLists.inTransAmount
                                            val inContent =
                                                if (!inTransAmount.isNullOrEmpty()) {
                                                    if (BigDecimal(inTransAmount).compareTo(BigDecimal("1")) >= 0)
                                                        CommonUtils.formatTwoDecimals(inTransAmount) else CommonUtils.formatMoney(inTransAmount)
                                                } else CommonUtils.formatMoney(inTransAmount)
                                            val transSalesCommission = transCountLists.transSalesCommission
                                            val handContent =
                                                if (!transSalesCommission.isNullOrEmpty()) {
                                                    if (BigDecimal(transSalesCommission)
                                                            .compareTo(BigDecimal("1")) >= 0
                                                    ) CommonUtils.formatTwoDecimals(
                                                        transSalesCommission
                                                    ) else CommonUtils.formatMoney(
                                                        transSalesCommission
                                                    )
                                                } else CommonUtils.formatMoney(transSalesCommission)
                                            setFloatingText(
                                                mFloatingTV,
                                                date,
                                                "支出: ${outContent}元  收入: ${inContent}元",
                                                "手续费: ${handContent}元"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }catch (e:Exception){
                        // Any cast, parse or lookup failure stops that scroll event's update; the
                        // header keeps its previous text and position.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun loadData() {
        // Without a filter, the query sends only the page, a begin date from
        // getMonthOffsetCompactStart(-1), today's end and settleId. Codes and account bounds are
        // left null.
        if (filter == null) {
            try {
                val beginDate =
                    CommonUtils.getMonthOffsetCompactStart(-1)
                val endDate =
                    CommonUtils.getTodayEndString()
                mPresenter.queryInOutComeList(
                    pageNo,
                    null,
                    beginDate,
                    endDate,
                    null,
                    null,
                    null,
                    settleId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                val beginAccount =
                    if (filter!!.beginAccount != null) filter!!.beginAccount.toString() else null
                val endAccount =
                    if (filter!!.endAccount != null) filter!!.endAccount.toString() else null
                var beginDate: String? = null
                if (!filter!!.startTime.isNullOrEmpty()) {
                    // startTime and endTime hold epoch seconds as strings. They are multiplied by
                    // 1000 to get milliseconds and formatted in the device time zone as
                    // yyyyMMddHHmmss. A non-numeric value throws, and the catch below means no
                    // request is sent.
                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    beginDate =
                        sdf.format(filter!!.startTime!!.toLong() * 1000)
                }
                var endDate: String? = null
                if (!filter!!.endTime.isNullOrEmpty()) {
                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    endDate =
                        sdf.format(filter!!.endTime!!.toLong() * 1000)
                }
                var originTradingType = ""
                var typeFilter = ""
                // Income index "0" and "1" each add a fixed group of codes. The contains checks
                // look for those entries in selectIncomeTypeIndex, so they run independently of
                // each other.
                if (filter!!.selectIncomeTypeIndex != null) { // 收入
                    val incomeList = filter!!.selectIncomeTypeIndex
                    if (incomeList!!.contains("0")) {
                        typeFilter += ",101,105,117"
                    }
                    if (incomeList!!.contains("1")) {
                        typeFilter += ",109,110,111,118,199,301,303,305,315,302"
                    }
                }
                // Only outcome indexes "0", "1" and "3" add codes; any other index adds nothing.
                if (filter!!.selectOutcomeTypeIndex != null) { // 支出
                    if (filter!!.selectOutcomeTypeIndex!!.contains("0")) {
                        originTradingType += ",201"
                    }
                    if (filter!!.selectOutcomeTypeIndex!!.contains("1")) {
                        originTradingType += ",203,206,219"
                    }
                    if (filter!!.selectOutcomeTypeIndex!!.contains("3")) {
                        originTradingType += ",204,208,299"
                    }
                }
                // Both lists carry a leading comma, so the join is cleaned up. Income 0 only gives
                // "101,105,117," and the trailing comma is cut. Outcome 0 only gives ",201", which
                // becomes "201". Neither gives "," and ends as an empty string. Both give the
                // income codes, a comma, then the outcome codes.
                var tradingCodes = typeFilter.removePrefix(",") + "," + originTradingType.removePrefix(",")
                tradingCodes = tradingCodes.removePrefix(",")
                if (tradingCodes.endsWith(",")) {
                    tradingCodes = tradingCodes.substring(0, tradingCodes.length - 1)
                }
                mPresenter.queryInOutComeList(
                    pageNo,
                    tradingCodes,
                    beginDate,
                    endDate,
                    beginAccount,
                    endAccount,
                    null,
                    settleId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun initPresenter() {
        // The built component's visit(this) has to run before mPresenter is used. setView then
        // registers this activity to receive onTradingDetailLoaded.
        DaggerShopComponent.builder()
            .setBaseModule(initSwipeBack())
            .setBaseModule(OrderServiceConverter())
            .build()
            .visit(this)
        mPresenter.setView(this)
    }

    /**
     * Returns the list adapter, not a component; the adapter is null until initViews runs.
     */
    fun initActivityComponent(): TradingFlowListAdapter? {
        return adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1013 with a non-null Intent is handled. The extra is cast directly, so a
        // missing or different extra makes this throw rather than clear the filter.
        if (requestCode == 1013) {
            if (data != null) {
                filter =
                        data.getSerializableExtra("filtering_account_trading_list") as FilteringTradingList
                // Returning to page 1 and idle state makes the next result replace the data
                // instead of appending to it.
                pageNo = 1
                mListView.setState(BasePageListView.ListState.STATE_IDLE)
                val adapter = initActivityComponent()
                if (adapter != null) {
                    if (adapter.data != null && adapter.data.size > 0) {
                        // Clearing the list can make the page list call onLoadMore; refreshing
                        // makes that one call skip its page increment and load.
                        refreshing = true
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                loadData()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, which uses its synthetic views, and initViews
        // must run before loadData so results find the adapter.
        setContentView(R.layout.activity_account)
        initViews()
        loadData()
    }

    override fun onLoadMore(nextPage: Int) {
        // A blocked call still resets refreshing below, so only one onLoadMore is skipped after a
        // refresh.
        if (!refreshing) {
            if (hasMore) {
                // pageNo is raised before loadData so that the request asks for the next page.
                // onTradingDetailLoaded then appends the result and sets the state back to idle.
                pageNo ++
                loadData()
                mListView.setState(BasePageListView.ListState.STATE_LOADING)
            } else {
                // With no more pages, the list shows its finished state and pageNo stays
                // unchanged.
                mListView.setState(BasePageListView.ListState.STATE_FINISH)
            }
        }
        refreshing = false
    }

    override fun onTradingDetailLoaded(trading: Pair<TradingDetailNew?, Boolean?>) {
        // Results that arrive before the adapter exists are dropped entirely.
        val adapter = adapter
        if (adapter != null) {
            trading.second?.let {
                hasMore = it
            }
            val detail = trading.first
            val list = detail?.settleDetailList
            if (detail != null && list != null) {
                // Page 1 replaces both the rows and the monthly summaries. Later pages append rows
                // and add summaries through addTransCountLists, so the floating header can find
                // months that first appear deeper in the list.
                if (pageNo == 1) {
                    adapter.setData(list)
                    adapter.notifyDataSetChanged()
                    detail.transCountList?.let {
                        adapter.transCountLists = it.toMutableList()
                    }
                } else {
                    detail.transCountList?.let {
                        adapter.addTransCountLists(it)
                    }
                    mListView.setState(BasePageListView.ListState.STATE_IDLE)
                    adapter.addTradingDetails(list)
                    adapter.notifyDataSetChanged()
                }
            } else {
                // A null body or null settleDetailList ends paging, whatever hasMore says.
                mListView.setState(BasePageListView.ListState.STATE_FINISH)
            }
            // The multi-state view shows its empty state whenever the adapter ends up with no rows
            // after this result, including after a page-1 reload that returned nothing.
            if (adapter.count == 0) {
                mMultiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            } else {
                mMultiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
            }
        }
    }

    /**
     * Right-aligns outContent on the first line and handContent on the second by filling with
     * spaces measured by the view's own Paint. For example, with 1000 px of width, a 200 px date,
     * 500 px of totals and 10 px spaces, 30 spaces are inserted. If the texts are wider than the
     * list, the count is negative, the range is empty and no spaces are added.
     */
    fun setFloatingText(textView: TextView, date: String, outContent: String, handContent: String) {
        val paint = textView.paint
        // Uses the list's measured width, which is 0 before layout; that gives a negative count,
        // so no padding is added.
        val containerWidth =
            mListView.measuredWidth - textView.paddingLeft - textView.paddingRight
        val datePX = paint.measureText(date)
        val outPX = paint.measureText(outContent)
        val handPX = paint.measureText(handContent)
        val widthSpace = paint.measureText(" ")
        val firstLineSpaces = ((containerWidth - datePX - outPX) / widthSpace).toInt()
        val secondLineSpaces = ((containerWidth - handPX) / widthSpace).toInt()
        val builder = StringBuilder(date)
        (1..firstLineSpaces).forEach { builder.append(" ") }
        builder.append(outContent)
        builder.append("\n")
        (1..secondLineSpaces).forEach { builder.append(" ") }
        builder.append(handContent)
        textView.text = builder.toString()
    }

    /**
     * Writes two lines of spaces sized to the display width, so the header has a two-line height
     * before any real text is set.
     */
    fun setFloatingPlaceholder(textView: TextView) {
        val paint = textView.paint
        // This uses the display width, not mListView, because the list may not have been measured
        // yet when initViews calls this.
        val containerWidth = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width -
                textView.paddingLeft - textView.paddingRight
        val width = paint.measureText(" ")
        val count = (containerWidth / width).toInt()
        val builder = StringBuilder()
        (1..count).forEach {
            builder.append(" ")
        }
        builder.append("\n")
        (1..count).forEach {
            builder.append(" ")
        }
        textView.text = builder.toString()
    }
}
