/*
 * Inflates one row layout per holder and tags the row view with its holder so a recycled row can
 * hand it back. It also caches child views by ID. Adapters call create, which builds a new holder
 * only when no convertView is given.
 */
package com.pelvatix.base.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * View holder pattern implementation for Adapters.
 * Caches views by ID in a SparseArray for performance.
 */
class ViewHolder(private val context: Context, parent: ViewGroup, private val layoutId: Int, position: Int) {

    private val views: SparseArray<View> = SparseArray()
    private var position: Int = 0
    val itemView: View = LayoutInflater.from(context).inflate(layoutId, parent, false)

    init {
        itemView.tag = this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(viewId: Int): T {
        // The first lookup for each ID goes through findViewById and is cached, and later calls
        // read the cache. T is unchecked, so a wrong type fails at the caller.
        var view: View? = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    fun setText(viewId: Int, text: String): ViewHolder {
        val tv: TextView = findView(viewId)
        tv.text = text
        return this
    }

    companion object {
        fun create(context: Context, convertView: View?, parent: ViewGroup, layoutId: Int, position: Int): ViewHolder {
            if (convertView == null) {
                return ViewHolder(context, parent, layoutId, position)
            }
            // convertView must be a row inflated by this class, because its tag is cast straight
            // to ViewHolder.
            val holder = convertView.tag as ViewHolder
            holder.position = position
            return holder
        }
    }
}
