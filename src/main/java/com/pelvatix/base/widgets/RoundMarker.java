/*
 * Draws a filled, anti-aliased dot centred in the view, as large as the shorter side allows.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Marker of a chart: a dot on the highlighted value. */
public class RoundMarker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundMarker(Context context) {
        super(context);
        paint.setColor(0xFF2A96F2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 20×30 view gets a dot of radius 10 centred at
        // (10, 15).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
