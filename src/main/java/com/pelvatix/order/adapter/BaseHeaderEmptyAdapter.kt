/*
 * Adapter base that optionally puts a header row at position 0 and, when the data list is empty,
 * shows one empty-state row in place of items; subclasses only supply bindItem. getItemCount and
 * getItemViewType decide which rows exist, onCreateViewHolder inflates by type, and
 * onBindViewHolder shifts positions past the header before calling bindItem. The header's measured
 * height, captured by a layout listener, is shared with the stored empty view so it can be sized
 * to the space left below the header.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.pelvatix.order.R

abstract class BaseHeaderEmptyAdapter<T : Any>(
        private val context: Context,
        private val datas: List<T>,
        @LayoutRes private val itemLayoutId: Int,
        private val recyclerView: RecyclerView? = null,
        private val isShowHeadView: Boolean = false,
        private val isShowEmptyView: Boolean = true
) : RecyclerView.Adapter<CachedViewHolder>() {

    /**
     * View type ids 0, 1 and 2 must stay distinct, because onCreateViewHolder switches on them.
     */
    private var headViewType = 0
    /**
     * Stays 0 until the header has been laid out with a non-zero height.
     */
    private var headHeight = 0

    /**
     * Last inflated empty view, kept so the header listener can resize it once the header height
     * is known.
     */
    private var emptyView: View? = null
    private val emptyViewType = 1

    private val contentViewType = 2

    override fun getItemCount(): Int {

        // Empty list with the empty view on gives one row, and the header adds one more, so that
        // case gives 2; three items with a header give 4.
        var count = datas.let { if (it.isEmpty() && isShowEmptyView) it.size + 1 else it.size }
        if (isShowHeadView) {
            count++
        }

        return count
    }

    override fun getItemViewType(position: Int): Int {

        return when {
            // The header is checked first, so position 0 is the header even when the list is
            // empty, and position 1 then becomes the empty row.
            position == 0 && isShowHeadView -> headViewType
            datas.isEmpty() && isShowEmptyView -> emptyViewType
            else -> contentViewType
        }

    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): CachedViewHolder {

        return when (i) {

            headViewType -> {
                val head = inflateView(context, R.layout.layout_recycleview_head, group)
                addHeadHeightListener(head)
                CachedViewHolder(head, headViewType)
            }

            emptyViewType -> {
                val empty = inflateLayout(context, R.layout.layout_state_empty, group)
                // Must be stored before updateEmptyViewHeight, which resizes the emptyView field
                // and not its parameter.
                emptyView = empty
                updateEmptyViewHeight(empty)
                CachedViewHolder(empty, emptyViewType)
            }

            else -> CachedViewHolder(inflateItem(context, group), contentViewType)
        }

    }

    open fun inflateView(context: Context, @LayoutRes layoutId: Int, group: ViewGroup): View =
            LayoutInflater.from(context).inflate(layoutId, group, false)

    private fun inflateItem(context: Context, group: ViewGroup): View =
            LayoutInflater.from(context).inflate(itemLayoutId, group, false)


    open fun addHeadHeightListener(head: View) {

        head.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener can fire before measurement with height 0, so it stays registered
                // until a positive height arrives, then removes itself and resizes any empty view
                // already created.
                headHeight = head.height
                if (headHeight > 0) {
                    head.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    emptyView?.let { updateEmptyViewHeight(it) }
                }
            }

        })
    }

    open fun inflateLayout(context: Context, @LayoutRes layoutId: Int, group: ViewGroup): View =
            LayoutInflater.from(context).inflate(layoutId, group, false)


    // Stretches the stored empty view over the space left below the header
    open fun updateEmptyViewHeight(empty: View?) {

        if (isShowHeadView) {

            recyclerView?.let {
                emptyView?.let {
                    val layoutParams = it.layoutParams

                    // With a 1200 px list and a 200 px header this gives 1000 px; before the
                    // header is measured headHeight is 0, so the empty view takes the full list
                    // height until the listener runs.
                    layoutParams.height = recyclerView.height - headHeight

                    it.layoutParams = layoutParams

                }
            }
        }
    }

    override fun onBindViewHolder(holder: CachedViewHolder, i: Int) {

        if (holder.itemViewType == contentViewType) {

            // With a header, adapter position 3 binds datas[2] and passes 2, so bindItem always
            // gets the data index.
            if (isShowHeadView) bindItem(holder, datas[i - 1], i - 1) else bindItem(holder, datas[i], i)
        }
    }

    abstract fun bindItem(holder: CachedViewHolder, item: T, position: Int)


}
