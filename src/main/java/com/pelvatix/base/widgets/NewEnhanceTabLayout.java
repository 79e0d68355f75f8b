/*
 * Adapts a local tab-click listener to the inherited position listener, so a tab click hands the
 * tapped tab's index to the screen.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** The tab bar with text-and-indicator tabs (NewNewEnhanceTabLayout), told a tab's position on a click. */
public class NewEnhanceTabLayout extends NewNewEnhanceTabLayout {
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public NewEnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final OnTabClickListener listener) {
        // The cast picks the inherited overload, because the method reference alone would fit both
        // setListener methods. A null listener throws here, when the reference is made.
        setListener((OnTabPositionListener) listener::onTabClick);
    }
}
