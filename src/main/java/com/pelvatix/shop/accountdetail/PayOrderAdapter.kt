/*
 * Binds one payment order row in a list: it picks a pay-method or refund icon, shows or hides a
 * refund label, and formats the seller name, the order time and a signed amount. The constructor's
 * refundFilter string is reduced for each row to one flag, isAll. That flag, together with the
 * row's refundStatus, decides both the icon branch and which total is shown. The icon depends on
 * payWayType, matched by case-insensitive substring. The amount comes from orderTotal or
 * refundTotal through CommonUtils formatters, with a different formatter below 1.
 */
package com.pelvatix.shop.accountdetail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import java.math.BigDecimal

/**
 * refundFilter is read only to compute isAll in convert, and mContext supplies the strings and
 * colors used there.
 */
class PayOrderAdapter(context: Context, list: List<NewTradeListRes.PayOrderInfoList>, layoutId: Int,
                      private val refundFilter: String?): BaseListAdapter<NewTradeListRes.PayOrderInfoList>(context, list, layoutId) {
    private val mContext = context
    override fun convert(holder: ViewHolder, item: NewTradeListRes.PayOrderInfoList) {
        // isAll is true when refundFilter is null, contains "0", or lacks "1"; for example "1"
        // gives false, while "0,1" and "2" both give true. Only the false case shows refunded rows
        // as refunds.
        val isAll = if (refundFilter != null){
            refundFilter.contains("0") || !refundFilter.contains("1")
        } else {
            true
        }

        val mImageView = holder.findView<ImageView>(R.id.mImageView)
        val mRefundTv = holder.findView<TextView>(R.id.mRefundTv)


        // When either payWayType or refundStatus is null or empty, none of the branches below run,
        // so the icon and the refund label are left unchanged.
        if (!item.payWayType.isNullOrEmpty() && !item.refundStatus.isNullOrEmpty()){
            // Pay methods are tested in a fixed order by case-insensitive substring: WEIXIN,
            // ALIPAY, BANKCARD, then UNION, CMBCHINA or CCBCHINA, and finally anything else; the
            // first match wins.
            if (item.payWayType!!.contains("WEIXIN", true)){
                // Every pay-method branch applies the same rule. A refundStatus without "NO" shows
                // the method icon and the refund label when isAll is true, or the refund icon
                // without the label when it is false. A status containing "NO" shows the method
                // icon and hides the label.
                if (item.refundStatus?.contains("NO", true) != true){
                    if (isAll){
                        mImageView.setImageResource(R.drawable.home_weixin)
                        mRefundTv.visibility = View.VISIBLE
                    } else {
                        mImageView.setImageResource(R.drawable.home_refund)
                        mRefundTv.visibility = View.GONE
                    }
                } else {
                    mImageView.setImageResource(R.drawable.home_weixin)
                    mRefundTv.visibility = View.GONE
                }
            } else if (item.payWayType?.contains("ALIPAY", true) == true){
                if (item.refundStatus?.contains("NO", true) != true){
                    if (isAll){
                        mImageView.setImageResource(R.drawable.home_alipay)
                        mRefundTv.visibility = View.VISIBLE
                    } else {
                        mImageView.setImageResource(R.drawable.home_refund)
                        mRefundTv.visibility = View.GONE
                    }
                } else {
                    mImageView.setImageResource(R.drawable.home_alipay)
                    mRefundTv.visibility = View.GONE
                }
            } else if (item.payWayType!!.contains("BANKCARD", true)){
                if (item.refundStatus?.contains("NO", true) != true){
                    if (isAll){
                        mImageView.setImageResource(R.drawable.home_quickpay)
                        mRefundTv.visibility = View.VISIBLE
                    } else {
                        mImageView.setImageResource(R.drawable.home_refund)
                        mRefundTv.visibility = View.GONE
                    }
                } else {
                    mImageView.setImageResource(R.drawable.home_quickpay)
                    mRefundTv.visibility = View.GONE
                }
            } else if (item.payWayType!!.contains("UNION", true) || item.payWayType!!
                    .contains("CMBCHINA", true) || item.payWayType!!
                    .contains("CCBCHINA", true)){
                if (item.refundStatus?.contains("NO", true) != true){
                    if (isAll){
                        mImageView.setImageResource(R.drawable.home_unionpay)
                        mRefundTv.visibility = View.VISIBLE
                    } else {
                        mImageView.setImageResource(R.drawable.home_refund)
                        mRefundTv.visibility = View.GONE
                    }
                } else {
                    mImageView.setImageResource(R.drawable.home_unionpay)
                    mRefundTv.visibility = View.GONE
                }
            } else {
                // Unmatched pay methods fall back to the generic other icon, under the same refund
                // rule.
                if (item.refundStatus?.contains("NO", true) != true){
                    if (isAll){
                        mImageView.setImageResource(R.drawable.home_pay_method_other)
                        mRefundTv.visibility = View.VISIBLE
                    } else {
                        mImageView.setImageResource(R.drawable.home_refund)
                        mRefundTv.visibility = View.GONE
                    }
                } else {
                    mImageView.setImageResource(R.drawable.home_pay_method_other)
                    mRefundTv.visibility = View.GONE
                }
            }
        }

        holder.findView<TextView>(R.id.mStoreNameTv).text = item.sellerName
        // orderTime is first converted by parseCompactToMillisString, and that result is passed to
        // formatRelativeTimeMillis for display.
        holder.findView<TextView>(R.id.mDataTv).text = CommonUtils.formatRelativeTimeMillis(
                CommonUtils.parseCompactToMillisString(item.orderTime))

        val mMoneyTv = holder.findView<TextView>(R.id.mMoneyTv)
        // The amount is set only when refundStatus is non-empty; rows without it get an empty amount
        // in the default color.
        if (!item.refundStatus.isNullOrEmpty()){
            // This follows the same three-way split as the icon. A status without "NO" and with
            // isAll shows orderTotal as income in the dark color. Without isAll it shows
            // refundTotal as a negative in red. A "NO" status shows orderTotal as income.
            if (item.refundStatus?.contains("NO", true) != true) {
                if (isAll){
                    mMoneyTv.setTextColor(mContext.resources.getColor(R.color.color_333333))
                    if (!item.orderTotal.isNullOrEmpty()){
                        // Totals of 1 or more go through formatTwoDecimals and smaller ones
                        // through formatMoney; for example "12.5" takes the first path and "0.8"
                        // the second. A non-numeric total makes toBigDecimal throw
                        // NumberFormatException.
                        if (item.orderTotal!!.toBigDecimal() >= BigDecimal("1")) {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(item.orderTotal))
                        } else {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(item.orderTotal))
                        }
                    } else {
                        // This comparison of 0 against 1 is always false, so an empty orderTotal
                        // always reaches formatMoney with that empty or null value.
                        if ("0".toBigDecimal() >= BigDecimal("1")) {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(item.orderTotal))
                        } else {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(item.orderTotal))
                        }
                    }

                } else {
                    // Refund rows use the red color and the negative income string, with
                    // refundTotal in place of orderTotal.
                    mMoneyTv.setTextColor(mContext.resources.getColor(R.color.color_f54646))
                    if (!item.refundTotal.isNullOrEmpty()){
                        if (item.refundTotal!!.toBigDecimal() >= BigDecimal("1")) {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatTwoDecimals(item.refundTotal))
                        } else {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatMoney(item.refundTotal))
                        }
                    } else {
                        if ("0".toBigDecimal() >= BigDecimal("1")) {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatTwoDecimals(item.refundTotal))
                        } else {
                            mMoneyTv.text = String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatMoney(item.refundTotal))
                        }
                    }

                }
            } else {
                mMoneyTv.setTextColor(mContext.resources.getColor(R.color.color_333333))
                if (!item.orderTotal.isNullOrEmpty()){
                    if (item.orderTotal!!.toBigDecimal() >= BigDecimal("1")) {
                        // Here orderTotal is parsed and turned back into a string through
                        // BigDecimal.toString before formatting, so "012.50" reaches the formatter
                        // as "12.50".
                        mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(item.orderTotal!!.toBigDecimal().toString()))
                    } else {
                        mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(item.orderTotal!!.toBigDecimal().toString()))
                    }
                } else {
                    if ("0".toBigDecimal() >= BigDecimal("1")) {
                        mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(item.orderTotal))
                    } else {
                        mMoneyTv.text = String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(item.orderTotal))
                    }
                }

            }
        } else {
            mMoneyTv.setTextColor(mContext.resources.getColor(R.color.color_333333))
            mMoneyTv.text = ""
        }
    }
}
