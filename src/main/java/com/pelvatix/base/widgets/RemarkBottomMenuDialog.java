/*
 * Builds a full-width dialog at the bottom of the screen, all in code: a text box seeded with the
 * given remark, one tappable row per phrase, and a confirm row. Phrase taps only edit the box.
 * Confirm dismisses the dialog and passes the box's text to whatever listener setListener last
 * stored.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet for a remark: a text box holding the current remark, the shop's saved phrases (a
 * tap adds one to the text) and a confirm button that hands the text to the listener.
 */
public class RemarkBottomMenuDialog extends Dialog {
    public interface RemarkListener {
        void onConfirm(String remark);
    }

    /**
     * Protected so a subclass can change the hint or text once this constructor has built the box.
     */
    protected final EditText editText;
    private RemarkListener listener;

    public RemarkBottomMenuDialog(Context context, List<String> phrases, String remark) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(32, 32, 32, 32);
        editText = new EditText(context);
        editText.setHint("请输入备注");
        editText.setText(remark);
        root.addView(editText);
        for (final String phrase : phrases) {
            TextView view = new TextView(context);
            view.setText(phrase);
            view.setPadding(0, 24, 0, 24);
            // A full-width comma goes before every phrase except one added to an empty box:
            // tapping A and then B on an empty box gives "A，B".
            view.setOnClickListener(v -> editText.append(editText.length() == 0 ? phrase : "，" + phrase));
            root.addView(view);
        }
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFF2A96F2);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, 36, 0, 12);
        confirm.setOnClickListener(v -> {
            // Dismisses first. With no listener set, the tap only closes the dialog; otherwise the
            // listener gets the text, which may be empty.
            dismiss();
            if (listener != null) listener.onConfirm(editText.getText().toString());
        });
        root.addView(confirm);
        setContentView(root);
        Window window = getWindow();
        // getWindow can return null, hence the check. A window that exists is pinned to the bottom
        // edge at full width and only as tall as its content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(RemarkListener listener) {
        this.listener = listener;
    }
}
