// Stand-in for MultiStateView (com.kennyc.view): a FrameLayout that shows the children of its current
// state only. Children tagged "empty" (android:tag) belong to VIEW_STATE_EMPTY, all others to
// VIEW_STATE_CONTENT.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_EMPTY = 2;

    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        showState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showState();
    }

    private void showState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean empty = "empty".equals(child.getTag());
            // This stub has no error or loading state, unlike MultiStateView, so any state other
            // than VIEW_STATE_EMPTY shows the untagged children.
            child.setVisibility(empty == (viewState == VIEW_STATE_EMPTY) ? VISIBLE : GONE);
        }
    }
}
