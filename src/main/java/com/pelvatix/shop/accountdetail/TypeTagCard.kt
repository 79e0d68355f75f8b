/*
 * Renders the type filter card: an optional divider sized from a dp height, a flow layout of tags
 * bound to the given adapter, and the adapter's preselected positions taken from the filter data's
 * type values. withTagClickListener stores the click listener and returns the provider for
 * chaining. It must be called before render, which is where the listener is read.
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
 * 按类型筛选的标签卡片
 */
class TypeTagCard<T>(private val segmentHeight: Float,
                     private val maxSelectCount: Int,
                     private val tagAdapter: TagAdapter<T>?,
                     private var billData: FilteringBillDataList?) : CardProvider<TypeTagCard<T>>() {

    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var selectListener:TagFlowLayout.OnSelectListener? = null

    fun withTagClickListener(listener: TagFlowLayout.OnTagClickListener?) = apply {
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
                // Each type value becomes an Int in a set, so duplicates collapse: values 1, 3, 3
                // select positions 1 and 3. A null type list gives an empty selection.
                val selectedList  = hashSetOf<Int>().apply {
                    it.type?.forEach { t->
                        this.add(t.toInt())
                    }
                }
                adapter.setSelectedList(selectedList)
            }
        }

    }
}
