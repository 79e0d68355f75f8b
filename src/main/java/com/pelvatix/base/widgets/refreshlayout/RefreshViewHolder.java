/*
 * Builds two centred TextViews and records whether load-more is on. BGARefreshLayout adds both
 * views to its layout, sets the header's height and calls updateHeader as a pull changes. The
 * colour setters only change backgrounds and work before or after that.
 */
package com.pelvatix.base.widgets.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The views a {@link BGARefreshLayout} shows: the refresh header (pull, release, refreshing) and,
 * when loading more is on, the load-more footer.
 */
public class RefreshViewHolder {
    final TextView header;
    final TextView footer;
    final boolean loadingMoreEnabled;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        loadingMoreEnabled = isLoadingMoreEnabled;
        // The header has no text until the first updateHeader call.
        header = text(context);
        footer = text(context);
        footer.setText("加载中...");
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Header text for a pull of this far (of the distance that starts a refresh), or refreshing. */
    void updateHeader(float progress, boolean refreshing) {
        // The refreshing flag wins over progress; otherwise a progress of 1 or more, meaning a
        // full distance, picks the release text.
        header.setText(refreshing ? "正在刷新..." : progress >= 1 ? "释放更新" : "下拉刷新");
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        header.setBackgroundResource(colorRes);
    }

    public void setLoadMoreBackgroundColorRes(int colorRes) {
        footer.setBackgroundResource(colorRes);
    }

    public void setPullBgColorRes(int colorRes) {
        setRefreshViewBackgroundColorRes(colorRes);
    }

    public void setLoadingBgColorRes(int colorRes) {
        setLoadMoreBackgroundColorRes(colorRes);
    }
}
