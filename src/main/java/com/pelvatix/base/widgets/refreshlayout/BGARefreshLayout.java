/*
 * Stacks the header first, the content stretched in the middle and, when enabled, the footer last.
 * onInterceptTouchEvent records the down point, decides whether a downward drag at the content's
 * top becomes a pull, and checks for load-more on release; onTouchEvent then sizes the header
 * while the pull lasts. The refreshing, loadingMore and pulling flags are shared by both handlers
 * and cleared by endRefreshing, endLoadingMore and the end of a pull. Touches pass straight
 * through until holder, content and delegate are all set.
 */
package com.pelvatix.base.widgets.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh around one content view. Pulling the content down from its top far enough and
 * letting go calls the delegate's onRefresh until endRefreshing; a drag up at the content's end
 * asks the delegate to load more (when it says it does, the footer shows until endLoadingMore).
 */
public class BGARefreshLayout extends LinearLayout {
    public interface BGARefreshLayoutDelegate {
        void onRefresh(BGARefreshLayout refreshLayout);

        boolean onLoadMore(BGARefreshLayout refreshLayout);
    }

    /**
     * Header height in pixels at which a released pull starts a refresh; because onTouchEvent
     * halves the drag, the finger must travel 320 pixels.
     */
    private static final int REFRESH_DISTANCE = 160;
    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private RefreshViewHolder holder;
    private View content;
    private boolean refreshing, loadingMore, pulling;
    private float downY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(RefreshViewHolder holder) {
        this.holder = holder;
        content = getChildAt(0);
        // Height 0 with weight 1 lets the content take whatever space the header and footer leave.
        if (content != null) content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The header starts at height 0, so nothing shows until a pull.
        addView(holder.header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        if (holder.loadingMoreEnabled) {
            addView(holder.footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            holder.footer.setVisibility(GONE);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (holder != null) holder.footer.setVisibility(GONE);
    }

    private void setHeaderHeight(int height) {
        if (holder == null) return;
        holder.header.getLayoutParams().height = height;
        holder.header.requestLayout();
        // Progress is height over 160: a height of 120 gives 0.75 and the pull text, while 200
        // gives 1.25 and the release text.
        holder.updateHeader(height / (float) REFRESH_DISTANCE, refreshing);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (holder == null || content == null || delegate == null) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // This is recomputed on every move until it turns true; once it returns true, the
                // rest of the gesture goes to onTouchEvent.
                pulling = !refreshing && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
                return pulling;
            case MotionEvent.ACTION_UP:
                // Load-more is checked only when the finger lifts after an upward move past the
                // slop with the content at its end; if the delegate answers false, the footer
                // stays hidden and the next upward drag asks again.
                if (downY - ev.getY() > touchSlop && holder.loadingMoreEnabled && !loadingMore
                        && !content.canScrollVertically(1) && delegate.onLoadMore(this)) {
                    loadingMore = true;
                    holder.footer.setVisibility(VISIBLE);
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) return super.onTouchEvent(ev);
        // Half the finger's travel, never below 0: a 400-pixel drag gives 200.
        int height = (int) Math.max(0, (ev.getY() - downY) / 2);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            setHeaderHeight(height);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // A height of 200 reaches 160, so the header snaps to 160 and onRefresh runs; a height
            // below 160 collapses the header to 0.
            refreshing = height >= REFRESH_DISTANCE;
            setHeaderHeight(refreshing ? REFRESH_DISTANCE : 0);
            if (refreshing) delegate.onRefresh(this);
        }
        return true;
    }
}
