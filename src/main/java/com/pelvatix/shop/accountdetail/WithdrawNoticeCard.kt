/*
 * Fills a notice card with a title and body from a WithdrawNoticeNew, leaving each view untouched
 * when the notice or its matching field is null.
 */
package com.pelvatix.shop.accountdetail

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.R

class WithdrawNoticeCard(private val withdrawNotice: WithdrawNoticeNew?) : CardProvider<WithdrawNoticeCard>() {

    override fun render(view: View, card: Card) {
        super.render(view, card)

        withdrawNotice?.run {
            festivalTitle?.let {
                view.findViewById<TextView>(R.id.mPutForwardtitleTv)!!.text = it
            }
            festivalContent?.let {
                // Each line of the body is indented with two full-width spaces. For example,
                // "a\nb" becomes an indented a and an indented b, each followed by a newline, so
                // multi-line text ends with a trailing newline while single-line text does not.
                if (it.contains("\n")) {
                    val s = it.split("\n")
                    val sb = StringBuilder()
                    for (subStr in s) {
                        sb.append("　　" + subStr + "\n")
                    }
                    view.findViewById<TextView>(R.id.mPutForwardContentTv)!!.text = sb.toString()
                } else
                    view.findViewById<TextView>(R.id.mPutForwardContentTv)!!.text = "　　" + it

            }
        }
    }
}
