/*
 * Provides a list adapter for orders being delivered. It is nested inside a fragment so its click
 * handlers can reach the fragment's presenter and context. getItemView reuses each row's holder
 * through the view tag. phoneClickListener either asks the presenter for a contact number or dials
 * the given phone directly.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.presenter.OrderOperationPresenter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import app.util.CommonUtils

/**
 * 配送中
 */
class DeliveryingOrderFragment : BaseMvpFragment<OrderOperationPresenter>() {

    //本地搜索
    private inner class SearchAdapter(context: Context) : PagerListAdapter<OrderResponse.OrderLst>(context) {

        /**
         * Caches the row container lookup so findViewById runs once per inflated row view rather
         * than on every bind.
         */
        private inner class ViewHolder
        constructor(v: View) {

            val deliveringOrdersItemLL = v.findViewById<LinearLayout>(R.id.deliveringOrdersItemLL)

        }

        override fun getItemLayoutId(position: Int): Int = R.layout.item_order_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val vh: ViewHolder
            // A non-null tag means this row view was bound before and already holds a ViewHolder;
            // the cast assumes nothing else stores another object in the tag.
            if (convertView.tag != null) {
                vh = convertView.tag as ViewHolder
            } else {
                vh = ViewHolder(convertView)
                convertView.tag = vh
            }

            if (getItem(position) != null) {
                vh.deliveringOrdersItemLL.setOnClickListener { }
            }

            return convertView
        }

        /**
         * 联系电话：自配送订单按订单查询；开启号码查询且有订单号时按订单查询号码；否则直接拨打 [phone]
         */
        fun phoneClickListener(phone: String, item: OrderResponse.OrderLst) = View.OnClickListener {
            // Flags are compared as exact strings: only "true" selects the self-delivery query,
            // which sends the order key with type "4". Otherwise, a switch value of exactly "OPEN"
            // together with a non-empty key asks the presenter for the number.
            if (item.selfDeliveryFlag == "true") {
                presenter.queryContactPhone(item.orderKey, "4")
            } else if (item.queryMobileSwitch == "OPEN") {
                if (!item.orderKey.isNullOrEmpty()) {
                    presenter.queryMobile(item.orderKey!!)
                } else {
                    // Dialing uses the host fragment's context, which is force-unwrapped, so the
                    // fragment must be attached when the click happens.
                    CommonUtils.dialPhone(phone, this@DeliveryingOrderFragment.context!!)
                }
            } else {
                CommonUtils.dialPhone(phone, this@DeliveryingOrderFragment.context!!)
            }
        }
    }
}
