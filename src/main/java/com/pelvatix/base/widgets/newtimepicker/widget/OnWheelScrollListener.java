package com.pelvatix.base.widgets.newtimepicker.widget;

/**
 * Interface for listening wheel scrolling
 */
public interface OnWheelScrollListener {

    /**
     * 滚动开始
     *
     * @param wheel 传入滚动开始的控件的实例
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束
     *
     * @param wheel 传入滚动结束的控件的实例
     */
    void onScrollingFinished(WheelView wheel);
}
