/*
 * DragTouchCallback calls onDragStart when a row enters the drag state, onItemMoved for each row
 * passed, and onDragEnd when the row is released and cleared.
 */
package com.pelvatix.shop.dragsort;

import android.support.v7.widget.RecyclerView;

/**
 * Implemented by a drag-sort adapter; DragTouchCallback reports each step of a drag to it.
 */
public interface DragCallback {

    /**
     * The dragged row passed over another one: the adapter moves its item from {@code from} to
     * {@code to}.
     */
    void onItemMoved(RecyclerView.ViewHolder source, int from, int to);

    void onDragStart(RecyclerView.ViewHolder source);

    void onDragEnd(RecyclerView.ViewHolder source);
}
