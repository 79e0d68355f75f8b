/*
 * Binds a paged list of settlement records into a single row layout and groups the rows by
 * calendar month. A row shows a month title only when its month differs from the previous
 * record's, and it shows that month's totals, found in transferList by a yyyyMM key. Callers add
 * rows with addRecords and monthly totals with addTransferList or setTransferList, and set mode
 * before rows are drawn, because getItemView reads all three on every bind. Amounts of at least 1
 * go through formatTwoDecimals and smaller ones through formatMoney. Signs and colours follow
 * transType and transStatus, and any exception during binding is logged while the view is returned
 * as it stands.
 */
package com.pelvatix.shop.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import java.math.BigDecimal

class TransferRecordAdapter(context: Context) : PagerListAdapter<WithdrawTransferListResNew.SettleDetailList>(context) {
    private val typeItem = 0
    private val typeHeader = 1
    /**
     * Only the exact value "1" selects the single net-total line in getItemView; any other value,
     * including the empty default, selects the out, in and commission line.
     */
    private var mode = ""
    /**
     * Monthly totals, matched against each row's month by transDate. These are kept apart from the
     * paged rows, so they must be supplied separately.
     */
    private var transferList : MutableList<WithdrawTransferListResNew.SransCountList> = mutableListOf()

    fun setMode(mode: String) {
        this.mode = mode
    }

    fun addTransferList(transferList: List<WithdrawTransferListResNew.SransCountList>) {
        // Appends to whatever list is currently held, which after setTransferList is the caller's
        // own list, so this also changes that list.
        this.transferList.addAll(transferList)
    }

    fun addRecords(recordList: List<WithdrawTransferListResNew.SettleDetailList>) {
        items.addAll(recordList)
    }

    fun setTransferList(mutableList: MutableList<WithdrawTransferListResNew.SransCountList>){
        // Keeps the caller's list reference rather than a copy, so later changes on either side
        // are seen by both.
        this.transferList = mutableList
    }

    fun getTransferList(): MutableList<WithdrawTransferListResNew.SransCountList> {
        return transferList
    }

    override fun getItemViewType(position: Int): Int {
        // A failed cast or a non-numeric timestamp throws here; the exception is caught below and
        // the method falls back to typeHeader.
        try {
            (getDataItem(position) as WithdrawTransferListResNew.SettleDetailList).transCreateTime?.let {
                val date = CommonUtils.formatSecondsWithPattern(it.toLong().toString(), "yyyy年M月")
                // The first position, or any position whose time is null, returns typeHeader.
                if (position <= 0) {
                    return typeHeader
                }
                // If the previous item or its time is null, no branch returns and the method ends
                // at the typeHeader fallback.
                if (getDataItem(position - 1) != null) {
                    (getDataItem(position - 1) as WithdrawTransferListResNew.SettleDetailList).transCreateTime?.let { previousTime ->
                        return if (CommonUtils.formatSecondsWithPattern(previousTime.toLong().toString(), "yyyy年M月") == date) {
                            typeHeader
                        }
                        else {
                            typeItem
                        }
                    }
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return typeHeader
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // One layout serves every view type; the month title inside it is shown or hidden in
        // getItemView.
        return R.layout.card_transfer_record_list_item
    }

    override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
        //1.创建ViewHolder对象
        var viewHolder: ViewHolder? = if (view.tag != null) view.tag as ViewHolder else null
        //2.根据ViewHolder对象是否为空的标识做业务处理
        if (viewHolder == null) {
            // The holder is cached in the view's tag, so a recycled view skips the findViewById
            // lookups in ViewHolder.
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        }
        try {
            if (getDataItem(position) != null) {
                val item = getDataItem(position)
                if (item != null) {
                    item.transCreateTime?.let {
                        // This month key must use the same form as transDate.toString(), or no
                        // totals row matches. If several entries match, the last one wins. If none
                        // match, the detail text is left empty.
                        val transCreateTime = CommonUtils.formatSecondsWithPattern(it.toLong().toString(), "yyyyMM")
                        // Cleared before the loop because the view may be recycled from a row of
                        // another month.
                        viewHolder.getDateDetailText().text = ""
                        for(list in transferList) {
                            val transDate = list.transDate.toString()
                            if(transDate == transCreateTime) {
                                val rawOutAmount = list.outTransAmount
                                val outTransAmount =
                                    if(rawOutAmount.isNullOrEmpty())
                                        // A null or empty amount goes straight to formatMoney,
                                        // because BigDecimal would throw on it.
                                        CommonUtils.formatMoney(rawOutAmount)
                                    else
                                        if (BigDecimal(rawOutAmount) >= BigDecimal("1")) {
                                            CommonUtils.formatTwoDecimals(rawOutAmount)
                                        } else {
                                            CommonUtils.formatMoney(rawOutAmount)
                                        }
                                val rawInAmount = list.inTransAmount
                                val inTransAmount =
                                    if(rawInAmount.isNullOrEmpty())
                                        CommonUtils.formatMoney(rawInAmount)
                                    else
                                        if (BigDecimal(rawInAmount) >= BigDecimal("1")) {
                                            CommonUtils.formatTwoDecimals(rawInAmount)
                                        } else {
                                            CommonUtils.formatMoney(rawInAmount)
                                        }
                                if (mode == "1") {
                                    // Empty amounts count as zero. For example, out "150.5" and in
                                    // "20" give 130.5, which goes to formatTwoDecimals, while out
                                    // "0.8" and in "" give 0.8, which goes to formatMoney.
                                    val netFeeCount = BigDecimal(if(list.outTransAmount.isNullOrEmpty()) "0" else list.outTransAmount ) - BigDecimal(if(list.inTransAmount.isNullOrEmpty()) "0" else list.inTransAmount )
                                    val outAmount = if (netFeeCount >= BigDecimal("1")) {
                                        CommonUtils.formatTwoDecimals(netFeeCount.toString())
                                    } else {
                                        CommonUtils.formatMoney(netFeeCount.toString())
                                    }
                                    viewHolder.getDateDetailText().text = "提现合计: ${outAmount}元"
                                }
                                else{
                                    // In every mode other than "1", the commission is formatted
                                    // with the same below-1 rule and shown after the out and in
                                    // amounts.
                                    val rawCommission = list.transSalesCommission
                                    val feeAccount =
                                        if(rawCommission.isNullOrEmpty())
                                            CommonUtils.formatMoney(rawCommission)
                                        else
                                            if (BigDecimal(rawCommission) >= BigDecimal("1")) {
                                                CommonUtils.formatTwoDecimals(rawCommission)
                                            } else {
                                                CommonUtils.formatMoney(rawCommission)
                                            }
                                    viewHolder.getDateDetailText().text = "支出: ${outTransAmount}元  收入: ${inTransAmount}元\n手续费: ${feeAccount}元"
                                }
                            }
                        }

                        val date = CommonUtils.formatSecondsWithPattern(it.toLong().toString(), "yyyy年M月")
                        // For rows after the first, the title is hidden when the previous record
                        // falls in the same month. If the previous item or its time is null, the
                        // visibility is left as the view's earlier binding set it.
                        if (position > 0) {
                            if (getDataItem(position - 1) != null) {
                                (getDataItem(position - 1) as WithdrawTransferListResNew.SettleDetailList).transCreateTime?.let { previousTime ->
                                    if (CommonUtils.formatSecondsWithPattern(previousTime.toLong().toString(), "yyyy年M月") == date) {
                                        viewHolder.getDateTitleLayout().visibility = View.GONE
                                    } else {
                                        viewHolder.getDateTitleLayout().visibility = View.VISIBLE
                                        viewHolder.getTitleText().text = date
                                    }
                                }
                            }
                        }
                        else {
                            // The first row always shows its month title.
                            viewHolder.getTitleText().text = CommonUtils.formatSecondsWithPattern(it.toLong().toString(), "yyyy年M月")
                            viewHolder.getDateTitleLayout().visibility = View.VISIBLE
                        }
                    }

                    // Stays zero when accountMoney is null or empty, so such rows show 0 formatted
                    // by formatMoney.
                    var money = java.math.BigDecimal("0")
                    item.accountMoney.let {
                        if (!it.isNullOrEmpty()) {
                            money = java.math.BigDecimal(it)
                        }
                    }

                    // Transaction types 200 to 299 use the negative format string; all others use
                    // the plus-signed positive one.
                    when (item.transType) {
                        in 200..299 -> {
                            // Every branch below overwrites this text with the threshold-formatted
                            // amount.
                            viewHolder.getMoneyText().text = String.format(mContext.getString(R.string.tv_negative), money.toString())
                            // Status 1 hides the status text and uses grey; 8 turns the amount and
                            // status red; other statuses use grey. For 8 and the others, the
                            // status text is shown only when payStatus is non-empty.
                            if (item.transStatus == 1) {
                                viewHolder.getMoneyText().setTextColor(Color.parseColor("#333333"))
                                viewHolder.getStatusText().setTextColor(Color.parseColor("#333333"))
                                // For example, 12.345 is at least 1 and goes to formatTwoDecimals,
                                // while 0.5 goes to formatMoney.
                                val finalMoney = if (money >= java.math.BigDecimal("1")) {
                                    CommonUtils.formatTwoDecimals(money.toString())
                                } else {
                                    CommonUtils.formatMoney(money.toString())
                                }
                                viewHolder.getMoneyText().text =  String.format(mContext.getString(R.string.tv_negative), finalMoney)
                                viewHolder.getStatusText().visibility = View.GONE
                            } else if (item.transStatus == 8) {
                                viewHolder.getMoneyText().setTextColor(Color.parseColor("#f54646"))
                                viewHolder.getStatusText().setTextColor(Color.parseColor("#f54646"))
                                val finalMoney = if (money >= java.math.BigDecimal("1")) {
                                    CommonUtils.formatTwoDecimals(money.toString())
                                } else {
                                    CommonUtils.formatMoney(money.toString())
                                }
                                viewHolder.getMoneyText().text =  String.format(mContext.getString(R.string.tv_negative), finalMoney)

                                if (item.payStatus.isNullOrEmpty()) {
                                    viewHolder.getStatusText().visibility = View.GONE
                                } else {
                                    viewHolder.getStatusText().visibility = View.VISIBLE
                                    // The status text is trimmed only in the 200 to 299 range; the
                                    // other branch shows payStatus untrimmed.
                                    viewHolder.getStatusText().text = item.payStatus?.trim()
                                }
                            } else {
                                viewHolder.getMoneyText().setTextColor(Color.parseColor("#333333"))
                                viewHolder.getStatusText().setTextColor(Color.parseColor("#333333"))
                                val finalMoney = if (money >= java.math.BigDecimal("1")) {
                                    CommonUtils.formatTwoDecimals(money.toString())
                                } else {
                                    CommonUtils.formatMoney(money.toString())
                                }
                                viewHolder.getMoneyText().text = String.format(mContext.getString(R.string.tv_negative), finalMoney)

                                if (item.payStatus.isNullOrEmpty()) {
                                    viewHolder.getStatusText().visibility = View.GONE
                                } else {
                                    viewHolder.getStatusText().visibility = View.VISIBLE
                                    viewHolder.getStatusText().text = item.payStatus?.trim()
                                }
                            }
                        }
                        else -> {
                            // Here the status text is shown for any status other than 1, even when
                            // payStatus is null or empty.
                            viewHolder.getMoneyText().setTextColor(Color.parseColor("#333333"))
                            val finalMoney = if (money >= java.math.BigDecimal("1")) {
                                CommonUtils.formatTwoDecimals(money.toString())
                            } else {
                                CommonUtils.formatMoney(money.toString())
                            }

                            viewHolder.getMoneyText().text = String.format(mContext.getString(R.string.tv_positive_with_plus), finalMoney)
                            viewHolder.getStatusText().text = item.payStatus
                            viewHolder.getStatusText().setTextColor(Color.parseColor("#333333"))
                            if (item.transStatus == 1) {
                                viewHolder.getStatusText().visibility = View.GONE
                            } else {
                                viewHolder.getStatusText().visibility = View.VISIBLE
                            }
                        }
                    }

                    if (item.transCreateTime != null) {
                        // Each row's own timestamp is shown in relative form, separate from the
                        // month title above it.
                        viewHolder.getDataText().text = CommonUtils.formatRelativeTimestamp(item.transCreateTime.toString())
                    }

                    // The type name is set last, so an exception earlier in binding leaves the
                    // recycled name in place.
                    viewHolder.getNameText().text = item.transTypeName
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return view
    }

    /**
     * Looks up every child view once per inflated row. The non-null assertions throw if
     * card_transfer_record_list_item lacks any of these ids.
     */
    private inner class ViewHolder internal constructor(view: View) {
        private val titleText: TextView = view.findViewById(R.id.mData)!!
        private val dateDetailText : TextView = view.findViewById(R.id.mDateDetail)!!
        private val dateTitleLayout: RelativeLayout = view.findViewById(R.id.mDateTitleRL)!!
        private val moneyText: TextView = view.findViewById(R.id.mTradingFlowMoneyTv)!!
        private val statusText: TextView = view.findViewById(R.id.mTradingFlowStatusTv)!!
        private val dataText: TextView = view.findViewById(R.id.mTradingFlowDataTv)!!
        private val nameText: TextView = view.findViewById(R.id.mTradingFlowNameTv)!!

        fun getTitleText(): TextView {
            return titleText
        }

        fun getDateDetailText(): TextView {
            return dateDetailText
        }

        fun getDateTitleLayout(): RelativeLayout {
            return dateTitleLayout
        }

        fun getDataText(): TextView {
            return dataText
        }

        fun getMoneyText(): TextView {
            return moneyText
        }

        fun getNameText(): TextView {
            return nameText
        }

        fun getStatusText(): TextView {
            return statusText
        }
    }

}
