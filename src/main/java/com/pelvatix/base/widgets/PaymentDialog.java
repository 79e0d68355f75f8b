/*
 * Action sheet that shows the price and order text above three pay channels and a cancel item.
 * Tapping a channel closes the sheet and reports the channel's index as a string.
 */
package com.pelvatix.base.widgets;

import android.content.Context;

/**
 * Pay channel for buying a package, under the amount and order text: "0" WeChat QR code, "1" WeChat
 * app, "2" Alipay QR code.
 */
public class PaymentDialog extends ActionSheetDialog {
    public interface OnPayChannelListener {
        void onPayChannelSelected(String channelId);
    }

    public PaymentDialog(Context context, String money, String orderInfo) {
        // The header is ¥, the amount, two spaces and the order text, so money "9.9" starts it
        // with "¥9.9  ". The label order here fixes which id each channel reports.
        super(context, (CharSequence) ("¥" + money + "  " + orderInfo), "微信扫码支付", "微信支付", "支付宝扫码支付", "取消");
        setCancelClickListener(v -> dismiss());
    }

    public void setOnPayChannelListener(OnPayChannelListener listener) {
        // The bound 3 covers the three channel items and leaves cancel, at index 3, to its own
        // listener. The listener must not be null, since it is called without a check.
        for (int i = 0; i < 3; i++) {
            final String channel = String.valueOf(i);
            setItemClickListener(i, v -> {
                dismiss();
                listener.onPayChannelSelected(channel);
            });
        }
    }
}
