/*
 * Centered dialog with a title slot that shows either confirm and cancel buttons or a single
 * acknowledge button, chosen by whether confirmText is null. The confirm listener comes from the
 * constructor and the cancel listener from setCancelListener. Each button runs its listener, if
 * any, and then dismisses. Back presses and outside touches do not close it.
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

public class TitledMessageDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private LinearLayout buttonsLayout;
    private TextView confirmView;
    private TextView cancelView;
    private TextView knowView;
    private TitledMessageConfirmListener confirmListener;
    private TitledMessageCancelListener cancelListener;
    /**
     * No method in the class assigns this, so it stays null and the title view is hidden.
     */
    private String titleText;
    private String message;
    private String confirmText;
    private String cancelText;
    /**
     * Like the two colours below, this is never changed after construction; -1 for a colour means
     * keep the layout's colour.
     */
    private boolean cancelable = false;
    private int confirmColor = -1;
    private int cancelColor = -1;

    public TitledMessageDialog(Context context,
                               String message,
                               String confirmText,
                               String cancelText,
                               TitledMessageConfirmListener confirmListener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_password_dialog_alert_new);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        buttonsLayout = (LinearLayout) findViewById(R.id.mTwoBtnLL);
        confirmView = (TextView) findViewById(R.id.mTryAgainTv);
        cancelView = (TextView) findViewById(R.id.mCancelTv);
        knowView = (TextView) findViewById(R.id.mKnowTv);
        if (titleText == null || titleText.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
        messageView.setText(message);
        // A null confirmText selects the single acknowledge button.
        if (confirmText == null) {
            buttonsLayout.setVisibility(View.GONE);
            knowView.setVisibility(View.VISIBLE);
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
            knowView.setVisibility(View.GONE);
        }

        if (confirmColor != -1) {
            confirmView.setTextColor(confirmColor);
        }

        if (cancelColor != -1) {
            cancelView.setTextColor(cancelColor);
        }

        if (confirmText != null) confirmView.setText(confirmText);
        if (cancelText != null) cancelView.setText(cancelText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) confirmListener.onConfirm(v);
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelListener is read at tap time, so setCancelListener works whether it is
                // called before or after show().
                if (cancelListener != null) cancelListener.onClick(v);
                dismiss();
            }
        });
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the acknowledge button in ConfirmMessageDialog, this one reports through
                // the confirm listener.
                if (confirmListener != null) confirmListener.onConfirm(v);
                dismiss();
            }
        });
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

    }

    public void setCancelListener(TitledMessageCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface TitledMessageConfirmListener {
        void onConfirm(View v);
    }

    public interface TitledMessageCancelListener {
        void onClick(View v);
    }

}
