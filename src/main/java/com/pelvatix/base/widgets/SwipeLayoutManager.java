/*
 * A process-wide singleton that tracks at most one open SwipeLayout, so only one layout can be
 * swiped at a time.
 */
package com.pelvatix.base.widgets;

public class SwipeLayoutManager {
    private SwipeLayout openLayout;

    public static SwipeLayoutManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Allows a swipe for the layout that is already open, or for any layout when none is open.
     */
    public boolean isSwipeAllowed(SwipeLayout swipeLayout) {
        if (isOpenLayout(swipeLayout)) {
            return true;
        }
        return openLayout == null;
    }

    public void setOpenLayout(SwipeLayout openLayout) {
        this.openLayout = openLayout;
    }

    private SwipeLayoutManager() {
    }

    public boolean isOpenLayout(SwipeLayout swipeLayout) {
        return swipeLayout == openLayout;
    }

    /**
     * Closes the tracked layout and forgets it; does nothing when no layout is open.
     */
    public void closeOpenLayout() {
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }

    private static class SingletonHolder {
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }
}
