/*
 * Renders one refunded-amount row of a payment detail list. Its right-hand value becomes a link to
 * the account detail screen for that refund. The constructor data is only read, never changed,
 * during render.
 */
package com.pelvatix.shop.accountdetail

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.data.protocol.response.NewTradeListRes

/**
 *  退款card
 */
class RefundInfoCard(
    private val payOrderInfo: NewTradeListRes.PayOrderInfoList?,
    private val visibilityFlag: Int,
    val refundInfo: NewPayTerminal.PayInfo.RefundInfo,
    val payInfo: NewPayTerminal.PayInfo?,
    val accountDetailFlag: String?,
    val activity: Activity?

) : CardProvider<RefundInfoCard>() {
    private val currentOrderInfo: NewTradeListRes.PayOrderInfoList? = payOrderInfo

    override fun render(view: View, card: Card) {
        // Only flag 0 shows the key label. Any other value hides it while keeping its space.
        if (visibilityFlag == 0) {
            view.findViewById<TextView>(R.id.mItemKeyTv)!!.visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.mItemKeyTv)!!.visibility = View.INVISIBLE
        }
        view.findViewById<TextView>(R.id.mItemLeftValueTv)!!.text =
            "已退款${refundInfo.refundAmount}元"
        view.findViewById<TextView>(R.id.mItemRightValueTv)!!.setOnClickListener {
            // The route receives the payment info, the refund order key, the order info and two
            // extras with fixed literal values.
            ARouter.getInstance()
                .build("/hualalapay_shop/accout_detail")
                .withSerializable(
                    "PayTerminal",
                    payInfo
                )
                .withString("refundInfo", refundInfo.refundOrderKey)
                .withSerializable("pay_order_info", currentOrderInfo)
                .withString("flag", "flag")
                .withString("account_detail_flag", "accountDetailFlag")
                .navigation()
            // The host activity is finished only when accountDetailFlag is non-empty, and only
            // after navigation has been started.
            if (!accountDetailFlag.isNullOrEmpty()) {
                activity?.finish()
            }
        }
    }
}
