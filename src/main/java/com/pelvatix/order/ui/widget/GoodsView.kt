/*
 * Lists an order's products in goodsLv along with their total quantity. With more than two
 * products it shows only the first two, and moreIv toggles between that and the full list. Each
 * setData call builds a new adapter and resets the toggle state.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.OrderListRes
import com.pelvatix.order.adapter.ProductListAdapter
import kotlinx.android.synthetic.main.layout_goods.view.*

class GoodsView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_goods, this)
    }

    fun setData(products: List<OrderListRes.Order.Product>) {
        // The total is the sum of productNum, not the row count: products with counts 2, 1 and 3
        // show "×6".
        var sum = 0
        products.forEach { sum += it.productNum }
        totalNumTv.text = "×$sum"
        if (products.size > 2) {
            val showProducts = products.subList(0, 2)
            goodsLv.adapter = ProductListAdapter(context, showProducts, R.layout.adapter_goods_item)
            moreIv.visibility = View.VISIBLE

            // 在收起(前两项)和展开(全部)之间切换
            moreIv.setOnClickListener {
                // The current adapter's size gives the state. With 5 products, 2 items means
                // collapsed, so a tap shows all 5 with the up arrow; the next tap sees 5 > 2 and
                // collapses with the down arrow.
                if ((goodsLv.adapter as ProductListAdapter).items.size > 2) {
                    goodsLv.adapter = ProductListAdapter(context, showProducts, R.layout.adapter_goods_item)
                    moreIv.setImageResource(R.drawable.icon_down_gray)
                } else {
                    goodsLv.adapter = ProductListAdapter(context, products, R.layout.adapter_goods_item)
                    moreIv.setImageResource(R.drawable.icon_upward_gray)
                }
            }
        } else {
            goodsLv.adapter = ProductListAdapter(context, products, R.layout.adapter_goods_item)
            moreIv.visibility = View.GONE
            // Drops a toggle listener left over from an earlier setData call that had more than
            // two products.
            moreIv.setOnClickListener(null)
        }
    }

}
