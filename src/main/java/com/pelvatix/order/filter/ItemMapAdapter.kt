/*
 * Fills list rows from ItemMap entries, writing each entry's key and value into two text views of
 * the row layout passed in.
 */
package com.pelvatix.order.filter

import android.content.Context
import android.widget.TextView
import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ItemMap

/**
 * Shows each key/value pair of an [ItemMap] in one row.
 */
class ItemMapAdapter(context: Context, list: List<ItemMap>, layoutId: Int)
  : BaseListAdapter<ItemMap>(context, list, layoutId) {
  /**
   * Views are found by id through holder.findView, so the layout given as layoutId must contain
   * both mItemKeyTv and mItemValueTv.
   */
  override fun convert(holder: ViewHolder, item: ItemMap) {
    holder.findView<TextView>(R.id.mItemKeyTv).text = item.key
    holder.findView<TextView>(R.id.mItemValueTv).text = item.value
  }
}
