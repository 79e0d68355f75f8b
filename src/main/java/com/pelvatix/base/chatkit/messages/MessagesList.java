/*
 * Reverses its vertical LinearLayoutManager, so item 0, the newest, sits at the bottom. setAdapter
 * also adds a scroll listener that calls the adapter's loadMore.
 */
package com.pelvatix.base.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The conversation: newest message at the bottom; scrolling up to the oldest shown asks the
 * adapter's load-more listener for the next page.
 */
public class MessagesList extends RecyclerView {
    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public <MESSAGE extends com.pelvatix.base.chatkit.commons.models.IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        super.setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
                // dy < 0 is an upward scroll, and in the reversed layout the last position is the
                // topmost, oldest row. Repeated scrolling asks for nothing more, because loadMore
                // asks only once per item count.
                if (dy < 0 && lm != null && lm.findLastVisibleItemPosition() == adapter.getItemCount() - 1) adapter.loadMore();
            }
        });
    }
}
