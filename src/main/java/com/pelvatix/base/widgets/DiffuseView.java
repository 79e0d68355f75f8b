/*
 * Draws a filled core circle and, while animating, two expanding rings half a cycle apart,
 * redrawing itself every 30 ms through postInvalidateDelayed.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round record button; while animating, rings spread out from it and fade.
 */
public class DiffuseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    /**
     * Progress in [0, 1); +0.02 per frame means 50 frames, at least 1.5 s, per ring cycle.
     */
    private float phase;

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF9B2A);
    }

    public void startAnimation() {
        animating = true;
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, max = Math.min(cx, cy), core = max / 2;
        if (animating) {
            for (int i = 0; i < 2; i++) {
                // At phase 0.7 the rings sit at 0.7 and 0.2 of their travel.
                float f = (phase + i / 2f) % 1f;
                paint.setAlpha((int) (255 * (1 - f) * 0.5f));
                canvas.drawCircle(cx, cy, core + (max - core) * f, paint);
            }
            phase = (phase + 0.02f) % 1f;
            postInvalidateDelayed(30);
        }
        // Reset because the rings left a lower alpha on the shared paint.
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, core, paint);
    }
}
