/*
 * Fills the trade summary card with the date range and the paid and refunded totals, choosing a
 * formatter by the size of each amount.
 */
package com.pelvatix.shop.accountdetail

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import java.math.BigDecimal

@Suppress("PLUGIN_WARNING")
class TradeAmountCard(private val trade: NewTradeListRes?,private val dateRange: String?) : CardProvider<TradeAmountCard>() {

    override fun render(view: View, card: Card) {
        val mTvDateRange = view.findViewById<TextView>(R.id.mAccoutDatentervalITv)!!
        mTvDateRange.text = dateRange

        // With a null trade, only the date range is set and the amount views keep their earlier
        // text.
        trade?.let {
            // A null or empty amount counts as "0", and any other text must parse as a BigDecimal
            // or the constructor throws. Amounts of 1 or more go to formatTwoDecimals and smaller
            // ones to formatMoney, so "12.3" takes the first path while "0.5" or a missing value
            // ("0") take the second.
            val mPayAmount = if (it.payAmount.isNullOrEmpty()) "0" else it.payAmount
            if (BigDecimal(mPayAmount).compareTo(BigDecimal("1")) >= 0) {
                view.findViewById<TextView>(R.id.mTransactionAmountTv)!!.text = CommonUtils.formatTwoDecimals(BigDecimal(mPayAmount).toString())
            } else {
                view.findViewById<TextView>(R.id.mTransactionAmountTv)!!.text = CommonUtils.formatMoney(BigDecimal(mPayAmount).toString())
            }

            val mRefundAmount = if (it.refundAmount.isNullOrEmpty()) "0" else it.refundAmount
            if (BigDecimal(mRefundAmount).compareTo(BigDecimal("1")) >= 0) {
                view.findViewById<TextView>(R.id.mTransactionNumberTv)!!.text = CommonUtils.formatTwoDecimals(BigDecimal(mRefundAmount).toString())
            } else {
                view.findViewById<TextView>(R.id.mTransactionNumberTv)!!.text = CommonUtils.formatMoney(BigDecimal(mRefundAmount).toString())
            }
        }
    }


}
