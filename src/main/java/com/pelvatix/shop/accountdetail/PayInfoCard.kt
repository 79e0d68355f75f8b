/*
 * Renders one payment entry: from the pay info and the mode it decides whether the entry is a
 * refund, then picks a logo from the pay-way type and writes a signed amount into the money field.
 * Refund entries always show the refund logo and the negative-income string; other entries show a
 * logo per pay way and the positive-income string. When the pay info is null, the logo and amount
 * are left untouched.
 */
package com.pelvatix.shop.accountdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import java.math.BigDecimal

/**
 * 支付信息卡片：显示支付方式图标和收入/退款金额
 */
class PayInfoCard(private val payInfo: NewPayTerminal.PayInfo?,
                  private val mode:Int, // 1:按默认支付类型判断是否退款 2：退单
                  private val defaultPayType: String?) : CardProvider<PayInfoCard>() {

    /**
     * Private copies of the constructor's pay-type hint and mode, read only by render.
     */
    private var payTypeHint = defaultPayType
    private var kind = mode

    override fun render(view: View, card: Card) {
        super.render(view, card)
        payInfo?.let {
            // 为 true 时按退款展示图标和金额
            val isDefault = when (kind) {
                0 -> false
                1 -> !payTypeHint.isNullOrEmpty() && !payTypeHint!!.contains("PAY",true)
                2 -> true
                else -> false
            }
            val payType = it.payWayType
            val logo = view.findViewById<ImageView>(R.id.mAccoutDetailLogoIv)!!
            // Keywords are tried in order with case ignored, so the first one found in the type
            // wins. An empty or null type falls to the generic logo.
            if (!payType.isNullOrEmpty()) {
                if (payType.contains("WEIXIN",true)){
                    if (isDefault) {
                        logo.setImageResource(R.drawable.home_refund)
                    }else{
                        logo.setImageResource(R.drawable.home_weixin)
                    }
                }else if (payType.contains("ALIPAY",true)){
                    if (isDefault) {
                        logo.setImageResource(R.drawable.home_refund)
                    } else {
                        logo.setImageResource(R.drawable.home_alipay)
                    }
                }else if (payType.contains("BANKCARD",true)){
                    if (isDefault) {
                        logo.setImageResource(R.drawable.home_refund)
                    } else {
                        logo.setImageResource(R.drawable.home_quickpay)
                    }
                }else if (payType.contains("UNION",true) ||
                        payType.contains("CMBCHINA",true) ||
                        payType.contains("CCBCHINA",true) ){

                    if (isDefault) {
                        logo.setImageResource(R.drawable.home_refund)
                    } else {
                        logo.setImageResource(R.drawable.home_unionpay)
                    }
                }else{
                    if (isDefault) {
                        logo.setImageResource(R.drawable.home_refund)
                    } else {
                        logo.setImageResource(R.drawable.home_pay_method_other)
                    }
                }
            }else{
                if (isDefault) {
                    logo.setImageResource(R.drawable.home_refund)
                } else {
                    logo.setImageResource(R.drawable.home_pay_method_other)
                }
            }

            if (isDefault){
                val tvRefundInfo = it.refundInfo
                // With a refund list, only its first entry's amount is shown. An empty list or an
                // empty amount leaves the money text as it was.
                if (tvRefundInfo != null) {
                    if (tvRefundInfo.firstOrNull() != null) {
                        val refundAmount = tvRefundInfo.get(0).refundAmount
                        if (!refundAmount.isNullOrEmpty()) {
                            // Amounts of 1 or more go through formatTwoDecimals and smaller ones
                            // through formatMoney, so "12.3" takes the first and "0.5" the second.
                            // Any amount BigDecimal cannot parse throws here.
                            view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text = String.format(context.getString(R.string.tv_negative_income),
                                    if (BigDecimal(refundAmount) >= BigDecimal("1")) CommonUtils.formatTwoDecimals(refundAmount) else CommonUtils.formatMoney(refundAmount))
                        }
                    }
                } else {
                    val refundAmount = it.refundAmount
                    // Without a refund list, a missing amount is shown as zero.
                    val tvToproRefundAmount = if (!refundAmount.isNullOrEmpty()) refundAmount else "0"
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text = String.format(context.getString(R.string.tv_negative_income),
                            if (BigDecimal(tvToproRefundAmount) >= BigDecimal("1")) CommonUtils.formatTwoDecimals(tvToproRefundAmount) else CommonUtils.formatMoney(tvToproRefundAmount))
                }

            }else{
                val orderTotal = it.orderTotal
                // An empty order total leaves the money text unchanged.
                if (!orderTotal.isNullOrEmpty()){
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv)!!.text =String.format(context.getString(R.string.tv_positive_income),
                            if (BigDecimal(orderTotal) >= BigDecimal("1")) CommonUtils.formatTwoDecimals(orderTotal.toString()) else CommonUtils.formatMoney(orderTotal.toString()))
                }
            }

        }
    }
}
