package com.pelvatix.base.widgets.newtimepicker.widget;

/**
 * change      //我们取得返回的参数为     WheelView 控件实例   oldValue  上次更改之前的值 newValue 当前改变的值
 */
public interface OnWheelChangedListener {
    /**
     * The dialog's listeners treat both values as wheel indices, not shown numbers.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
