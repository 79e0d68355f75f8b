/*
 * Binds key/value rows of an account-detail list and turns a row's value into a link when it
 * matches a related order. Each bind compares the value first with oldOrder and then with
 * payInfo's refundOrderKey, highlights a match and records which case applied. The row's click
 * listener then opens the account-detail route, carrying payOrderInfo or payInfo to match that
 * case. When accountDetailFlag is non-empty, the hosting activity is finished after navigating, so
 * the new detail screen replaces the current one.
 */
package com.pelvatix.shop.accountdetail

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ItemMap
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.data.protocol.response.NewTradeListRes

/**
 * datas is force-unwrapped, so a null list throws at construction; payInfo must be non-null for
 * any row whose value differs from oldOrder.
 */
class AccountDetailAdapter(context: Context,payOrderInfo: NewTradeListRes.PayOrderInfoList?,
                           oldOrder: String?,isRefund: Boolean,payInfo: NewPayTerminal.PayInfo?,datas: MutableList<ItemMap>?,
                           layoutId: Int,val accountDetailFlag: String?,
                           val activity: Activity?) :
    BaseListAdapter<ItemMap>(context, datas!!, layoutId) {
    private var payOrderInfo: NewTradeListRes.PayOrderInfoList? = payOrderInfo
    private var oldOrder: String? = oldOrder
    private var isRefund: Boolean = isRefund
    private var payInfo: NewPayTerminal.PayInfo? = payInfo

    override fun convert(holder: ViewHolder, itemMap: ItemMap) {
        // ref is captured by this row's click listener: "1" marks the original order, "2" the
        // refund order, and an empty value means clicks do nothing.
        var ref = ""
        holder!!.itemView.findViewById<TextView>(R.id.mItemKeyTv)!!.text = itemMap!!.key
        holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.text = itemMap!!.value
        // The original-order match is checked first; with oldOrder "A1" and value "A1" the row
        // gets ref "1" even if the value also equals refundOrderKey.
        if (!oldOrder.isNullOrEmpty() && oldOrder == itemMap.value) {
            ref = "1"
            holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.setTextColor(Color.parseColor("#33A9F5"))
            holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.isEnabled = true
        } else {
            val refundOrderKey = payInfo!!.refundOrderKey
            // A matching value becomes the refund link only when isRefund is false and
            // refundOrderKey is non-empty.
            if (isRefund == false && !refundOrderKey.isNullOrEmpty() && refundOrderKey == itemMap.value) {
                ref = "2"
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.setTextColor(Color.parseColor("#33A9F5"))
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.isEnabled = true
            } else {
                // Rows that are not links reset the colour, so a recycled view that showed a link
                // loses its highlight, and they become selectable so the value can be copied.
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.setTextColor(Color.parseColor("#333333"))
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.isEnabled = true
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.isFocusable = true
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.isFocusableInTouchMode = true
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.isLongClickable = true
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.isClickable = true
                holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.setTextIsSelectable(true)
            }
        }

        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // 点击原订单号
                if (ref == "1") {
                   payOrderInfo?.let {
                       ARouter.getInstance().build("/hualalapay_shop/accout_detail").withSerializable("pay_order_info",payOrderInfo)
                           .withString("flag","").withString("originalOrder","true")
                           .withString("account_detail_flag","accountDetailFlag").navigation()
                       if (!accountDetailFlag.isNullOrEmpty()) {
                           activity?.finish()
                       }
                   }
                    // 点击退单号
                } else if (ref == "2") {
                    ARouter.getInstance().build("/hualalapay_shop/accout_detail").withSerializable("PayTerminal",payInfo)
                        .withString("account_detail_flag","accountDetailFlag").navigation()
                    if (!accountDetailFlag.isNullOrEmpty()) {
                        activity?.finish()
                    }
                }
            }
        })

    }

}
