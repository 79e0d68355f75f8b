/*
 * Builds its three children in code: a plus sign, a text field that takes the spare width, and a
 * send label, all in this LinearLayout's row. Both listeners are optional and can be set at any
 * time after construction, because each click handler reads its listener when the click happens.
 */
package com.pelvatix.base.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message box of a conversation: an attachment button, the text field and a send button. Send
 * hands the text to the input listener and clears the field when the listener accepts it.
 */
public class MessageInput extends LinearLayout {
    public interface InputListener {
        /**
         * Return true to have the field cleared; returning false keeps the typed text.
         */
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView attach = new TextView(context);
        attach.setText("＋");
        attach.setPadding(24, 24, 24, 24);
        final EditText text = new EditText(context);
        TextView send = new TextView(context);
        send.setText("发送");
        send.setPadding(24, 24, 24, 24);
        addView(attach);
        // Width 0 with weight 1 lets the field fill whatever width the two labels leave.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
        attach.setOnClickListener(v -> {
            if (attachmentsListener != null) attachmentsListener.onAddAttachments();
        });
        send.setOnClickListener(v -> {
            // Empty text never reaches the listener, because the checks short-circuit. The field
            // is cleared only when onSubmit returns true.
            if (text.length() > 0 && inputListener != null && inputListener.onSubmit(text.getText())) text.setText("");
        });
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    public void setAttachmentsListener(AttachmentsListener listener) {
        attachmentsListener = listener;
    }
}
