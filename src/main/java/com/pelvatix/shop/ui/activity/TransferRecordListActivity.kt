/*
 * Shows paged settlement detail records fetched through WithdrawTransferPresenter, with a floating
 * header above the list that shows the month of the first visible record and that month's totals.
 * recordType, recordTypeId and settleId are read from the launching Intent under their @Autowired
 * names. recordType picks the title, the adapter mode and the header layout. Each onResume goes
 * back to page 1 and calls loadData, and the response arrives in showTransferList, which replaces
 * the adapter's records and month totals on page 1 and appends them on later pages. The scroll
 * listener matches the first visible record's yyyyMM month against the month totals and pads the
 * header text with spaces so the amounts sit at the right edge.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.TransferRecordAdapter
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.WithdrawTransferPresenter
import com.pelvatix.shop.presenter.view.ShopTransferView
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.activity_transfer_record_list.*
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/transfer_history_list")
class TransferRecordListActivity : BaseMvpActivity<WithdrawTransferPresenter>(), ShopTransferView, BasePageListView.OnPageListener {

    /**
     * Compared with "1" and "2" across the class and parsed with toInt in loadData, so a
     * non-numeric value throws NumberFormatException there.
     */
    @Autowired(name = "record_type")
    @JvmField
    var recordType: String? = null

    /**
     * Optional filter: loadData sends null when it is null or empty, and otherwise parses it with
     * toLong.
     */
    @Autowired(name = "record_type_id")
    @JvmField
    var recordTypeId: String? = null

    @Autowired(name = "settle_id")
    @JvmField
    var settleId: String? = null

    /**
     * One-based page index: onResume resets it to 1, onLoadMore increments it, and
     * showTransferList reads it to choose between replacing and appending.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    /**
     * Set from the second element of each showTransferList result and kept unchanged when that
     * element is null; onLoadMore requests another page only while it is true.
     */
    private var hasMore: Boolean = false

    private var adapter: TransferRecordAdapter? = null
    /**
     * Adapter position of the record whose month the floating header shows; onScroll moves it to
     * the first visible item whenever that changes.
     */
    private var floatingPosition: Int = 0
    /**
     * Header height in pixels, re-read on each scroll event and used to slide the header up as the
     * next row reaches it.
     */
    private var floatingHeight : Float = 0f

    /**
     * Dagger's visit must inject mPresenter before setView is called on it, so the order of the
     * last two steps matters.
     */
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.orderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_record_list)
        // Runs after setContentView because the synthetic view references need the inflated
        // layout.
        initView()
    }

    /**
     * Reloads from page 1 every time the screen comes back, including on return from the detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
        pageNum = 1
        loadData()
    }

    private fun initView() {
        // equals on a nullable String returns false for null, so a missing recordType gets the
        // transfer-record title rather than the withdrawal one.
        if (recordType.equals("1")) {
            mHeaderBar.setTitleText("提现记录");
        }else{
            mHeaderBar.setTitleText("转账记录");
        }
        mHeaderBar.getLeftView().setVisibility(View.VISIBLE);
        adapter = TransferRecordAdapter(this)
        // The !! throws NullPointerException if the record_type extra was absent, so recordType
        // must be set before onCreate reaches this point.
        adapter!!.setMode(recordType!!)
        mListView.adapter = adapter
        mListView.setOnPageListener(this)
        // The ListView shows mEmptyLL instead of rows whenever the adapter reports no items.
        mListView.emptyView = mEmptyLL
        mListView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any failure while looking up the item or navigating is printed and the click is
                // ignored.
                try {
                    if (getTransferAdapter() != null) {
                        val item = getTransferAdapter()!!.getItem(position)
                        item?.let {
                            // Passes the clicked record as a Serializable extra, together with
                            // recordType, so the detail screen gets the same mode.
                            ARouter.getInstance().build("/hualalapay_shop/transfer_history_detail")
                                    .withSerializable("transfer_history_detail_info", item)
                                    .withString("transfer_history_detail_info_type", recordType)
                                    .navigation()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Fills the header with blank rows before any data arrives; for recordType "2" it adds a
        // second row so the header already has the height of the two-row layout.
        fillFloatingSpaces(mFloatingTV)
        // Keeps the floating month header in sync with the first visible record
        mListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (getTransferAdapter() != null) {
                    // With no records the header is hidden and the rest of the handler returns
                    // early.
                    if (getTransferAdapter()!!.count == 0) {
                        mFloatingTV.visibility = View.GONE
                    } else {
                        mFloatingTV.visibility = View.VISIBLE
                    }

                    if (mFloatingTV.visibility != View.VISIBLE) {
                        return
                    }

                    floatingHeight = mFloatingTV.height.toString().toFloat()

                    // When the row after the header's record has view type 0, the header is pushed
                    // up by that row: with a height of 60 and a child top of 40, translationY
                    // becomes -20, and with a child top of 70 it becomes 0.
                    if (getTransferAdapter()!!.getItemViewType(floatingPosition + 1) == 0) {
                        // getChildAt counts visible child views, so index 1 is the second row on
                        // screen, not adapter position 1.
                        val childAt = mListView.getChildAt(1)
                        childAt?.let {
                            if (childAt.top <= floatingHeight) {
                                mFloatingTV.translationY = -(floatingHeight - childAt.top)
                            } else {
                                mFloatingTV.translationY = 0f
                            }
                        }
                    }

                    // A failed cast or a non-numeric amount in the BigDecimal constructor is
                    // caught and printed, and the header keeps its previous text.
                    try {
                        // While the first visible item stays at position 0, the change check below
                        // never fires, so the header is rebuilt on every scroll event to show the
                        // first record's month after data loads.
                        if (floatingPosition == 0) {
                            val `object` = getTransferAdapter()!!.getItem(floatingPosition) as WithdrawTransferListResNew.SettleDetailList
                            val list = getTransferAdapter()!!.getTransferList()

                            // transCreateTime is formatted as seconds: title uses the pattern
                            // yyyy年M月 for display, and time uses yyyyMM as the key compared with
                            // each month total's transDate as a string.
                            val transCreateTime = `object`.transCreateTime
                            if (transCreateTime != null) {
                                val title = CommonUtils.formatSecondsWithPattern(transCreateTime.toLong().toString(), "yyyy年M月")
                                val time = CommonUtils.formatSecondsWithPattern(transCreateTime.toLong().toString(), "yyyyMM")

                                for (monthTotal in list) {
                                    if ("${monthTotal.transDate}" == time) {

                                        // Amounts of at least 1 go through formatTwoDecimals, and
                                        // smaller or negative ones through formatMoney, so "12.5"
                                        // takes the first branch and "0.3" the second. A null or
                                        // empty amount is passed to formatMoney as it is.
                                        var outAmount = "0"
                                        if (!monthTotal.outTransAmount.isNullOrEmpty()) {
                                            outAmount = if (BigDecimal(monthTotal.outTransAmount!!).compareTo(BigDecimal("1")) >= 0) {
                                                CommonUtils.formatTwoDecimals(monthTotal.outTransAmount.toString())
                                            } else {
                                                CommonUtils.formatMoney(monthTotal.outTransAmount.toString())
                                            }
                                        } else {
                                            outAmount = CommonUtils.formatMoney(monthTotal.outTransAmount)
                                        }

                                        var inAmount = "0"
                                        if (!monthTotal.inTransAmount.isNullOrEmpty()) {
                                            inAmount = if (BigDecimal(monthTotal.inTransAmount!!).compareTo(BigDecimal("1")) >= 0) {
                                                CommonUtils.formatTwoDecimals(monthTotal.inTransAmount.toString())
                                            } else {
                                                CommonUtils.formatMoney(monthTotal.inTransAmount.toString())
                                            }
                                        } else {
                                            inAmount = CommonUtils.formatMoney(monthTotal.inTransAmount)
                                        }

                                        // For recordType "1" the header shows one net figure, out
                                        // minus in, with a missing amount counted as zero: out
                                        // "100" and in "20" give 80, which is at least 1, so it
                                        // goes through formatTwoDecimals.
                                        if (recordType.equals("1")) {
                                            val transWithdrawAmount_out = if (monthTotal.outTransAmount.isNullOrEmpty()) BigDecimal("0") else BigDecimal(monthTotal.outTransAmount!!)
                                            val transWithdrawAmount_in = if (monthTotal.inTransAmount.isNullOrEmpty()) BigDecimal("0") else BigDecimal(monthTotal.inTransAmount!!)
                                            val transWithdrawAmount = transWithdrawAmount_out.subtract(transWithdrawAmount_in)

                                            var amount = "0"
                                            if (transWithdrawAmount.compareTo(BigDecimal("1")) >= 0) {
                                                amount = CommonUtils.formatTwoDecimals(transWithdrawAmount.toString())
                                            } else {
                                                amount = CommonUtils.formatMoney(transWithdrawAmount.toString())
                                            }

                                            setFloatingText(mFloatingTV, title, "提现合计: " + amount + "元")

                                        } else {

                                            // Otherwise the commission follows the same at-least-1
                                            // rule, and the header has two rows: out and in on the
                                            // first and the commission on the second.
                                            var saleCommission = "0"
                                            if (!monthTotal.transSalesCommission.isNullOrEmpty()) {
                                                saleCommission = if (BigDecimal(monthTotal.transSalesCommission!!).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(monthTotal.transSalesCommission.toString())
                                                } else {
                                                    CommonUtils.formatMoney(monthTotal.transSalesCommission.toString())
                                                }
                                            } else {
                                                saleCommission = CommonUtils.formatMoney(monthTotal.transSalesCommission)
                                            }

                                            setFloatingTextColumns(mFloatingTV, title,
                                                    "支出: " + outAmount + "元" + "  " + "收入: " + inAmount + "元",
                                                    "手续费: " + saleCommission + "元")

                                        }
                                    }
                                }

                            }
                        }

                        // When the first visible record changes, its position is stored, the slide
                        // offset is cleared and the header is rebuilt for that record's month with
                        // the same steps as above.
                        if (floatingPosition != firstVisibleItem) {
                            floatingPosition = firstVisibleItem
                            mFloatingTV.translationY = 0f
                            // A record that is not a SettleDetailList throws ClassCastException
                            // here, which the surrounding catch prints.
                            val `object` = getTransferAdapter()!!.getItem(floatingPosition) as WithdrawTransferListResNew.SettleDetailList
                            val list = getTransferAdapter()!!.getTransferList()

                            val transCreateTime = `object`.transCreateTime
                            if (transCreateTime != null) {
                                val title = CommonUtils.formatSecondsWithPattern(transCreateTime.toLong().toString(), "yyyy年M月")
                                val time = CommonUtils.formatSecondsWithPattern(transCreateTime.toLong().toString(), "yyyyMM")

                                for (monthTotal in list) {
                                    if ("${monthTotal.transDate}" == time) {
                                        var outAmount = "0"
                                        if (!monthTotal.outTransAmount.isNullOrEmpty()) {
                                            outAmount = if (BigDecimal(monthTotal.outTransAmount!!).compareTo(BigDecimal("1")) >= 0) {
                                                CommonUtils.formatTwoDecimals(monthTotal.outTransAmount.toString())
                                            } else {
                                                CommonUtils.formatMoney(monthTotal.outTransAmount.toString())
                                            }
                                        } else {
                                            outAmount = CommonUtils.formatMoney(monthTotal.outTransAmount)
                                        }

                                        var inAmount = "0"
                                        if (!monthTotal.inTransAmount.isNullOrEmpty()) {
                                            inAmount = if (BigDecimal(monthTotal.inTransAmount!!).compareTo(BigDecimal("1")) >= 0) {
                                                CommonUtils.formatTwoDecimals(monthTotal.inTransAmount.toString())
                                            } else {
                                                CommonUtils.formatMoney(monthTotal.inTransAmount.toString())
                                            }
                                        } else {
                                            inAmount = CommonUtils.formatMoney(monthTotal.inTransAmount)
                                        }

                                        if (recordType.equals("1")) {
                                            val transWithdrawAmount_out = if (monthTotal.outTransAmount.isNullOrEmpty()) BigDecimal("0") else BigDecimal(monthTotal.outTransAmount!!)
                                            val transWithdrawAmount_in = if (monthTotal.inTransAmount.isNullOrEmpty()) BigDecimal("0") else BigDecimal(monthTotal.inTransAmount!!)
                                            val transWithdrawAmount = transWithdrawAmount_out.subtract(transWithdrawAmount_in)

                                            var amount = "0"
                                            if (transWithdrawAmount.compareTo(BigDecimal("1")) >= 0) {
                                                amount = CommonUtils.formatTwoDecimals(transWithdrawAmount.toString())
                                            } else {
                                                amount = CommonUtils.formatMoney(transWithdrawAmount.toString())
                                            }

                                            setFloatingText(mFloatingTV, title, "提现合计: " + amount + "元")

                                        } else {

                                            var saleCommission = "0"
                                            if (!monthTotal.transSalesCommission.isNullOrEmpty()) {
                                                saleCommission = if (BigDecimal(monthTotal.transSalesCommission!!).compareTo(BigDecimal("1")) >= 0) {
                                                    CommonUtils.formatTwoDecimals(monthTotal.transSalesCommission.toString())
                                                } else {
                                                    CommonUtils.formatMoney(monthTotal.transSalesCommission.toString())
                                                }
                                            } else {
                                                saleCommission = CommonUtils.formatMoney(monthTotal.transSalesCommission)
                                            }

                                            setFloatingTextColumns(mFloatingTV, title,
                                                    "支出: " + outAmount + "元" + "  " + "收入: " + inAmount + "元",
                                                    "手续费: " + saleCommission + "元")

                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }
        })
    }

    /**
     * Lets the anonymous listeners reach the adapter, which is null until initView has run.
     */
    fun getTransferAdapter(): TransferRecordAdapter? {
        return adapter
    }

    /**
     * No request is sent when recordType is null or empty; otherwise recordType is parsed with
     * toInt and recordTypeId with toLong, so non-numeric values throw.
     */
    private fun loadData() {
        if (!recordType.isNullOrEmpty()){
            if (recordTypeId.isNullOrEmpty()) {
                mPresenter.queryWithdrawTransferList(recordType!!.toInt(), pageNum, pageSize, null, settleId)
            } else {
                mPresenter.queryWithdrawTransferList(recordType!!.toInt(), pageNum, pageSize, recordTypeId!!.toLong(), settleId)
            }
        }
    }

    /**
     * first holds the response body and second holds the more-pages flag. Nothing is done while
     * the adapter is null.
     */
    override fun showTransferList(result: Pair<WithdrawTransferListResNew?, Boolean?>) {

        if (adapter != null) {
            //是否有更多
            if (result.second != null) {
                hasMore = result.second!!
            }
            if (result.first != null) {

                if (result.first!!.settleDetailList != null) {

                    // Page 1 replaces the records and month totals. Later pages append both and
                    // set the list back to idle so it can ask for the next page.
                    if (pageNum == 1) {

                        // Month totals are replaced only when present, so a page 1 response
                        // without them keeps the totals from an earlier load.
                        if (result.first!!.transCountList != null) {
                            adapter!!.setTransferList(result.first!!.transCountList!!.toMutableList())
                        }

                        adapter!!.setData(result.first!!.settleDetailList)
                        adapter!!.notifyDataSetChanged()
                    } else {

                        if (result.first!!.transCountList != null) {
                            adapter!!.addTransferList(result.first!!.transCountList!!)
                        }

                        mListView.state = BasePageListView.ListState.STATE_IDLE
                        adapter!!.addRecords(result.first!!.settleDetailList!!)
                        adapter!!.notifyDataSetChanged()
                    }
                } else {
                    // A null detail list, or a null body below, marks the list finished and leaves
                    // the adapter's data unchanged.
                    mListView.state = BasePageListView.ListState.STATE_FINISH
                }
            } else {
                mListView.state = BasePageListView.ListState.STATE_FINISH
            }

            // The state is decided from the adapter count after the update, so an empty first page
            // shows the empty view.
            if (adapter!!.count == 0) {
                mMultiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            } else {
                mMultiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
            }
        }
    }

    /**
     * The page argument is not used; pageNum tracks the page instead. The loading state is set
     * after the request has been issued.
     */
    override fun onLoadMore(page: Int) {
        if (hasMore) {
            pageNum++
            loadData()
            mListView.state = BasePageListView.ListState.STATE_LOADING
        } else {
            mListView.state = BasePageListView.ListState.STATE_FINISH
        }
    }

    /**
     * Puts as many spaces between the two texts as fit in the list's measured width: width 1000,
     * padding 20 and 20, left 200, right 300 and space 10 give (1000-40-200-300)/10 = 46 spaces.
     */
    fun setFloatingText(textView: TextView, leftText: String, rightText: String) {
        val textPaint = textView.paint
        // If the texts are wider than the row the count is negative, the range below is empty and
        // no spaces are added.
        val rowLength = ((mListView.measuredWidth - textView.paddingLeft - textView.paddingRight - textPaint.measureText(leftText) - textPaint.measureText(rightText)) / textPaint.measureText(" ")).toInt()
        val builder = StringBuilder()
        builder.append(leftText)
        for (i in 0 until rowLength) {
            builder.append(" ")
        }
        builder.append(rightText)
        textView.text = builder.toString()
    }

    /**
     * Builds two rows from the list's measured width. The first row pads leftText and rightText
     * like setFloatingText. The second row right-aligns rightSecondText: width 960, text 240 and
     * space 10 give 72 leading spaces.
     */
    fun setFloatingTextColumns(textView: TextView, leftText: String, rightText: String, rightSecondText: String) {
        val textPaint = textView.paint
        val viewWidth = mListView.measuredWidth - textView.paddingLeft - textView.paddingRight
        val leftLength = textPaint.measureText(leftText)
        val rightLength = textPaint.measureText(rightText)
        val rightSeconddLength = textPaint.measureText(rightSecondText)
        val spaceLength = textPaint.measureText(" ")

        // Each count is truncated by toInt, so the right text can end up to one space short of the
        // edge.
        val firstRowLength = ((viewWidth - leftLength - rightLength) / spaceLength).toInt()
        val secondRowLength = ((viewWidth - rightSeconddLength) / spaceLength).toInt()

        val builder = StringBuilder()
        builder.append(leftText)
        for (i in 0 until firstRowLength) {
            builder.append(" ")
        }
        builder.append(rightText)

        // The newline starts the second row, which holds only padding and the commission text.
        builder.append("\n")

        for (j in 0 until secondRowLength) {
            builder.append(" ")
        }
        builder.append(rightSecondText)

        textView.text = builder.toString()
    }

    /**
     * Sizes a row of spaces from the default display width rather than the list width: display
     * 1080, padding 20 and 20, and space 10 give 104 spaces.
     */
    fun fillFloatingSpaces(textView: TextView) {
        val textPaint = textView.paint
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val rowLength = ((width - textView.paddingLeft - textView.paddingRight) / textPaint.measureText(" ")).toInt()
        val builder = StringBuilder()
        for (i in 0 until rowLength) {
            builder.append(" ")
        }
        //正常用空格 第二行用\n 但是不是空格就要把第二行加进去 不然显示不出来
        if (recordType.equals("2")) {
            // Adds a second row of spaces and a trailing newline so the placeholder text for
            // recordType "2" wraps into two lines.
            for (j in 0 until rowLength) {
                builder.append(" ")
            }
            builder.append("\n")
        }
        textView.text = builder.toString()
    }
}
