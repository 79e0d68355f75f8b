/*
 * Attached to a list through an ItemTouchHelper. The adapter and the holders opt in by
 * implementing the two interfaces, and any that do not are skipped without error.
 */
package com.pelvatix.base.ui.widget.a

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

/**
 * Drag-to-sort for a vertical list: a dragged row is moved through the adapter's
 * [OnItemMoveListener], and its holder, when an [ItemStateListener], is told when the drag starts
 * and ends. No swipe.
 */
abstract class DragSortCallback : ItemTouchHelper.Callback() {

    /**
     * Rows drag up and down only. The swipe flags of 0 turn swipe off, which leaves onSwiped with
     * nothing to do.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // An adapter that is not an OnItemMoveListener gets false, so the move is not accepted.
        val listener = recyclerView.adapter as? OnItemMoveListener ?: return false
        listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state counts as the start of a drag. The idle call that ends a drag passes
        // a null holder, so the release is reported from clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) (viewHolder as? ItemStateListener)?.onItemSelected()
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ItemStateListener)?.onItemClear()
    }
}
