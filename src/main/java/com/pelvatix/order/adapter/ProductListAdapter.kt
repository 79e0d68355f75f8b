/*
 * Binds each product of an order to a row showing its name, with null shown as an empty string,
 * and its quantity prefixed by "×", such as "×3".
 */
package com.pelvatix.order.adapter

import android.content.Context

import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.OrderListRes

/**
 * 商品详情列表
 */
class ProductListAdapter(context: Context, list: List<OrderListRes.Order.Product>, itemLayoutId: Int) :
        BaseListAdapter<OrderListRes.Order.Product>(context, list, itemLayoutId) {

    override fun convert(holder: ViewHolder, t: OrderListRes.Order.Product) {
        holder.setText(R.id.goodsNameTv, t.productName.orEmpty())
        holder.setText(R.id.goodsNumTv, "×" + t.productNum)
    }

}
