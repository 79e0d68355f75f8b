/*
 * Formats the money of one settlement or transfer record into the card's amount text. The amount
 * string is parsed to a BigDecimal. The transaction type picks the negative or positive string
 * template, and the size of the amount picks between two CommonUtils formatters. A null record or
 * a null type leaves the text as the layout had it.
 */
package com.pelvatix.shop.accountdetail

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import java.math.BigDecimal

class SettleDetailCard(private val settleDetail: WithdrawTransferListResNew.SettleDetailList?) :
    CardProvider<SettleDetailCard>() {

    override fun render(view: View, card: Card) {
        super.render(view, card)
        if (settleDetail != null) {
            // A null or empty accountMoney counts as 0. A non-numeric one makes the BigDecimal
            // constructor throw NumberFormatException.
            var bigDecimal = BigDecimal("0")

            if (settleDetail.accountMoney != null && "".equals(settleDetail.accountMoney).not()) {
                bigDecimal = BigDecimal(settleDetail.accountMoney!!)
            }
            if (settleDetail.transType != null) {
                // Types 200 to 299 inclusive use tv_negative, and every other type uses
                // tv_positive.
                if (settleDetail.transType!! in 200..299) {
                    // Amounts of 1 or more go through formatTwoDecimals. Smaller ones, including 0
                    // and negatives, go through formatMoney; for example, 0.5 takes the
                    // formatMoney branch.
                    if (bigDecimal >= BigDecimal("1")) {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text =
                            String.format(
                                context.getString(R.string.tv_negative),
                                CommonUtils.formatTwoDecimals(bigDecimal.toString())
                            )
                    } else {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text =
                            String.format(
                                context.getString(R.string.tv_negative),
                                CommonUtils.formatMoney(bigDecimal.toString())
                            )
                    }
                } else {
                    // This text is always replaced by one of the two branches below.
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text =
                        String.format(context.getString(R.string.tv_positive), "$bigDecimal")
                    if (bigDecimal >= BigDecimal("1")) {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text =
                            String.format(
                                context.getString(R.string.tv_positive),
                                CommonUtils.formatTwoDecimals(bigDecimal.toString())
                            )
                    } else {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text =
                            String.format(
                                context.getString(R.string.tv_positive),
                                CommonUtils.formatMoney(bigDecimal.toString())
                            )
                    }
                }
            }

        }

    }

}
