/*
 * Draws an anti-aliased vertical line, 2 pixels wide, down the middle of the view and through its
 * full height.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Marker of a chart: a thin vertical line through the highlighted value's position. */
public class PositionMarker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PositionMarker(Context context) {
        super(context);
        paint.setColor(0xFF2A96F2);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre x is half the width, so a 4-pixel-wide view gets its line at x 2, running
        // from the top edge to the bottom edge.
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }
}
