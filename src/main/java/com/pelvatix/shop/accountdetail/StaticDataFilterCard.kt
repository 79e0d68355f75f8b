/*
 * Renders a filter card for static data: an optional divider and a tag flow layout whose
 * preselected tags come from the selectType of staticDataList. Each render recomputes the divider
 * height, hands the layout its selection limit, adapter and any stored click listener, and resets
 * the adapter's selected set from selectType. Because listeners are applied only during render,
 * the chained setOnTagClickListener must be called before the card is shown.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringStaticDataList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.HashSet

class StaticDataFilterCard<T>(private val dividerHeight: Float,
                              private val maxSelectCount: Int,
                              private val adapter: TagAdapter<T>?,
                              private var staticDataList: FilteringStaticDataList?) : CardProvider<StaticDataFilterCard<T>>() {


    private var onTagClickListener: TagFlowLayout.OnTagClickListener? = null

    private var onSelectListener: TagFlowLayout.OnSelectListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)

        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            // A dividerHeight that is not positive removes the line from the layout; any other dp
            // value is scaled by screen density and truncated, so 1 dp at density 2.75 yields 2
            // px.
            if (dividerHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.VISIBLE
                val params = view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams as LinearLayout.LayoutParams
                params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.resources.displayMetrics).toInt()
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams = params
           }
        }

        val tagFlowLayout = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
        if (tagFlowLayout != null) {
            tagFlowLayout.setMaxSelectCount(maxSelectCount)
            tagFlowLayout.adapter = adapter

            if (onTagClickListener != null) {
                tagFlowLayout.setOnTagClickListener(onTagClickListener)
            }

            if (onSelectListener != null) {
                tagFlowLayout.setOnSelectListener(onSelectListener)
            }

        }

        // The selection is applied even when the view has no tag layout and is worked out again on
        // every render, so only positions stored in selectType survive a rebind; a null selectType
        // clears every selection.
        if (adapter != null && staticDataList != null) {
            val selectedSet = HashSet<Int>()
            if (staticDataList!!.selectType !=null) {
                staticDataList!!.selectType?.forEach { selectedSet.add(it.toInt()) }
            }
            adapter.setSelectedList(selectedSet)
        }
    }

    fun setOnTagClickListener(onTagClickListener: TagFlowLayout.OnTagClickListener): StaticDataFilterCard<T> {
        this.onTagClickListener = onTagClickListener
        return this
    }

}
