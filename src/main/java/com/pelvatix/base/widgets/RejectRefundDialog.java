/*
 * The remark sheet with no saved phrases, an empty starting text and a hint asking for the reason
 * a refund is refused; confirm passes the typed reason to the listener.
 */
package com.pelvatix.base.widgets;

import android.content.Context;

import java.util.Collections;

/** Asks for the reason a refund is refused; confirm hands the reason to the listener. */
public class RejectRefundDialog extends RemarkBottomMenuDialog {
    public interface RefundReasonListener extends RemarkListener {
    }

    public RejectRefundDialog(Context context) {
        super(context, Collections.<String>emptyList(), "");
        editText.setHint("请输入拒绝退款的原因");
    }
}
