/*
 * Adds nothing to ItemTouchHelper except requiring a DragTouchCallback, so each instance drives
 * its drags through one.
 */
package com.pelvatix.shop.dragsort;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * The ItemTouchHelper of a drag-sort list, driven by its DragTouchCallback.
 */
public class DragItemTouchHelper extends ItemTouchHelper {

    public DragItemTouchHelper(DragTouchCallback callback) {
        super(callback);
    }
}
