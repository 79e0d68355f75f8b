/*
 * Shows a narrow popup that lists printer template options and reports the tapped one. init
 * inflates the layout, fills a TemplateOptionAdapter with the given options, and wires its click
 * to the listener before dismissing. Each Option carries a value, a label and a selected flag;
 * only the label and the flag are read here, and the flag only sets the colour.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import org.jetbrains.anko.textColor

class PrinterTemplateSelectPopup(context: Context, private val options: List<Options.Option>, private val listener: ((Options.Option) -> Unit)?) : PopupWindow(context) {

    /**
     * Colours the label of any option flagged selected blue and the others dark gray, and hides
     * the divider on the last row.
     */
    class TemplateOptionAdapter(context: Context) : BaseListAdapter<Options.Option, TemplateOptionViewHolder>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateOptionViewHolder {
            return TemplateOptionViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_printer_template_select_item, parent, false))
        }

        override fun onBindViewHolder(holder: TemplateOptionViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val option = items[position]
            holder.titleView.text = option.label
            if (option.selected) {
                holder.titleView.textColor = Color.parseColor("#5386f0")
            } else {
                holder.titleView.textColor = Color.parseColor("#333333")
            }
            if (position == itemCount - 1) {
                // INVISIBLE rather than GONE keeps the divider's space on the last row.
                holder.lineView.visibility = View.INVISIBLE
            } else {
                holder.lineView.visibility = View.VISIBLE
            }
        }
    }

    class TemplateOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)!!
        val lineView: View = itemView.findViewById(R.id.vLine)!!
    }

    companion object Options {

        class Option(val value: String, val label: String, var selected: Boolean = false)
    }

    init {
        // Width is fixed at 140 dp, converted to pixels.
        width = CommonUtils.dpToPx(140f)
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        contentView = View.inflate(context, R.layout.dialog_printer_template_select, null)
        contentView.findViewById<RecyclerView>(R.id.rlvOptions)!!.let {
            it.layoutManager = LinearLayoutManager(context)
            val adapter = TemplateOptionAdapter(context).apply {
                // Items are set before the adapter is attached, so no change notification is
                // needed.
                setItemsWithoutNotify(this@PrinterTemplateSelectPopup.options.toMutableList())
                // Inside apply this assignment targets the adapter's listener property, so the
                // popup's own callback must be reached through this@PrinterTemplateSelectPopup.
                listener = object: BaseListAdapter.OnItemClickListener<Options.Option> {
                    override fun onItemClick(option: Options.Option, position: Int) {
                        // A null callback is skipped, but the popup still closes.
                        this@PrinterTemplateSelectPopup.listener?.invoke(option)
                        this@PrinterTemplateSelectPopup.dismiss()
                    }

                }
            }
            it.adapter = adapter
        }
    }
}
