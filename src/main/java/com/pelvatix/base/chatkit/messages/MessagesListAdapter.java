/*
 * Keeps messages in items with index 0 newest, matching MessagesList's reversed layout. addToStart
 * puts new messages at the bottom, addToEnd appends older pages above, and an upward scroll calls
 * loadMore. getItemViewType packs side and kind into a type from 0 to 3. onCreateViewHolder picks
 * a container for that type, and onBindViewHolder rebuilds the container's children on every bind.
 * The attached RecyclerView is kept so that addToStart can scroll it.
 */
package com.pelvatix.base.chatkit.messages;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvatix.base.chatkit.commons.ImageLoader;
import com.pelvatix.base.chatkit.commons.models.IMessage;
import com.pelvatix.base.chatkit.commons.models.MessageContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of a conversation, newest first. A message whose author id is the sender id is this
 * side's (outcoming); a picture message shows its image, any other its text; each row shows its
 * time. Rows use the layouts given in {@link MessageHolders} as their container.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {
    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private OnMessageClickListener<MESSAGE> clickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Null until the adapter is attached; addToStart skips its scroll while it is null.
     */
    private RecyclerView list;
    /**
     * page counts requests made. loadedAt is the item count at the last request; it starts at -1
     * so the first call fires even with no items.
     */
    private int page, loadedAt = -1;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        clickListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Adds a new message at the start (the bottom), scrolling to it when asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && list != null) list.scrollToPosition(0);
    }

    /** Adds older messages after those shown (above them), in the given order or reversed. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        // Collections.reverse reorders the caller's own list in place.
        if (reverse) Collections.reverse(messages);
        int start = items.size();
        items.addAll(messages);
        // For example, with 10 shown and 5 added, positions 10 to 14 are announced.
        notifyItemRangeInserted(start, messages.size());
    }

    /** Asks for the next page once per number of messages shown. */
    void loadMore() {
        // Any change in size re-arms the check, so scrolling while a page is pending asks for
        // nothing. For example, with 20 items the first call requests page 1 with 20; after
        // addToEnd brings the count to 40, the next call requests page 2 with 40.
        if (loadMoreListener != null && loadedAt != items.size()) {
            loadedAt = items.size();
            loadMoreListener.onLoadMore(++page, items.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    private String imageUrl(MESSAGE m) {
        // Returns null for plain messages and for Image messages without a url, and both cases
        // show as text.
        return m instanceof MessageContentType.Image ? ((MessageContentType.Image) m).getImageUrl() : null;
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE m = items.get(position);
        // A message with no user counts as incoming.
        boolean out = m.getUser() != null && senderId.equals(m.getUser().getId());
        // The types are 0 incoming text, 1 outcoming text, 2 incoming image and 3 outcoming image;
        // for example, a picture from this side gives 1 + 2 = 3.
        return (out ? 1 : 0) + (imageUrl(m) != null ? 2 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This order must match the bits set in getItemViewType.
        int[] layouts = {holders.incomingTextLayout, holders.outcomingTextLayout, holders.incomingImageLayout, holders.outcomingImageLayout};
        View row = layouts[viewType] != 0 ? LayoutInflater.from(parent.getContext()).inflate(layouts[viewType], parent, false) : null;
        // A missing layout, or one whose root is not a LinearLayout, is replaced by a bare
        // LinearLayout, because the lines below cast to it. Odd types, this side's messages, then
        // align their contents to the end.
        if (!(row instanceof LinearLayout)) row = new LinearLayout(parent.getContext());
        ((LinearLayout) row).setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) row).setGravity((viewType & 1) == 1 ? Gravity.END : Gravity.START);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MESSAGE m = items.get(position);
        ViewGroup row = (ViewGroup) holder.itemView;
        // Holders are reused, so the old children are removed before this message's are added.
        row.removeAllViews();
        String url = imageUrl(m);
        if (url != null) {
            ImageView image = new ImageView(row.getContext());
            // Pictures get a fixed 400 by 400 pixel box; with no loader the box stays empty.
            row.addView(image, new LinearLayout.LayoutParams(400, 400));
            if (imageLoader != null) imageLoader.loadImage(image, url, null);
        } else {
            TextView text = new TextView(row.getContext());
            text.setText(m.getText());
            row.addView(text);
        }
        if (m.getCreatedAt() != null) {
            TextView time = new TextView(row.getContext());
            time.setText(DateFormat.format("MM-dd HH:mm", m.getCreatedAt()));
            time.setTextColor(0xFF999999);
            row.addView(time);
        }
        row.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onMessageClick(m);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
