/*
 * Centered dialog with an optional title, a message and OK and cancel buttons; each button runs
 * its listener, if set, and then dismisses. Listeners can be set at any time because they are read
 * at tap time. The text and hide setters, however, touch views that exist only after onCreate.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvatix.base.R;

public class TitledConfirmDialog extends Dialog {
    private String message;
    private String title;
    private TitledDialogOkListener okListener;
    private TitledDialogCancelListener cancelListener;
    private TextView messageView;
    private TextView titleView;
    private TextView okView;
    private TextView cancelView;

    public interface TitledDialogOkListener {
        void onOk(View v);
    }

    /** The ok listener under the name some screens implement it by. */
    public interface OnClickListener extends TitledDialogOkListener {
    }

    public interface TitledDialogCancelListener {
        void onCancel(View v);
    }

    /**
     * Read when OK is tapped, so setting it after show() still takes effect.
     */
    public void setOkListener(TitledDialogOkListener li) {
        okListener = li;
    }

    /**
     * okView is null until onCreate runs, so call this after show().
     */
    public void setOkText(String text) {
        okView.setText(text);
    }

    public void setCancelListener(TitledDialogCancelListener li) {
        cancelListener = li;
    }

    /**
     * Same precondition as setOkText: cancelView is assigned in onCreate.
     */
    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    /**
     * Also hides mDivider so no separator is left beside the single button; onCreate must have
     * run.
     */
    public void hideCancelButton() {
        cancelView.setVisibility(View.GONE);
        findViewById(R.id.mDivider).setVisibility(View.GONE);
    }

    public TitledConfirmDialog(Context context, String title, String message) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_password_dialog_alert);
        messageView = (TextView) findViewById(R.id.message);
        titleView = (TextView) findViewById(R.id.title);
        okView = (TextView) findViewById(R.id.mOKTView);
        cancelView = (TextView) findViewById(R.id.mCancelTv);
        // Set even when the title will be hidden; a null or empty title hides the view.
        titleView.setText(title);
        if (title != null && !title.isEmpty()) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(message);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) okListener.onOk(v);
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
        // Unlike the other message dialogs, back presses and outside touches close this one, and
        // neither listener is called in that case.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

    }
}
