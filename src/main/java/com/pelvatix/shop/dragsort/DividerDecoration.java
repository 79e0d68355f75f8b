/*
 * getItemOffsets reserves height pixels below each row, and onDraw paints the line into that gap,
 * from the parent's left padding to its right padding.
 */
package com.pelvatix.shop.dragsort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given colour and height (in pixels) under every row of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private DividerDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public static DividerDecoration create(Context context, int color, int height) {
        return new DividerDecoration(color, height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this offset the next row would cover the line, since onDraw paints beneath the
        // rows.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY moves the line with a row that is being dragged or animated:
            // bottom 100 with translationY -30 draws from 70 to 70 + height.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
