// Stand-in for AlertView (com.bigkoo.alertview): an action sheet at the bottom of the screen with an
// optional title and message, the destructive items (red), the other items and a cancel item. A click
// reports the item's position (cancel: -1) and closes the sheet. Built in code.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    private static final int CANCELPOSITION = -1;

    /**
     * Only ActionSheet is declared, so AlertView's Alert style, a centred box, cannot be asked for
     * here.
     */
    public enum Style {
        ActionSheet
    }

    private final Dialog dialog;
    private final LinearLayout sheet;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null && !title.isEmpty()) addRow(title, Color.GRAY, -2);
        if (msg != null && !msg.isEmpty()) addRow(msg, Color.GRAY, -2);
        int position = 0;
        if (destructive != null) for (String item : destructive) addRow(item, Color.RED, position++);
        if (others != null) for (String item : others) addRow(item, Color.BLACK, position++);
        if (cancel != null) addRow(cancel, Color.DKGRAY, CANCELPOSITION).setTypeface(Typeface.DEFAULT_BOLD);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Adds a row; position -2 is a row that cannot be clicked (title, message). */
    private TextView addRow(String text, int color, final int position) {
        TextView row = new TextView(sheet.getContext());
        int padding = (int) (14 * sheet.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(position == -2 ? 14 : 17);
        row.setTextColor(color);
        row.setText(text);
        if (position != -2) {
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (onItemClickListener != null) onItemClickListener.onItemClick(this, position);
            });
        }
        sheet.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void show() {
        dialog.show();
    }
}
