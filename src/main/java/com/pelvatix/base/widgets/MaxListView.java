/*
 * Caps the height by measuring with AT_MOST maxHeight in place of the parent's spec, so ListView
 * sizes to its rows up to that cap.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView as tall as its rows, but no taller than the height given to setListViewHeight (px). */
public class MaxListView extends ListView {
    /**
     * MAX_VALUE >> 2 fits in a MeasureSpec's size bits, so the default works as no cap.
     */
    private int maxHeight = Integer.MAX_VALUE >> 2;

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
