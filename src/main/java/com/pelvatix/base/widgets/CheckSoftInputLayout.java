/*
 * FrameLayout that forwards each size change to one optional listener, with both the new and the
 * old width and height. A caller can compare old and new heights to notice when the layout shrinks
 * or grows, for example when the soft keyboard opens or closes and the window resizes.
 */
package com.pelvatix.base.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 监听软键盘的收起和弹出
 *
 */

public class CheckSoftInputLayout extends FrameLayout {

    /**
     * Only one listener is held; each setOnResizeListener call replaces the last, and null stops
     * the callbacks.
     */
    private OnResizeListener onResizeListener;

    public CheckSoftInputLayout(Context context) {
        super(context);
    }

    /**
     * 监听软键盘
     *
     * @param w    现在的宽
     * @param h    现在的高
     * @param oldw 原来的宽
     * @param oldh 原来的高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout also calls onSizeChanged, with oldw and oldh as 0, so listeners should
        // not treat that first call as a keyboard event.
        if (this.onResizeListener != null) {
            this.onResizeListener.onResize(w, h, oldw, oldh);
        }
    }

    public void setOnResizeListener(OnResizeListener l) {
        onResizeListener = l;
    }

    // 定义一个接口
    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    public CheckSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CheckSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
