/*
 * Renders the status filter card: an optional divider sized from a dp height, a flow layout of
 * tags bound to the given adapter, and the adapter's preselected positions taken from the filter
 * data's status indexes. withTagClickListener stores the click listener and returns the provider
 * for chaining. It must be called before render, which is where the listener is read.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringBillDataList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 按状态筛选的标签卡片
 */
class StatusTagCard<T>(private val segmentHeight: Float,
                       private val maxSelectCount: Int,
                       private val tagAdapter: TagAdapter<T>?,
                       private var billData: FilteringBillDataList?) : CardProvider<StatusTagCard<T>>() {

    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var selectListener:TagFlowLayout.OnSelectListener? = null

    fun withTagClickListener(listener:TagFlowLayout.OnTagClickListener?)= apply {
        this.tagClickListener = listener
    }
    override fun render(view: View, card: Card) {
        super.render(view, card)
        view.findViewById<TextView>(R.id.mSegmentingLineTv)?.let {
            // A height of zero or less hides the divider. Otherwise the dp value is converted to
            // pixels and truncated, so 10dp at density 2.0 gives 20px. The cast assumes the
            // divider sits in a LinearLayout.
            if (segmentHeight <= 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                val mSegmentingLineTvH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, segmentHeight, context.resources.displayMetrics)
                layoutParams.height = mSegmentingLineTvH.toInt()
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
            }
        }

        view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)?.let {
            it.setMaxSelectCount(maxSelectCount)
            it.adapter = tagAdapter
            tagClickListener?.let { listener ->
                it.setOnTagClickListener(listener)
            }
            selectListener?.let { listener ->
                it.setOnSelectListener(listener)
            }

        }

        tagAdapter?.let { adapter ->
            billData?.let {
                // Each status index becomes an Int in a set, so duplicates collapse: indexes 0, 2,
                // 2 select positions 0 and 2. Null indexes give an empty selection.
                val selectedList  = hashSetOf<Int>().apply {
                    it.statusIndex?.forEach { s->
                        this.add(s.toInt())
                    }
                }
                adapter.setSelectedList(selectedList)
            }
        }
    }
}
