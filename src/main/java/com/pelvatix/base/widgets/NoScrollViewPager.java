/*
 * Pager that ignores swipes while noScroll is set, and it is set from construction. Pages then
 * change only when code selects them; setNoScroll(false) brings normal swiping back.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager whose pages change only from code (tabs), not by swiping, unless setNoScroll(false). */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits before super, so while swiping is off the pager never starts a drag and
        // leaves touches to the page's own views; onInterceptTouchEvent below does the same.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
