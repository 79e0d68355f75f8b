/*
 * A fixed-width popup listing options, each with an optional icon and a title. A tap on a row
 * passes that option to the caller's callback and closes the popup. Its height is computed from
 * the option count, so all rows show without scrolling.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import com.pelvatix.base.util.dpToPx
import com.pelvatix.order.R

class OptionsPopupWindow(
    context: Context,
    private val options: List<OptionsHolder.PopupOption>,
    private val listener: ((OptionsHolder.PopupOption) -> Unit)?
) : PopupWindow(context) {

    init {
        width = dpToPx(128f)
        // 12dp of padding plus 46dp per row; for example, three options give 150dp.
        height = dpToPx(12f + 46f * options.size)
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        contentView = View.inflate(context, R.layout.dialog_more_option_in_home_page, null)
        contentView.findViewById<RecyclerView>(R.id.rlvOptions)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OptionsAdapter(context).apply {
                // Items are set inside apply, before the adapter is attached, so no change
                // notification is needed.
                setItemsWithoutNotify(options.toMutableList())
                // Inside apply, `listener` is the adapter's property, so the constructor callback
                // must be reached through this@OptionsPopupWindow.
                listener = object : BaseListAdapter.OnItemClickListener<OptionsHolder.PopupOption> {
                    override fun onItemClick(data: OptionsHolder.PopupOption, position: Int) {
                        this@OptionsPopupWindow.listener?.invoke(data)
                        // Closes the popup after the callback runs.
                        dismiss()
                    }
                }
            }
        }
    }

    class OptionsAdapter(context: Context) : BaseListAdapter<OptionsHolder.PopupOption, OptionViewHolder>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.dialog_more_option_in_home_page_option_item,
                parent, false
            )
            return OptionViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val item = items[position]
            // A null icon becomes INVISIBLE, not GONE, so the space is kept and titles stay
            // aligned.
            item.iconRes?.let {
                holder.iconView.setImageResource(it)
                holder.iconView.visibility = View.VISIBLE
            } ?: holder.iconView.apply {
                visibility = View.INVISIBLE
            }
            holder.titleView.text = item.name

            // Only the last row hides its divider.
            if (position == itemCount - 1) {
                holder.dividerView.visibility = View.INVISIBLE
            } else {
                holder.dividerView.visibility = View.VISIBLE
            }
        }
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)!!
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)!!
        val dividerView: View = itemView.findViewById(R.id.vLine)!!
    }

    /**
     * Because the companion is named OptionsHolder, the option type is written
     * OptionsHolder.PopupOption.
     */
    companion object OptionsHolder {
        class PopupOption(
            val name: String,
            @DrawableRes val iconRes: Int?
        )
    }
}
