/*
 * Bottom dialog showing an editable shop ID, prefilled from the constructor, that passes whatever
 * the field holds to ShunfengBindListener on Save. Save, the close icon, mFL and a touch outside
 * all dismiss it; only Save calls the listener.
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

public class BindShunfengDialog extends Dialog {
    /**
     * Copied into the field once onCreate runs; later edits to the field are not written back
     * here.
     */
    private String shopId;

    public interface ShunfengBindListener {
        void onBind(String shopId);
    }

    public ShunfengBindListener listener;

    public void setListener(ShunfengBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A null shop ID leaves the field empty, because TextView shows null text as empty.
     */
    public BindShunfengDialog(Context context, String shopId) {
        super(context, R.style.dialogStyle);
        this.shopId = shopId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_shunfeng_dialog_bottom);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.5;
        // A transparent format and background plus full-screen size leave only the layout's
        // drawing over the dimmed screen.
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);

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
                // No empty check is made: an empty field reaches the listener as an empty string.
                // With no listener set, Save only dismisses.
                if (listener != null) {
                    String shopID = ((EditText) findViewById(R.id.mShopID)).getText().toString();
                    listener.onBind(shopID);
                }
                dismiss();
            }
        });

    }

}
