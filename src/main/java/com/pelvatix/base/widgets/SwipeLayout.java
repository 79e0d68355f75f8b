/*
 * Swipe-to-reveal row. The last child is the sliding content; with two or more children, the first
 * child's width sets how far the content can slide left. Touches are taken from the children once
 * a drag passes 16 pixels, the content follows the finger, and on release it snaps open or closed.
 * SwipeLayoutManager is told which row is open.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row that slides its content (the last child) to the left to show the actions under it (the
 * first child). Let go past half the actions' width and it stays open; one row is open at a time
 * ({@link SwipeLayoutManager}).
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Finger x and content translation at touch-down, so a drag continues from where the content
     * already was.
     */
    private float downX, startX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private int actionsWidth() {
        // With a single child there is nothing to reveal, so the width is 0 and the row never
        // opens.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /** Slides the content back over the actions. */
    public void close() {
        if (getChildCount() > 0) content().animate().translationX(0);
        // Clears the manager's open record only if that record is this row.
        if (SwipeLayoutManager.getInstance().isOpenLayout(this)) SwipeLayoutManager.getInstance().setOpenLayout(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startX = getChildCount() > 0 ? content().getTranslationX() : 0;
            // A touch-down on a row the manager does not allow to swipe closes whichever row is
            // open.
            if (!SwipeLayoutManager.getInstance().isSwipeAllowed(this)) SwipeLayoutManager.getInstance().closeOpenLayout();
        }
        // Only a move more than 16 pixels from touch-down is taken from the children, so taps
        // still reach them.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) return super.onTouchEvent(ev);
        // Clamped to the range -actionsWidth to 0. With 200-pixel actions, a drag 150 pixels left
        // from a closed row gives -150, and a drag 300 pixels left stops at -200.
        float x = Math.max(-actionsWidth(), Math.min(0, startX + ev.getX() - downX));
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            content().setTranslationX(x);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // With 200-pixel actions, a release at -150 opens the row and one at -80 closes it. An
            // open row dragged back 60 pixels sits at -140 and stays open.
            if (-x > actionsWidth() / 2f) {
                content().animate().translationX(-actionsWidth());
                SwipeLayoutManager.getInstance().setOpenLayout(this);
            } else {
                close();
            }
        }
        // Returns true even on touch-down, so the rest of the gesture keeps arriving here.
        return true;
    }
}
