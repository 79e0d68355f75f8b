/*
 * Provides a material-list card holding selectable tags for filtering orders, above which sits an
 * optional spacer line. The constructor fixes the spacer height, selection limit, tag adapter and
 * current filter. render then sizes or hides the spacer, puts the adapter and any listeners on the
 * TagFlowLayout, and preselects the tag positions listed in the filter's order values.
 */
package com.pelvatix.order.filter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringOrder
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.HashSet

class OrderFilterCard<T> : CardProvider<OrderFilterCard<T>> {

  /**
   * Spacer height in dp. Zero or less hides the spacer line.
   */
  private val segmentHeight: Float

  private val maxSelectCount: Int

  private val adapter: TagAdapter<T>?

  private var filteringOrder: FilteringOrder?

  private var onTagClickListener: TagFlowLayout.OnTagClickListener? = null

  private var onSelectListener: TagFlowLayout.OnSelectListener? = null

  constructor(segmentHeight: Float, maxSelectCount: Int, adapter: TagAdapter<T>?, filteringOrder: FilteringOrder?) {
    this.segmentHeight = segmentHeight
    this.maxSelectCount = maxSelectCount
    this.adapter = adapter
    this.filteringOrder = filteringOrder
  }

  override fun render(view: View, card: Card?) {
    super.render(view, card)
    if (null != view.findViewById<TextView>(R.id.mSegmentingLineTv)) {
      // A height of zero or less removes the line from layout. Otherwise the dp value becomes
      // pixels, so 8 dp at density 2.0 gives 16 px.
      if (0 >= segmentHeight) {
        view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.GONE
      } else {
        view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.VISIBLE
        // The cast requires the line's parent to be a LinearLayout, and params of any other type
        // throw here.
        val params = view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams as LinearLayout.LayoutParams
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, segmentHeight, context.resources.displayMetrics).toInt()
        params.height = height
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams = params
      }
    }
    val tagFlowLayout = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
    if (null != tagFlowLayout) {
      tagFlowLayout.setMaxSelectCount(maxSelectCount)
      tagFlowLayout.adapter = adapter
      // Listeners are attached only if they are already set, so setOnTagClickListener must come
      // before render.
      if (null != onTagClickListener) tagFlowLayout.setOnTagClickListener(onTagClickListener)
      if (null != onSelectListener) tagFlowLayout.setOnSelectListener(onSelectListener)
    }
    // Pre-select the tags stored in the current filter
    if (null != adapter && null != filteringOrder) {
      val selected = HashSet<Int>()
      if (null != filteringOrder?.order) {
        // Each order entry becomes an Int through toInt and is used as a tag position. Repeated
        // values collapse into one entry of the set.
        filteringOrder?.order?.forEach { selected.add(it.toInt()) }
      }
      // The selection goes to the adapter after it is placed on the layout. When the filter has no
      // order values, an empty set is passed.
      adapter.setSelectedList(selected)
    }
  }

  /**
   * Returns the same card so the call can be chained while building it.
   */
  fun setOnTagClickListener(onTagClickListener: TagFlowLayout.OnTagClickListener): OrderFilterCard<T> {
    this.onTagClickListener = onTagClickListener
    return this
  }

}
