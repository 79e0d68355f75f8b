/*
 * Builds a bottom sheet in code: an optional header row, then one row per item, stacked in a
 * vertical LinearLayout inside a ScrollView and docked full width at the window's bottom. Item
 * rows are addressed by index, with first marking where they start, so a header never shifts the
 * indexes callers use. Subclasses add a header through the protected constructor and wire rows
 * through setItemClickListener.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Bottom sheet of text rows, the last one being cancel. A row does what the listener set for it
 * does (nothing, and the sheet stays, when none is set).
 */
public class ActionSheetDialog extends Dialog {
    protected final LinearLayout rows;
    /**
     * Child index of item 0: 0 without a header, 1 with one.
     */
    private final int first;

    public ActionSheetDialog(Context context, String... items) {
        this(context, null, items);
    }

    protected ActionSheetDialog(Context context, CharSequence header, String... items) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        if (header != null) rows.addView(row(context, header, 0xFF999999));
        first = rows.getChildCount();
        for (String item : items) rows.addView(row(context, item, 0xFF333333));
        // Scrolls when the rows are taller than the screen, so the last ones (cancel) stay reachable.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Text size 16 is in sp, while the 36 padding is in raw pixels.
     */
    private static TextView row(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 36);
        return view;
    }

    /** Sets what a tap on the item at this index (not counting the header) does. */
    protected void setItemClickListener(int index, View.OnClickListener listener) {
        // index must be below the item count, or getChildAt returns null; for example, with a
        // header and two items, index 1 is child 2.
        rows.getChildAt(first + index).setOnClickListener(listener);
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        setItemClickListener(0, listener);
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        setItemClickListener(1, listener);
    }

    public void setThirdClickListener(View.OnClickListener listener) {
        setItemClickListener(2, listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        // The last child is the cancel row whether or not a header exists.
        rows.getChildAt(rows.getChildCount() - 1).setOnClickListener(listener);
    }
}
