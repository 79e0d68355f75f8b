/*
 * Shows a centered, cancelable dialog with two text buttons: one only closes it, and the other
 * notifies an optional ChargeListener before closing. The caller constructs it, registers the
 * listener and shows it. The views are looked up and wired only when onCreate runs.
 */
package com.pelvatix.order.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvatix.order.R;

public class ChargeMsgDialog extends Dialog {

    public interface ChargeListener{
        void onConfirm();
    }

    private ChargeListener chargeListener;

    private TextView knowTextView;
    private TextView chargeTextView;

    public ChargeMsgDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { //dialog加载布局
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_charge_msg_dialog);

        knowTextView = (TextView) findViewById(R.id.mKnowTv);
        chargeTextView = (TextView) findViewById(R.id.mChargeTv);

        knowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        chargeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be registered before or after
                // show(). With none set, this button only dismisses.
                if (chargeListener != null) {
                    chargeListener.onConfirm();
                }

                dismiss();
            }
        });

        // Touching outside the dialog or pressing back also dismisses it, without calling the
        // listener.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(attr);
    }

    public void setOnChargeListener(ChargeListener listener){
        chargeListener = listener;
    }
}
