/*
 * onItemLongClick arms the listener. While armed, onInterceptTouchEvent claims every touch, so
 * onTouchEvent receives the moves instead of the list. Each move finds the item under the finger,
 * and when it differs from last, moveTo reports the difference between the old and new ranges.
 * ACTION_UP or ACTION_CANCEL disarms the listener and reports the final position. start and last
 * are shared between these calls and only mean something while active is true.
 */
package com.pelvatix.shop.ui.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag selection for a RecyclerView: after onItemLongClick(position) the finger's path is
 * followed, and every item entering or leaving the range between the long-pressed item and the
 * item under the finger is reported to the listener, until the finger is lifted.
 */
public class SelectTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the drag: its start, each position entering (true) or leaving (false) the range,
     * and its end.
     */
    public interface OnSelectListener {
        void onSelectionStarted(int start);

        void onSelectChange(int start, int end, boolean isInRange);

        void onSelectionFinished(int end);
    }

    /**
     * Optional. Every callback checks it for null, so a drag still tracks positions without one.
     */
    private OnSelectListener listener;
    /**
     * True from a valid long click until the finger lifts or the gesture is cancelled.
     */
    private boolean active;
    /**
     * The long-pressed position, which is the fixed end of the range.
     */
    private int start = RecyclerView.NO_POSITION;
    /**
     * The position under the finger at the last reported move, which is the moving end of the
     * range.
     */
    private int last = RecyclerView.NO_POSITION;

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void onItemLongClick(int position) {
        // An unresolved position arms nothing, so no drag starts.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        active = true;
        start = position;
        last = position;
        if (listener != null) {
            listener.onSelectionStarted(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true sends the following events to onTouchEvent, and while armed the list
        // itself receives none.
        return active;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger over a gap or outside the children finds no item. Such moves are
                // ignored and last stays put.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
                // Skipping a repeat of last means nothing is reported while the finger stays on
                // one item.
                if (position != RecyclerView.NO_POSITION && position != last) {
                    moveTo(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only UP and CANCEL end the drag. start and last keep their values until the next
                // long click.
                active = false;
                if (listener != null) {
                    listener.onSelectionFinished(last);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports, one position at a time, what differs between the range start..last and the range
     * start..position.
     */
    private void moveTo(int position) {
        // Example: start 3, last 5, new position 1. The scan runs 1..5. Positions 4 and 5 leave
        // the range (false), 1 and 2 join it (true), and 3 stays in. Each changed position is
        // reported on its own as (i, i).
        int from = Math.min(Math.min(start, last), position);
        int to = Math.max(Math.max(start, last), position);
        for (int i = from; i <= to; i++) {
            boolean wasIn = i >= Math.min(start, last) && i <= Math.max(start, last);
            boolean isIn = i >= Math.min(start, position) && i <= Math.max(start, position);
            // Positions whose membership did not change are skipped, so the listener hears only
            // about the ones that flipped.
            if (wasIn != isIn && listener != null) {
                listener.onSelectChange(i, i, isIn);
            }
        }
        // Updated after the loop, because the loop compares against the old last.
        last = position;
    }

    /**
     * Left empty, so a child asking to keep its touches does not disarm a running drag.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
