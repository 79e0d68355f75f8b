/*
 * Collects layout ids for MessagesListAdapter, which reads the fields directly and inflates the
 * one matching a row's view type as that row's container. Each setter returns this, so a caller
 * can chain them on one instance before handing it to the adapter.
 */
package com.pelvatix.base.chatkit.messages;

/**
 * Row layouts of the message list: text and image messages from the other side (incoming) and
 * from this side (outcoming), and the incoming label rows.
 */
public class MessageHolders {
    /**
     * Zero, the default when no setter was called, makes the adapter use a bare LinearLayout
     * instead.
     */
    int incomingTextLayout, outcomingTextLayout, incomingImageLayout, outcomingImageLayout, incomingLabelLayout;

    public MessageHolders setIncomingTextLayout(int layout) {
        incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextLayout(int layout) {
        outcomingTextLayout = layout;
        return this;
    }

    public MessageHolders setIncomingImageLayout(int layout) {
        incomingImageLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingImageLayout(int layout) {
        outcomingImageLayout = layout;
        return this;
    }

    public MessageHolders setIncomingLabelLayout(int layout) {
        incomingLabelLayout = layout;
        return this;
    }
}
