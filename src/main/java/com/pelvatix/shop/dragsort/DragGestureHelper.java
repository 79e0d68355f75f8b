/*
 * Holds one boolean, false after construction; isLongPressEnabled returns the last value given to
 * setLongPressEnabled, and callers decide what to do with it.
 */
package com.pelvatix.shop.dragsort;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Keeps, next to a list's ItemTouchHelper, whether a long press may start a drag; the sort
 * screens switch it on when a drag handle is pressed and off when the drag ends.
 */
public class DragGestureHelper {

    private boolean longPressEnabled;

    public DragGestureHelper(ItemTouchHelper itemTouchHelper) {
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
    }
}
