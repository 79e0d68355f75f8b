/*
 * ItemTouchHelper asks this callback for the allowed directions and reports moves and state
 * changes to it; each is forwarded to the DragCallback as a start, move or end.
 */
package com.pelvatix.shop.dragsort;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets the rows of a vertical list be dragged up and down (no swiping) and reports the moves to
 * the adapter. A long press starts a drag only while isLongPressDragEnabled is true.
 */
public class DragTouchCallback extends ItemTouchHelper.Callback {

    private final DragCallback callback;
    /**
     * True by default, so long presses start drags until setLongPressDragEnabled(false) is called.
     */
    private boolean longPressDragEnabled = true;

    public DragTouchCallback(DragCallback callback) {
        this.callback = callback;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down drag flags with swipe flags of 0, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        callback.onItemMoved(source, source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so the adapter must have moved
        // the item, or the rows fall out of step with the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The end of a drag arrives here as the idle state with a null holder; it is reported from
        // clearView instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            callback.onDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        callback.onDragEnd(viewHolder);
    }
}
