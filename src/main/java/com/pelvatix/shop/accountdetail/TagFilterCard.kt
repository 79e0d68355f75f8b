/*
 * Renders a tag filter section for a material list card: an optional divider sized in dp, above a
 * TagFlowLayout. The layout takes its adapter and selection limit from the constructor and its
 * click listener from the setter. Tags are pre-selected from the filter data. render does all the
 * work each time the card is drawn, and it reads the listener fields at that moment.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringBusinessDataList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class TagFilterCard<T>(private val dividerHeight: Float, private val maxSelectCount: Int, private val tagAdapter: TagAdapter<T>?, private val filteringData: FilteringBusinessDataList?): CardProvider<TagFilterCard<T>>() {

	private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
	private var tagSelectListener: TagFlowLayout.OnSelectListener? = null

	override fun render(view: View, card: Card) {
		super.render(view, card)

		if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null){
			if (dividerHeight <= 0){
				view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.GONE
			} else {
				view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.VISIBLE
				val layoutParam = view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams as LinearLayout.LayoutParams
				// applyDimension turns dp into pixels and toInt truncates; with a density of 2.0,
				// a height of 1 becomes 2 px and 0.4 becomes 0 px.
				layoutParam.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.resources.displayMetrics).toInt()
				layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT
				view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams = layoutParam
			}
		}

		view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)?.run {
			setMaxSelectCount(this@TagFilterCard.maxSelectCount)
			adapter = tagAdapter
			// Listeners reach the layout only if they were set before this render runs.
			tagClickListener?.run {
				setOnTagClickListener(this)
			}
			tagSelectListener?.run { setOnSelectListener(this) }
		}

		// Pre-select the tag positions stored in the filter data
		if (tagAdapter != null && filteringData != null) {
			val filterIndexs = hashSetOf<Int>()
			if (filteringData.type != null) {
				// Each type entry is converted with toInt and used as a tag position. Duplicates
				// collapse in the set, and a null type leaves the selection empty.
				filteringData.type?.forEach { filterIndexs.add(it.toInt()) }
			}
			tagAdapter.setSelectedList(filterIndexs)
		}
	}

	/**
	 * Returns this card provider so calls can be chained before the card is rendered.
	 */
	fun setOnTagClickListener(listener: TagFlowLayout.OnTagClickListener) = apply {
		this.tagClickListener = listener
	}
}
