/*
 * Centered message dialog with either two buttons (try-again and cancel) or a single acknowledge
 * button, chosen by whether tryAgainText is null. The constructors store text, optional colours
 * and one listener. onCreate inflates the layout, applies these values and wires each button to
 * run its listener, if any, and then dismiss. Back presses and outside touches never close it.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvatix.base.R;

public class ConfirmMessageDialog extends Dialog {
    private TextView messageView;
    private LinearLayout buttonsLayout;
    private TextView tryAgainView;
    private TextView cancelView;
    private TextView knowView;
    /**
     * Only the first constructor sets this, and only the other two set cancelListener, so at most
     * one of the two is non-null.
     */
    private ConfirmMessageConfirmListener confirmListener;
    private ConfirmMessageCancelListener cancelListener;
    private String message;
    private String tryAgainText;
    private String cancelText;
    /**
     * No method in the class changes this value.
     */
    private boolean cancelable = false;
    /**
     * -1 means keep the layout's colour; since -1 is also Color.WHITE, opaque white cannot be
     * applied through the constructor.
     */
    private int tryAgainColor = -1;
    private int cancelColor = -1;

    public ConfirmMessageDialog(Context context,
                                String message,
                                String tryAgainText,
                                String cancelText,
                                ConfirmMessageConfirmListener confirmListener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.tryAgainText = tryAgainText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
    }

    public ConfirmMessageDialog(Context context,
                                String message,
                                String tryAgainText,
                                String cancelText,
                                ConfirmMessageCancelListener cancelListener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.tryAgainText = tryAgainText;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
    }

    /**
     * The colours are ARGB ints as TextView.setTextColor takes them, not resource IDs.
     */
    public ConfirmMessageDialog(Context context,
                                String message,
                                String tryAgainText,
                                String cancelText,
                                int tryAgainColor,
                                int cancelColor,
                                ConfirmMessageCancelListener cancelListener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.tryAgainText = tryAgainText;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        this.tryAgainColor = tryAgainColor;
        this.cancelColor = cancelColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_password_dialog_alert);
        messageView = (TextView) findViewById(R.id.message);
        buttonsLayout = (LinearLayout) findViewById(R.id.mTwoBtnLL);
        tryAgainView = (TextView) findViewById(R.id.mTryAgainTv);
        cancelView = (TextView) findViewById(R.id.mCancelTv);
        knowView = (TextView) findViewById(R.id.mKnowTv);
        messageView.setText(message);
        // A null tryAgainText selects the single-button layout; cancelText is still applied to the
        // hidden cancel view.
        if (tryAgainText == null) {
            buttonsLayout.setVisibility(View.GONE);
            knowView.setVisibility(View.VISIBLE);
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
            knowView.setVisibility(View.GONE);
        }

        if (tryAgainColor != -1) {
            tryAgainView.setTextColor(tryAgainColor);
        }

        if (cancelColor != -1) {
            cancelView.setTextColor(cancelColor);
        }

        // A null text leaves the label from the layout.
        if (tryAgainText != null) tryAgainView.setText(tryAgainText);
        if (cancelText != null) cancelView.setText(cancelText);
        tryAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the second or third constructor, this button only dismisses, since
                // confirmListener stays null.
                if (confirmListener != null) confirmListener.onConfirm(v);
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onCancel(v);
                dismiss();
            }
        });
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The acknowledge button calls neither listener.
                dismiss();
            }
        });
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

    }

    public interface ConfirmMessageConfirmListener {
        void onConfirm(View v);
    }

    public interface ConfirmMessageCancelListener {
        void onCancel(View v);
    }

}
