/*
 * Turns a ListView into a pull-to-refresh, load-more list. A zero-height header row grows while
 * the user drags down at the top, and a footer starts a load when scrolling stops at the end.
 * onTouchEvent resizes the header through setHeaderHeight and starts a refresh on release, while
 * onScrollStateChanged starts a load. The refreshing and loading flags block repeat calls until
 * stopRefresh or stopLoadMore clears them.
 */
package com.pelvatix.order.ui.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with pull-down refresh and load-more: pulling the top row down far enough and letting go
 * calls onRefresh; scrolling to the footer calls onLoadMore with the footer. The screen ends them
 * with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore(XListViewFooter footer);
    }

    /**
     * Pixel height the header must pass for a release to start a refresh; the header also rests at
     * this height while refreshing.
     */
    private static final int REFRESH_HEIGHT = 150;
    private XListViewListener listener;
    private OnScrollListener scrollListener;
    private TextView headerHint;
    private XListViewFooter footer;
    private boolean pullLoadEnable, refreshing, loading;
    /**
     * Raw Y of the previous event, or -1 when there is none, so the next move counts as zero
     * distance.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LinearLayout header = new LinearLayout(context);
        headerHint = new TextView(context);
        headerHint.setGravity(Gravity.CENTER);
        header.addView(headerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = createFooter(context);
        footer.collapse();
        addFooterView(footer, null, false);
        // Calls super because the override below only stores outside listeners, and this list
        // forwards every scroll event to them.
        super.setOnScrollListener(this);
    }

    protected XListViewFooter createFooter(Context context) {
        return new XListViewFooter(context);
    }

    public void setXListViewListener(XListViewListener l) {
        listener = l;
    }

    /** Drag sorting on or off; this list has none (the drag lists built on it do). */
    public void setOnOff(boolean on) {
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            footer.expand();
            footer.setState(0);
        } else {
            footer.collapse();
        }
    }

    public void stopRefresh() {
        // Cleared before the resize so the hint text leaves the refreshing state.
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setState(0);
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerHint.getLayoutParams();
        lp.height = Math.max(height, 0);
        headerHint.setLayoutParams(lp);
        headerHint.setText(refreshing ? "正在刷新..." : height > REFRESH_HEIGHT ? "松开刷新" : "下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = headerHint.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY == -1 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulls only at the top row and not while refreshing; once the header is open,
                // upward moves shrink it before the list scrolls.
                if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    // Half the finger distance is added: a 300 px drag from height 40 gives 190,
                    // which is past REFRESH_HEIGHT, so the release hint shows.
                    setHeaderHeight(height + (int) (dy / 2));
                    setSelection(0);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && height > 0) {
                    // Without a listener no refresh starts, so listener is non-null below.
                    // Released at 190, the header is held at 150; released at 120, it closes to 0.
                    refreshing = height > REFRESH_HEIGHT && listener != null;
                    setHeaderHeight(refreshing ? REFRESH_HEIGHT : 0);
                    if (refreshing) {
                        if (pullLoadEnable) footer.expand();
                        listener.onRefresh();
                    }
                }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && !loading && listener != null
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            footer.setState(2);
            listener.onLoadMore(footer);
        }
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
