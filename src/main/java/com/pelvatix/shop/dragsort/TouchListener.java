/*
 * The list passes plain positions, a start and end pair for each move, while onReset marks the end
 * of a drag without arguments.
 */
package com.pelvatix.shop.dragsort;

import android.view.MotionEvent;

/**
 * Events a drag-sort list hands to its screen: a touch on a row's drag handle, a tap on a row's
 * delete button, a row moved from one position to another, and the end of a drag.
 */
public interface TouchListener {

    void onTouch(MotionEvent event);

    void onItemSelected(int position);

    void onPositionChanged(int fromPosition, int toPosition);

    void onReset();
}
