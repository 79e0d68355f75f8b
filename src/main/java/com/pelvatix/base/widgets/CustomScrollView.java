/*
 * Reports each scroll change to one listener, choosing onReset when the new vertical offset is 0
 * and onClear otherwise.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it is scrolled: back at the top (reset) or anywhere else
 * (clear), so a form can drop its input focus and keyboard.
 */
public class CustomScrollView extends ScrollView {
    public interface OnScrollChangeListener {
        void onReset();

        void onClear();
    }

    private OnScrollChangeListener listener;

    /**
     * Only the XML-inflation constructor is declared.
     */
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        // Fires on every change, not once per gesture: scrolling 300 to 150 to 0 calls onClear,
        // then onReset.
        if (t == 0) listener.onReset();
        else listener.onClear();
    }
}
