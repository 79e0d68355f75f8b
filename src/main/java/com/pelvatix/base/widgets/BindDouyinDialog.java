/*
 * Bottom dialog that collects an account ID and a shop ID and hands both to DouyinBindListener
 * when Save is pressed. Both fields are checked in order, account first. An empty field shows a
 * toast and keeps the dialog open; otherwise the dialog closes after the callback.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.pelvatix.base.R;
import com.pelvatix.base.util2.ToastUtils;

public class BindDouyinDialog extends Dialog {
    private String shopId;
    private Context context;
    /**
     * Public, and also set through setListener; when it is null, Save skips the checks and only
     * dismisses.
     */
    public DouyinBindListener listener;

    public interface DouyinBindListener {
        void onBind(String accountId, String shopId);
    }

    public void setListener(DouyinBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Keeps the context only for toasts; the view is built in onCreate.
     */
    public BindDouyinDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_douyin_dialog_bottom);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.5;
        // A transparent pixel format and window background, with the window sized to fill the
        // screen both ways, leave only the layout's own drawing over the dimmed content.
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);

        // A touch outside the window closes it, as do taps on mFL and mDeleteIv below.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.mFL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.mDeleteIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((EditText) findViewById(R.id.mShopID)).setText(shopId);
        findViewById(R.id.mSaveBn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getText().toString() gives an empty string for a blank field, so the isEmpty
                    // checks are what reject it.
                    String accountID = ((EditText) findViewById(R.id.mAccountID)).getText().toString();
                    String shopID = ((EditText) findViewById(R.id.mShopID)).getText().toString();
                    // Account first: when both fields are empty, only the account toast is shown.
                    if (accountID == null || accountID.isEmpty()) {
                        ToastUtils.showToast(context, "抖音账户ID不能为空", 0);
                        return;
                    } else {
                        if (shopID == null || shopID.isEmpty()) {
                            ToastUtils.showToast(context, "抖音店铺ID不能为空", 0);
                            return;
                        } else {
                            // The raw text is passed untrimmed, so a field holding only spaces
                            // passes both checks.
                            listener.onBind(accountID, shopID);
                        }
                    }
                }
                // Runs after every press unless a field was reported empty.
                dismiss();
            }
        });

    }

}
