/*
 * Keeps a full item list but reports only the items that pass isVisible, so adapter positions
 * count visible items. toDataPosition converts those positions back to list indices for moves. The
 * visible count is cached and recomputed only by setItems and refreshVisibleCount.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.pelvatix.base.ui.widget.a.OnItemMoveListener

abstract class FilterableListAdapter<T, VH : RecyclerView.ViewHolder>(private val context: Context) : RecyclerView.Adapter<VH>(),
    OnItemMoveListener {
    private var visibleCount: Int = 0
    private var items: MutableList<T> = ArrayList()

    /**
     * A null list leaves the current items and count untouched but still triggers a full redraw.
     */
    fun setItems(list: List<T>?) {
        if (list != null) {
            this.items = list.toMutableList()
            this.visibleCount = list.filter { isVisible(it) }.size
        }
        notifyDataSetChanged()
    }

    abstract fun isVisible(item: T): Boolean

    fun getContext(): Context {
        return context
    }

    fun getItems(): MutableList<T> {
        return items
    }

    /**
     * Call this after changing what isVisible returns or after editing the list from getItems, and
     * before notifying, otherwise getItemCount stays stale.
     */
    fun refreshVisibleCount() {
        this.visibleCount = items.filter { isVisible(it) }.size
    }


    override fun getItemCount(): Int {
        return visibleCount
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val realFrom = toDataPosition(fromPosition)
        val realTo = toDataPosition(toPosition)
        val x = items[realFrom]
        items.removeAt(realFrom)
        items.add(realTo, x)
        notifyItemMoved(fromPosition, toPosition)
    }

    // 把可见项的序号换算成数据列表中的下标，找不到时原样返回
    open fun toDataPosition(visibleIndex: Int): Int {
        // Example: for [hidden, B, hidden, D] and visibleIndex 1, remaining drops to 0 at B and to
        // -1 at D, so the method returns 3.
        var remaining = visibleIndex
        for (i in items.indices) {
            if (isVisible(items[i])) {
                remaining--
            }
            if (remaining == -1) {
                return i
            }
        }
        return visibleIndex
    }
}
