package com.pelvatix.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Generic [BaseAdapter] that inflates [layoutId] for its rows and delegates
 * view binding to the abstract [convert] method.
 *
 * @param context  Android [Context] used for LayoutInflater.
 * @param items    Backing data list (not modified by this adapter).
 * @param layoutId Layout resource ID inflated for every row view.
 */
abstract class BaseListAdapter<T>(
    protected val context: Context,
    val items: List<T>,
    private val layoutId: Int,
) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    /**
     * The position serves as the ID, so IDs do not stay with items when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row keeps its old holder and views, so convert must set every field, not only
        // changed ones.
        val viewHolder = ViewHolder.create(context, convertView, parent, layoutId, position)
        convert(viewHolder, getItem(position))
        return viewHolder.itemView
    }

    /**
     * Binds [item] to the row held by [holder].
     */
    abstract fun convert(holder: ViewHolder, item: T)
}
