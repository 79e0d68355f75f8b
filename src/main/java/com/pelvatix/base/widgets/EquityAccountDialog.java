/*
 * Bottom payment sheet that shows a balance with a ¥ prefix and order info, and lets the user pick
 * one of three payment rows that is reported as a code string. onCreate docks and dims the window
 * and enables the pay button only when the balance parses to a number above zero. It also ties the
 * three checkboxes together so that, once one is checked, taps leave one checked at a time. The
 * pay button passes the code to the listener but does not close the sheet; the cancel icon or an
 * outside touch does.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvatix.base.R;

public class EquityAccountDialog extends Dialog {
    private String totalMoney;
    private String orderInfo;

    /**
     * Public and also set through setListener; while it is null, pay taps do nothing.
     */
    public PaymentListener listener;

    public EquityAccountDialog(Context context, String balance, String orderInfo) {
        super(context, R.style.dialogStyle);
        this.totalMoney = balance;
        this.orderInfo = orderInfo;
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_equity_account_dialog_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The assignment replaces the window's existing flags with only the dim flag, and 0.5
        // half-darkens what lies behind the sheet.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // Full width with wrapped height, combined with bottom gravity, makes the sheet span the
        // bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.mSumAccountMoney)).setText("¥" + totalMoney);
        ((TextView) findViewById(R.id.mOrderInfo)).setText(orderInfo);


        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Float.valueOf throws on null or non-numeric text, and the catch then leaves the button
        // as the layout defines it. For example, "12.50" enables it, while "0" or "-3" disables
        // it.
        try {
            Float balance = Float.valueOf(totalMoney);
            if (balance > 0) {
                findViewById(R.id.mImmediatelyPayBn).setEnabled(true);
                findViewById(R.id.mImmediatelyPayBn).setBackgroundResource(R.drawable.btn_default_normal);
            } else {
                findViewById(R.id.mImmediatelyPayBn).setEnabled(false);
                findViewById(R.id.mImmediatelyPayBn).setBackgroundResource(R.drawable.btn_common_disable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final CheckBox yueCheckBox = findViewById(R.id.mYuECB);
        final CheckBox weixinCheckBox = findViewById(R.id.mWeiXinCB);
        final CheckBox zhifubaoCheckBox = findViewById(R.id.mZhiFubaoCB);
        final RelativeLayout yueRelativeLayout = findViewById(R.id.mYuERL);
        final RelativeLayout weixinRelativeLayout = findViewById(R.id.mWeiXinRL);
        final RelativeLayout zhifubaoRelativeLayout = findViewById(R.id.mZhiFubaoRL);

        findViewById(R.id.mImmediatelyPayBn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boxes are tested in order: the weixin box gives "1", then the zhifubao box gives
                // "2", and anything else, the yue box or no box at all, gives "0".
                if (listener != null) {
                    String payment;
                    if (weixinCheckBox.isChecked()) {
                        payment = "1";
                    } else if (zhifubaoCheckBox.isChecked()) {
                        payment = "2";
                    } else {
                        payment = "0";
                    }
                    listener.onPaymentSelected(payment);
                }
            }
        });

        // Row taps act only when their box is not already checked. In the other two rows, clearing
        // a box first can make the listeners below briefly re-check another one, but the final
        // setChecked(true) on the row's own box clears the other two, so that box ends up as the
        // only one checked.
        yueRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yueCheckBox.isChecked()) {
                    yueCheckBox.setChecked(true);
                    weixinCheckBox.setChecked(false);
                    zhifubaoCheckBox.setChecked(false);
                }
            }
        });

        weixinRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!weixinCheckBox.isChecked()) {
                    yueCheckBox.setChecked(false);
                    weixinCheckBox.setChecked(true);
                    zhifubaoCheckBox.setChecked(false);
                }
            }
        });

        zhifubaoRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!zhifubaoCheckBox.isChecked()) {
                    yueCheckBox.setChecked(false);
                    weixinCheckBox.setChecked(false);
                    zhifubaoCheckBox.setChecked(true);
                }
            }
        });

        // Checking a box clears the other two. Unchecking it while neither other box is checked
        // re-checks it, so a tap cannot leave the sheet with no choice. setChecked notifies only
        // on a real change, so these calls settle instead of looping.
        yueCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weixinCheckBox.setChecked(false);
                    zhifubaoCheckBox.setChecked(false);
                } else {
                    if (!weixinCheckBox.isChecked() && !zhifubaoCheckBox.isChecked()) {
                        yueCheckBox.setChecked(true);
                    }
                }
            }
        });

        weixinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yueCheckBox.setChecked(false);
                    zhifubaoCheckBox.setChecked(false);
                } else {
                    if (!yueCheckBox.isChecked() && !zhifubaoCheckBox.isChecked()) {
                        weixinCheckBox.setChecked(true);
                    }
                }
            }
        });

        zhifubaoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yueCheckBox.setChecked(false);
                    weixinCheckBox.setChecked(false);
                } else {
                    if (!yueCheckBox.isChecked() && !weixinCheckBox.isChecked()) {
                        zhifubaoCheckBox.setChecked(true);
                    }
                }
            }
        });
    }

    public interface PaymentListener {
        /**
         * Receives "0", "1" or "2" as chosen in the pay click handler.
         */
        void onPaymentSelected(String paymentMode);
    }
}
