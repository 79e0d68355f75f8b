/*
 * A plain vertical LinearLayout that adds one check on its last child's scroll position.
 */
package com.pelvatix.base.widgets.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Vertical layout of a header, a sticky nav and the content (the last child). */
public class BGAStickyNavLayout extends LinearLayout {
    public BGAStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Whether the content is scrolled to its top (true when there is no content). */
    public boolean isContentViewToTop() {
        View content = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        // canScrollVertically(-1) is false when there is nothing above to scroll back to, which
        // means the content is at its top.
        return content == null || !content.canScrollVertically(-1);
    }
}
