/*
 * Base RecyclerView adapter that keeps a replaceable item list, counts it for the view, and
 * forwards each row click to an optional listener with that row's item and position.
 */
package app.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(val context: Context)
    : RecyclerView.Adapter<VH>() {

    private var itemList: MutableList<T> = mutableListOf()

    var items: MutableList<T>
        get() = itemList
        set(value) {
            itemList = value
            notifyDataSetChanged()
        }

    /**
     * Unlike the items setter, this signals no change, so the caller must notify the adapter
     * before the list is drawn again.
     */
    fun setItemsWithoutNotify(list: MutableList<T>) {
        itemList = list
    }

    var listener: OnItemClickListener<in T>? = null

    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(items[pos], pos)
        }
    }
}
