/*
 * Binds a paged list of trading records in which every card can show a month header with that
 * month's totals, followed by the record's signed amount, pay status, relative time and type name.
 * Records are appended to the inherited dataList through addTradingDetails, and monthly summaries
 * are appended to transCountLists through addTransCountLists. Both getItemViewType and getItemView
 * decide where a month starts by comparing the year-month text of a position with that of position
 * - 1, so records of one month must sit next to each other. The header's totals are found by
 * matching the record's "yyyyMM" text against each summary's transDate.
 */
package app.trading.flow

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.TradingDetailNew.TradingDetailInfo
import com.pelvatix.shop.data.protocol.response.TradingDetailNew.TransCountList
import org.jetbrains.anko.textColor
import java.math.BigDecimal

class TradingFlowListAdapter(context: Context) : PagerListAdapter<TradingDetailInfo>(context) {


    /**
     * Monthly summaries. A summary is used only when its transDate, as a string, equals the
     * record's time formatted with "yyyyMM".
     */
    var transCountLists: MutableList<TransCountList>

    /**
     * View type 0 marks an entry that begins a new month, and 1 marks an ordinary entry.
     */
    private var headerViewType = 0
    private val normalViewType = 1

    init {
        this.transCountLists = ArrayList()
    }

    // An entry starts a new month section when its month differs from the previous entry's
    override fun getItemViewType(position: Int): Int {
        try {
            val tradingFlowUIEntry = getDataItem(position) as TradingDetailInfo
            if (tradingFlowUIEntry != null && tradingFlowUIEntry.transCreateTime != null) {
                val yearMonth = CommonUtils.formatSecondsWithPattern(tradingFlowUIEntry.transCreateTime!!.toLong().toString(), "yyyy年M月")
                if (position > 0) {
                    val previousEntry = getDataItem(position - 1)
                    if (previousEntry != null && previousEntry.transCreateTime != null) {
                        val previousYearMonth = CommonUtils.formatSecondsWithPattern(previousEntry.transCreateTime!!.toLong().toString(), "yyyy年M月")
                        return if (previousYearMonth == yearMonth) {
                            normalViewType
                        } else {
                            headerViewType
                        }
                    }
                } else {
                    return normalViewType
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return normalViewType
    }

    /**
     * Every position inflates the same card layout. The month header is shown or hidden inside
     * that card instead of being a separate layout.
     */
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.card_trading_flow_item
    }

    override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
        // The holder is stored in the view's tag, so each inflated view runs the findViewById
        // calls only once.
        var viewHolder: ViewHolder? = if (convertView.tag != null) convertView.tag as ViewHolder else null
        if (viewHolder == null) {
            viewHolder = ViewHolder(convertView)
            convertView.tag = viewHolder
        }
        try {
            val tradingFlowUIEntry = getDataItem(position)
            if (tradingFlowUIEntry != null && tradingFlowUIEntry.transCreateTime != null) {
                val transDateTime = tradingFlowUIEntry.transCreateTime!!.toLong()
                var transMonth: String
                var thisTransMonth: String
                transMonth = CommonUtils.formatSecondsWithPattern(transDateTime.toString(), "yyyyMM")

                // Every summary is scanned. If more than one matches the month, the last match
                // sets the detail text.
                for (i in 0..transCountLists.size - 1) {
                    if (transCountLists.get(i).transDate.toString() == transMonth) {
                        var _outTransAmount = transCountLists.get(i).outTransAmount
                        // Amounts of 1 or more use formatTwoDecimals, and smaller or empty values
                        // use formatMoney. For example, "12.5" takes the first branch and "0.3"
                        // the second. A non-numeric string makes BigDecimal throw, and the catch
                        // at the end of the method skips the rest of the binding.
                        if (!_outTransAmount.isNullOrEmpty()) {
                            if (BigDecimal(_outTransAmount) >= BigDecimal("1")) {
                                _outTransAmount = CommonUtils.formatTwoDecimals(_outTransAmount)
                            } else {
                                _outTransAmount = CommonUtils.formatMoney(_outTransAmount)
                            }
                        } else {
                            _outTransAmount = CommonUtils.formatMoney(_outTransAmount)
                        }
                        // The incoming amount follows the same rule: formatTwoDecimals at 1 or
                        // more, and formatMoney for smaller, null or empty values.
                        var _inTransAmount = transCountLists.get(i).inTransAmount
                        if (!_inTransAmount.isNullOrEmpty()) {
                            if (BigDecimal(_inTransAmount) >= BigDecimal("1")) {
                                _inTransAmount = CommonUtils.formatTwoDecimals(_inTransAmount)
                            } else {
                                _inTransAmount = CommonUtils.formatMoney(_inTransAmount)
                            }
                        } else {
                            _inTransAmount = CommonUtils.formatMoney(_inTransAmount)
                        }
                        // The commission follows the same rule as the two amounts above.
                        var _transSalesCommission = transCountLists.get(i).transSalesCommission
                        if (!_transSalesCommission.isNullOrEmpty()) {
                            if (BigDecimal(_transSalesCommission) >= BigDecimal("1")) {
                                _transSalesCommission = CommonUtils.formatTwoDecimals(_transSalesCommission)
                            } else {
                                _transSalesCommission = CommonUtils.formatMoney(_transSalesCommission)
                            }
                        } else {
                            _transSalesCommission = CommonUtils.formatMoney(_transSalesCommission)
                        }
                        // Builds the two-line summary text, with outgoing and incoming totals on
                        // the first line and commission after the "\r\n" break.
                        viewHolder.dateDetailText.text = "支出: $_outTransAmount" + "元  " + "收入: $_inTransAmount" + "元\r\n" + "手续费: $_transSalesCommission" + "元"

                    }
                }

                // This month text is compared with the previous entry's, using the same pattern as
                // getItemViewType, so both decisions agree for every position after the first.
                thisTransMonth = CommonUtils.formatSecondsWithPattern(transDateTime.toString(), "yyyy年M月")

                if (position > 0) {
                    val prevTradingFlowUIEntry = getDataItem(position - 1)
                    if (prevTradingFlowUIEntry != null && prevTradingFlowUIEntry.transCreateTime != null) {
                        val calendarLong = prevTradingFlowUIEntry.transCreateTime!!.toLong()
                        val cal = CommonUtils.formatSecondsWithPattern(calendarLong.toString(), "yyyy年M月")

                        if (cal == thisTransMonth) {
                            // Same month as the previous entry: the header is collapsed, so only
                            // the first card of each month shows it.
                            viewHolder.dateTitleLayout.visibility = View.GONE
                        } else {
                            viewHolder.dateTitleLayout.visibility = View.VISIBLE
                            viewHolder.dateTitleText.text = thisTransMonth

                        }
                    }
                } else {
                    // The first entry always shows its month header, because it has no previous
                    // entry to compare against.
                    viewHolder.dateTitleText.text = CommonUtils.formatSecondsWithPattern(transDateTime.toString(), "yyyy年M月")
                    viewHolder.dateTitleLayout.visibility = View.VISIBLE
                }

                var accountMoney = tradingFlowUIEntry.accountMoney
                // A null or empty amount becomes "0", so the check below always passes and
                // BigDecimal gets a numeric string.
                if (accountMoney.isNullOrEmpty()) {
                    accountMoney = "0"
                }
                if (accountMoney != null) {
                    // Transaction types 200 through 299 are shown as outgoing with the tv_negative
                    // format. All other types, including a null type, are shown with
                    // tv_positive_with_plus.
                    if (tradingFlowUIEntry.transType != null && (tradingFlowUIEntry.transType!! in 200..299)) {
                        viewHolder.moneyText.setText(String.format(mContext.getString(R.string.tv_negative), accountMoney))
                        viewHolder.moneyText.textColor = Color.parseColor("#333333")
                        // The same 1-or-more threshold as the summary totals picks between the two
                        // formatters for the row amount.
                        if (BigDecimal(accountMoney) >= BigDecimal("1")) {
                            viewHolder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatTwoDecimals(accountMoney))
                        } else {
                            viewHolder.moneyText.text = String.format(mContext.getString(R.string.tv_negative), CommonUtils.formatMoney(accountMoney))
                        }
                        // A transStatus of 1 hides the status label. Any other status shows
                        // payStatus, trimmed, only when it is non-empty, and then also recolors
                        // the amount.
                        if (tradingFlowUIEntry.transStatus == 1) {
                            viewHolder.statusText.visibility = View.GONE
                        } else {
                            if (tradingFlowUIEntry.payStatus.isNullOrEmpty()) {
                                viewHolder.statusText.visibility = View.GONE
                            } else {
                                viewHolder.statusText.visibility = View.VISIBLE
                                viewHolder.statusText.textColor = Color.parseColor("#f54646")
                                viewHolder.moneyText.textColor = Color.parseColor("#f54646")

                                viewHolder.statusText.text = tradingFlowUIEntry.payStatus?.trim()
                            }
                        }
                    } else {
                        // Incoming rows always hide the status label, whatever payStatus holds.
                        viewHolder.moneyText.textColor = Color.parseColor("#333333")
                        if (BigDecimal(accountMoney) >= BigDecimal("1")) {
                            viewHolder.moneyText.text = String.format(mContext.getString(R.string.tv_positive_with_plus), CommonUtils.formatTwoDecimals(accountMoney))
                        } else {
                            viewHolder.moneyText.text = String.format(mContext.getString(R.string.tv_positive_with_plus), CommonUtils.formatMoney(accountMoney))
                        }
                        viewHolder.statusText.visibility = View.GONE
                    }
                }
                val timestamp = tradingFlowUIEntry.transCreateTime
                if (timestamp != null) {
                    // The record's time is converted to a Long and then to a string before it is
                    // formatted as a relative time.
                    viewHolder.dataText.text = CommonUtils.formatRelativeTimestamp(timestamp.toLong().toString())
                }
                viewHolder.nameText.text = tradingFlowUIEntry.transTypeName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return convertView
    }

    /**
     * Caches the card's child views so that rebinding a recycled card needs no new lookups.
     */
    private inner class ViewHolder(v: View) {
        val dateTitleText: TextView
        val dateDetailText: TextView
        val statusText: TextView
        val nameText: TextView
        val moneyText: TextView
        val dataText: TextView
        val dateTitleLayout: RelativeLayout

        init {
            dateTitleText = v.findViewById<View>(R.id.mData) as TextView
            dateDetailText = v.findViewById<View>(R.id.mDateDetail) as TextView
            dateTitleLayout = v.findViewById<View>(R.id.mDateTitleRL) as RelativeLayout
            moneyText = v.findViewById<View>(R.id.mTradingFlowMoneyTv) as TextView
            statusText = v.findViewById<View>(R.id.mTradingFlowStatusTv) as TextView
            dataText = v.findViewById<View>(R.id.mTradingFlowDataTv) as TextView
            nameText = v.findViewById<View>(R.id.mTradingFlowNameTv) as TextView
        }
    }

    /**
     * Appends rather than replaces, so duplicate months are kept, and the later one wins in
     * getItemView's scan.
     */
    fun addTransCountLists(_transCountLists: List<TransCountList>) {
        transCountLists.addAll(_transCountLists)
    }

    /**
     * Appends to the inherited dataList. This method itself does not trigger a redraw of the list.
     */
    fun addTradingDetails(_tradingDetails: List<TradingDetailInfo>) {
        dataList.addAll(_tradingDetails)
    }
}
