/*
 * Shows a centered alert with an optional title, an optional message and two text actions, all
 * taken from values stored before the dialog is first created. onCreate copies the stored texts,
 * colors and cancelable flag into the views, and wires each action to call its listener, if one is
 * set, and then dismiss. Because those values are read only in onCreate, they have to be in place
 * before the dialog is first shown.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvatix.base.R;

public class AlertWithTitleDialog extends Dialog {
    private String title, message, confirmText, cancelText;
    private TextView titleView, messageView, tryAgainView, cancelView;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    /**
     * False by default, so the back key and touches outside do not close the dialog and only the
     * two actions dismiss it.
     */
    private boolean cancelable = false;
    /**
     * -1 means no color was chosen, so the layout's own text color is kept.
     */
    private int confirmColor = -1;
    private int cancelColor = -1;

    public AlertWithTitleDialog(Context context, String title, String message, String confirmText, String cancelText, ConfirmListener confirmListener) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_alert_with_title_new);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        tryAgainView = findViewById(R.id.mTryAgainTv);
        cancelView = findViewById(R.id.mCancelTv);

        // A null or empty title is cleared and set to GONE so it takes no space, and the message
        // moves up in the layout.
        if (title == null || title.isEmpty()) {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        if (message == null || message.isEmpty()) {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        // Colors are applied before the texts; both only touch the action views and not their
        // listeners.
        if (confirmColor != -1) {
            tryAgainView.setTextColor(confirmColor);
        }

        if (cancelColor != -1) {
            cancelView.setTextColor(cancelColor);
        }

        // A null text keeps the label from the layout, while an empty string would blank it.
        if (confirmText != null) {
            tryAgainView.setText(confirmText);
        }

        if (cancelText != null) {
            cancelView.setText(cancelText);
        }

        tryAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(v);
                }
                // Dismissing after the listener means the listener runs while the dialog is still
                // showing, and a tap closes the dialog even when no listener is set.
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                dismiss();
            }
        });

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        // Centering the window and making its background transparent leaves only the layout's own
        // drawn content visible.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wlp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface ConfirmListener {
        /**
         * Receives the tapped action view.
         */
        abstract void onConfirm(View v);
    }

    public interface CancelListener {
        abstract void onCancel(View v);
    }
}
