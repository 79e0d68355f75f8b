/*
 * Bottom confirmation sheet for a money operation. It fills the title, labels, two amounts and a
 * ¥-prefixed fee according to mode, and enables the confirm button only when accountMoney parses
 * above zero. Mode "0" uses withdrawal wording, while "payAmount", "autualAmount" and any other
 * mode use transfer wording with differing labels. The confirm button only notifies the listener;
 * the sheet closes through the cancel icon or a touch that no view consumes.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvatix.base.R;

public class FeeConfirmDialog extends Dialog {
    private String mode;
    private String orderMoney;
    private String feeMoney;
    private String accountMoney;

    /**
     * Public and also set through setListener; while it is null, confirm taps do nothing.
     */
    public OnConfirmListener listener;

    public FeeConfirmDialog(Context context, String mode, String orderMoney, String feeMoney, String accountMoney) {
        super(context, R.style.dialogFullscreen);
        this.mode = mode;
        this.orderMoney = orderMoney;
        this.feeMoney = feeMoney;
        this.accountMoney = accountMoney;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_put_forward_dialog_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim flag replaces any other window flags, and 0.5 half-darkens the screen behind the
        // docked sheet.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // mode must be non-null because equals is called on it.
        if (mode.equals("0")) {
            ((TextView) findViewById(R.id.mTitle)).setText("确认提现");
            ((TextView) findViewById(R.id.mPutForwardTitleTv)).setText("提现金额");
            ((Button) findViewById(R.id.mPutForwardBn)).setText("立即提现");
            ((TextView) findViewById(R.id.mToAccountMoney)).setText(accountMoney);
            ((TextView) findViewById(R.id.mOrderMoney)).setText("¥" + orderMoney);
        } else {
            // "payAmount" swaps the values: orderMoney goes unprefixed into mToAccountMoney and
            // accountMoney goes with ¥ into mOrderMoney. For example, order "100" and account "98"
            // show "100" and "¥98". The other transfer modes show "98" and "¥100".
            if ("payAmount".equals(mode)) {
                ((TextView) findViewById(R.id.mPutForwardTitleTv)).setText("到账金额");
                ((TextView) findViewById(R.id.mTitleTv)).setText("付款金额");
                ((TextView) findViewById(R.id.mToAccountMoney)).setText(orderMoney);
                ((TextView) findViewById(R.id.mOrderMoney)).setText("¥" + accountMoney);
            } else if ("autualAmount".equals(mode)) {
                ((TextView) findViewById(R.id.mPutForwardTitleTv)).setText("到账金额");
                ((TextView) findViewById(R.id.mTitleTv)).setText("付款金额");
                ((TextView) findViewById(R.id.mToAccountMoney)).setText(accountMoney);
                ((TextView) findViewById(R.id.mOrderMoney)).setText("¥" + orderMoney);
            } else {
                ((TextView) findViewById(R.id.mPutForwardTitleTv)).setText("转账金额");
                ((TextView) findViewById(R.id.mTitleTv)).setText("到账金额");
                ((TextView) findViewById(R.id.mToAccountMoney)).setText(accountMoney);
                ((TextView) findViewById(R.id.mOrderMoney)).setText("¥" + orderMoney);
            }
            ((TextView) findViewById(R.id.mTitle)).setText("确认转账");
            ((Button) findViewById(R.id.mPutForwardBn)).setText("立即转账");
        }
        ((TextView) findViewById(R.id.mFeeMoney)).setText("¥" + feeMoney);



        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The check reads accountMoney in every mode, even in "payAmount" where that value appears
        // in the ¥ field. A null or non-numeric value throws, and the catch leaves the button in
        // its layout state.
        try {
            Float balance = Float.valueOf(accountMoney);
            if (balance > 0) {
                findViewById(R.id.mPutForwardBn).setEnabled(true);
                findViewById(R.id.mPutForwardBn).setBackgroundResource(R.drawable.btn_default_normal);
            } else {
                findViewById(R.id.mPutForwardBn).setEnabled(false);
                findViewById(R.id.mPutForwardBn).setBackgroundResource(R.drawable.btn_common_disable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Confirming does not dismiss; closing is left to the listener.
        findViewById(R.id.mPutForwardBn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Dialog receives here the touches that no view in its window consumed, and any such event,
     * even a down event, closes the sheet. Returning true marks the event handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    public interface OnConfirmListener {
        /**
         * Takes no arguments, so the listener must already know the amounts it confirms.
         */
        void onConfirm();
    }
}
