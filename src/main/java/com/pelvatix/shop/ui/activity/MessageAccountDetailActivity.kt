/*
 * Shows one message account's header, its name and thousands-formatted balance, above a paged,
 * pull-to-refresh list of that account's bill records. Data comes from MessageEquityPresenter
 * through the ShopEquityBillView callbacks. onCreate inflates the layout and wires the views.
 * Every onResume resets to page 1, requests the bill list and re-queries the account so the header
 * and billInfo stay current. The filter screen returns a FilteringMessageDataList through
 * onActivityResult, and loadData turns it into query parameters; pageNo and hasMore carry the
 * paging state between onLoadMore, loadData and showEquityBills.
 */
package com.pelvatix.shop.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.FilteringMessageDataList
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse
import com.pelvatix.shop.data.protocol.response.MessageEquityBillListQryRes
import com.pelvatix.shop.presenter.MessageEquityPresenter
import com.pelvatix.shop.presenter.view.ShopEquityBillView
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore as PreferenceUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * Opened through ARouter. The generated syringe fills billInfo from the "bill_info" extra, so
 * billInfo is null when the caller passed nothing.
 */
@Route(path = "/hualalapay_shop/message_account_detail")
class MessageAccountDetailActivity : BaseMvpActivity<MessageEquityPresenter>(), ShopEquityBillView,
    XListView.XListViewListener {
    /**
     * The account shown by this screen. showEquity replaces it with the first record of each
     * account query, so the title and buy actions use the latest data.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: QryMessageAccountListWithPermissionRes.FsmSettleUnit? = null
    /**
     * Only showEquityBills sets this, from the server's page counters. It is false until the first
     * response, so a load-more before then just shows the no-more footer.
     */
    private var hasMore = false
    private var adapter: SearchAdapter? = null
    /**
     * A 1-based page number. Resume, refresh and a new filter reset it to 1, which makes
     * showEquityBills replace the list instead of appending to it.
     */
    private var pageNo: Long = 1
    private var pageSize: Long = 10
    /**
     * The active filter. initView sets a default and onActivityResult replaces it with the filter
     * screen's result.
     */
    private var filteringData: FilteringMessageDataList? = null

    private fun initView() {
        // Fills the header from the passed account until showEquity supplies fresher values;
        // nothing is shown here when billInfo is null.
        billInfo?.let {
            findViewById<TextView>(R.id.mTitleTv).text = it.accountName
            findViewById<TextView>(R.id.mMessageCount).text =
                CommonUtils.formatThousands(it.balance.toString())
        }
        findViewById<TextView>(R.id.mTitleTv).setOnClickListener {
            // Passes the current billInfo on, which may be null, to the account screen.
            ARouter.getInstance().build("/hualalapay_shop/add_messagse_account").withSerializable(
                "bill_info",
                billInfo
            ).navigation()
        }
        findViewById<ImageView>(R.id.mLeftIv).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.mBuy).setOnClickListener {
            // Wraps the current account fields into a GetEquityAccountResponse for the purchase
            // screen. Each field is null when billInfo is null.
            ARouter.getInstance().build("/hualalapay_shop/equity_account_buy").withSerializable(
                "info",
                GetEquityAccountResponse(
                    GetEquityAccountResponse.AccountInfoDto(
                        billInfo?.balanceUnit,
                        billInfo?.accountName,
                        billInfo?.accountNo,
                        billInfo?.businessCode,
                        billInfo?.subBusinessCode,
                        billInfo?.balance
                    )
                )
            ).navigation()
        }

        // Builds the default filter before the first load. Its type list [0] makes loadData send
        // no transaction code.
        if (filteringData == null) {
            filteringData = FilteringMessageDataList(
                CommonUtils.formatMonthBoundary(
                    Calendar.getInstance(),
                    -1,
                    0
                ),
                CommonUtils.formatMonthBoundary(
                    Calendar.getInstance(),
                    0,
                    1
                ), CommonUtils.getMonthOffsetMinuteStart(-1), CommonUtils.getCurrentMinuteEnd(), ArrayList<Int>().apply {
                    add(0)
                })
        }
        initActivityComponent()
        findViewById<LinearLayout>(R.id.mFilterIv).setOnClickListener {
            if (filteringData == null) {
                filteringData = FilteringMessageDataList(
                    CommonUtils.formatMonthBoundary(
                        Calendar.getInstance(),
                        0,
                        0
                    ),
                    CommonUtils.formatMonthBoundary(
                        Calendar.getInstance(),
                        0,
                        1
                    ), CommonUtils.getMonthOffsetMinuteStart(0), CommonUtils.getCurrentMinuteEnd(), ArrayList<Int>().apply {
                        add(0)
                    })
            }
            val intent = Intent(this@MessageAccountDetailActivity,FilteringMessageTradeListActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable("filtering_business_trading_list",filteringData)
            }
            intent.putExtras(bundle)
            // Request code 1013 must match the check in onActivityResult, or the chosen filter is
            // ignored.
            startActivityForResult(intent, 1013)
        }
        adapter = SearchAdapter(this)
        findViewById<CustomDragListView>(R.id.mSearchListView).setAdapter(adapter)
        findViewById<CustomDragListView>(R.id.mSearchListView).setOnOff(false)
        findViewById<CustomDragListView>(R.id.mSearchListView).setXListViewListener(this)
        // Enables pull-up loading, which drives onLoadMore. The empty layout is shown whenever the
        // adapter has no items.
        findViewById<CustomDragListView>(R.id.mSearchListView).setPullLoadEnable(true)
        findViewById<CustomDragListView>(R.id.mSearchListView).emptyView = findViewById(R.id.mEmptyLL)
    }


    /**
     * Applies a filter only when the result carries the extra. Resetting pageNo to 1 makes the
     * filtered first page replace the current list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1013) {
            if (data != null) {
                data.getSerializableExtra("filtering_business_trading_list")?.let {
                    filteringData = it as FilteringMessageDataList
                    pageNo = 1
                    loadData()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_message_account_detail)
        initView()
    }

    fun initActivityComponent() {
        try {
            StatusBarCompat.setTranslucent(this.window, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                StatusBarHelper.setStatusBarLightMode(this, false)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Dagger injects the presenter into this activity first. setView then makes this activity the
     * presenter's callback target.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)
    }


    /**
     * Reloads both the bill list and the account on every return to the screen, so changes made on
     * the purchase or account screens show up.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        loadData()

        // Requests accounts for this accountNo (page 1, 20 rows). showEquity uses only the first
        // row.
        presenter.queryMessageAccountList(
            PreferenceUtils.getValue("groupID").toString(), billInfo?.accountNo, 1, 20
        )
    }

    /**
     * The refresh indicator is stopped right away; it does not wait for the response.
     */
    override fun onRefresh() {
        pageNo = 1
        loadData()
        findViewById<CustomDragListView>(R.id.mSearchListView)?.stopRefresh()
    }

    /**
     * Asks for the next page only if the last response reported more rows.
     */
    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            loadData()
        } else {
            xListViewFooter?.showNoMore()
        }
        // Stops the footer spinner after a fixed 1000 ms, whether or not the request has returned.
        Handler().postDelayed(Runnable {
            findViewById<CustomDragListView>(R.id.mSearchListView)?.stopLoadMore()
        }, 1000)
    }

    /**
     * Builds the bill query from the active filter and the current pageNo. The results arrive in
     * showEquityBills.
     */
    private fun loadData() {
        val businessType = PreferenceUtils.getValue("groupID").toString()
        // Dashes are removed and the first eight characters kept, so a value such as "yyyy-MM-dd
        // HH:mm" becomes "yyyyMMdd". Without a filter this is null.
        val tradingStartTime = filteringData?.displayStartTime?.replace("-","")?.substring(0,8)
        val tradingEndTime = filteringData?.displayEndTime?.replace("-","")?.substring(0,8)
        val businesscodeList = filteringData?.type
        // Maps the selected filter type to the bill transaction type code; 0 means all types
        var businessCodes: String? = null
        // Only one code is ever sent: the first of 1, 2, 3, 4 found in the list wins, so [3, 2]
        // sends "5".
        if (businesscodeList != null && businesscodeList.size > 0 && !businesscodeList.contains(0)) {
            if (businesscodeList.contains(1)) {
                businessCodes = "1"
            } else if (businesscodeList.contains(2)) {
                businessCodes = "5"
            } else if (businesscodeList.contains(3)) {
                businessCodes = "2"
            } else if (businesscodeList.contains(4)) {
                businessCodes = "6"
            }
        }

        // The page number and page size are sent as strings.
        presenter.queryEquityBillList(
            businessType, billInfo?.accountNo, tradingStartTime, tradingEndTime,
            null, businessCodes, pageNo.toString(), pageSize.toString()
        )
    }

    /**
     * Does nothing if the adapter is not built yet. Otherwise it updates hasMore from the page
     * info and then replaces or appends the records.
     */
    override fun showEquityBills(result: MessageEquityBillListQryRes) {
        val adapter = this@MessageAccountDetailActivity.adapter
        if (adapter == null) {
            return
        }

        result?.page?.let { page ->
            val tmpPageNo = page.pageNo
            val tmpPageSize = page.pageSize
            val tmpTotalSize = page.totalSize
            // hasMore keeps its previous value when any page counter is missing or empty.
            if (!tmpPageNo.isNullOrEmpty() && !tmpPageSize.isNullOrEmpty() && !tmpTotalSize.isNullOrEmpty()) {
                val page = tmpPageNo.toLong()
                val pageSize = tmpPageSize.toLong()
                val recordSize = tmpTotalSize.toLong()

                // Uses the server's page values, not the local pageNo. With page 2, size 10 and
                // total 25, 20 < 25 so more remain; page 3 gives 30, so none remain.
                if (page * pageSize < recordSize) {
                    hasMore = true
                } else {
                    hasMore = false
                }
                // A total of zero empties the list. This matters because an empty records list
                // below leaves the adapter untouched.
                if (recordSize == 0L) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        }

        result?.records?.let { searchResults ->
            if (searchResults.size > 0) {
                // The first page replaces the items; later pages are appended.
                if (pageNo == 1L) {
                    adapter.items = searchResults
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.appendRecords(searchResults)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Updates the header and billInfo from the first returned account. An empty or null list keeps
     * the current values.
     */
    override fun showEquity(result: QryMessageAccountListWithPermissionRes) {
        val records = result.records
        if (records != null && records.size > 0) {
            records[0]?.let {
                findViewById<TextView>(R.id.mTitleTv).text = it.accountName
                findViewById<TextView>(R.id.mMessageCount).text =
                    CommonUtils.formatThousands(it.balance.toString())
            }
            billInfo = records[0]
        }
    }

    /**
     * A list adapter for bill rows. Each row shows the transaction icon, name, time and a signed
     * count.
     */
    @SuppressLint("SetTextI18n")
    inner class SearchAdapter(context: Context) :
        PagerListAdapter<MessageEquityBillListQryRes.MessageEquityBillDetailModel>(context) {
        override fun getItemView(position: Int, itemView: View, parent: ViewGroup): View {

            // Reuses the holder cached in the view's tag, so the row's child views are looked up
            // only once per view.
            var holder = itemView.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(itemView)
                itemView.tag = holder
            }

            val info = getItemData(position) ?: return itemView

            // Picks the icon by transaction code. Codes other than 1, 2, 5 and 6 leave the icon as
            // it was on the reused view.
            info.let { bill ->
                when (bill.tranType) {
                    "1" -> holder.icon.setImageResource(R.drawable.duanxinxiaofei)
                    "2" -> holder.icon.setImageResource(R.drawable.chongzhigoumai)
                    "5" -> holder.icon.setImageResource(R.drawable.xiaofeituikuan)
                    "6" -> holder.icon.setImageResource(R.drawable.chongzhituikuan)
                }
                if (!bill.tranTypeName.isNullOrEmpty()) {
                    holder.chargeType.text = bill.tranTypeName
                } else {
                    holder.chargeType.text = ""
                }
                if (!bill.createStamp.isNullOrEmpty()) {
                    holder.timeView.text = bill.createStamp
                } else {
                    holder.timeView.text = ""
                }
                // Codes 5 and 6 are shown as a grey "-" amount. All other codes get an orange "+".
                var numSymbol = "+"
                if (bill.tranType == "5" || bill.tranType == "6") {
                    numSymbol = "-"
                    holder.moneyView.setTextColor(Color.parseColor("#999999"))
                } else {
                    holder.moneyView.setTextColor(Color.parseColor("#FF9B2A"))
                }
                // The amount is formatted with thousands separators and followed by "条". A null
                // amount clears the text.
                bill.amount?.let {
                    holder.moneyView.text = numSymbol + CommonUtils.formatThousands(it.toString()) + "条"
                }?:let {
                    holder.moneyView.text = ""
                }
            }
            return itemView
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_message_list
        }

        /**
         * Only adds the records to items; the caller must call notifyDataSetChanged.
         */
        fun appendRecords(records: List<MessageEquityBillListQryRes.MessageEquityBillDetailModel>) {
            items.addAll(records)
        }

        /**
         * Each lookup uses !!, so the item layout must contain all four ids.
         */
        private inner class ViewHolder(itemView: View) {

            val icon: ImageView = itemView.findViewById(R.id.mIcon)!!
            val chargeType: TextView = itemView.findViewById(R.id.mChargeType)!!
            val timeView: TextView = itemView.findViewById(R.id.mTimeTv)!!
            val moneyView: TextView = itemView.findViewById(R.id.mMoneyTv)!!
        }
    }
}
