/*
 * Renders the transaction-date filter card of the combined query: an optional divider plus a tag
 * flow that preselects at most the single date tag stored in FilteringAccount. Its divider and
 * listener handling mirror the account type card. setTagClickListener has to run before render for
 * the click listener to be wired.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.provider.common.data.FilteringAccount
import com.pelvatix.shop.R
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 组合查询-交易日期
 */
class TransactionDateCard<T>(
    private val dividerHeight: Float,
    private val maxSelectCount: Int,
    private val adapter: TagAdapter<T>?,
    private var filteringAccount: FilteringAccount?
) : CardProvider<TransactionDateCard<T>>() {

    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var selectListener: TagFlowLayout.OnSelectListener? = null
    override fun render(view: View, card: Card) {
        super.render(view, card)
        view.findViewById<TextView>(R.id.mSegmentingLineTv)?.apply {
            // Non-positive heights hide the divider. Positive ones are converted from dp to whole
            // pixels, so 0.4 dp at density 2 becomes 0 px.
            if (dividerHeight <= 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                (layoutParams as LinearLayout.LayoutParams).run {
                    height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.resources.displayMetrics
                    ).toInt()
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    this@apply.layoutParams = this
                }
            }
        }

        view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)?.apply {
            // The layout is given the same adapter instance that the preselection below is applied
            // to.
            setMaxSelectCount(this@TransactionDateCard.maxSelectCount)
            adapter = this@TransactionDateCard.adapter
            tagClickListener?.let { setOnTagClickListener(it) }
            selectListener?.let { setOnSelectListener(it) }
        }
        adapter?.apply {
            filteringAccount?.apply {
                if (selectTransactionDateIndex != null) {
                    // A stored index such as 2 becomes the single selected tag. Without one, the
                    // cast null picks the Set overload of setSelectedList rather than the vararg
                    // one.
                    setSelectedList(*intArrayOf(selectTransactionDateIndex!!))
                } else {
                    setSelectedList(null as Set<Int>?)
                }
            }
        }
    }

    /** 设置Item点击事件  */
    fun setTagClickListener(listener: TagFlowLayout.OnTagClickListener?): TransactionDateCard<T> {
        tagClickListener = listener
        return this
    }
}
