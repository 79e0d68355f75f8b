/*
 * Shows a paged list of payment and refund records grouped by month, with a totals card on top,
 * driven by a saved filter. initActivityComponent turns the current FilteringAccount into query
 * arguments for the presenter, or on first use seeds a default filter and queries a fixed set.
 * onRefresh, onLoadMore and onActivityResult set pageIndex and call it again. The callbacks
 * onTradeListLoaded and onError end the refresh indicators; a loaded page is merged into the month
 * map and every card is rebuilt. Tapping a row builds a copy of the record marked PAY or REFUND
 * and opens the detail route.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.dexafree.materialList.card.provider.ListCardProvider
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.util.formatDateTimeSeconds
import com.pelvatix.base.util.formatDayBoundary
import com.pelvatix.base.util.formatMillisWithPattern
import com.pelvatix.base.util.getDayStart
import com.pelvatix.base.util.getTodayEnd
import com.pelvatix.base.util.parseCompactToMillisString
import com.pelvatix.base.util.setOnClickAction
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.provider.auth.contract.LoginContract
import com.pelvatix.provider.common.data.FilteringAccount
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import com.pelvatix.shop.data.protocol.response.NewTradeListRes.PayOrderInfoList
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TradeListPresenter
import com.pelvatix.shop.presenter.view.TradeListCallback
import com.pelvatix.shop.accountdetail.PayOrderAdapter
import com.pelvatix.shop.accountdetail.TradeAmountCard
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * 账单列表页面
 */
@Route(path = "/hualalapay_shop/account_info_list")
class AccoutListActivity : BaseAccountRefreshMaterialListViewActivity<TradeListPresenter>(),
    TradeListCallback, LoginContract, AdapterView.OnItemClickListener {

    /**
     * 1-based page number sent with each query; reset to 1 on refresh or new filter, raised by
     * load-more and lowered again by onError.
     */
    private var pageIndex = 1
    /**
     * Set from the second value of each loaded result; a null second value counts as false, which
     * makes onLoadMore stop querying.
     */
    private var hasMore = false
    /**
     * Null until the first initActivityComponent call seeds defaults or a filter comes back from
     * the filter screen; it is also passed to that screen and read by the cards and item clicks.
     */
    private var filteringAccount: FilteringAccount? = null
    /**
     * Orders grouped by a month label, kept across pages and cleared only when page 1 loads;
     * LinkedHashMap keeps groups in the order their first order arrived, which becomes the card
     * order.
     */
    private val data: LinkedHashMap<String, MutableList<PayOrderInfoList>> = LinkedHashMap()
    /**
     * Adapter position and pixel top of the first visible item, captured before the cards are
     * rebuilt for a later page and reapplied afterwards.
     */
    private var mScrollLastPosition = 0
    private var mScrollOffset = 0

    override fun initPresenter() {

        // The component is built with an OrderServiceConverter and given this activity before
        // presenter is used; setView then links the presenter back to this callback.
        DaggerShopComponent.builder().setBaseModule(initSwipeBack())
            .setOrderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)

        presenter.setView(this)
    }

    /**
     * Issues one presenter query for pageIndex. With a filter, each selected index string is
     * checked with contains and mapped to fixed codes, e.g. a payment selection of 0,3 builds ,2,3
     * and then 2,3 once the leading comma is removed.
     */
    fun initActivityComponent() {


        if (filteringAccount != null) {
            var payWayTypes = ""
            var reportTypes = ""
            var tradeTypeList = ""
            val filteringAccount = this.filteringAccount as FilteringAccount
            filteringAccount.selectPaymethodIndex?.let {
                if (it.contains("0")) {
                    payWayTypes += ",2"
                }
                if (it.contains("1")) {
                    payWayTypes += ",1"
                }
                if (it.contains("3")) {
                    payWayTypes += ",3"
                }
                if (it.contains("2")) {
                    payWayTypes += ",4"
                }
            }

            filteringAccount.selectTypeIndex?.let {
                if (it.contains("0")) {
                    reportTypes += ",PAY"
                }
                if (it.contains("1")) {
                    reportTypes += ",REFUND"
                }
            }

            filteringAccount.selectTransTypeIndex?.let {
                if (it.contains("0")) {
                    tradeTypeList += ",3"
                }
                if (it.contains("1")) {
                    tradeTypeList += ",4"
                }
                if (it.contains("2")) {
                    tradeTypeList += ",1"
                }
                if (it.contains("3")) {
                    tradeTypeList += ",2"
                }
                if (it.contains("4")) {
                    tradeTypeList += ",5"
                }
            }
            // startTime and endTime hold seconds as text; they are multiplied by 1000 to
            // milliseconds and printed as yyyyMMddHHmmss in the device default time zone, e.g.
            // 1000 seconds becomes 1000000 ms. An empty or null value leaves the bound null.
            var startDay: String? = null
            filteringAccount.startTime?.let {
                if (it.isNotEmpty()) {
                    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    startDay = dateFormat.format(it.toLong() * 1000)
                }
            }
            var endDay: String? = null
            filteringAccount.endTime?.let {
                if (it.isNotEmpty()) {
                    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    endDay = dateFormat.format(it.toLong() * 1000)
                }
            }
            val shopId = filteringAccount.shopId?.toInt()?.toLong()
            val startBridge = filteringAccount.beginAccount?.toString()
            val endBridge = filteringAccount.endAccount?.toString()
            // users stays null unless a cashier selection exists; selectCashierIndex is a comma
            // list of positions in cashierPhoneList, so " 0,,2" is trimmed and split into 0, an
            // empty part and 2, the empty part is skipped and the phones at 0 and 2 are added.
            var users: ArrayList<String>? = null
            if (filteringAccount.cashierPhoneList != null && filteringAccount.cashierPhoneList?.size!! > 0 && filteringAccount.selectCashierIndex != null && !filteringAccount.selectCashierIndex.isNullOrEmpty()) {
                val index = filteringAccount.selectCashierIndex
                users = arrayListOf()
                index?.trim()?.split(",")?.forEach {
                    if (TextUtils.isEmpty(it)) {
                        return@forEach
                    }
                    // A part that is not a number or is out of range throws here; the exception is
                    // printed and only that part is skipped. Empty phone strings are not added.
                    try {
                        var phone: String = filteringAccount.cashierPhoneList?.get(it.toInt()) ?: ""
                        if (TextUtils.isEmpty(phone)) {
                            return@forEach
                        }
                        users.add(phone)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Every append above starts with a comma, so only the first character needs removing
            // to get a plain comma list; an empty string stays empty.
            if (payWayTypes.isNotEmpty() && payWayTypes[0] == ',') {
                payWayTypes = payWayTypes.replaceFirst(",", "")
            }

            if (reportTypes.isNotEmpty() && reportTypes[0] == ',') {
                reportTypes = reportTypes.replaceFirst(",", "")
            }

            if (tradeTypeList.isNotEmpty() && tradeTypeList[0] == ',') {
                tradeTypeList = tradeTypeList.replaceFirst(",", "")
            }

            // When all five trade codes are present, the trade type argument is sent as null
            // instead of the list; any smaller selection sends the joined codes.
            if (tradeTypeList.contains("5")
                && tradeTypeList.contains("1")
                && tradeTypeList.contains("2")
                && tradeTypeList.contains("3")
                && tradeTypeList.contains("4")
            ) {
                presenter.queryTradeList(
                    pageIndex,
                    payWayTypes,
                    startDay,
                    endDay,
                    shopId,
                    startBridge,
                    endBridge,
                    reportTypes,
                    null,
                    users,
                    filteringAccount.remark
                )

            } else {
                presenter.queryTradeList(
                    pageIndex,
                    payWayTypes,
                    startDay,
                    endDay,
                    shopId,
                    startBridge,
                    endBridge,
                    reportTypes,
                    tradeTypeList,
                    users,
                    filteringAccount.remark
                )
            }

        } else {
            //默认查询当天交易记录
            val startDay = getDayStart(0)
            val endDay = getTodayEnd()
            val shopId = null
            // The defaults are stored so later refreshes, the filter screen and item clicks all
            // see a non-null filter; from then on queries go through the first branch with these
            // stored values.
            filteringAccount = FilteringAccount(
                "0,1,2,3",
                0,
                formatDayBoundary(Calendar.getInstance(), 0, 0),
                formatDayBoundary(Calendar.getInstance(), 0, 1),
                startDay,
                endDay,
                null,
                null,
                null,
                "全部门店",
                "0,1,2,3,4",
                "0,1",
                null,
                null,
                null,
                null,
                null
            )
            // This first query uses fixed literals rather than the stored defaults: two bounds
            // from formatDateTimeSeconds on the current calendar, four payment codes and both
            // report types, with no shop, range, trade types, cashiers or remark.
            presenter.queryTradeList(
                pageIndex,
                "1,2,3,4",
                formatDateTimeSeconds(
                    Calendar.getInstance(),
                    0,
                    0
                ),
                formatDateTimeSeconds(
                    Calendar.getInstance(),
                    0,
                    1
                ),
                shopId,
                null,
                null,
                "PAY,REFUND",
                null,
                null,
                null
            )
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 with the current filter; the loaded handler then clears
     * the month map because the page is 1.
     */
    override fun onRefresh(refreshLayout: BGARefreshLayout) {
        pageIndex = 1
        initActivityComponent()
    }

    /**
     * Queries the next page only while hasMore is true and returns true; otherwise returns false
     * without a query. pageIndex is raised before the request, and onError takes it back if the
     * request fails.
     */
    override fun onLoadMore(refreshLayout: BGARefreshLayout?): Boolean {
        if (hasMore) {
            pageIndex++
            initActivityComponent()
        } else {
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 matches the request code used when opening the filter screen; a result with no
        // intent leaves the current filter and list as they are. A new filter restarts at page 1.
        if (requestCode == 1000) {
            if (null != data) {
                filteringAccount = data.getSerializableExtra("filtering_account") as FilteringAccount
                pageIndex = 1
                initActivityComponent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHeaderActions()
        // Header actions are wired first, then the first query runs, seeding the default filter
        // when none exists yet.
        initActivityComponent()
    }

    /**
     * The filter button passes the current filter, possibly null, to FilteringAccountActivity
     * under filtering_account and waits for request 1000; the left button closes the screen.
     */
    private fun setupHeaderActions() {
        findViewById<TextView>(R.id.mTitleTv).text = "流水"
        val mFilterIv = findViewById<ImageView>(R.id.mFilterIv)
        mFilterIv.setOnClickAction {
            val intent = Intent(this, FilteringAccountActivity::class.java)
            val extras = Bundle()
            extras.putSerializable("filtering_account", filteringAccount)
            intent.putExtras(extras)
            startActivityForResult(intent, 1000)
        }

        val mLeftIv = findViewById<ImageView>(R.id.mLeftIv)
        mLeftIv.setOnClickAction {
            finish()
        }
    }




    /**
     * Steps pageIndex back after a failed load-more, so the next load-more asks for the same page
     * again; page 1 is never lowered. Both indicators are ended, since either a refresh or a
     * load-more may be running.
     */
    override fun onError(msg: String) {
        super.onError(msg)
        if (pageIndex > 1) {
            pageIndex--
        }
        findViewById<BGARefreshLayout>(R.id.mRefreshLayout).endRefreshing()
        findViewById<BGARefreshLayout>(R.id.mRefreshLayout).endLoadingMore()
    }

    /**
     * Only rows coming from a ListView whose item is a PayOrderInfoList react.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (parent is ListView) {
            val orderInfoList = parent.getItemAtPosition(position)
            if (orderInfoList is PayOrderInfoList) {

                // hasPay turns false only when the type selection lacks 0 but has 1, e.g. 1 gives
                // REFUND, while 0,1, a null selection or no filter give PAY.
                var hasPay = true
                filteringAccount?.let {
                    it.selectTypeIndex?.let {
                        if (!it.contains("0")) {
                            if (it.contains("1")) {
                                hasPay = false
                            }
                        }
                    }
                }
                // Builds a copy with every value taken from the tapped row except the eleventh
                // argument, which is fixed to PAY or REFUND from hasPay; the copy goes to the
                // detail route as pay_order_info.
                val orderInfo = if (hasPay) {
                    com.pelvatix.shop.data.protocol.response.NewTradeListRes.PayOrderInfoList(orderInfoList.orderKey, orderInfoList.myOrderNo, orderInfoList.payOrderNo, orderInfoList.groupID, orderInfoList.channelAccount, orderInfoList.sellerName, orderInfoList.orderTotal, orderInfoList.sellerCode, orderInfoList.payWayType, orderInfoList.orderTime, "PAY", orderInfoList.outTradeType, orderInfoList.settleUnitID, orderInfoList.refundOrderKey, orderInfoList.finishTime, orderInfoList.settleTime, orderInfoList.transSubjects, orderInfoList.refundTotal, orderInfoList.refundStatus, orderInfoList.paySerialNo, orderInfoList.myOrderNo, orderInfoList.payMethod, orderInfoList.payThirdNo, orderInfoList.payTransExtra, orderInfoList.channelCode, orderInfoList.payStatus
                    )
                } else {
                    com.pelvatix.shop.data.protocol.response.NewTradeListRes.PayOrderInfoList(orderInfoList.orderKey, orderInfoList.myOrderNo, orderInfoList.payOrderNo, orderInfoList.groupID, orderInfoList.channelAccount, orderInfoList.sellerName, orderInfoList.orderTotal, orderInfoList.sellerCode, orderInfoList.payWayType, orderInfoList.orderTime, "REFUND", orderInfoList.outTradeType, orderInfoList.settleUnitID, orderInfoList.refundOrderKey, orderInfoList.finishTime, orderInfoList.settleTime, orderInfoList.transSubjects, orderInfoList.refundTotal, orderInfoList.refundStatus, orderInfoList.paySerialNo, orderInfoList.myOrderNo, orderInfoList.payMethod, orderInfoList.payThirdNo, orderInfoList.payTransExtra, orderInfoList.channelCode, orderInfoList.payStatus
                    )
                }

                ARouter.getInstance()
                    .build("/hualalapay_shop/accout_detail")
                    .withSerializable("pay_order_info", orderInfo)
                    .navigation()
            }

        }

    }

    /**
     * Indicators are ended first so they stop even if the rest throws; any exception is printed
     * and the list may be left part-built.
     */
    override fun onTradeListLoaded(data: Pair<NewTradeListRes?, Boolean?>) {
        try {
            findViewById<BGARefreshLayout>(R.id.mRefreshLayout).endRefreshing()
            findViewById<BGARefreshLayout>(R.id.mRefreshLayout).endLoadingMore()

            // For a later page, the first visible position and its top offset are saved before
            // clearAll, because the list is rebuilt from scratch and would otherwise jump. Page 1
            // resets both to 0.
            val layoutManager = findViewById<MaterialListView>(R.id.mMaterialListView).layoutManager as? LinearLayoutManager
            if (pageIndex > 1 && layoutManager != null) {
                mScrollLastPosition = layoutManager.findFirstVisibleItemPosition()
                mScrollOffset = layoutManager.findViewByPosition(mScrollLastPosition)?.top ?: 0
            } else {
                mScrollLastPosition = 0
                mScrollOffset = 0
            }
            findViewById<MaterialListView>(R.id.mMaterialListView).adapter?.clearAll()
            // Only page 1 drops earlier orders; later pages add to the existing month lists, so
            // page 2 orders from a month already shown join that month's group.
            if (pageIndex == 1) {
                this.data.clear()
            }
            hasMore = data.second == true
            val result = data.first

            if (result != null) {
                var categoryNameStr: String

                addCard(createTitleCard(result))

                result.payOrderMasterList?.forEach {
                    // orderTime is parsed from its compact form to milliseconds and labelled with
                    // the pattern yyyy年M月, so all orders of one month share a key.
                    categoryNameStr =
                        formatMillisWithPattern(parseCompactToMillisString(it.orderTime), "yyyy年M月")

                    if (!this.data.containsKey(categoryNameStr)) {
                        val orderInfo = mutableListOf<PayOrderInfoList>()
                        orderInfo.add(it)
                        this.data[categoryNameStr] = orderInfo
                    } else {
                        this.data[categoryNameStr]?.add(it)
                    }
                }

                // All groups, old and new, are added again after clearAll, following the totals
                // card from this response.
                this.data.forEach {
                    addCard(createGroupCard(it.key, it.value))
                }
                // The empty card appears only when no group exists across all loaded pages. A null
                // response adds no cards at all, leaving the list cleared.
                if (this.data.size == 0) {
                    addCard(adjustListHeight())
                }
            }

            // Restores the saved position, which is 0 and 0 on page 1; page 1 then also
            // smooth-scrolls to the top.
            restoreScrollPosition()
            if (pageIndex == 1) {
                this.findViewById<MaterialListView>(R.id.mMaterialListView)?.smoothScrollToPosition(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The totals card shows this response's amounts with the filter's timeescribe text, or the
     * today string when there is no filter or that text is null.
     */
    private fun createTitleCard(tradeRes: NewTradeListRes): Card {

        val card = Card.Builder(this)
            .withProvider(
                TradeAmountCard(
                    tradeRes,
                    filteringAccount?.timeescribe ?: getString(R.string.tv_today)
                )
            )
            .setLayout(R.layout.card_accout_title)
            .endConfig()
            .build()

        return card
    }

    private fun createGroupCard(group: String, groupData: List<PayOrderInfoList>): Card {

        // Each month becomes a list card whose adapter also gets the type selection; this activity
        // is the item click listener, so taps in any group reach onItemClick.
        val payMethodAdapter = PayOrderAdapter(this, groupData, R.layout.card_accout_list_item,filteringAccount?.selectTypeIndex)
        val card = Card.Builder(this)
            .withProvider(ListCardProvider())
            .setLayout(R.layout.card_accout_list)
            .setTitle(group)
            .setTitleResourceColor(R.color.text_light_dark)
            .setAdapter(payMethodAdapter)
            .setOnItemClickListener(this)
            .endConfig()
            .build()

        return card
    }

    /**
     * Placeholder card with the empty layout and no data, added when there are no groups.
     */
    private fun adjustListHeight(): Card {
        return Card.Builder(this)
            .withProvider(CardProvider())
            .setLayout(R.layout.card_empty)
            .endConfig()
            .build()
    }


    private fun restoreScrollPosition() {
        if (null != findViewById<MaterialListView>(R.id.mMaterialListView).layoutManager) {
            // findFirstVisibleItemPosition gives -1 when nothing is visible, and this check skips
            // restoring in that case.
            if (mScrollLastPosition >= 0) {
                (findViewById<MaterialListView>(R.id.mMaterialListView).layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(mScrollLastPosition, mScrollOffset)
            }
        }
    }


}
