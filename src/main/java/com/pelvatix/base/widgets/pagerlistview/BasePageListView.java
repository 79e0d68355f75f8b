/*
 * ListView with a text footer that cannot be selected and shows the paging state. It is its own
 * scroll listener. When scrolling stops with the footer as the last visible position and the state
 * is idle, it asks the page listener for the next page number.
 */
package com.pelvatix.base.widgets.pagerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List that asks for the next page when the user scrolls to its end while it is idle. The screen
 * answers with the state: loading while the page is on its way, idle when more may follow, finish
 * when there is no more; the footer says which.
 */
public class BasePageListView extends ListView implements AbsListView.OnScrollListener {
    public enum ListState { STATE_IDLE, STATE_LOADING, STATE_FINISH }

    public interface OnPageListener {
        void onLoadMore(int page);
    }

    private final TextView footer;
    private ListState state = ListState.STATE_IDLE;
    private OnPageListener listener;
    /**
     * Starts at 1 and is incremented before each request, so the first request is for page 2.
     */
    private int page = 1;

    public BasePageListView(Context context) {
        this(context, null);
    }

    public BasePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        // Added in the constructor, so always before any adapter is set. getCount then includes
        // the footer.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
        setState(ListState.STATE_IDLE);
    }

    public void setOnPageListener(OnPageListener l) {
        listener = l;
    }

    public ListState getState() {
        return state;
    }

    public void setState(ListState s) {
        state = s;
        // Idle shows empty text, loading shows "正在加载..." and finish shows "没有更多了".
        footer.setText(s == ListState.STATE_LOADING ? "正在加载..." : s == ListState.STATE_FINISH ? "没有更多了" : "");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && state == ListState.STATE_IDLE && listener != null
                && getLastVisiblePosition() == getCount() - 1) {
            listener.onLoadMore(++page);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
