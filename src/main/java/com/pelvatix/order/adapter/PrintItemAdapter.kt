/*
 * Supplies a BaseAdapter that turns each print item into a newly built, centered TextView showing
 * its block name. setItems swaps the list, and getCount, getItem and getView all read whichever
 * list was set last.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate
import com.sytarex.hash.DensityUtil
import org.jetbrains.anko.backgroundResource

/**
 * 打印内容清单适配器
 */
class PrintItemAdapter(private val context: Context, private var items: List<TicketNoticeTemplate.PrintItem>) : BaseAdapter() {

  /**
   * Only the list reference is replaced and no change notification is sent here, so the caller
   * must refresh the widget to see the new items.
   */
  fun setItems(items: List<TicketNoticeTemplate.PrintItem>) {
    this.items = items
  }

  override fun getCount(): Int {
    return items.size
  }

  override fun getItem(position: Int): TicketNoticeTemplate.PrintItem {
    return items[position]
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val item = getItem(position)
    // convertView is ignored, so every call builds a new TextView instead of reusing a recycled
    // one.
    val view = TextView(context)
    view.text = item.blockName
    view.gravity = Gravity.CENTER
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    view.setTextColor(Color.parseColor("#666666"))
    view.backgroundResource = R.drawable.shape_white_radius_8_frame_33000000
    view.width = ViewGroup.LayoutParams.MATCH_PARENT
    // The height is 40 dp turned into pixels by DensityUtil.dp2px, so rows keep the same physical
    // height on any screen density.
    view.height = DensityUtil.dp2px(context, 40f)
    return view
  }
}
